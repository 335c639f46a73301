/*
 * Jackson fills success and message from the keys of the same names. A missing success stays false
 * and a missing message stays null, and toString prints both between single quotes.
 */
package com.lormetor.meetvit.Model.InActive;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of userDeactivated as inactiveUser reads it. Callers only check the HTTP status.
 */
public class InActiveResponse{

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
			"InActiveResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
