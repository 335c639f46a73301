/*
 * Jackson maps success, message and data, where data becomes a list of matched-user items that
 * each carry their own photo list.
 */
package com.lormetor.meetvit.Model.MatchedUsers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Body of userDataMatching.
 */
public class MatchedResponse{

	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Stays null, not empty, when the body has no data key, so code that iterates it has to check
	 * for null first.
	 */
	@JsonProperty("data")
	private List<DataItem> data;

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"MatchedResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
