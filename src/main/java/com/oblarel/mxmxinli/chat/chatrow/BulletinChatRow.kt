/*
 * Shows system notice rows, which need no view setup. The whole item is handed to the data-bound
 * layout, and a binding of any other type is left untouched.
 */
package com.oblarel.mxmxinli.chat.chatrow

import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import com.oblarel.mxmxinli.databinding.TpItemBulletinBinding

// 系统通知
class BulletinChatRow : ConversationChatRow() {

    override fun getChatRowLayoutId(): Int {
        return R.layout.tp_item_bulletin
    }

    override fun initView(viewDataBinding: ViewDataBinding) {

    }

    override fun bindData(binding: ViewDataBinding, item: ConversationItemBean, position: Int) {
        if (binding is TpItemBulletinBinding) {
            binding.item = item
        }
    }

}
