package com.game.forever.lib.listener;

/**
 * Result of a delivery request: the raw response string, or an error message only.
 */
public interface OnForeignShipListener {
	void onSuccess(String result);

	void onError(String msg);
}
