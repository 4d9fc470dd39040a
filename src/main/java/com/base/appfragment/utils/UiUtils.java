/*
 * Converts dp to pixels by density and adds 0.5 to round: 3 dp at 1.5 gives 5.
 */
package com.base.appfragment.utils;

import android.content.Context;

public class UiUtils {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
