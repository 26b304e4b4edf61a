/*
 * Generic pair of lists: configuration fields plus items of type T, both starting as empty
 * ArrayLists.
 */
package com.game.forever.lib.retrofit.model.bo;

import java.util.ArrayList;
import java.util.List;

public class TemDataBO<T> {

	/** 配置字段 **/
	private List<ConfigFieldData> configField = new ArrayList<ConfigFieldData>();
	private List<T> temData = new ArrayList<T>();

	public List<ConfigFieldData> getConfigFields() {
		return configField;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes by the caller show through the
	 * getters; passing null makes the getter return null.
	 */
	public void setConfigFields(List<ConfigFieldData> configFields) {
		this.configField = configFields;
	}

	public List<T> getTemDatas() {
		return temData;
	}

	public void setTemDatas(List<T> temDatas) {
		this.temData = temDatas;
	}



}
