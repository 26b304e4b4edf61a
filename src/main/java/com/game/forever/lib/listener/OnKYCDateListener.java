package com.game.forever.lib.listener;

/**
 * Result of picking a date; success carries the date as "year/month/day".
 */
public interface OnKYCDateListener {
	void onSuccess(String date);

	void onError(int code, String msg);
}
