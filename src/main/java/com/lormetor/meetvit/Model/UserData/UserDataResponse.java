/*
 * Jackson maps success and message plus the object under the key userData, not data as in the list
 * responses. A reply without userData leaves getUserData null, so there is nothing to cache.
 */
package com.lormetor.meetvit.Model.UserData;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of userData (GET). Its UserData is cached in Hawk under PROFILE.
 */
public class UserDataResponse{

	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Bound to the key userData, so a body that nests the profile under data leaves this field
	 * null.
	 */
	@JsonProperty("userData")
	private UserData userData;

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

	public void setUserData(UserData userData){
		this.userData = userData;
	}

	public UserData getUserData(){
		return userData;
	}

	@Override
 	public String toString(){
		return 
			"UserDataResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			",userData = '" + userData + '\'' + 
			"}";
		}
}
