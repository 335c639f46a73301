/*
 * One entry of push notification settings as bound from JSON: four preference flags kept as
 * strings plus a user id. The getters and setters only read and write the fields, and toString
 * prints every value wrapped in single quotes.
 */
package com.lormetor.meetvit.Model.PushSetting;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataItem{

	@JsonProperty("isNewMatches")
	private String isNewMatches;

	@JsonProperty("isMessagesLike")
	private String isMessagesLike;

	/**
	 * Held as a primitive int, so a response that omits vUser_id leaves it at 0 rather than null,
	 * and a missing id cannot be told apart from an id of 0.
	 */
	@JsonProperty("vUser_id")
	private int vUserId;

	@JsonProperty("isMessages")
	private String isMessages;

	@JsonProperty("isSuperLikes")
	private String isSuperLikes;

	public void setIsNewMatches(String isNewMatches){
		this.isNewMatches = isNewMatches;
	}

	public String getIsNewMatches(){
		return isNewMatches;
	}

	public void setIsMessagesLike(String isMessagesLike){
		this.isMessagesLike = isMessagesLike;
	}

	public String getIsMessagesLike(){
		return isMessagesLike;
	}

	public void setVUserId(int vUserId){
		this.vUserId = vUserId;
	}

	public int getVUserId(){
		return vUserId;
	}

	public void setIsMessages(String isMessages){
		this.isMessages = isMessages;
	}

	public String getIsMessages(){
		return isMessages;
	}

	public void setIsSuperLikes(String isSuperLikes){
		this.isSuperLikes = isSuperLikes;
	}

	public String getIsSuperLikes(){
		return isSuperLikes;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"isNewMatches = '" + isNewMatches + '\'' + 
			",isMessagesLike = '" + isMessagesLike + '\'' + 
			",vUser_id = '" + vUserId + '\'' + 
			",isMessages = '" + isMessages + '\'' + 
			",isSuperLikes = '" + isSuperLikes + '\'' + 
			"}";
		}
}
