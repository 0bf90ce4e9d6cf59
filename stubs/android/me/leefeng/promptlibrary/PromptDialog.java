// Stand-in for the PromptDialog class of the Android-PromptDialog library (me.leefeng.promptlibrary),
// which no registry here serves. Only the members the resume screens call: a loading prompt with a
// spinner and a message, shown over the activity until dismiss().
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private final Activity activity;
    private Dialog dialog;
    private TextView messageView;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows (or updates) the loading prompt with the given text. */
    public void showLoading(String text) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
            box.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(padding / 2f);
            box.setBackground(background);
            box.addView(new ProgressBar(activity));
            messageView = new TextView(activity);
            messageView.setTextColor(Color.WHITE);
            messageView.setPadding(0, padding / 2, 0, 0);
            box.addView(messageView);

            dialog = new Dialog(activity);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        messageView.setText(text);
        dialog.show();
    }

    /** Closes the prompt if it is showing. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
