package com.game.forever.lib.listener;

import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;

/**
 * Result of an email registration: the login data of the new account, or an error.
 */
public interface OnForeignXXDATAUURegisteredListener {
	void onSuccess(LoginDataGGSSUXXUBO loginDataBO);

	void onError(int code, String msg);
}
