package com.oblarel.mxmxinli.mine.meditation

import android.view.View
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.oblarel.mxmxinli.R
import com.tp.common.base.BaseActivity

@Route(path = "/mine/MeditationListActivity")
class MeditationListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_empty
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        title = "冥想列表"
    }

    override fun onClickEvent(v: View?) {
    }
}
