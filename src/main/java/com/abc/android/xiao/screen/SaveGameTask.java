/*
 * Runs the save for SaveProgressScreen through BackgroundExecutor. dismissDialog in finally runs
 * even when saveRecord throws, and also when no loading message was shown.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.xiao.rules.RecordManager;

class SaveGameTask implements Runnable {

    final SaveProgressScreen screen;

    SaveGameTask(SaveProgressScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            RecordManager gameStore = BeanFactory.getInstance(RecordManager.class);
            gameStore.saveRecord();
        } finally {
            screen.dismissDialog();
        }
    }
}
