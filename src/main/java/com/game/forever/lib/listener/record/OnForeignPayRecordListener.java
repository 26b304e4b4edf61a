package com.game.forever.lib.listener.record;

import com.game.forever.lib.base.PaginationXXDATAUUResult;
import com.game.forever.lib.base.RecordGameXXDATAUUBaeBo;

/**
 * Result of a pay record query, delivered as one paginated page or an error.
 */
public interface OnForeignPayRecordListener {

	void onSuccess(PaginationXXDATAUUResult<RecordGameXXDATAUUBaeBo> result);
	
	void onError(int code, String type);
	
}
