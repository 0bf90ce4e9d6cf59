/*
 * Static helpers for activities: tint the status bar or make it transparent, read the screen width
 * in pixels, and debounce clicks. The debounce keeps one static timestamp, so every caller shares
 * a single 500 ms window.
 */
package com.example.module_hp_ji_gong_shi.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

public class BaseUtils {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static void setStatusBar(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setStatusBarLucency(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * True when called again less than half a second after the last call that returned false.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long passed = now - lastClickTime;
        // A rejected call leaves lastClickTime unchanged, so the window is measured from the last
        // accepted call. For example, accepted at 1000 ms, a call at 1300 returns true and a call
        // at 1600 returns false again. A gap of zero is not treated as fast.
        if (0 < passed && passed < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
