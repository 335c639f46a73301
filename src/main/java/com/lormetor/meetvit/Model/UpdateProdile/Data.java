/*
 * Holds profile text fields and a user id as Jackson binds them from JSON: job title, about text,
 * company, school, gender, and age and distance visibility values. Only vUserId is numeric; every
 * other field is a string that stays null when its key is absent. toString prints each value in
 * single quotes in declaration order.
 */
package com.lormetor.meetvit.Model.UpdateProdile;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data{

	@JsonProperty("vJobTitle")
	private String vJobTitle;

	/**
	 * A primitive int, so a response without vUser_id gives 0 instead of null.
	 */
	@JsonProperty("vUser_id")
	private int vUserId;

	@JsonProperty("vAbout")
	private String vAbout;

	@JsonProperty("vCompany")
	private String vCompany;

	@JsonProperty("vShowMyAge")
	private String vShowMyAge;

	@JsonProperty("vGender")
	private String vGender;

	@JsonProperty("vSchool")
	private String vSchool;

	@JsonProperty("vDistanceInvisible")
	private String vDistanceInvisible;

	public void setVJobTitle(String vJobTitle){
		this.vJobTitle = vJobTitle;
	}

	public String getVJobTitle(){
		return vJobTitle;
	}

	public void setVUserId(int vUserId){
		this.vUserId = vUserId;
	}

	public int getVUserId(){
		return vUserId;
	}

	public void setVAbout(String vAbout){
		this.vAbout = vAbout;
	}

	public String getVAbout(){
		return vAbout;
	}

	public void setVCompany(String vCompany){
		this.vCompany = vCompany;
	}

	public String getVCompany(){
		return vCompany;
	}

	public void setVShowMyAge(String vShowMyAge){
		this.vShowMyAge = vShowMyAge;
	}

	public String getVShowMyAge(){
		return vShowMyAge;
	}

	public void setVGender(String vGender){
		this.vGender = vGender;
	}

	public String getVGender(){
		return vGender;
	}

	public void setVSchool(String vSchool){
		this.vSchool = vSchool;
	}

	public String getVSchool(){
		return vSchool;
	}

	public void setVDistanceInvisible(String vDistanceInvisible) {
		this.vDistanceInvisible = vDistanceInvisible;
	}

	public String getVDistanceInvisible() {
		return vDistanceInvisible;
	}

	/**
	 * toString labels the id with its JSON spelling vUser_id but every other value with its field
	 * name, e.g. vUser_id = '7'.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"vJobTitle = '" + vJobTitle + '\'' + 
			",vUser_id = '" + vUserId + '\'' + 
			",vAbout = '" + vAbout + '\'' + 
			",vCompany = '" + vCompany + '\'' + 
			",vShowMyAge = '" + vShowMyAge + '\'' + 
			",vGender = '" + vGender + '\'' +
			",vSchool = '" + vSchool + '\'' + 
			",vDistanceInvisible = '" + vDistanceInvisible + '\'' + 
			"}";
		}
}
