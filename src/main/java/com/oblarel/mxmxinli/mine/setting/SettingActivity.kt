/*
 * Shows the settings layout with the title 设置; its only handled click, on tv_tel_binding, opens
 * TelBindingActivity.
 */
package com.oblarel.mxmxinli.mine.setting

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.mine.setting.account.telbind.TelBindingActivity
import com.tp.common.base.BaseActivity

class SettingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        title = "设置"
    }

    override fun onClickEvent(v: View?) {
        // Clicks from any other view that reach here are ignored.
        if (v!!.id == R.id.tv_tel_binding) {
            startActivity(Intent(mContext, TelBindingActivity::class.java))
        }
    }
}
