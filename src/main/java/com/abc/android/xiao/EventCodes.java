/*
 * Integer event codes grouped by hundreds: 1xx game, 2xx level, 3xx payment, 4xx ad, 6xx share,
 * 7xx UI, 8xx score and 9xx data and network.
 */
package com.abc.android.xiao;

public interface EventCodes {
	/**
	 * GameState posts 100 to 103 for start, pause, resume and game over.
	 */
	int EVENT_GAME_START = 100;
	int EVENT_GAME_PAUSE = 101;
	int EVENT_GAME_RESUME = 102;
	int EVENT_GAME_OVER = 103;
	int EVENT_GAME_EXIT = 104;
	int EVENT_DATA_LOAD = 900;
	int EVENT_DATA_SAVE = 901;
	int EVENT_NET_START = 902;
	int EVENT_NET_DONE = 903;
	int EVENT_NET_ERROR = 904;

	int EVENT_LEVEL_START = 200;
	int EVENT_LEVEL_PASS = 201;
	int EVENT_LEVEL_FAIL = 202;

	int EVENT_LEVEL_RETRY = 203;
	int EVENT_LEVEL_QUIT = 204;

	int EVENT_PAY_START = 300;

	int EVENT_PAY_SUCCESS = 301;

	int EVENT_PAY_FAIL = 302;

	int EVENT_AD_START = 400;
	int EVENT_AD_SHOW = 401;
	int EVENT_AD_CLOSE = 402;
	int EVENT_AD_REWARD = 403;

	int EVENT_SHARE_START = 600;
	int EVENT_SHARE_DONE = 601;

	int EVENT_UI_OPEN = 700;
	int EVENT_UI_CLOSE = 701;
	int EVENT_UI_REFRESH = 702;

	/**
	 * GameState.addLevel posts this code, so it also fires on level changes.
	 */
	int EVENT_SCORE_ADD = 800;
	int EVENT_SCORE_RESET = 801;
	int EVENT_SCORE_SAVE = 802;

}
