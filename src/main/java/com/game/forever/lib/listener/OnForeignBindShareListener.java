package com.game.forever.lib.listener;

/**
 * Result of binding a share code; success carries the raw response string.
 */
public interface OnForeignBindShareListener {
	void onSuccess(String result);

	void onError(int code, String msg);
}
