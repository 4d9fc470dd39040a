/*
 * Asks the server for a verification code and reports the answer through the base view model's
 * liveObservableData: a BaseBean on success, or a FailTipsBean carrying the server's message on
 * failure.
 */
package com.oblarel.mxmxinli.login

import com.base.appfragment.thirdcode.http.observer.RequestBeanListener
import com.tp.common.base.BaseViewModel
import com.tp.common.base.bean.BaseBean
import com.tp.common.base.bean.FailTipsBean
import java.util.TreeMap

open class LoginViewModel : BaseViewModel() {

    /** Asks the server to send a verification code to telnum. */
    fun smsval(telnum: String) {
        // The loading dialog shown here is closed in each of the two callbacks.
        showLoading()
        // The number goes into the path, and the body is an empty map.
        addDisposable(request.postObjectRequest("smsval/$telnum", TreeMap<String, Any>(), BaseBean::class.java,
            object : RequestBeanListener<BaseBean?> {
                override fun requestSuccess(t: BaseBean?) {
                    closeLoading()
                    liveObservableData.value = t
                }

                override fun requestError(code: Int, msg: String?) {
                    closeLoading()
                    liveObservableData.value = FailTipsBean(msg)
                }
            }))
    }
}
