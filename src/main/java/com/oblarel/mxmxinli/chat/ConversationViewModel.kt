/*
 * Fetches the conversation with a GET to the conversation path and no parameters, then posts the
 * result to the inherited liveObservableData. On success that is the parsed ConversationListBean.
 * On error it is a FailTipsBean carrying the server's message, also shown as a short toast.
 */
package com.oblarel.mxmxinli.chat

import com.base.appfragment.thirdcode.http.observer.RequestBeanListener
import com.base.appfragment.utils.ToastUtils
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import com.tp.common.base.BaseViewModel
import com.tp.common.base.bean.FailTipsBean
import java.util.TreeMap

class ConversationListBean {
    var responseData: List<ConversationItemBean>? = null
}

class ConversationViewModel : BaseViewModel() {

    fun getConversation() {
        addDisposable(request.getRequest("conversation", TreeMap<String, Any>(), ConversationListBean::class.java,
            object : RequestBeanListener<ConversationListBean?> {
                override fun requestSuccess(t: ConversationListBean?) {
                    liveObservableData.value = t
                }

                override fun requestError(code: Int, msg: String?) {
                    liveObservableData.value = FailTipsBean(msg)
                    ToastUtils.getInstance().showShort(msg)
                }
            }))
    }
}
