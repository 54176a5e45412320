/*
 * Checks the channel loaded from other-channel.properties: its home screen has no FPS text, and a
 * gift purchase answered with billingResult 2 ends in the pay_notice toast once its alert is
 * confirmed.
 */
package com.abc.android.xiao;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.game.util.ConfigUtil;
import com.abc.android.xiao.ui.gift.GiftRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Another channel, with pay_error_notice: "other.config" only gives this class a sandbox of its own,
 * where AppConfig reads other-channel.properties over the test config.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = "other.config")
public class OtherChannelTest {

	@Test
	public void noFpsOverlayAndAFailedPayShowsTheNotice() {
		ConfigUtil.loadFile("/other-channel.properties");
		assertEquals("and", AppConfig.CHANNEL);
		GameHost host = GameHost.launch().home();
		Bitmap home = host.frame();
		// Every pixel in x 10 to 209, rows 770 to 799, must equal the backdrop pixel at (300,
		// 790). The dev-channel test counts the differing pixels there instead.
		for (int x = 10; x < 210; x++) {
			for (int y = 770; y < 800; y++) {
				assertEquals(home.getPixel(300, 790), home.getPixel(x, y));
			}
		}
		GameInterface.billingResult = 2;
		// Constructing the request is enough to open the alert that ok presses, and the short
		// pause gives it time to show.
		new GiftRequest(5, 0L, null);
		host.pause(50);
		host.ok();
		assertEquals(host.activity.getString(R.string.pay_notice), ShadowToast.getTextOfLatestToast());
		host.stop();
	}
}
