package com.oblarel.mxmxinli.chat.chatrow

import android.util.Log
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard

/** Logs what the user does with a video player. */
class MyUserActionStandard : JCUserActionStandard {
    override fun onEvent(type: Int, url: String?, screen: Int, vararg objects: Any?) {
        Log.i("USER_EVENT", "type $type screen $screen url $url")
    }
}
