/*
 * Binds activity_tel_binding: the constructor finds the number text, the account and code inputs,
 * the get-code, bind and unbind buttons and the hint text in the given root. setUserBean keeps the
 * bean and shows its tel in tvTel. The inputs and buttons are not touched by this binding after
 * the lookup.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblarel.mxmxinli.R;
import com.tp.common.base.bean.UserBean;

/** Binding of activity_tel_binding (generated code, written by hand). */
public class ActivityTelBindingBinding extends ViewDataBinding {
    public final TextView tvTel;
    public final EditText registerEtAccount;
    public final EditText registerEtCode;
    public final Button btnGetcode;
    public final Button btnBind;
    public final Button btnUnbind;
    public final TextView tvHintSend;

    private UserBean mUserBean;

    public ActivityTelBindingBinding(View root) {
        super(root);
        tvTel = root.findViewById(R.id.tv_tel);
        registerEtAccount = root.findViewById(R.id.register_et_account);
        registerEtCode = root.findViewById(R.id.register_et_code);
        btnGetcode = root.findViewById(R.id.btn_getcode);
        btnBind = root.findViewById(R.id.btn_bind);
        btnUnbind = root.findViewById(R.id.btn_unbind);
        tvHintSend = root.findViewById(R.id.tv_hint_send);
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
        // A null tel is shown as empty text, because setText treats null as empty.
        tvTel.setText(userBean.tel);
    }
}
