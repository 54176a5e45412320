/*
 * Manages a hand of four cards from which one is picked. Selecting a card fixes its amount at 1,
 * gives the other cards random amounts, posts 600 for the pick and reveals the rest later on
 * background timers. finishSelection then posts 600 for each unpicked card and finally 601, and
 * clearSelection rerolls every card's type and hides each card for the next round.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.BackgroundExecutor;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.util.RandomUtil;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Card;

import java.util.LinkedList;
import java.util.List;

public class CardHand {
    private static final int CARD_COUNT = 4;
    private List<Card> cards;
    private Card selectedCard;
    private GameState bus;

    public CardHand() {
        bus = BeanFactory.getInstance(GameState.class);
        initCards();
    }

    private void postCardTaken(Card card) {
        bus.post(new GameEvent(600, card));
    }

    private void resetCardCounters(Card selected) {
        selected.getProp().setAmount(1);
        for (Card card : cards) {
            if (card != selected) {
                card.getProp().setAmount(RandomUtil.randomInt(1, 5));
            }
        }
    }

    private void initCards() {
        cards = new LinkedList<Card>();
        for (int i = 0; i < CARD_COUNT; i++) {
            cards.add(new Card());
        }
    }

    // Reveals the other cards one after another, 300 ms apart.
    private void scheduleReveal() {
        // With four cards, the three unpicked ones are revealed at 300, 600 and 900 ms.
        int delay = 300;
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            // Compared by reference, so only the exact selected instance is skipped.
            if (card != selectedCard) {
                BackgroundExecutor.executeDelayed(new CardRevealTask(this, card), delay);
                delay += 300;
            }
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    public void selectCard(Card card) {
        // A null card leaves the current selection and the cards untouched.
        if (card == null)
            return;
        selectedCard = card;
        resetCardCounters(card);
        postCardTaken(card);
        scheduleReveal();
    }

    public void clearSelection() {
        selectedCard = null;
        for (Card card : cards) {
            card.getProp().setType(RandomUtil.randomInt(1, CARD_COUNT));
            card.getProp().setAmount(1);
            card.setRevealed(false);
        }
    }

    public boolean isSelected(Card card) {
        // False for null even when nothing is selected.
        return (card != null) && (card == selectedCard);
    }

    public void finishSelection() {
        for (Card card : cards) {
            if (card != selectedCard) {
                postCardTaken(card);
            }
        }
        bus.post(new GameEvent(601));
    }

    public Card getSelectedCard() {
        return selectedCard;
    }
}
