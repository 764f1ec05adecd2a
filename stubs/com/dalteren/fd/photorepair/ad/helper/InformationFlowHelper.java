package com.dalteren.fd.photorepair.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's information-flow ad helper, which is not rebuilt here: it serves
 * no ad and leaves the container as it is, so that the rows that ask for an ad still run.
 */
public class InformationFlowHelper {

    public static InformationFlowHelper create(Context context) {
        return new InformationFlowHelper();
    }

    public void showInfoAd(FrameLayout container, int widthDp, int heightDp, Activity activity) {
    }
}
