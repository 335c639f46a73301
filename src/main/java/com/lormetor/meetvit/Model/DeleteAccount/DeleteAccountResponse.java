/*
 * Jackson maps the success and message keys of the JSON body onto the two private fields by their
 * @JsonProperty names.
 */
package com.lormetor.meetvit.Model.DeleteAccount;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of userDeleted. Callers only check the HTTP status.
 */
public class DeleteAccountResponse{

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
		// toString quotes both values, so a null message prints as 'null'.
		return 
			"DeleteAccountResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
