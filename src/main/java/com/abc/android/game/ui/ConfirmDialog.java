/*
 * Shows a modal AlertDialog on AppContext's context whose OK and Cancel buttons call the given
 * listeners.
 */
package com.abc.android.game.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.abc.android.game.AppContext;

/**
 * Confirm 对话框
 * 
 * 
 */
public class ConfirmDialog {

    public static void showConfirm(CharSequence msg, DialogInterface.OnClickListener okListener,
            DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.getContext());
        builder.setMessage(msg);
        // The back key cannot close it; only a button does.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", okListener);
        builder.setNegativeButton("取消", cancelListener);
        builder.show();
    }
}
