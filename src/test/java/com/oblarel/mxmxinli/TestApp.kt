package com.oblarel.mxmxinli

import android.content.Context
import com.tp.common.base.UrlPath
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import mockserver.MockServer
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The app under Robolectric: a fresh server replacement for each test, requests made at once (their
 * answers still arrive through the main looper), and ARouter's route list written where its dex scan,
 * which finds nothing here, would have put it.
 */
class TestApp : App() {
    override fun onCreate() {
        server?.stop()
        server = MockServer.start()
        UrlPath.BASE_URL = server!!.url
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30000, 0) }
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", ROUTES.map { "com.alibaba.android.arouter.routes.ARouter$$$it" }.toSet())
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .apply()
        super.onCreate()
    }

    companion object {
        var server: MockServer? = null
        val ROUTES = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app")
    }
}
