/*
 * Runnable that logs a line and then calls the owner's saveRecord when executed.
 */
package com.abc.android.xiao.rules;

class RecordSaveTask implements Runnable {
    final RecordManager owner;

    RecordSaveTask(RecordManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.logger.info("save game record in deamon");
        owner.saveRecord();
    }
}
