package com.base.appfragment.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts on the application's context, which init sets at start. */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
