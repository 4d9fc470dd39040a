/*
 * Sets up the app-wide helpers at start: routing, toasts and stored user data. Then it subscribes
 * RecordPlayer to the default EventBus; the isRegistered check avoids a second registration, which
 * EventBus refuses with an exception.
 */
package com.oblarel.mxmxinli

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.base.appfragment.utils.ToastUtils
import com.oblarel.mxmxinli.chat.RecordPlayer
import com.tp.common.data.UserInfo
import de.greenrobot.event.EventBus

open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
        ToastUtils.init(this)
        UserInfo.init(this)
        if (!EventBus.getDefault().isRegistered(RecordPlayer)) {
            EventBus.getDefault().register(RecordPlayer)
        }
    }
}
