/*
 * Stand-in for com.hjq.toast.Toaster (the Toaster library, not served by the registries): shows
 * the text as a short Android toast through the application context.
 */
package com.hjq.toast;

import android.widget.Toast;

import com.fwlst.lib_base.BaseApp;

public final class Toaster {

    private Toaster() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(BaseApp.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
