/*
 * Sends the phone-binding and phone-unbinding requests for a number and a verification code,
 * reusing the loading dialog and liveObservableData of LoginViewModel. Each call shows loading,
 * sends the code in a one-entry TreeMap with the number placed in the URL path, and on either
 * outcome closes loading and posts one value for the screen to observe.
 */
package com.oblarel.mxmxinli.mine.setting.account.telbind

import com.base.appfragment.thirdcode.http.observer.RequestBeanListener
import com.oblarel.mxmxinli.login.LoginViewModel
import com.tp.common.base.bean.BaseBean
import com.tp.common.base.bean.FailTipsBean

import java.util.TreeMap

class TelBindViewModel : LoginViewModel() {

    fun authTel(telnum: String, code: String) {
        showLoading()

        val map = TreeMap<String, String>()
        map["code"] = code

        // On success the response is posted when present, otherwise an empty string, so observers
        // receive a String in that case; on error a FailTipsBean wraps the server message.
        addDisposable(getRequest().putRequest("auth/tel/$telnum", map, BaseBean::class.java, object : RequestBeanListener<BaseBean> {
            override fun requestError(errorCode: Int, msg: String?) {
                closeLoading()
                liveObservableData.value = FailTipsBean(msg)
            }

            override fun requestSuccess(response: BaseBean?) {
                closeLoading()
                if (response != null) {
                    liveObservableData.value = response
                } else {
                    liveObservableData.value = ""
                }
            }
        }))
    }

    fun delAuthTel(telnum: String, code: String) {
        showLoading()

        val map = TreeMap<String, String>()
        map["code"] = code

        // Same flow as authTel but with a different path and request method, so an observer cannot
        // tell from the posted value which of the two calls produced it.
        addDisposable(getRequest().postObjectRequest("auth/tel/$telnum/remove", map, BaseBean::class.java, object : RequestBeanListener<BaseBean> {
            override fun requestError(errorCode: Int, msg: String?) {
                closeLoading()
                liveObservableData.value = FailTipsBean(msg)
            }

            override fun requestSuccess(response: BaseBean?) {
                closeLoading()
                if (response != null) {
                    liveObservableData.value = response
                } else {
                    liveObservableData.value = ""
                }
            }
        }))
    }
}
