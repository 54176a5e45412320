package com.abc.android.xiao.screen;

/**
 * Copies the controller's points when it is created, so later changes to the points do not affect
 * it.
 */
class MessageEntry {

    final MessageTicker owner;

    long showTime;

    int points;

    public MessageEntry(MessageTicker owner, long showTime) {
        this.owner = owner;
        this.showTime = showTime;
        points = owner.controller.getPoints();
    }
}
