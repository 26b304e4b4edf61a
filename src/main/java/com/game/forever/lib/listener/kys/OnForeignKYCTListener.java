/*
 * Callback that gets either a TemDataBO of KycItemTypeBo items or an error code and type.
 */
package com.game.forever.lib.listener.kys;

import com.game.forever.lib.base.KycItemTypeBo;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;

public interface OnForeignKYCTListener {

	void onError(int code, String type);

	void onSuccess(TemDataBO<KycItemTypeBo> kyst);
}
