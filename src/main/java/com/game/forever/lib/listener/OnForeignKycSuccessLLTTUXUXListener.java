package com.game.forever.lib.listener;

/**
 * Result of a KYC status query: the raw status value, or an error.
 */
public interface OnForeignKycSuccessLLTTUXUXListener {
	void onSuccess(int status);

	void onError(int code, String msg);
}
