/*
 * Holds the result of a report call as bound from JSON: a user id kept as text and a block count.
 */
package com.lormetor.meetvit.Model.ReportUser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data{

	/**
	 * A primitive int, so an absent vBlock_count reads as 0.
	 */
	@JsonProperty("vBlock_count")
	private int vBlockCount;

	@JsonProperty("vUser_id")
	private String vUserId;

	public void setVBlockCount(int vBlockCount){
		this.vBlockCount = vBlockCount;
	}

	public int getVBlockCount(){
		return vBlockCount;
	}

	public void setVUserId(String vUserId){
		this.vUserId = vUserId;
	}

	public String getVUserId(){
		return vUserId;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"vBlock_count = '" + vBlockCount + '\'' + 
			",vUser_id = '" + vUserId + '\'' + 
			"}";
		}
}
