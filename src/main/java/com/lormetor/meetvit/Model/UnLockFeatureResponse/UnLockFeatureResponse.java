package com.lormetor.meetvit.Model.UnLockFeatureResponse;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of unlockLikeFeatures and addInviteCode. success false means the unlock or the code was refused.
 */
public class UnLockFeatureResponse{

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
			"UnLockFeatureResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
