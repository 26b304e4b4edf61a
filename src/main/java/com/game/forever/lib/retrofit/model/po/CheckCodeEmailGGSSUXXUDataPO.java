/*
 * Mutable holder of a bind flag, a code, eamil and gameId, set and read through plain accessors;
 * the strings start null and bind starts false.
 */
package com.game.forever.lib.retrofit.model.po;

public class CheckCodeEmailGGSSUXXUDataPO {
	private boolean bind;
	private String code;
	private String eamil;
	private String gameId;

	public boolean isBind() {
		return bind;
	}
	public void setBind(boolean bind) {
		this.bind = bind;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getEamil() {
		return eamil;
	}
	public void setEamil(String eamil) {
		this.eamil = eamil;
	}
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}


}
