/*
 * Dialog that starts a background save as soon as it is constructed. The loading message is
 * optional, and the no-argument constructor, which MainMenu uses, leaves it off.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BackgroundExecutor;
import com.abc.android.xiao.view.dialog.BaseDialog;

public class SaveProgressScreen  extends BaseDialog{

    public SaveProgressScreen() {
        this(false);
    }

    public SaveProgressScreen(boolean showWaitingUI) {
        startSaving(showWaitingUI);
    }

    private void startSaving(boolean showWaitingUI) {
        if (showWaitingUI) {
            showLoading("保存游戏进度...");
        }
        // The save is queued whatever the flag, and SaveGameTask dismisses the dialog when
        // finished.
        BackgroundExecutor.execute(new SaveGameTask(this));
    }
}
