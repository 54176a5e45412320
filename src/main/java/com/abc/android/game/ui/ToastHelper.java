/*
 * Shows centered toasts of text, of a string resource read as HTML, or of an image, reusing one
 * Toast for text and one for views across calls, each created lazily on AppContext's context.
 */
package com.abc.android.game.ui;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.abc.android.game.AppContext;
import com.abc.android.game.resource.ResourceHelper;

/**
 * Toast 消息助手
 * 
 * 
 */
public class ToastHelper {

    private static Toast viewToast;
    private static Toast textToast;

    public static void showById(int id) {
        String str = ResourceHelper.getString(id);
        // The resource string is rendered as HTML; a null lookup shows nothing.
        if (str != null) {
            showText(Html.fromHtml(str));
        }
    }

    private static void showView(View view) {
        if (viewToast == null) {
            // Built with the context current on first use; a later setContext does not affect it.
            viewToast = new Toast(AppContext.getContext());
        }

        viewToast.setDuration(400);
        viewToast.setGravity(Gravity.CENTER, 0, 0);
        viewToast.setView(view);
        viewToast.show();
    }

    public static void showText(CharSequence text) {
        if (textToast == null) {
            // Made once with empty text; later calls only change the text and show it again.
            textToast = Toast.makeText(AppContext.getContext(), "", Toast.LENGTH_SHORT);
        }

        textToast.setDuration(400);
        textToast.setGravity(Gravity.CENTER, 0, 0);
        textToast.setText(text);
        textToast.show();
    }

    public static void showImage(int drawableId) {
        ImageView view = new ImageView(AppContext.getContext());
        view.setImageResource(drawableId);
        showView(view);
    }
}
