package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.display.TextLabel;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.view.FontLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A queue of points snapshots that is drained one entry per event -1; the copy-on-write list allows
 * events to arrive from other threads.
 */
public class MessageTicker extends GroupDisplay implements EventListener {

    private TextLabel messageLabel;
    private List<MessageEntry> messages;
    GameState controller;

    public MessageTicker() {
        setOffsetX(165);
        setOffsetY(5);
        setWidth(150);
        setHeight(30);
        initLabel();

        messages = new CopyOnWriteArrayList<MessageEntry>();
        controller = BeanFactory.getInstance(GameState.class);
        controller.addListener(this, 902);
        controller.addListener(this, 800);
        controller.addListener(this, 104);
        controller.addListener(this, -1);
    }

    private void initLabel() {
        messageLabel = new TextLabel();
        messageLabel.setWidth(getWidth());
        messageLabel.setHeight(35);
        messageLabel.setTextSize(30);
        messageLabel.setLineCount(1);
        messageLabel.setTypeface(FontLoader.getTypeface());
        addChild(messageLabel);
    }

    // Shows the oldest queued entry once its display time has come.
    private void showNextMessage() {
        // At most one entry is shown per call, and an entry still waiting stays at the head and
        // holds back the rest.
        if (messages.size() > 0) {
            MessageEntry entry = messages.get(0);
            if (System.currentTimeMillis() >= entry.showTime) {
                messages.remove(0);
                messageLabel.setText("" + entry.points);
            }
        }
    }

    // Synchronized, so a clearing event from another thread cannot come between a tick's check
    // and its removal.
    @Override
    public synchronized void onEvent(GameEvent event) {
        if (event.getId() == 902) {
            // Event 902 queues the current points to appear 500 ms later.
            messages.add(new MessageEntry(this, System.currentTimeMillis() + 500));
        }

        if (event.getId() == 800
                || event.getId() == 104) {
            // Events 800 and 104 drop pending entries so the current points appear on the next
            // event -1.
            messages.clear();
            messages.add(new MessageEntry(this, System.currentTimeMillis()));
        }

        if (event.getId() == -1) {
            showNextMessage();
        }
    }
}
