/*
 * Receives the reply to the userLocation POST, the type that ApiEndpointInterface.updateLocation
 * decodes into, mapping the success, userLocations and message keys.
 */
package com.lormetor.meetvit.Model.updateLocation;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LocationUpdateResponse {

	/**
	 * A reply without a success key leaves this false, the same value as an explicit failure.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("userLocations")
	private UserLocations userLocations;

	@JsonProperty("message")
	private String message;

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setUserLocations(UserLocations userLocations){
		this.userLocations = userLocations;
	}

	public UserLocations getUserLocations(){
		return userLocations;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	/**
	 * userLocations prints through its own toString, or as null when absent.
	 */
	@Override
 	public String toString(){
		return 
			"LocationUpdateResponse{" + 
			"success = '" + success + '\'' + 
			",userLocations = '" + userLocations + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
