package com.game.forever.lib.listener;

/**
 * Result of creating a pay order; success carries the merchant order id.
 */
public interface OnForeignPayCreateXXDATAUUListener {
	void onSuccess(String mchOrderId);

	void onError(int code, String msg);
}
