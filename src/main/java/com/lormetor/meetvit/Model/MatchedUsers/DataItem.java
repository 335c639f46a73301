package com.lormetor.meetvit.Model.MatchedUsers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One matched user. ChatFragment caches a list of these in Hawk under MATCHES.
 */
public class DataItem{

	/**
	 * The matched user's id; ChatFragment compares it with PAST_CHAT.getUser_id().
	 */
	@JsonProperty("user_id")
	private int userId;

	@JsonProperty("images")
	private List<ImagesItem> images;

	@JsonProperty("first")
	private String first;

	@JsonProperty("last")
	private String last;

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setImages(List<ImagesItem> images){
		this.images = images;
	}

	public List<ImagesItem> getImages(){
		return images;
	}

	public void setFirst(String first){
		this.first = first;
	}

	public String getFirst(){
		return first;
	}

	public void setLast(String last){
		this.last = last;
	}

	public String getLast(){
		return last;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"user_id = '" + userId + '\'' + 
			",images = '" + images + '\'' + 
			",first = '" + first + '\'' + 
			",last = '" + last + '\'' + 
			"}";
		}
}
