package com.example.module_zqc_resume_make.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Prompt dialogs of the resume screens.
 */
public class CommomDialog {

    /**
     * Shows the message in an alert with one "确定" button that closes it.
     */
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
