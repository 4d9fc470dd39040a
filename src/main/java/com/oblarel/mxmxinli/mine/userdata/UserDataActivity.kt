/*
 * Loads the user's profile through UserDataViewModel, stores it on the device, and fills the edit
 * fields and one row per child from it. Saving builds a new UserBean from the fields; the sync,
 * avatar and add-child clicks go to the view model or to ChildActivity. An EventBus subscription,
 * kept from init until onDestroyEvent, reloads the profile whenever ChildActivity posts a child.
 */
package com.oblarel.mxmxinli.mine.userdata

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.mine.userdata.child.ChildActivity
import com.tp.common.base.BaseActivity
import com.tp.common.base.bean.ChildBean
import com.tp.common.base.bean.UserBean
import com.tp.common.data.UserInfo
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

/** The user's data: edit and save the profile, sync it from WeChat, and add or edit children. */
class UserDataActivity : BaseActivity() {
    /**
     * Created on first use and scoped to this activity, so it lives as long as the screen does.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(UserDataViewModel::class.java)
    }

    /**
     * Looks the view up anew on each call.
     */
    private fun field(id: Int) = findViewById<EditText>(id)

    override fun getLayoutId(): Int {
        return R.layout.activity_user_data
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        title = "个人资料"
        // Registered before the first load, and unregistered in onDestroyEvent.
        EventBus.getDefault().register(this)
        // Only a UserBean is acted on; a FailTipsBean or any other answer leaves the fields as
        // they are.
        viewModel.liveObservableData.observe(this, Observer {
            if (it is UserBean) show(it)
        })
        viewModel.getUserInfo()
    }

    private fun show(user: UserBean) {
        // The server's bean has no token, so the stored one is copied in first; storing it without
        // the token would drop it from the device.
        user.token = UserInfo.getUserBean().token
        UserInfo.updateLoginBean(mContext, user)
        field(R.id.et_nickname).setText(user.userName)
        // Sex and marriage status are edited as plain numbers.
        field(R.id.et_sex).setText(user.sex.toString())
        field(R.id.et_marriage).setText(user.marriageStatus.toString())
        field(R.id.et_birthday).setText(user.birthday)
        field(R.id.et_province).setText(user.province)
        field(R.id.et_city).setText(user.city)
        field(R.id.et_country).setText(user.country)
        val children = findViewById<LinearLayout>(R.id.ll_children)
        // Cleared first so that each reload replaces the rows instead of adding to them.
        children.removeAllViews()
        for (child in user.children) {
            val row = TextView(this)
            row.text = "${child.dn} ${child.birthday}"
            row.setPadding(0, 24, 0, 24)
            // The child goes to ChildActivity as a Serializable extra, so ChildActivity edits it
            // rather than adding a new child.
            row.setOnClickListener { startActivity(Intent(mContext, ChildActivity::class.java).putExtra("childBean", child)) }
            children.addView(row)
        }
    }

    /** ChildActivity posts the child it saved or deleted. */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEventBus(child: ChildBean) {
        // The posted child is not used; the whole profile is fetched again.
        viewModel.getUserInfo()
    }

    override fun onDestroyEvent() {
        EventBus.getDefault().unregister(this)
    }

    override fun onClickEvent(v: View?) {
        when (v!!.id) {
            R.id.btn_save -> {
                // A fresh bean: userId, headimg, tel, children and token stay unset.
                val user = UserBean()
                user.userName = field(R.id.et_nickname).text.toString()
                // Text that is not a number, including empty text, is sent as 0.
                user.sex = field(R.id.et_sex).text.toString().toIntOrNull() ?: 0
                user.marriageStatus = field(R.id.et_marriage).text.toString().toIntOrNull() ?: 0
                user.birthday = field(R.id.et_birthday).text.toString()
                user.province = field(R.id.et_province).text.toString()
                user.city = field(R.id.et_city).text.toString()
                user.country = field(R.id.et_country).text.toString()
                viewModel.updateUserInfo(user)
            }
            R.id.btn_sync -> viewModel.syncWeixinUserInfo()
            // Tapping the avatar only asks the view model for an upload address.
            R.id.iv_head -> viewModel.makeHeadimgUploadUrl()
            R.id.btn_add_child -> startActivity(Intent(mContext, ChildActivity::class.java))
        }
    }
}
