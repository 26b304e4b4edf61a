package com.game.forever.lib.listener;

/**
 * Result of a check request; success carries the raw response string.
 */
public interface OnForeignLLTTUXUXCheckListener {
	void onSuccess(String result);

	void onError(int code, String msg);
}
