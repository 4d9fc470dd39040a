package com.oblarel.mxmxinli.mine.help

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter locates this injector by the activity's class name
class `SpeciListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute = `object` as SpeciListActivity
        substitute.backTipsStr = substitute.intent.getStringExtra("backTipsStr")
    }
}
