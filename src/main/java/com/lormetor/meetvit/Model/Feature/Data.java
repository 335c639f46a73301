/*
 * Plain model that Jackson fills from a JSON object, binding each field to its @JsonProperty key.
 * Getters and setters expose the fields one to one, and toString prints every field.
 */
package com.lormetor.meetvit.Model.Feature;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data{

	/**
	 * Timestamps are kept as raw strings; no date parsing happens here.
	 */
	@JsonProperty("createdAt")
	private String createdAt;

	@JsonProperty("userPoints")
	private int userPoints;

	/**
	 * JSON key vUser_id binds to the camel-case field, so renaming the field leaves the JSON name
	 * unchanged.
	 */
	@JsonProperty("vUser_id")
	private int vUserId;

	@JsonProperty("inviteCode")
	private String inviteCode;

	@JsonProperty("id")
	private int id;

	/**
	 * Flags stay as the strings the JSON supplies and are not parsed into booleans.
	 */
	@JsonProperty("isViewProfile")
	private String isViewProfile;

	@JsonProperty("viewProfileDate")
	private String viewProfileDate;

	@JsonProperty("viewLikeDate")
	private String viewLikeDate;

	/**
	 * Defaults to an empty string, so when the JSON omits isViewLike the getter returns "" rather
	 * than null. Other String fields stay null when absent, and int fields stay 0.
	 */
	@JsonProperty("isViewLike")
	private String isViewLike="";

	@JsonProperty("updatedAt")
	private String updatedAt;

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setUserPoints(int userPoints){
		this.userPoints = userPoints;
	}

	public int getUserPoints(){
		return userPoints;
	}

	public void setVUserId(int vUserId){
		this.vUserId = vUserId;
	}

	public int getVUserId(){
		return vUserId;
	}

	public void setInviteCode(String inviteCode){
		this.inviteCode = inviteCode;
	}

	public String getInviteCode(){
		return inviteCode;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setIsViewProfile(String isViewProfile){
		this.isViewProfile = isViewProfile;
	}

	public String getIsViewProfile(){
		return isViewProfile;
	}

	public void setViewProfileDate(String viewProfileDate){
		this.viewProfileDate = viewProfileDate;
	}

	public String getViewProfileDate(){
		return viewProfileDate;
	}

	public void setViewLikeDate(String viewLikeDate){
		this.viewLikeDate = viewLikeDate;
	}

	public String getViewLikeDate(){
		return viewLikeDate;
	}

	public void setIsViewLike(String isViewLike){
		this.isViewLike = isViewLike;
	}

	public String getIsViewLike(){
		return isViewLike;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	@Override
 	public String toString(){
		return
			"Data{" +
			"createdAt = '" + createdAt + '\'' +
			",userPoints = '" + userPoints + '\'' +
			",vUser_id = '" + vUserId + '\'' +
			",inviteCode = '" + inviteCode + '\'' +
			",id = '" + id + '\'' +
			",isViewProfile = '" + isViewProfile + '\'' +
			",viewProfileDate = '" + viewProfileDate + '\'' +
			",viewLikeDate = '" + viewLikeDate + '\'' +
			",isViewLike = '" + isViewLike + '\'' +
			",updatedAt = '" + updatedAt + '\'' +
			"}";
		}
}
