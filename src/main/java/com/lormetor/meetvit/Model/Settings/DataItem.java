/*
 * One settings entry as bound from JSON: an age window, a maximum range, a user id and two
 * preference values kept as text. Absent int keys read as 0 and absent text keys stay null.
 */
package com.lormetor.meetvit.Model.Settings;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataItem{

	/**
	 * Stored as sent with no ordering check against vAgeMin, so a min of 30 and a max of 25 are
	 * both kept as is.
	 */
	@JsonProperty("vAge_max")
	private int vAgeMax;

	@JsonProperty("vAge_min")
	private int vAgeMin;

	/**
	 * Here the user id is an int, whereas ReportUser's Data keeps the same vUser_id key as a
	 * String, so ids move between the two types only after conversion.
	 */
	@JsonProperty("vUser_id")
	private int vUserId;

	@JsonProperty("vRange_max")
	private int vRangeMax;

	@JsonProperty("vIsPublic")
	private String vIsPublic;

	@JsonProperty("vShow_me")
	private String vShowMe;

	public void setVAgeMax(int vAgeMax){
		this.vAgeMax = vAgeMax;
	}

	public int getVAgeMax(){
		return vAgeMax;
	}

	public void setVAgeMin(int vAgeMin){
		this.vAgeMin = vAgeMin;
	}

	public int getVAgeMin(){
		return vAgeMin;
	}

	public void setVUserId(int vUserId){
		this.vUserId = vUserId;
	}

	public int getVUserId(){
		return vUserId;
	}

	public void setVRangeMax(int vRangeMax){
		this.vRangeMax = vRangeMax;
	}

	public int getVRangeMax(){
		return vRangeMax;
	}

	public void setVIsPublic(String vIsPublic){
		this.vIsPublic = vIsPublic;
	}

	public String getVIsPublic(){
		return vIsPublic;
	}

	public void setVShowMe(String vShowMe){
		this.vShowMe = vShowMe;
	}

	public String getVShowMe(){
		return vShowMe;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"vAge_max = '" + vAgeMax + '\'' + 
			",vAge_min = '" + vAgeMin + '\'' + 
			",vUser_id = '" + vUserId + '\'' + 
			",vRange_max = '" + vRangeMax + '\'' + 
			",vIsPublic = '" + vIsPublic + '\'' + 
			",vShow_me = '" + vShowMe + '\'' + 
			"}";
		}
}
