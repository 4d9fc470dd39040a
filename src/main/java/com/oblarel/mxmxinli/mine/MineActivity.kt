package com.oblarel.mxmxinli.mine

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.base.appfragment.thirdcode.http.retrofit.HttpResponse
import com.base.appfragment.utils.ScreenUtil
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.databinding.ActivityMineBinding
import com.oblarel.mxmxinli.mine.help.SpeciListActivity
import com.oblarel.mxmxinli.mine.meditation.MeditationMainActivity
import com.oblarel.mxmxinli.mine.notification.NotificationListActivity
import com.oblarel.mxmxinli.mine.perceivingdiary.PerceivingDiaryListActivity
import com.oblarel.mxmxinli.mine.setting.SettingActivity
import com.oblarel.mxmxinli.mine.userdata.UserDataActivity
import com.tencent.bugly.beta.Beta
import com.tp.common.base.BaseActivity
import com.tp.common.base.bean.UserBean
import com.tp.common.data.UserInfo

class MineActivity : BaseActivity() {

    protected lateinit var binding: ActivityMineBinding
    protected val viewModel by lazy {
        ViewModelProviders.of(this).get(MineViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine
    }


    override fun init(viewDataBinding: ViewDataBinding?) {
        binding = viewDataBinding as ActivityMineBinding
        title = "个人中心"
        fullScreen(this)
        ScreenUtil.computeStatusBar(binding.statusView, this)
        //获取当前用户信息
        viewModel.getUserInfo()
        viewModel.getNotificationCount()
        binding.userBean = UserInfo.getUserBean()
        subscribeToModel()
    }


    override fun onResumeEvent() {
        super.onResumeEvent()
        if (!isFirst) {
            viewModel.getUserInfo()
            viewModel.getNotificationCount()
        }
        if (Beta.getAppUpgradeInfo() == null) {
            binding.viewUpdatePoint.visibility = View.GONE
        } else {
            binding.viewUpdatePoint.visibility = View.VISIBLE
        }
    }

    override fun onClickEvent(v: View?) {
        when (v!!.getId()) {
            R.id.tv_help -> {
                startActivity(Intent(mContext, SpeciListActivity::class.java))
            }
            R.id.tv_meditation -> {
                startActivity(Intent(mContext, MeditationMainActivity::class.java))
            }
            R.id.tv_perceivingdiary -> {
                startActivity(Intent(mContext, PerceivingDiaryListActivity::class.java))
            }
            R.id.btn_notice -> {
                startActivity(Intent(mContext, NotificationListActivity::class.java))
            }
            R.id.btn_account_setting -> {
                startActivity(Intent(mContext, SettingActivity::class.java))
            }
            R.id.iv_user_data -> {
                startActivity(Intent(mContext, UserDataActivity::class.java))
            }
        }
    }

    private fun subscribeToModel() {
        viewModel.getLiveObservableData().observe(
            this,
            Observer { value ->
                if (value is UserBean) {
                    value.token = UserInfo.getUserBean().token
                    UserInfo.updateLoginBean(mContext, value)
                    binding.userBean = value
                } else if (value is HttpResponse) {
                    val data = value.responseData
                    if (data.asInt > 0) {
                        binding.viewUnreadPoint.text = data.asString
                        binding.viewUnreadPoint.visibility = View.VISIBLE
                    } else {
                        binding.viewUnreadPoint.visibility = View.GONE
                    }
                }
            })
    }
}
