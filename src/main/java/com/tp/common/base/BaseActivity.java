/*
 * Gives each screen a title bar with back tips, a title and a right title, plus a loading dialog
 * that view models reach through the static current. onCreate inflates the subclass's layout into
 * the base container and hands its binding to init. setTitle lands in the title bar through
 * onTitleChanged, the back tips finish the screen, and onResumeEvent and onDestroyEvent are hooks
 * the subclasses can fill.
 */
package com.tp.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.oblarel.mxmxinli.R;

import java.lang.ref.WeakReference;

/**
 * A screen under a title bar (back tips, title, right title). The subclass's layout is bound into
 * the content area and handed to init; clicks in it reach onClickEvent through android:onClick.
 */
public abstract class BaseActivity extends FragmentActivity {
    /** The screen in front, which shows the loading dialog of the view models. */
    static WeakReference<BaseActivity> current = new WeakReference<>(null);
    /**
     * Created in onCreate and shown or hidden by BaseViewModel; it is dismissed in onDestroy.
     */
    ProgressDialog loadingDialog;
    protected Context mContext;
    /** True until the first onResume has run. */
    protected boolean isFirst = true;
    private TextView tvTitle;
    private TextView tvBackTips;
    private TextView tvRightTips;

    protected abstract int getLayoutId();

    protected abstract void init(ViewDataBinding viewDataBinding);

    public abstract void onClickEvent(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Set before init so that a view model started in init that shows loading finds this
        // screen; the weak reference does not keep a closed screen alive.
        current = new WeakReference<>(this);
        // Made before init for the same reason.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中");
        setContentView(R.layout.activity_base);
        // The title views must be found before init, because setting the title there calls
        // onTitleChanged, which writes into tvTitle.
        tvTitle = findViewById(R.id.tv_title);
        tvBackTips = findViewById(R.id.tv_back_tips);
        tvRightTips = findViewById(R.id.tv_title_right_tips);
        tvBackTips.setOnClickListener(v -> finish());
        // The layout is attached to base_container, under the title bar.
        init(DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), findViewById(R.id.base_container), true));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        tvTitle.setText(title);
    }

    public String getBackTips() {
        return tvBackTips.getText().toString();
    }

    public void setBackTips(String backTips) {
        tvBackTips.setText(backTips);
    }

    public void setRightTitle(String rightTitle) {
        tvRightTips.setText(rightTitle);
        // The right title stays hidden until the first time it is set.
        tvRightTips.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken over again on each resume, so the screen in front owns the loading dialog.
        current = new WeakReference<>(this);
        onResumeEvent();
        // Cleared after the hook, so onResumeEvent sees isFirst true on the first resume only.
        isFirst = false;
    }

    protected void onResumeEvent() {
    }

    @Override
    protected void onDestroy() {
        // The subclass's hook runs first, then the loading dialog is closed so it does not stay up
        // on a window that is going away.
        onDestroyEvent();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    protected void onDestroyEvent() {
    }

    /** Lets the screen reach under a translucent status bar. */
    public void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Hides the navigation keys until the user swipes them in. */
    public void hideNavKey(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showSureCancelDialog(String title, String message, View.OnClickListener sureListener) {
        // The listener receives null instead of a view; cancel simply closes the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> sureListener.onClick(null))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A one-button dialog; a null listener just closes it.
     */
    public void showSureDialog(String title, String message, View.OnClickListener sureListener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (sureListener != null) {
                        sureListener.onClick(null);
                    }
                })
                .show();
    }
}
