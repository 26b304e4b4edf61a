/*
 * Callback that gets either a TemDataBO of RegionDataBo items or an error code and type.
 */
package com.game.forever.lib.listener.kys;

import com.game.forever.lib.retrofit.model.bo.RegionDataBo;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;

public interface OnForeignKysListener {
	void onError(int code, String type);

	void onSuccess(TemDataBO<RegionDataBo> data);
}
