/*
 * Binds activity_mine: the constructor finds the status, update-point, unread-point and nickname
 * views in the given root. setUserBean keeps the bean and shows its userName in tvNickname.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblarel.mxmxinli.R;
import com.tp.common.base.bean.UserBean;

/** Binding of activity_mine (generated code, written by hand). */
public class ActivityMineBinding extends ViewDataBinding {
    public final View statusView;
    public final View viewUpdatePoint;
    public final TextView viewUnreadPoint;
    public final TextView tvNickname;

    private UserBean mUserBean;

    public ActivityMineBinding(View root) {
        super(root);
        statusView = root.findViewById(R.id.status_view);
        viewUpdatePoint = root.findViewById(R.id.view_update_point);
        viewUnreadPoint = root.findViewById(R.id.view_unread_point);
        tvNickname = root.findViewById(R.id.tv_nickname);
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
        // userBean must be non-null, since userName is read from it at once; the other three views
        // are not touched by this binding after the lookup.
        tvNickname.setText(userBean.userName);
    }
}
