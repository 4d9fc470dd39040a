/*
 * Loads the expert list and books an expert, posting each answer to the one liveObservableData. A
 * screen tells the answers apart by type: SpeciListBean for the list, BaseBooleanBean for a
 * booking, and FailTipsBean for a failure of either, which does not say which request failed.
 */
package com.oblarel.mxmxinli.mine.help

import com.base.appfragment.thirdcode.http.observer.RequestBeanListener
import com.tp.common.base.BaseViewModel
import com.tp.common.base.bean.BaseBooleanBean
import com.tp.common.base.bean.FailTipsBean
import java.util.TreeMap

class SpeciListViewModel : BaseViewModel() {

    /** The experts whose name contains keyword; an empty keyword lists them all. */
    fun getExpertList(keyword: String) {
        // The keyword is always sent, even when it is empty.
        val map = TreeMap<String, Any>()
        map["keyword"] = keyword
        addDisposable(request.getRequest("expert", map, SpeciListBean::class.java, object : RequestBeanListener<SpeciListBean?> {
            override fun requestSuccess(t: SpeciListBean?) {
                liveObservableData.value = t
            }

            override fun requestError(code: Int, msg: String?) {
                liveObservableData.value = FailTipsBean(msg)
            }
        }))
    }

    fun bookExpert(id: Int?) {
        // Only booking shows the loading dialog; the list loads without one.
        showLoading()
        // The id goes into the path, and the body is an empty map.
        addDisposable(request.postObjectRequest("expert/$id/booking", TreeMap<String, Any>(), BaseBooleanBean::class.java,
            object : RequestBeanListener<BaseBooleanBean?> {
                override fun requestSuccess(t: BaseBooleanBean?) {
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
