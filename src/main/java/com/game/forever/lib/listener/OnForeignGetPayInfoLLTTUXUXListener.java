package com.game.forever.lib.listener;

/**
 * Result of a pay info request; success carries the JSON string for the caller to parse.
 */
public interface OnForeignGetPayInfoLLTTUXUXListener {
	void onSuccess(String json);

	void onError(int code, String msg);
}
