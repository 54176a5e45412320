/*
 * Settings read once from ConfigUtil when the class is initialized. Boolean flags fall back to the
 * given defaults, the strings may be null, and SPLASH_TIME defaults to -1. getChannelName combines
 * the channel values into a single label.
 */
package com.abc.android.xiao;

public class AppConfig {
	public static final boolean MARKET_ENABLED = com.abc.android.game.util.ConfigUtil
			.getBoolean("market_enabled", true);
	public static final boolean GIFT_AUTO_BUY = com.abc.android.game.util.ConfigUtil
			.getBoolean("gift_auto_buy", false);
	public static final boolean CARD_DRAW_ENABLED = com.abc.android.game.util.ConfigUtil
			.getBoolean("card_draw_enabled", true);
	public static final boolean PAY_ERROR_NOTICE = com.abc.android.game.util.ConfigUtil
			.getBoolean("pay_error_notice", false);

	public static final String VERSION = com.abc.android.game.util.ConfigUtil
			.getString("version");
	public static final String CHANNEL = com.abc.android.game.util.ConfigUtil
			.getString("channel");
	public static final String CHANNEL_SUB = com.abc.android.game.util.ConfigUtil
			.getString("channel_sub");
	public static final long SPLASH_TIME = com.abc.android.game.util.ConfigUtil.getInt("splash_time", -1);

	public static String getChannelName() {
		// A missing channel gives "dev". A channel with no sub-channel is returned as is;
		// otherwise the two are joined with "_", so channel A with sub-channel B becomes "A_B".
		if (CHANNEL == null) {
			return "dev";
		} else if (CHANNEL_SUB == null) {
			return CHANNEL;
		} else {
			return CHANNEL + "_" + CHANNEL_SUB;
		}
	}

}
