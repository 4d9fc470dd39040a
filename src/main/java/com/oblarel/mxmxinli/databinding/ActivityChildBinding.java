/*
 * Binds activity_child: the constructor looks up five views in the given root, and setChildrenBean
 * stores the bean and copies birthday and sex into them. sex 1 checks the first radio button and 2
 * checks the second; any other value leaves both unchecked. tvChildNum and btnSave are only looked
 * up and never filled here.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblarel.mxmxinli.R;
import com.tp.common.base.bean.ChildBean;

/** Binding of activity_child (generated code, written by hand). */
public class ActivityChildBinding extends ViewDataBinding {
    public final TextView tvChildNum;
    public final TextView tvBirthday;
    public final RadioButton sex1;
    public final RadioButton sex2;
    public final Button btnSave;

    private ChildBean mChildrenBean;

    public ActivityChildBinding(View root) {
        super(root);
        tvChildNum = root.findViewById(R.id.tv_child_num);
        tvBirthday = root.findViewById(R.id.tv_birthday);
        sex1 = root.findViewById(R.id.sex1);
        sex2 = root.findViewById(R.id.sex2);
        btnSave = root.findViewById(R.id.btn_save);
    }

    public ChildBean getChildrenBean() {
        return mChildrenBean;
    }

    public void setChildrenBean(ChildBean childrenBean) {
        mChildrenBean = childrenBean;
        // childrenBean must be non-null, since its fields are read right after it is stored.
        tvBirthday.setText(childrenBean.birthday);
        sex1.setChecked(childrenBean.sex == 1);
        sex2.setChecked(childrenBean.sex == 2);
    }
}
