package com.game.forever.lib.listener;

import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;

/**
 * Result of a login: the login data, an error, or a cancel by the user.
 */
public interface OnForeignLoginXXDATAUUListener {
	void onSuccess(LoginDataGGSSUXXUBO loginDataBO);

	void onError(int code, String msg);

	void onCancel();
}
