/*
 * Gives video rows one setup step: the player gets the message's src as its source and its timg as
 * the thumbnail. The player's user-action handler is set on JCVideoPlayer itself, not on this
 * player, and is set again on every bind.
 */
package com.oblarel.mxmxinli.chat.chatrow

import com.bumptech.glide.Glide
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

abstract class BaseVideoChatRow : ConversationChatRow() {

    protected fun loadVideo(item: ConversationItemBean, mJcVideoPlayerStandard: JCVideoPlayerStandard) {
        mJcVideoPlayerStandard.setUp(item.src, 0, "")
        Glide.with(context).load(item.timg).into(mJcVideoPlayerStandard.thumbImageView)
        JCVideoPlayer.setJcUserAction(MyUserActionStandard())
    }
}
