package com.game.forever.lib.listener;

/**
 * Result of a store purchase: the purchase result string, or an error code with a message.
 */
public interface OnForeignPayXXDATAUUListener {
	void onSuccess(String result);

	void onError(int code, String msg);
}
