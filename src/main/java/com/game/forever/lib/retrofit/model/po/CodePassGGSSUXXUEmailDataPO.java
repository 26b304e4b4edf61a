/*
 * Mutable holder of a bind flag, eamil and gameId; unlike CheckCodeEmailGGSSUXXUDataPO it has no
 * code, and its strings start empty rather than null.
 */
package com.game.forever.lib.retrofit.model.po;

public class CodePassGGSSUXXUEmailDataPO {
	private boolean bind;
	private String eamil = "";
	private String gameId = "";
	
	public boolean isBind() {
		return bind;
	}
	public void setBind(boolean bind) {
		this.bind = bind;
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
