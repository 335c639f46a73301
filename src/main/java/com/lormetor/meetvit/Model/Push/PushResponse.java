/*
 * Two-field reply mapped by Jackson: success is false when absent and message is null when absent.
 */
package com.lormetor.meetvit.Model.Push;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of sentNotification. Callers only check the HTTP status.
 */
public class PushResponse{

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

	/**
	 * Wraps both values in single quotes, and a missing message prints as the word null.
	 */
	@Override
 	public String toString(){
		return 
			"PushResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
