package com.oblarel.mxmxinli.mine.userdata

import android.view.View
import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.R
import com.tp.common.base.BaseActivity

class UserDataActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_empty
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        title = "个人资料"
    }

    override fun onClickEvent(v: View?) {
    }
}
