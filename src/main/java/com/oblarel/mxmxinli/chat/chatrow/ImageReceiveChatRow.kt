/*
 * Shows received image messages. It prefers the thumbnail url timg and falls back to src when timg
 * is empty. The adapter position is stored on the image view, and the url and position are then
 * passed to loadPicture.
 */
package com.oblarel.mxmxinli.chat.chatrow

import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import com.oblarel.mxmxinli.databinding.TpItemLeftImgBubbleBinding

class ImageReceiveChatRow : BaseImageChatRow() {

    override fun getChatRowLayoutId(): Int {
        return R.layout.tp_item_left_img_bubble
    }

    override fun initView(viewDataBinding: ViewDataBinding) {

    }

    override fun bindData(binding: ViewDataBinding, item: ConversationItemBean, position: Int) {
        if (binding is TpItemLeftImgBubbleBinding) {
            binding.imgPic.setTag(R.id.tag_position, position)
            val url = if (TextUtils.isEmpty(item.timg)) item.src else item.timg
            loadPicture(url, binding.imgPic, position)
        }

    }

}
