/*
 * Screen for binding or unbinding a phone number with an SMS code: it validates the two text
 * fields, forwards actions to TelBindViewModel, and reacts to what the model posts. The binding,
 * the countdown timer and the isTimer flag live in the companion object so the nested listener and
 * timer classes, which hold no reference to the activity, can reach the views. init must run first
 * because it assigns the binding; the text listeners then enable or disable the buttons, and a
 * BaseBean result starts a 60-second countdown that keeps the get-code button disabled until it
 * ends.
 */
package com.oblarel.mxmxinli.mine.setting.account.telbind

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.base.appfragment.utils.MobileUtils
import com.base.appfragment.utils.ToastUtils
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.ConversationActivity
import com.oblarel.mxmxinli.databinding.ActivityTelBindingBinding
import com.tp.common.base.BaseActivity
import com.tp.common.base.bean.BaseBean
import com.tp.common.base.bean.FailTipsBean
import com.tp.common.base.bean.UserBean
import com.tp.common.data.UserInfo

class TelBindingActivity : BaseActivity() {

    companion object {
        /**
         * Kept in the companion so the timer outlives any single instance; a new countdown cancels
         * the previous one first, so at most one is held here.
         */
        var codeTimer: CodeTimer? = null
        /**
         * True while a countdown runs; both checkIsCanSend copies return early on it so typing
         * cannot re-enable the get-code button mid-countdown.
         */
        var isTimer = false

        @SuppressLint("StaticFieldLeak")
        lateinit var binding: ActivityTelBindingBinding
    }

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(TelBindViewModel::class.java)
    }

    override fun onClickEvent(v: View) {
        when (v.id) {
            R.id.btn_getcode -> {
                viewModel.smsval(binding.registerEtAccount.text.toString())
            }
            R.id.btn_bind -> {
                // Checks run in order and the first failure toasts and returns, so the request is
                // sent only with a non-empty, phone-valid number and a non-empty code.
                if (TextUtils.isEmpty(binding.registerEtAccount.text)) {
                    ToastUtils.getInstance().showShort("请输入手机号码")
                    return
                }
                if (!MobileUtils.isPhone(binding.registerEtAccount.text.toString())) {
                    ToastUtils.getInstance().showShort("手机号码错误，请重新输入")
                    return
                }
                if (TextUtils.isEmpty(binding.registerEtCode.text)) {
                    ToastUtils.getInstance().showShort("请输入验证码")
                    return
                }
                viewModel.authTel(binding.registerEtAccount.text.toString(), binding.registerEtCode.text.toString())
            }
            R.id.btn_unbind -> {
                // Only the code is checked here; the account text is passed on as it stands.
                if (TextUtils.isEmpty(binding.registerEtCode.text)) {
                    ToastUtils.getInstance().showShort("请输入验证码")
                    return
                }

                viewModel.delAuthTel(binding.registerEtAccount.text.toString(), binding.registerEtCode.text.toString())
            }
        }
    }

    override fun init(viewDataBinding: ViewDataBinding) {
        binding = viewDataBinding as ActivityTelBindingBinding

        setTitle("绑定手机")

        binding.userBean = UserInfo.getUserBean()

        // Both buttons start disabled and are turned on only by the text listeners added below.
        binding.btnBind.isEnabled = false
        binding.btnGetcode.isEnabled = false

        binding.registerEtAccount.addTextChangedListener(CodeEditChangedListener("account"))
        binding.registerEtCode.addTextChangedListener(CodeEditChangedListener("code"))

        // Subscribed after the binding is assigned, since the observer writes to the views through
        // it.
        subscribeToModel()
    }

    /** The countdown writes into the static binding, so it ends with this screen. */
    override fun onDestroyEvent() {
        codeTimer?.cancel()
        isTimer = false
    }

    private fun subscribeToModel() {
        // The when tests run top to bottom, so a value matching an earlier branch never reaches a
        // later one; the empty string posted for a null response matches none of them and is
        // ignored.
        viewModel.liveObservableData.observe(this, Observer { value ->
            when (value) {
                is UserBean -> {
                    UserInfo.updateLoginBean(mContext, value)
                    startActivity(Intent(mContext, ConversationActivity::class.java))
                    finish()
                }
                is FailTipsBean -> {
                    showSureDialog("提示", value.getTips(), null)
                }
                is BaseBean -> {
                    ToastUtils.getInstance().showShort("验证码发送成功")
                    codeTimer?.cancel()
                    // 60000 ms at 1000 ms steps gives one onTick about every second for a minute.
                    codeTimer = CodeTimer(60000, 1000)
                    codeTimer?.start()
                    binding.btnGetcode.isEnabled = false
                    isTimer = true
                    binding.tvHintSend.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tel_binding
    }

    class CodeEditChangedListener(var tags: String) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }


        /**
         * Only the account field's listener acts here; the code field's listener does nothing
         * until afterTextChanged.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (tags == "account") {
                // At 11 or more characters, an invalid number toasts, and checkIsCanSend then
                // disables the get-code button.
                if (binding.registerEtAccount.length() >= 11 && !MobileUtils.isPhone(binding.registerEtAccount.text.toString())) {
                    ToastUtils.getInstance().showShort("手机号码格式不正确")
                }
                checkIsCanSend()
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Runs for both fields, so editing either one refreshes the bind button.
            checkIsCanLogin()
        }

        private fun checkIsCanSend() {
            if (isTimer) return
            binding.btnGetcode.isEnabled = binding.registerEtAccount.length() >= 11 && MobileUtils.isPhone(binding.registerEtAccount.text.toString())
        }

        private fun checkIsCanLogin() {
            // For example an 11-digit account with a 4-character code enables the button, while a
            // 10-digit account keeps it off whatever the code; the phone format is not tested
            // here.
            binding.btnBind.isEnabled = binding.registerEtCode.text.toString().length >= 4 && !TextUtils.isEmpty(binding.registerEtAccount.text.toString()) && binding.registerEtAccount.text.toString().length >= 11
        }
    }

    class CodeTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {

            // Integer division truncates, so 45300 ms left shows as 45 秒.
            binding.btnGetcode.text = "${millisUntilFinished / 1000} 秒"
            binding.btnGetcode.isEnabled = false
        }

        override fun onFinish() {
            binding.btnGetcode.text = "重新发送"
            isTimer = false
            // isTimer was cleared just above, so this re-enables the get-code button only if the
            // account field still holds a valid number.
            checkIsCanSend()
            binding.tvHintSend.visibility = View.INVISIBLE
        }

        private fun checkIsCanSend() {
            if (isTimer) return
            binding.btnGetcode.isEnabled = binding.registerEtAccount.length() >= 11 && MobileUtils.isPhone(binding.registerEtAccount.text.toString())
        }
    }
}
