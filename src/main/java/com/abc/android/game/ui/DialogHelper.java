/*
 * Shows a one-button AlertDialog on AppContext's context; the one-argument form passes a null
 * listener, so OK only closes the dialog.
 */
package com.abc.android.game.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.abc.android.game.AppContext;

/**
 * 简单的 MessageDialog
 * 
 * 
 */
public class DialogHelper {

    public static void showMessage(CharSequence msg) {
        showMessage(msg, null);
    }

    public static void showMessage(CharSequence msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.getContext());
        // The back key cannot close it; only OK does.
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", listener);
        builder.show();
    }
}
