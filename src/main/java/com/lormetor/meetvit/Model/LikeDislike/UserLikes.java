/*
 * Nested record inside LikeDislikeResponse holding a userFrom value, a status text and a user id,
 * each bound by Jackson from its JSON key.
 */
package com.lormetor.meetvit.Model.LikeDislike;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserLikes{

	@JsonProperty("userFrom")
	private String userFrom;

	@JsonProperty("userStatus")
	private String userStatus;

	/**
	 * The JSON key is snake case, user_id, while the Java field is camel case, and toString prints
	 * the JSON spelling.
	 */
	@JsonProperty("user_id")
	private String userId;

	public void setUserFrom(String userFrom){
		this.userFrom = userFrom;
	}

	public String getUserFrom(){
		return userFrom;
	}

	public void setUserStatus(String userStatus){
		this.userStatus = userStatus;
	}

	public String getUserStatus(){
		return userStatus;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	@Override
 	public String toString(){
		return 
			"UserLikes{" + 
			"userFrom = '" + userFrom + '\'' + 
			",userStatus = '" + userStatus + '\'' + 
			",user_id = '" + userId + '\'' + 
			"}";
		}
}
