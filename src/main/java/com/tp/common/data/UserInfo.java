package com.tp.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tp.common.base.bean.UserBean;

/** The signed-in user, kept as JSON in the app's preferences. */
public class UserInfo {
    private static final String KEY = "loginBean";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The stored user, or an empty one when nobody is stored. */
    public static UserBean getUserBean() {
        return new Gson().fromJson(preferences.getString(KEY, "{}"), UserBean.class);
    }

    public static void updateLoginBean(Context context, UserBean userBean) {
        preferences.edit().putString(KEY, new Gson().toJson(userBean)).apply();
    }
}
