package com.game.forever.lib.listener;

/**
 * Result of a Google sign-in: the id token on success, or a failure message.
 */
public interface OnForeignGoogleLoginSuccessListener {
	void onSuccessResult(String accessToken);

	void onFail(String msg);
}
