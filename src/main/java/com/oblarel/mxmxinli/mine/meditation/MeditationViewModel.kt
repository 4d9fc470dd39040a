/*
 * Loads the meditation list and the meditation description through one shared GET with no
 * parameters, posting the parsed bean or a FailTipsBean to liveObservableData.
 */
package com.oblarel.mxmxinli.mine.meditation

import com.base.appfragment.thirdcode.http.observer.RequestBeanListener
import com.base.appfragment.utils.ToastUtils
import com.tp.common.base.BaseViewModel
import com.tp.common.base.bean.FailTipsBean
import java.util.TreeMap

class MeditationViewModel : BaseViewModel() {

    fun getMeditationList() {
        get("meditation", MeditationListBean::class.java)
    }

    fun getMeditationDescription() {
        get("meditation/description", DescriptionBean::class.java)
    }

    /**
     * A failure also shows the server's message as a short toast; neither request shows the
     * loading dialog.
     */
    private fun <T> get(url: String, clazz: Class<T>) {
        addDisposable(request.getRequest(url, TreeMap<String, Any>(), clazz, object : RequestBeanListener<T> {
            override fun requestSuccess(t: T) {
                liveObservableData.value = t
            }

            override fun requestError(code: Int, msg: String?) {
                liveObservableData.value = FailTipsBean(msg)
                ToastUtils.getInstance().showShort(msg)
            }
        }))
    }
}
