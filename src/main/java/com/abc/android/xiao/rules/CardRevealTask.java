/*
 * Background task that flips one card to revealed when the delayed executor runs it.
 */
package com.abc.android.xiao.rules;

import com.abc.android.xiao.domain.Card;

class CardRevealTask implements Runnable {
    final CardHand owner;
    final Card card;

    CardRevealTask(CardHand owner, Card card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void run() {
        card.setRevealed(true);
    }
}
