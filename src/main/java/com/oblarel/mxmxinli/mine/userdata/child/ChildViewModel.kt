/*
 * Server calls for one child entry: create, update and delete under the userprofile/child path.
 * Each call builds a TreeMap of parameters and passes it, with a response class and a listener, to
 * the inherited request helper, then registers the result with addDisposable. On success, add and
 * update post the ChildBean they were given rather than the response, while delete posts the
 * returned BaseBean. Every failure posts a FailTipsBean and shows the message as a toast.
 * showLoading is paired with closeLoading on both paths of each call.
 */
package com.oblarel.mxmxinli.mine.userdata.child

import com.base.appfragment.thirdcode.http.observer.RequestBeanListener
import com.base.appfragment.utils.ToastUtils
import com.tp.common.base.BaseViewModel
import com.tp.common.base.bean.BaseBean
import com.tp.common.base.bean.ChildBean
import com.tp.common.base.bean.FailTipsBean
import com.tp.common.base.bean.UserBean
import java.util.TreeMap

class ChildViewModel : BaseViewModel() {
    /**
     * 添加孩子
     */
    fun addChild(childBean: ChildBean) {
        showLoading()
        // Only birthday and sex are sent; no id goes with a new child.
        val parms: MutableMap<String, Any?> = TreeMap()
        parms.put("birthday",childBean.birthday)
        parms.put("sex",childBean.sex)
        addDisposable(
            request.postObjectRequest(
                "userprofile/child", parms,
                ChildBean::class.java, object : RequestBeanListener<ChildBean?> {
                    override fun requestSuccess(t: ChildBean?) {
                        closeLoading()
                            // Posts the caller's bean, so its id stays as it was; the response
                            // body is ignored, even when it is null.
                            liveObservableData.setValue(childBean)
                    }

                    override fun requestError(code: Int, errorMsg: String?) {
                        closeLoading()
                        liveObservableData.setValue( FailTipsBean())
                        ToastUtils.getInstance().showShort(errorMsg)
                    }
                })
        )
    }
    fun delChild(childBean: ChildBean) {
        showLoading()
        val parms: MutableMap<String, Any?> = TreeMap()
        addDisposable(
            request.delRequest(
                "userprofile/child/"+childBean.id, parms,
                BaseBean::class.java, object : RequestBeanListener<BaseBean?> {
                    override fun requestSuccess(t: BaseBean?) {
                        closeLoading()
                        // A null body posts nothing, so the observing screen stays open.
                        if ( t != null) {
                            liveObservableData.setValue(t)
                        }
                    }

                    override fun requestError(code: Int, errorMsg: String?) {
                        closeLoading()
                        liveObservableData.setValue( FailTipsBean())
                        ToastUtils.getInstance().showShort(errorMsg)
                    }
                })
        )
    }
    fun updateChild(childBean: ChildBean) {
        showLoading()
        val parms: MutableMap<String, Any?> = TreeMap()
        parms.put("birthday",childBean.birthday)
        parms.put("sex",childBean.sex)
        addDisposable(
            request.patchRequest(
                "userprofile/child/"+childBean.id, parms,
                UserBean::class.java, object : RequestBeanListener<UserBean?> {
                    override fun requestSuccess(t: UserBean?) {
                        closeLoading()
                            liveObservableData.setValue(childBean)
                    }

                    override fun requestError(code: Int, errorMsg: String?) {
                        closeLoading()
                        liveObservableData.setValue( FailTipsBean())
                        ToastUtils.getInstance().showShort(errorMsg)
                    }
                })
        )
    }

}
