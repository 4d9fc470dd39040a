package com.oblarel.mxmxinli.mine

import com.base.appfragment.thirdcode.http.observer.RequestBeanListener
import com.base.appfragment.thirdcode.http.retrofit.HttpResponse
import com.base.appfragment.utils.ToastUtils
import com.tp.common.base.BaseViewModel
import com.tp.common.base.bean.FailTipsBean
import com.tp.common.base.bean.UserBean
import java.util.TreeMap

class MineViewModel : BaseViewModel() {

    fun getUserInfo() {
        val map = TreeMap<String, Any>()
        addDisposable(
            request.getRequest(
                "userprofile",
                map,
                UserBean::class.java,
                object : RequestBeanListener<UserBean> {

                    override fun requestSuccess(result: UserBean?) {
                        if (result != null) {
                            liveObservableData.setValue(result)
                        }
                    }

                    override fun requestError(errorCode: Int, e: String?) {
                        liveObservableData.setValue(FailTipsBean())
                        ToastUtils.getInstance().showShort(e)

                    }
                }
            )
        )
    }

    fun getNotificationCount() {
        val map = TreeMap<String, Any>()
        addDisposable(
            request.getRequest(
                "notification/unread_count",
                map,
                HttpResponse::class.java,
                object : RequestBeanListener<HttpResponse> {

                    override fun requestSuccess(result: HttpResponse?) {
                        if (result != null) {
                            liveObservableData.setValue(result)
                        }
                    }

                    override fun requestError(errorCode: Int, e: String?) {
                        liveObservableData.setValue(FailTipsBean())
                        ToastUtils.getInstance().showShort(e)

                    }
                }
            )
        )
    }
}
