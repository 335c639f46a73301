/*
 * Carries the reply to a like or dislike call as Jackson maps it from JSON: a success flag, a
 * match marker, a message and a nested UserLikes record, all read through getters and printed by
 * toString.
 */
package com.lormetor.meetvit.Model.LikeDislike;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LikeDislikeResponse{

	@JsonProperty("success")
	private boolean success;

	/**
	 * The JSON key starts with a capital I, and the value is kept as text, so callers compare
	 * strings instead of testing a boolean.
	 */
	@JsonProperty("IsMatched")
	private String isMatched;

	@JsonProperty("message")
	private String message;

	@JsonProperty("userLikes")
	private UserLikes userLikes;

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setIsMatched(String isMatched){
		this.isMatched = isMatched;
	}

	public String getIsMatched(){
		return isMatched;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setUserLikes(UserLikes userLikes){
		this.userLikes = userLikes;
	}

	public UserLikes getUserLikes(){
		return userLikes;
	}

	@Override
 	public String toString(){
		return 
			"LikeDislikeResponse{" + 
			"success = '" + success + '\'' + 
			",isMatched = '" + isMatched + '\'' + 
			",message = '" + message + '\'' + 
			",userLikes = '" + userLikes + '\'' + 
			"}";
		}
}
