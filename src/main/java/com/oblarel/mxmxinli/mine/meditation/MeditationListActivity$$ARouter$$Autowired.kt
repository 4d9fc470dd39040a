/*
 * Fills MeditationListActivity's two meditation fields from the intent extras of the same names,
 * each a JSON string parsed through ARouter's SerializationService. The activity calls ARouter's
 * inject at the start of init, which reaches this class, so both fields are set before the list is
 * built.
 */
package com.oblarel.mxmxinli.mine.meditation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the activity's class name
class `MeditationListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as MeditationListActivity
        substitute.meditationListBean = serializationService.parseObject(
            substitute.intent.getStringExtra("meditationListBean"), MeditationListBean::class.java)
        substitute.meditationItemBean = serializationService.parseObject(
            substitute.intent.getStringExtra("meditationItemBean"), MeditationItemBean::class.java)
    }
}
