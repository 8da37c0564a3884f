// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: the switches a
// test's own call sets to reach the error paths, and what the stand-in's ads share. Every ad
// answers on the main looper, after the call that asked has returned.
package com.bytedance.msdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.UUID;

public final class StandIn {
    /** The ad network can't be reached: loads fail and a cached ad can't be shown. */
    public static boolean offline;
    /** Reward videos are closed before their reward is verified. */
    public static boolean skipVerify;
    /** The platform id of the network's ads: 1, or 7, whose reward videos end on a wait timer. */
    public static int platformId = 1;

    private StandIn() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static AdError noNetwork() {
        return new AdError(-2, "network unreachable");
    }

    /** The stand-in's one network, pangle (platform id platformId), bidding for an ad unit. */
    public static GMAdEcpmInfo bid(String adUnitId) {
        return new GMAdEcpmInfo("pangle", platformId, adUnitId, "100", UUID.randomUUID().toString());
    }

    /** A full-screen ad: a plain screen with its kind written on it. */
    public static Dialog fullScreen(Activity activity, String kind) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, kind));
        return dialog;
    }

    public static TextView placeholder(android.content.Context context, String kind) {
        TextView view = new TextView(context);
        view.setText(kind);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
