/*
 * Loads the saved record for RecordLoadingScreen through BackgroundExecutor and shows a toast when
 * loadRecord returns false. The dialog is closed in finally, so it closes even if loading throws.
 */
package com.abc.android.xiao.screen;

class RecordLoadTask implements Runnable {

    final RecordLoadingScreen screen;

    RecordLoadTask(RecordLoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            if (!screen.gameStore.loadRecord()) {
                screen.showToast("没有游戏存档");
            }
        } finally {
            screen.dismissDialog();
        }
    }
}
