/*
 * Fills MeditationMainActivity's isPlay and backTipsStr from its launch Intent extras when ARouter
 * injects it; isPlay keeps its current value when that extra is absent.
 */
package com.oblarel.mxmxinli.mine.meditation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the activity's class name
class `MeditationMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as MeditationMainActivity
        substitute.isPlay = substitute.intent.getBooleanExtra("isPlay", substitute.isPlay)
        // getStringExtra returns null for a missing extra, so backTipsStr is then overwritten with
        // null.
        substitute.backTipsStr = substitute.intent.getStringExtra("backTipsStr")
    }
}
