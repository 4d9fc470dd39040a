/*
 * init sets up a vertical RecyclerView on the adapter, observes the view model's live data, then
 * asks for the conversation. A successful answer replaces the adapter's whole list, while a
 * FailTipsBean or any other value is ignored here.
 */
package com.oblarel.mxmxinli.chat

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.adapter.ConversationAdapter
import com.tp.common.base.BaseActivity

/** The conversation: its messages from the server, each in the row of its type. */
class ConversationActivity : BaseActivity() {
    val adapter = ConversationAdapter()
    /**
     * The view model is fetched from ViewModelProviders on first use, so it is created inside init
     * and outlives a configuration change of this activity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ConversationViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_conversation
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        title = "会话"
        val list = findViewById<RecyclerView>(R.id.rv_conversation)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        viewModel.liveObservableData.observe(this, Observer {
            if (it is ConversationListBean) {
                // The !! means an answer that has no responseData throws here.
                adapter.setDataList(it.responseData!!)
            }
        })
        viewModel.getConversation()
    }

    override fun onClickEvent(v: View?) {
    }
}
