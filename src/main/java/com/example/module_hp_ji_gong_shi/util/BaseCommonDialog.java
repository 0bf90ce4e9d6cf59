/*
 * Shows a dialog with no window title, whose title and message can be set before or after it is
 * created. The setters store the text and push it to the views only once onCreate has inflated the
 * binding, and onCreate then applies the stored text through refreshView. Each button click goes
 * to the listener if one is set. Nothing here dismisses the dialog.
 */
package com.example.module_hp_ji_gong_shi.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.example.module_hp_ji_gong_shi.databinding.BaseCustomDialog1Binding;

/**
 * Confirmation dialog on base_custom_dialog1: a title, a message and two buttons reported to an
 * OnClickBottomListener.
 */
public class BaseCommonDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private BaseCustomDialog1Binding binding;
    private String title;
    private String message;
    private OnClickBottomListener onClickBottomListener;

    public BaseCommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = BaseCustomDialog1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.positive.setOnClickListener(v -> {
            // Without a listener the click is ignored, so the dialog can be shown with none.
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        binding.negtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
        // Applies text that was set before the dialog was shown, since setters called then could
        // only store it.
        refreshView();
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so the text goes
     * to the custom title view. Returning this allows chaining, for example
     * setTitle(t).setMessage(m).show().
     */
    public BaseCommonDialog setTitle(String title) {
        this.title = title;
        refreshView();
        return this;
    }

    public BaseCommonDialog setMessage(String message) {
        this.message = message;
        refreshView();
        return this;
    }

    public BaseCommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {
        // binding stays null until onCreate. Without this check, a setter called before show would
        // throw a NullPointerException.
        if (binding != null) {
            binding.title.setText(title);
            binding.message.setText(message);
        }
    }
}
