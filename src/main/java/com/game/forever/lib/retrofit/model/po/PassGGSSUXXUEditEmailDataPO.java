package com.game.forever.lib.retrofit.model.po;

public class PassGGSSUXXUEditEmailDataPO {
	private boolean bind;
	/**
	 * The string fields start as empty strings, like CodePassGGSSUXXUEmailDataPO; the password
	 * edit request leaves out a field that is null or empty.
	 */
	private String code = "";
	private String eamil = "";
	private String gameId = "";
	private String passWord = "";
	private String rePassWord = "";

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
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public String getRePassWord() {
		return rePassWord;
	}
	public void setRePassWord(String rePassWord) {
		this.rePassWord = rePassWord;
	}


}
