package com.abc.android.xiao.screen;

/**
 * Copies the controller's count when it is created, so later changes to the count do not affect
 * it.
 */
class MessageEntry {

    final MessageTicker owner;

    long showTime;

    int count;

    public MessageEntry(MessageTicker owner, long showTime) {
        this.owner = owner;
        this.showTime = showTime;
        count = owner.controller.getPoints();
    }
}
