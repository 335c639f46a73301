/*
 * Jackson maps success, message and a single data object of this package's Data type rather than a
 * list. success stays false and data stays null when their keys are absent, and toString quotes
 * all three.
 */
package com.lormetor.meetvit.Model.ReportUser;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of userAddReported.
 */
public class ReportUserResponse{

	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	@JsonProperty("data")
	private Data data;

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

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"ReportUserResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
