package com.game.forever.lib.listener;

/**
 * Result of a file upload: the URL of the uploaded file, or an error.
 */
public interface OnForeignUploadListener {
	void onSuccess(String fileUrl);

	void onError(int code, String msg);
}
