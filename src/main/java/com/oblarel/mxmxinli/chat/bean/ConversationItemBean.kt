package com.oblarel.mxmxinli.chat.bean

/**
 * One message of a conversation. type is notice, image, voice or video; src is the notice's text or
 * the file's url, timg an image's thumbnail or a video's cover; send is true for the user's own.
 */
class ConversationItemBean {
    var id: Int? = null
    var type: String? = null
    var src: String? = null
    var timg: String? = null
    var autoplay: Boolean? = null
    var send: Boolean = false
}
