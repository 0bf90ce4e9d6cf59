package com.example.module_zqc_resume_make.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * Hides the title and status bars. Call it before setContentView.
     */
    public static void setFullscreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
