package com.game.forever.lib.listener;

/**
 * Result of a friends query; success carries the friends JSON array as text, an error only a message.
 */
public interface OnForeignGetFriendsLLTTUXUXListener {
	void onSuccess(String friends);

	void onError(String msg);
}
