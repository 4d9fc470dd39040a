/*
 * Extends LoginViewModel with the profile calls of the user-data screen: fetching the profile,
 * asking for an avatar upload address, saving edited fields and calling the sync_weixin_userinfo
 * endpoint. Each call builds a TreeMap of parameters and passes it, with the expected bean class
 * and a listener, to the inherited request helper. The returned handle is registered through
 * addDisposable. Results reach the screen through the shared liveObservableData: a UserBean on
 * success and a FailTipsBean on failure, so observers must tell them apart by type. Every call
 * except makeHeadimgUploadUrl shows loading first and closes it on both the success and the error
 * path.
 */
package com.oblarel.mxmxinli.mine.userdata

import android.text.TextUtils
import com.base.appfragment.thirdcode.http.observer.RequestBeanListener
import com.base.appfragment.utils.ToastUtils
import com.oblarel.mxmxinli.login.LoginViewModel
import com.tp.common.base.UrlPath
import com.tp.common.base.bean.BaseBean
import com.tp.common.base.bean.FailTipsBean
import com.tp.common.base.bean.UserBean
import com.tp.common.data.UserInfo
import java.util.TreeMap

class UserDataViewModel : LoginViewModel() {
    /**
     * 获取用户数据
     */
    fun getUserInfo() {
        showLoading()
        // The map is empty, so the profile is fetched with no parameters.
        val parms: MutableMap<String, Any> = TreeMap()
        addDisposable(
            request.getRequest(
                "userprofile", parms,
                UserBean::class.java, object : RequestBeanListener<UserBean?> {
                    override fun requestSuccess(t: UserBean?) {
                        closeLoading()
                        // A null body posts nothing, so observers see neither success nor failure,
                        // although loading is still closed.
                        if (t != null) {
                            liveObservableData.setValue(t)
                        }
                    }

                    override fun requestError(code: Int, errorMsg: String?) {
                        closeLoading()
                        // A failure posts a bare FailTipsBean so observers can leave any waiting
                        // state; the message itself appears only as a toast.
                        liveObservableData.setValue(FailTipsBean())
                        ToastUtils.getInstance().showShort(errorMsg)
                    }
                })
        )
    }
    /**
     * 获取头像上传地址
     */
    fun makeHeadimgUploadUrl() {
        val parms: MutableMap<String, Any> = TreeMap()
        // The method value travels as a plain parameter; the call itself still goes through
        // getRequest.
        parms["method"] = "PUT"
        addDisposable(
            request.getRequest(
                "userprofile/make_headimg_upload_url", parms,
                BaseBean::class.java, object : RequestBeanListener<BaseBean?> {
                    override fun requestSuccess(t: BaseBean?) {
                        if (t != null) {
                            // The address goes into the global UrlPath.uploadFile and is not
                            // posted to liveObservableData. An upload must read it only after this
                            // success has arrived, and nothing here signals that it has.
                            UrlPath.uploadFile =t.url
                        }
                    }

                    // No loading indicator was shown for this call, so none is closed here.
                    override fun requestError(code: Int, errorMsg: String?) {
                        liveObservableData.setValue(FailTipsBean())
                        ToastUtils.getInstance().showShort(errorMsg)
                    }
                })
        )
    }
    /**
     * 更新用户数据
     */
    fun updateUserInfo(user: UserBean) {
        showLoading()
        val parms: MutableMap<String, Any> = TreeMap()
        // Only filled fields are sent: empty strings and zero numbers are dropped. So this call
        // can't send a blank or zero value; for example, sex = 0 with city = "" sends neither key.
        if (!TextUtils.isEmpty(user.userName)) {
            parms["nickname"] = user.userName
        }
        if (user.marriageStatus != 0) {
            parms["marriageStatus"] = user.marriageStatus
        }
        if ( user.sex !=0){
            parms["sex"] = user.sex
        }
        if (!TextUtils.isEmpty(user.province)){
            parms["province"] = user.province
        }
        if (!TextUtils.isEmpty(user.birthday)){
            parms["birthday"] = user.birthday
        }
        if (!TextUtils.isEmpty(user.city)){
            parms["city"] = user.city
        }
        if (!TextUtils.isEmpty(user.country)){
            parms["country"] = user.country
        }
        addDisposable(
            request.patchRequest(
                "userprofile", parms,
                UserBean::class.java, object : RequestBeanListener<UserBean?> {
                    override fun requestSuccess(t: UserBean?) {
                        closeLoading()
                        if (t != null) {
                            // Success only shows a toast and posts nothing to liveObservableData,
                            // so observers get no updated UserBean. A null body shows no toast
                            // either.
                            ToastUtils.getInstance().showShort("保存成功")
                        }
                    }

                    override fun requestError(code: Int, errorMsg: String?) {
                        closeLoading()

                        liveObservableData.setValue(FailTipsBean())
                        ToastUtils.getInstance().showShort(errorMsg)
                    }
                })
        )
    }

    fun syncWeixinUserInfo() {
        showLoading()
        val parms: MutableMap<String, Any> = TreeMap()
        addDisposable(
            request.getRequest(
                "userprofile/sync_weixin_userinfo", parms,
                UserBean::class.java, object : RequestBeanListener<UserBean?> {
                    override fun requestSuccess(t: UserBean?) {
                        closeLoading()
                        if (t != null) {
                            // The userId and token of the locally stored user are copied onto the
                            // synced bean before it is posted, so the bean observers receive keeps
                            // the local identity.
                            val userBean = UserInfo.getUserBean()
                            t.userId = userBean.userId
                            t.token = userBean.token
                            liveObservableData.setValue(t)
                        }
                    }

                    override fun requestError(code: Int, errorMsg: String?) {
                        closeLoading()
                        val failTipsBean = FailTipsBean()
                        // Unlike the other calls, the error code is attached so observers can
                        // react to specific failures.
                        failTipsBean.errorCode = code
                        liveObservableData.setValue(failTipsBean)
                        ToastUtils.getInstance().showShort(errorMsg)
                    }
                })
        )
    }
}
