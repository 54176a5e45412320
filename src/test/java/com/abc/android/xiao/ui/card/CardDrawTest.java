package com.abc.android.xiao.ui.card;

import static com.abc.android.xiao.GameHost.bean;
import static org.junit.Assert.*;

import android.graphics.Bitmap;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.xiao.GameHost;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.domain.Card;
import com.abc.android.xiao.rules.CardHand;
import com.abc.android.xiao.rules.Inventory;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class CardDrawTest {

	private GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/**
	 * Total props held across types 1, 2 and 3.
	 */
	private static int props() {
		Inventory props = bean(Inventory.class);
		return props.getCount(1) + props.getCount(2) + props.getCount(3);
	}

	@Test
	public void aPickedCardFliesToItsSlotTakeAllWantsPayAndClosingGoesOn() {
		host = GameHost.launch().continueWith(GameHost.WIN);
		host.tapCell(0, 0);
		// Cards sit 112 pixels apart from x = 24, so x = 136 is the second card, index 1.
		assertTrue(host.until(() -> GameHost.shows(host.frame(), R.drawable.card_unknow, 136, 380, 96, 128), 6000));
		Card picked = bean(CardHand.class).getCards().get(1);
		// (184, 444) is that card's centre: 136 + 48 and 380 + 64.
		host.tap(184, 444);
		assertTrue(host.until(() -> bean(Inventory.class).getCount(picked.getProp().getType()) == 1, 2000));
		host.pause(1500);
		Bitmap frame = host.frame();
		for (int i = 0; i < 4; i++) {
			assertTrue(GameHost.shows(frame, R.drawable.card, 24 + 112 * i, 380, 96, 128));
		}
		host.tap(140, 282);
		// Take-all bills "005"; left unpaid, the props stay at the one card picked.
		assertEquals("005", GameInterface.billings.get(0));
		host.pause(1000);
		assertEquals(1, props());
		GameInterface.billingResult = 1;
		TalkingDataGA.calls.clear();
		int all = 0;
		// The sum covers every card in the hand, the picked one included.
		for (Card card : bean(CardHand.class).getCards()) {
			all += card.getProp().getAmount();
		}
		host.tap(140, 282);
		final int total = all;
		assertTrue(host.until(() -> props() == total, 2000));
		assertTrue(TalkingDataGA.calls.contains("TDGAItem.onPurchase card 1 6.0"));
		host.tap(340, 282);
		// Closing the draw moves play to level 2.
		assertTrue(host.until(() -> bean(GameState.class).getLevel() == 2, 1000));
	}
}
