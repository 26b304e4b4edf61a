package com.game.forever.lib.listener;

/**
 * Result of an HTTP GET request: the response body, or an error code with a message.
 */
public interface OnForeignGetMethodListener {
	void onSuccess(String resultInfo);

	void onError(int code, String msg);
}
