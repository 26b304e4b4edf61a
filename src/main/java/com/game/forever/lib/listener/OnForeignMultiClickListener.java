package com.game.forever.lib.listener;

import android.view.View;

/**
 * Click listener that ignores a click coming within MIN_CLICK_DELAY_TIME ms of the last
 * accepted one, and passes the others on to onMultiClick.
 */
public abstract class OnForeignMultiClickListener implements View.OnClickListener {
	private static final long MIN_CLICK_DELAY_TIME = 1000;
	private long lastClickTime = 0;

	public abstract void onMultiClick(View v);

	@Override
	public void onClick(View v) {
		long curClickTime = System.currentTimeMillis();
		if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
			lastClickTime = curClickTime;
			onMultiClick(v);
		}
	}
}
