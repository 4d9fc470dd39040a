/*
 * Shows the layout activity_empty under the base title bar with the title 通知; it loads nothing and
 * ignores every click.
 */
package com.oblarel.mxmxinli.mine.notification

import android.view.View
import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.R
import com.tp.common.base.BaseActivity

class NotificationListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_empty
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        title = "通知"
    }

    override fun onClickEvent(v: View?) {
    }
}
