/*
 * The conversation's video row uses the tp_item_video layout and sets nothing up at creation. On
 * each bind it passes the item and the layout's video player to the inherited loadVideo.
 */
package com.oblarel.mxmxinli.chat.chatrow

import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import com.oblarel.mxmxinli.databinding.TpItemVideoBinding

class VideoChatRow : BaseVideoChatRow() {

    override fun getChatRowLayoutId(): Int {
        return R.layout.tp_item_video
    }

    override fun initView(viewDataBinding: ViewDataBinding) {
    }

    override fun bindData(binding: ViewDataBinding, item: ConversationItemBean, position: Int) {
        loadVideo(item, (binding as TpItemVideoBinding).videoPlayer)
    }
}
