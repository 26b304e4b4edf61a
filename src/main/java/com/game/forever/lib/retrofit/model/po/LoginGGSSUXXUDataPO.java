/*
 * Mutable holder for one login request's values: a numeric login type and channel id, a bind flag,
 * and string ids, credentials, tokens and channel extension data, each read and written unchanged
 * through a getter and setter pair.
 */
package com.game.forever.lib.retrofit.model.po;

/**
 * Login request data. The string fields start as empty strings; the login request leaves out a
 * field that is null or empty.
 */
public class LoginGGSSUXXUDataPO {
	/** 登录类型 **/
	private int loginType;
	/**
	 * These are primitives, so an instance never given them reads channelId 0 and bind false, and
	 * a real 0 cannot be told apart from unset.
	 */
	private int channelId;
	private boolean bind;
	private String gameId = "";
	private String openId = "";
	private String code = "";
	/** 渠道扩展数据(JSON) **/
	private String extension = "";
	private String userName = "";
	private String passWord = "";
	private String userToken = "";
	private String accessToken = "";

	public int getLoginType() {
		return loginType;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public boolean isBind() {
		return bind;
	}
	public void setBind(boolean bind) {
		this.bind = bind;
	}
	public String getGameId() {
		return gameId;
	}
	/**
	 * Setters keep the argument as is with no check, so passing null replaces the empty-string
	 * default and the matching getter then returns null.
	 */
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getExtension() {
		return extension;
	}
	/**
	 * The extension JSON is kept as plain text; nothing here parses or checks it.
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public String getUserToken() {
		return userToken;
	}
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}


}
