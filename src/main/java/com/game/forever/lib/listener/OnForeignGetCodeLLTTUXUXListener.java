package com.game.forever.lib.listener;

/**
 * Result of a verification code request; success carries the raw response string.
 */
public interface OnForeignGetCodeLLTTUXUXListener {
	void onSuccess(String result);

	void onError(int code, String msg);
}
