/*
 * Mutable holder for one email registration's values: a bind flag and four strings, each read and
 * stored unchanged through a getter and setter.
 */
package com.game.forever.lib.retrofit.model.po;

public class RegisterEmailGGSSUXXUDataPO {
	/**
	 * A primitive, so it reads false until setBind is called.
	 */
	private boolean bind;
	/**
	 * The string fields start as null, so an unset field is sent as the text "null".
	 */
	private String email;
	private String gameId;
	private String passWord;
	private String rePassWord;

	public boolean isBind() {
		return bind;
	}
	public void setBind(boolean bind) {
		this.bind = bind;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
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
	/**
	 * No validation happens here: passWord and rePassWord are stored independently, and nothing
	 * checks that they match.
	 */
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
