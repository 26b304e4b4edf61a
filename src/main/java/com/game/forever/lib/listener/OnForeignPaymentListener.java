package com.game.forever.lib.listener;

import com.game.forever.lib.retrofit.model.bo.PayDataBO;

/**
 * Result of a payment request: the order data, or an error message only.
 */
public interface OnForeignPaymentListener {
	void onSuccess(PayDataBO result);

	void onError(String msg);
}
