/*
 * Shows sent image messages by passing the message's src straight to loadPicture. Unlike received
 * messages, it does not use a thumbnail, and a binding of any other type is ignored.
 */
package com.oblarel.mxmxinli.chat.chatrow

import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import com.oblarel.mxmxinli.databinding.TpItemRightImgBubbleBinding

class ImageSendChatRow : BaseImageChatRow() {

    override fun getChatRowLayoutId(): Int {
        return R.layout.tp_item_right_img_bubble
    }

    override fun initView(viewDataBinding: ViewDataBinding) {

    }

    override fun bindData(binding: ViewDataBinding, item: ConversationItemBean, position: Int) {
        if (binding is TpItemRightImgBubbleBinding) {
            loadPicture(item.src, binding.imgPic, position)
        }

    }
}
