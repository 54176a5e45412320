/*
 * Dialog that, once constructed, shows a loading message and hands a RecordLoadTask to
 * BackgroundExecutor. The task reads gameStore and closes this dialog when done.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BackgroundExecutor;
import com.abc.android.game.BeanFactory;
import com.abc.android.xiao.rules.RecordManager;
import com.abc.android.xiao.view.dialog.BaseDialog;

public class RecordLoadingScreen extends BaseDialog {

    RecordManager gameStore;

    public RecordLoadingScreen() {
        // Must be assigned before startLoading, because the task reads this field.
        gameStore = BeanFactory.getInstance(RecordManager.class);
        startLoading();
    }

    private void startLoading() {
        showLoading("加载游戏记录...");
        BackgroundExecutor.execute(
                new RecordLoadTask(this));
    }
}
