package com.game.forever.lib.listener;

/**
 * Result of creating a withdrawal; success carries the ext JSON string.
 */
public interface OnForeignXXDATAUUWithdrawinfoCreateListener {
	void onSuccess(String ext);

	void onError(int code, String msg);
}
