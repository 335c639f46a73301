package com.lormetor.meetvit.Model.Register;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of checkMobileV1, usersV1 and userData (POST). HawkAppUtils stores it whole under USER,
 * and getToken() is the Authorization value sent with later requests.
 */
public class RegisterResponse{

	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	@JsonProperty("token")
	private String token;

	@JsonProperty("user")
	private User user;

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

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setUser(User user){
		this.user = user;
	}

	public User getUser(){
		return user;
	}

	@Override
 	public String toString(){
		return 
			"RegisterResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			",token = '" + token + '\'' + 
			",user = '" + user + '\'' + 
			"}";
		}
}
