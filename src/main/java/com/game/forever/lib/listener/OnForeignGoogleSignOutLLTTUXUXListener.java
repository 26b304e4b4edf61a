package com.game.forever.lib.listener;

/**
 * Called when a Google sign-out has completed.
 */
public interface OnForeignGoogleSignOutLLTTUXUXListener {
	void onSignOutSuccess();
}
