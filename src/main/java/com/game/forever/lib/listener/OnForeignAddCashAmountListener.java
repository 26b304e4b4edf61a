package com.game.forever.lib.listener;

/**
 * Result of a custom config query; success carries the raw JSON string for the caller to parse.
 */
public interface OnForeignAddCashAmountListener {
	void onSuccess(String result);

	void onError(int code, String msg);
}
