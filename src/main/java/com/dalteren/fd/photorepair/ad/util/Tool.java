package com.dalteren.fd.photorepair.ad.util;

import android.content.Context;

/**
 * Screen measures for sizing ads.
 */
public class Tool {

    /**
     * Converts px to dp at the screen's density, rounded: 1080 px at density 3 gives 360.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
