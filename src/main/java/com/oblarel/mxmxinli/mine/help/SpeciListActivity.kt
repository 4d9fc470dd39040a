package com.oblarel.mxmxinli.mine.help

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.base.appfragment.utils.ToastUtils
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.databinding.ActivitySpeciListBinding
import com.oblarel.mxmxinli.databinding.SpeciItemBinding
import com.tp.common.adapter.BindingAdapter
import com.tp.common.base.BaseActivity
import com.tp.common.base.bean.BaseBooleanBean
import com.tp.common.base.bean.FailTipsBean
import `in`.srain.cube.views.ptr.PtrDefaultHandler2
import `in`.srain.cube.views.ptr.PtrFrameLayout

class SpeciListActivity : BaseActivity() {

    private val mBindViewLayout by lazy {
        object : BindingAdapter.BindViewLayout<SpeciItemBean> {
            override fun itemViewLayout(bean: SpeciItemBean?, position: Int): Int {
                return R.layout.speci_item
            }
        }
    }
    val mAdapter by lazy {
        BindingAdapter.newInstance(
            this,
            binding.ptrFrame,
            binding.rvList,
            mHandler2,
            mBindViewLayout
        )
    }

    private val mHandler2 by lazy {
        object : PtrDefaultHandler2() {

            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                getServer()
            }
        }
    }

    protected val viewModel by lazy {
        ViewModelProviders.of(this).get(SpeciListViewModel::class.java)
    }
    protected lateinit var binding: ActivitySpeciListBinding


    @JvmField
    @Autowired(name = "backTipsStr")
    var backTipsStr: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_speci_list
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        ARouter.getInstance().inject(this)
        binding = viewDataBinding as ActivitySpeciListBinding
        title = "求助专家"
        subscribeToModel()
        if (backTipsStr != null) {
            backTips = backTipsStr
        }
        getServer()
        mAdapter.setBindViewInterface(object : BindingAdapter.BindView {
            override fun onBindViewHolder(viewDataBinding: ViewDataBinding?, i: Int) {
                if (viewDataBinding is SpeciItemBinding) {
                    val speciItemBean = mAdapter.getItem(i)
                    var fieldString = ""
                    for (string in speciItemBean.fields!!) {
                        if (fieldString != "") {
                            fieldString += "、" + string
                        } else {
                            fieldString += string
                        }
                    }
                    viewDataBinding.fields.text = "擅长方向：" + fieldString

                    viewDataBinding.lineBreakLayout.removeAllViews()
                    viewDataBinding.lineBreakLayout.setLables(speciItemBean.tags, false)
                    viewDataBinding.btnBooking.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            showSureCancelDialog(
                                "预约确认",
                                "点击确认预约" + speciItemBean.name + "心理咨询师，客服将会电话联系您，请确保手机畅通",
                                object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        viewModel.bookExpert(speciItemBean.id)
                                    }
                                })
                        }

                    })

                }
            }
        })
    }

    fun getServer() {
        viewModel.getExpertList("")
    }

    private fun subscribeToModel() {
        viewModel.getLiveObservableData().observe(this, Observer {
            if (it is SpeciListBean) {
                if (it.responseData != null) {
                    binding.ptrFrame.mode = PtrFrameLayout.Mode.REFRESH
                    binding.ptrFrame.refreshComplete()
                    mAdapter.setItems(it.responseData)
                }
            } else if (it is BaseBooleanBean) {
                showSureDialog("完成", "预约消息已发送，请耐心等待", View.OnClickListener {

                })
            } else if (it is FailTipsBean) {
                binding.ptrFrame.refreshComplete()
                ToastUtils.getInstance().showShort(it.tips)
            }
        })
    }

    override fun onClickEvent(v: View?) {

    }
}
