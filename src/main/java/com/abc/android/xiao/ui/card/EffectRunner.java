package com.abc.android.xiao.ui.card;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.MainThreadExecutor;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.display.ZoomDisplay;
import com.abc.android.game.domain.PayOrder;
import com.abc.android.game.plugin.PayCallback;
import com.abc.android.game.plugin.PayPlugin;
import com.abc.android.game.plugin.PluginManager;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.R;
import com.abc.android.xiao.domain.Card;
import com.abc.android.xiao.rules.CardHand;
import com.abc.android.xiao.view.MainScene;

/**
 * The card draw: four face-down cards on stage layer 1, under the flying props of layer 2. A tap
 * picks one card, whose prop flies to its slot while the others turn over; "take all" pays price 6
 * for the rest; closing the draw calls onTimeout.
 */
public class EffectRunner extends GroupDisplay implements Runnable, PayCallback {

	/**
	 * Adding and removing must use the same layer, so both go through this constant.
	 */
	private static final int LAYER = 1;
	private DelayCallback callback;
	CardHand hand;
	private DisplayNode takeAllButton;

	EffectRunner(DelayCallback callback) {
		this.callback = callback;
		hand = BeanFactory.getInstance(CardHand.class);
		setWidth(Dimens.SCREEN_WIDTH);
		setHeight(Dimens.SCREEN_HEIGHT);
		// Touches outside the cards stop here, so the board below stays still.
		setConsumeEvents(true);
		DisplayNode background = new DisplayNode();
		background.setOffsetX(10);
		background.setOffsetY(230);
		background.setWidth(460);
		background.setHeight(320);
		background.addDrawArg(R.drawable.bg_card_dialog);
		addChild(background);
		// Slots start at x 24 and step by 112 (24, 136, 248, 360), each 96 wide, all at y 380.
		for (int i = 0; i < hand.getCards().size(); i++) {
			addChild(new CardSlot(this, hand.getCards().get(i), 24 + i * 112, 380));
		}
		// Only the take-all button is kept, so it can be hidden once paid.
		takeAllButton = createButton(60, R.drawable.button_take_all, new TouchListener() {
			public void onTouch(TouchEvent event) {
				takeAll();
			}
		});
		createButton(260, R.drawable.button_close, new TouchListener() {
			public void onTouch(TouchEvent event) {
				close();
			}
		});
	}

	/**
	 * Opens the card draw after delayMs, on the main thread.
	 */
	public static void runAfter(long delayMs, DelayCallback callback) {
		// The draw is laid out now, on the caller's thread, from the hand's current cards; it is
		// only shown later, in run.
		MainThreadExecutor.postDelayed(new EffectRunner(callback), delayMs);
	}

	private DisplayNode createButton(int offsetX, int image, TouchListener listener) {
		ZoomDisplay button = new ZoomDisplay();
		button.setOffsetX(offsetX);
		button.setOffsetY(250);
		button.setWidth(160);
		button.setHeight(64);
		button.addDrawArg(image);
		button.addClickListener(listener);
		addChild(button);
		return button;
	}

	/**
	 * Deals the cards face down and shows the draw.
	 */
	@Override
	public void run() {
		// Cleared before showing, since a slot turns at once when its card is selected.
		hand.clearSelection();
		MainScene.getInstance().addLayerAt(this, LAYER);
	}

	final void close() {
		// The draw leaves the stage before the callback runs.
		MainScene.getInstance().removeLayerAt(this, LAYER);
		callback.onTimeout();
	}

	final void takeAll() {
		PayPlugin plugin = PluginManager.getPlugin(PayPlugin.class);
		// Without a pay plugin the tap does nothing.
		if (plugin != null) {
			PayOrder order = new PayOrder();
			order.orderId = "card_" + System.currentTimeMillis();
			order.price = 6;
			order.amount = 6;
			plugin.pay(order, this);
		}
	}

	@Override
	public void onSuccess(PayOrder order) {
		// Hidden so the rest cannot be paid for a second time.
		takeAllButton.setVisible(false);
		hand.finishSelection();
	}

	@Override
	public void onCancel(PayOrder order) {
		// On cancel or error the draw stays open with its button, so the player can try again.
		logger.info("take all cancelled");
	}

	@Override
	public void onError(PayOrder order, Throwable e) {
		logger.warn("take all not paid", e);
	}

	/**
	 * Picks the card when none is picked yet.
	 */
	final void pick(Card card) {
		// Only the first pick counts; later taps change nothing.
		if (hand.getSelectedCard() == null) {
			hand.selectCard(card);
		}
	}
}
