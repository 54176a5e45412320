/*
 * Shows a spinner progress dialog on AppContext's context and returns it so the caller can dismiss
 * it when loading ends.
 */
package com.abc.android.game.ui;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.abc.android.game.AppContext;

/**
 * Loading 对话框
 * 
 * 
 */
public class LoadingDialog {

    public static Dialog showLoading(CharSequence msg) {
        ProgressDialog dialog = new ProgressDialog(AppContext.getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(msg);
        // The back key can close it early.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}
