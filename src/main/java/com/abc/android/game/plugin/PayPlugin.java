/*
 * Payment plugin: pay handles one order and reports its outcome to the given PayCallback.
 */
package com.abc.android.game.plugin;

import com.abc.android.game.domain.PayOrder;

/**
 * 支付插件。 用以支付物品费用。
 */
public interface PayPlugin {

	void init();

	void pay(PayOrder order, PayCallback callback);

}
