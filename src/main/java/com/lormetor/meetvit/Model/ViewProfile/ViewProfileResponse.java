/*
 * Jackson fills success, which is false when absent, and message, which is null when absent.
 * toString prints both in single quotes, with null shown as the word null.
 */
package com.lormetor.meetvit.Model.ViewProfile;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of userProfileViewAdd. Callers only check the HTTP status.
 */
public class ViewProfileResponse{

	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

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

	@Override
 	public String toString(){
		return 
			"ViewProfileResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
