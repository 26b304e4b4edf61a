/*
 * Callback that gets a PaginationResult of RecordGameBaeBo records on success, or an error code
 * and type string.
 */
package com.game.forever.lib.listener.record;

import com.game.forever.lib.base.PaginationResult;
import com.game.forever.lib.base.RecordGameBaeBo;

public interface OnForeignPayRecordListener {

	void onSuccess(PaginationResult<RecordGameBaeBo> result);
	
	void onError(int code, String type);
	
}
