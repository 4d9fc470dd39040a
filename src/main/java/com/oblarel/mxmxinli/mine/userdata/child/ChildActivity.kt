/*
 * Screen for adding, editing or deleting one child entry of the current user. init reads an
 * optional serialized ChildBean from the intent: if it is there, the screen edits that child and
 * shows a delete title action; if not, it creates a new entry. Tapping the birthday opens a date
 * picker that writes yyyy-MM-dd text. Save checks the date and the sex radio buttons, copies them
 * into childBean and sends it through ChildViewModel. When a ChildBean (saved) or a BaseBean
 * (deleted) arrives from the ViewModel, the screen posts childBean on the EventBus and closes.
 */
package com.oblarel.mxmxinli.mine.userdata.child

import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.base.appfragment.utils.DateUtils
import com.base.appfragment.utils.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.databinding.ActivityChildBinding
import com.tp.common.base.BaseActivity
import com.tp.common.base.bean.BaseBean
import com.tp.common.base.bean.ChildBean
import com.tp.common.data.UserInfo
import de.greenrobot.event.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar

class ChildActivity:BaseActivity() {

    /**
     * Assigned in init; being lateinit, any access before init throws.
     */
    private lateinit var binding : ActivityChildBinding
    /**
     * Null for a new child and set from the intent when editing; its id decides between add and
     * update on save.
     */
    var childBean: ChildBean? = null
    /**
     * Produces the birthday text that save sends; for example, 2 March 2015 becomes 2015-03-02.
     */
    var formatDate = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Created on first use and scoped to this activity, so it is the same instance that
     * subscribeToModel observes.
     */
    protected val viewModel: ChildViewModel by lazy {
        ViewModelProviders.of(this).get(ChildViewModel::class.java)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_child
    }

    override fun onClickEvent(v: View?) {
        when (v!!.id) {
            R.id.tv_birthday ->
                showSetDateDialog(booleanArrayOf(true, true, true, false, false, false))
            R.id.btn_save ->{
                // A blank bean is created for a new entry so the fields below have a target.
                if ( childBean == null) {
                    childBean = ChildBean()
                }
                // Both checks run before any field is written, so a rejected save leaves childBean
                // unchanged.
                if (TextUtils.isEmpty(binding.tvBirthday.text)){
                    ToastUtils.getInstance().showShort("请选择孩子出生日期")

                    return
                }
                if (!binding.sex1.isChecked && !binding.sex2.isChecked){
                    ToastUtils.getInstance().showShort("请选择孩子性别")
                    return
                }
                childBean!!.birthday = binding.tvBirthday.text.toString()
                // sex1 maps to 1; otherwise sex2 must be checked, because of the check above, and
                // maps to 2.
                if (binding.sex1.isChecked){
                    childBean!!.sex = 1
                }else{
                    childBean!!.sex = 2
                }
                // Without an id the child is created through addChild; with an id it is patched
                // through updateChild.
                if ( childBean == null || childBean?.id == null) {
                    viewModel.addChild(childBean!!)
                }else{
                    viewModel.updateChild(childBean!!)
                }
            }
            R.id.tv_title_right_tips ->{
                // Deletion waits for confirmation. childBean is filled from the intent in edit
                // mode, which is where init adds the delete title.
                showSureCancelDialog("是否删除？","",object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        viewModel.delChild(childBean!!)
                    }
                })
            }
        }
    }

    private fun showSetDateDialog(booleanArray: BooleanArray) {
        var selectedDate: Calendar?
        var startDate: Calendar? = null
        val endDate = Calendar.getInstance()
        selectedDate = Calendar.getInstance()
        // The picker opens on the user's own stored birthday when one exists; otherwise it opens
        // on today.
        if (UserInfo.getUserBean().birthday != null) {
            selectedDate.time = DateUtils.parseYYYYMMDDToDate(UserInfo.getUserBean().birthday)
        }
        // Choosing a date only updates tvBirthday; the bean is filled from that text on save.
        val pvTime = TimePickerBuilder(this,
            OnTimeSelectListener { date, v -> binding.tvBirthday.text = formatDate.format(date) }
        )
            .setCancelText("取消")
            .setSubmitText("确定")
            .setType(booleanArray)
            .setTitleText(getString(R.string.select_date))
            .setOutSideCancelable(true)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false).isDialog(false)
            .build()
        pvTime.show()
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        ARouter.getInstance().inject(this)
        binding = viewDataBinding as ActivityChildBinding
        // For example, with two children already stored, index 2 picks 三, so the label reads 三孩.
        if (UserInfo.getUserBean().children != null){
            // 按已有孩子数显示序号
            binding.tvChildNum.text = "一二三四五六七八九十"[UserInfo.getUserBean().children.size].toString()+"孩"
        }
        // In edit mode the views bind to the bean, its dn replaces the ordinal label, and the
        // delete title is added.
        if ( intent.getSerializableExtra("childBean")!=null){
            childBean = intent.getSerializableExtra("childBean") as ChildBean
            if (childBean != null){
                binding.childrenBean = childBean
                binding.tvChildNum.setText(childBean!!.dn)
                setRightTitle("删除")
            }
        }
        setTitle("孩子信息")
        // Observation starts after childBean is set, because the handlers post that bean.
        subscribeToModel()
    }
    private fun subscribeToModel() {
        viewModel.liveObservableData
            .observe(this,
                Observer<Any?> { t ->
                    if ( t is ChildBean) {
                        ToastUtils.getInstance().showShort("保存成功")
                        // The same childBean is posted after a save and after a delete.
                        EventBus.getDefault().post(childBean)
                        finish()
                    }else if ( t is BaseBean) {
                        ToastUtils.getInstance().showShort("删除成功")
                        EventBus.getDefault().post(childBean)
                        finish()
                    }
                })
    }
}
