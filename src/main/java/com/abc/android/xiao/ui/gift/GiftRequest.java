package com.abc.android.xiao.ui.gift;

import android.content.DialogInterface;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.MainThreadExecutor;
import com.abc.android.game.domain.PayOrder;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.plugin.PayCallback;
import com.abc.android.game.plugin.PayPlugin;
import com.abc.android.game.plugin.PluginManager;
import com.abc.android.game.ui.ConfirmDialog;
import com.abc.android.game.ui.ToastHelper;
import com.abc.android.xiao.AppConfig;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.domain.Gift;
import com.abc.android.xiao.rules.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Offers a gift after a delay on the main thread and pays for it through the configured PayPlugin;
 * the price is the gift type, which is also the billing code the pay plugin maps. A paid gift fills
 * the inventory, posts 302 (the gift) and 701 (the order), then calls back; the callback may be
 * null.
 */
public class GiftRequest implements Runnable, DialogInterface.OnClickListener, PayCallback {

	private Logger logger = LoggerFactory.getLogger(getClass());
	private Gift gift;
	private GiftCallback callback;

	public GiftRequest(int type, long delayMs, GiftCallback callback) {
		this.callback = callback;
		gift = new Gift();
		gift.setType(type);
		// The price equals the type: gift 5 charges 5.
		gift.setPrice(type);
		// Constructing the request is enough to schedule the offer; run is not to be called
		// directly.
		MainThreadExecutor.postDelayed(this, delayMs);
	}

	/**
	 * Shows the offer, or goes straight to payment when gifts are bought without asking.
	 */
	@Override
	public void run() {
		// With auto buy there is no dialog, so the callback hears only the payment's result.
		if (AppConfig.GIFT_AUTO_BUY) {
			pay();
		} else {
			ConfirmDialog.showConfirm(offerText(), this, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Declining passes a null order, which onCancel does not use.
					onCancel(null);
				}
			});
		}
	}

	private String offerText() {
		switch (gift.getType()) {
		case Gift.TYPE_NONE:
			return "挑战失败，是否购买复活礼包继续本关?";
		case Gift.TYPE_BOMB:
			return "是否购买5个炸弹?";
		case Gift.TYPE_SHUFFLE:
			return "是否购买5个刷新?";
		case Gift.TYPE_LIGHTNING:
			return "是否购买5个油漆桶?";
		default:
			// The count per prop shown is the gift type, as fillInventory adds for gifts 2 and 4.
			return "是否购买道具礼包(每种道具" + gift.getType() + "个)?";
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		pay();
	}

	private void pay() {
		PayPlugin plugin = PluginManager.getPlugin(PayPlugin.class);
		if (plugin == null) {
			// A missing plugin is reported through onError with a null order, so the callback
			// still hears a failure.
			onError(null, new IllegalStateException("no pay plugin"));
			return;
		}
		PayOrder order = new PayOrder();
		// Holds the gift type and the current time in milliseconds.
		order.orderId = "gift_" + gift.getType() + "_" + System.currentTimeMillis();
		order.price = gift.getPrice();
		order.amount = gift.getPrice();
		plugin.pay(order, this);
	}

	/**
	 * Gifts 2 and 4 hold that many of each prop; 5, 6 and 7 five bombs, shuffles or paints; the
	 * retry gift 0 none.
	 */
	private void fillInventory() {
		Inventory inventory = BeanFactory.getInstance(Inventory.class);
		int type = gift.getType();
		if (type == Gift.TYPE_GOLD || type == Gift.TYPE_CARD) {
			inventory.add(1, type);
			inventory.add(2, type);
			inventory.add(3, type);
		} else if (type == Gift.TYPE_BOMB) {
			inventory.add(1, 5);
		} else if (type == Gift.TYPE_SHUFFLE) {
			// Inventory type 3 is shuffle and 2 is paint, so these do not follow the gift numbers.
			inventory.add(3, 5);
		} else if (type == Gift.TYPE_LIGHTNING) {
			inventory.add(2, 5);
		}
	}

	@Override
	public void onSuccess(PayOrder order) {
		// Filled before the events and the callback, so they all see the new counts.
		fillInventory();
		GameState bus = BeanFactory.getInstance(GameState.class);
		bus.post(new GameEvent(302, gift));
		bus.post(new GameEvent(701, order));
		if (callback != null) {
			callback.onSuccess(gift);
		}
	}

	@Override
	public void onCancel(PayOrder order) {
		if (callback != null) {
			callback.onCancel(gift);
		}
	}

	@Override
	public void onError(PayOrder order, Throwable e) {
		logger.warn("gift " + gift.getType() + " not paid", e);
		if (AppConfig.PAY_ERROR_NOTICE) {
			// The notice depends on configuration; the callback is called either way.
			ToastHelper.showById(R.string.pay_notice);
		}
		if (callback != null) {
			callback.onFailure(gift, e);
		}
	}
}
