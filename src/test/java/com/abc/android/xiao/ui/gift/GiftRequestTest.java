package com.abc.android.xiao.ui.gift;

import static com.abc.android.xiao.GameHost.bean;
import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.game.util.ConfigUtil;
import com.abc.android.xiao.GameHost;
import com.abc.android.xiao.domain.Gift;
import com.abc.android.xiao.rules.Inventory;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GiftRequestTest {

	private GameHost host;
	private List<String> seen = new ArrayList<String>();
	/**
	 * Each callback turns the outcome into "paid", "failed" or "cancelled" plus the gift type,
	 * giving one ordered list to compare.
	 */
	private GiftCallback callback = new GiftCallback() {
		public void onSuccess(Gift gift) {
			seen.add("paid " + gift.getType());
		}

		public void onFailure(Gift gift, Throwable error) {
			seen.add("failed " + gift.getType());
		}

		public void onCancel(Gift gift) {
			seen.add("cancelled " + gift.getType());
		}
	};

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void theOffersAndTheMarketPayThroughTheBillingLibrary() {
		host = GameHost.launch().home().play();
		assertTrue(host.until(() -> host.dialog() != null, 2000));
		// Accepting the opening offer bills "001"; no bomb arrives, so that payment did not go
		// through.
		host.ok();
		assertEquals(Arrays.asList("001"), GameInterface.billings);
		Inventory props = bean(Inventory.class);
		assertEquals(0, props.getCount(1));
		// The market button at (416, 711), then, with billingResult set to 1, the offer at (240,
		// 585) and its confirmation, billed "003", give five bombs.
		host.tap(416, 711);
		host.pause(500);
		GameInterface.billingResult = 1;
		host.tap(240, 585);
		host.ok();
		assertEquals(Arrays.asList("001", "003"), GameInterface.billings);
		assertEquals(5, props.getCount(1));
		String calls = TalkingDataGA.calls.toString();
		assertTrue(calls, calls.contains("TDGAItem.onPurchase gift_5 1 5.0"));
		assertTrue(calls, calls.contains("TDGAVirtualCurrency.onChargeSuccess gift_5_"));
	}

	@Test
	public void callbacksHearCancelFailureAndSuccessWithTheGiftsProps() {
		host = GameHost.launch();
		for (int[] c : new int[][] { { 3, 5 }, { 2, 6 }, { 1, 2 }, { 1, 4 }, { 1, 5 }, { 1, 6 }, { 1, 7 }, { 1, 0 } }) {
			GameInterface.billingResult = c[0];
			new GiftRequest(c[1], 0L, callback);
			// A 50 ms pause lets the request's dialog come up before ok answers it.
			host.pause(50);
			host.ok();
		}
		assertEquals(Arrays.asList("cancelled 5", "failed 6", "paid 2", "paid 4", "paid 5", "paid 6", "paid 7",
				"paid 0"), seen);
		// Billing index by gift: 5 → 003, 6 → 005, 2 → 001, 4 → 002, 7 → 004, 0 → 006. Cancelled
		// and failed requests are billed too.
		assertEquals(Arrays.asList("003", "005", "001", "002", "003", "005", "004", "006"), GameInterface.billings);
		Inventory props = bean(Inventory.class);
		// two and four of each, then five bombs (1), shuffles (3) and paints (2)
		assertEquals(Arrays.asList(11, 11, 11), Arrays.asList(props.getCount(1), props.getCount(2), props.getCount(3)));
		new GiftRequest(7, 0L, callback);
		host.pause(50);
		// Cancelling instead of accepting gives the ninth entry, index 8.
		host.cancel();
		assertEquals("cancelled 7", seen.get(8));
	}

	@Test
	public void withoutAPayPluginTheGiftFails() {
		// Removing the PayPlugin key from the loaded config makes the gift fail.
		ConfigUtil.getKeys().remove("PayPlugin");
		try {
			host = GameHost.launch();
			new GiftRequest(5, 0L, callback);
			host.pause(50);
			host.ok();
			assertEquals(Arrays.asList("failed 5"), seen);
		} finally {
			// Reloading both files puts the key back for later tests, whether or not the assertion
			// passed.
			ConfigUtil.loadFile("/config.properties");
			ConfigUtil.loadFile("/config-ext.properties");
		}
	}
}
