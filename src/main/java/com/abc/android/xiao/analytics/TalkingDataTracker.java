/*
 * Reports game activity to the TalkingData analytics SDKs. The constructor initialises both SDKs,
 * sets an anonymous account and subscribes to seven GameState event ids. onEvent turns each of
 * those events into a charge, item or mission report. The pause and resume callbacks are passed on
 * to both SDKs.
 */
package com.abc.android.xiao.analytics;

import android.app.Activity;

import com.abc.android.game.AppContext;
import com.abc.android.game.BeanFactory;
import com.abc.android.game.domain.PayOrder;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.AppConfig;
import com.abc.android.xiao.EventCodes;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.MainActivity;
import com.abc.android.xiao.domain.Gift;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

public class TalkingDataTracker implements EventListener, LifecycleListener {

	private static final String TCAGENT_APP_ID = "YOUR_TCAGENT_APP_ID";
	private static final String TALKINGDATA_APP_ID = "YOUR_TALKINGDATA_GA_APP_ID";
	private GameState gameState;
	
	/**
	 * Both SDKs are initialised before setupAccount asks for the device id. gameState is fetched
	 * before the registrations, because onEvent reads the level from it.
	 */
	public TalkingDataTracker() {
		TCAgent.init(MainActivity.getInstance(), TCAGENT_APP_ID, AppConfig.getChannelName());
		TCAgent.setReportUncaughtExceptions(true);
		TalkingDataGA.init(MainActivity.getInstance(), TALKINGDATA_APP_ID, AppConfig.getChannelName());
		this.setupAccount();
		gameState = BeanFactory.getInstance(GameState.class);
		// Each call subscribes to one event id, and onEvent branches on the same ids, so a new id
		// needs both a registration here and a branch there.
		gameState.addListener(this, 701);
		gameState.addListener(this, 300);
		gameState.addListener(this, 302);
		gameState.addListener(this, 601);
		gameState.addListener(this, 800);
		gameState.addListener(this, 802);
		gameState.addListener(this, EventCodes.EVENT_GAME_OVER);
	}
	
	/**
	 * The device id becomes the account id, so reports from one device group under one anonymous
	 * account.
	 */
	private void setupAccount() {
		String deviceId = TalkingDataGA.getDeviceId(AppContext.getContext());
		TDGAAccount.setAccount(deviceId).setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}

	/**
	 * Does nothing; only pause and resume reach the SDKs.
	 */
	@Override
	public void onTrimMemory(int level) {
		
	}

	@Override
	public void onPause(Activity activity) {
		TalkingDataGA.onPause(activity);
		TCAgent.onPause(activity);
	}

	@Override
	public void onEvent(GameEvent event) {
		// The event data must be a PayOrder. Its amount is passed both as the CNY amount and as
		// the virtual currency amount. Success is reported straight after the request with the
		// same order id, so each payment event counts as one finished charge.
		if(event.getId() == 701) {
			PayOrder order = (PayOrder) event.getData();
			TDGAVirtualCurrency.onChargeRequest(order.orderId, "", order.amount, "CNY", order.amount, "");
			TDGAVirtualCurrency.onChargeSuccess(order.orderId);
		}
		if(event.getId() == 300) {
			// The data's toString is the item name, and each event counts as one use.
			String prop = event.getData().toString();
			TDGAItem.onUse(prop, 1);
		}
		if(event.getId() == 302) {
			// The item name is built from the gift type, so a gift of type 5 is reported as
			// "gift_5" at the gift's price.
			Gift gift = (Gift) event.getData();
			TDGAItem.onPurchase("gift_" + gift.getType(), 1, gift.getPrice());
		}
		if(event.getId() == 601) {
			// A fixed item name and price are used here, whatever data the event carries.
			TDGAItem.onPurchase("card", 1, 6.0);
		}
		if(event.getId() == 800) {
			// The mission name is the current level as text, so begin and end only pair up when
			// the level is the same at both calls.
			TDGAMission.onBegin(gameState.getLevel() + "");
		}
		if(event.getId() == 802) {
			TDGAMission.onCompleted(gameState.getLevel() + "");
		}
		if(event.getId() == EventCodes.EVENT_GAME_OVER) {
			// A failure is reported under the same level name as onBegin, with an empty reason.
			TDGAMission.onFailed(gameState.getLevel() + "", "");
		}
	}

	@Override
	public void onResume(Activity activity) {
		TalkingDataGA.onResume(activity);
		TCAgent.onResume(activity);
	}

	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		
	}

}
