package com.abc.android.xiao.screen;

/**
 * Copies the controller's count when it is created, so later changes to the count do not affect
 * it.
 */
class MessageEntry {

    final MessageTicker owner;

    long expireTime;

    int score;

    public MessageEntry(MessageTicker owner, long expireTime) {
        this.owner = owner;
        this.expireTime = expireTime;
        score = owner.controller.getCount();
    }
}
