/*
 * Holds one user's profile record as Jackson reads it from JSON, each field bound to the key named
 * in its @JsonProperty annotation, with a getter and setter per field and a toString that prints
 * them all. Keys missing from the JSON leave the Java defaults: null for the strings and the image
 * list, and 0 for the int fields. Nothing is checked or converted on the way in, so values such as
 * the radius, the age-visibility flag and the timestamps stay as the server's raw text.
 */
package com.lormetor.meetvit.Model.UserData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserData {

	/**
	 * ImagesItem resolves to the class in this same package, since none is imported. The field has
	 * no initializer, so a response without an images key leaves it null.
	 */
	@JsonProperty("images")
	private List<ImagesItem> images;

	/**
	 * Kept apart from id below: the JSON carries both vUser_id and id, and each int reads 0 when
	 * its key is absent.
	 */
	@JsonProperty("vUser_id")
	private int vUserId;

	@JsonProperty("vAbout")
	private String vAbout;

	@JsonProperty("vCompany")
	private String vCompany;

	@JsonProperty("vSchool")
	private String vSchool;

	@JsonProperty("vJobTitle")
	private String vJobTitle;

	@JsonProperty("createdAt")
	private String createdAt;

	@JsonProperty("vState")
	private String vState;

	@JsonProperty("vCountry")
	private String vCountry;

	/**
	 * Radius stays the String the server sent; a caller that needs a number has to parse it.
	 */
	@JsonProperty("vRadius")
	private String vRadius;

	@JsonProperty("id")
	private int id;

	@JsonProperty("vGender")
	private String vGender;

	@JsonProperty("vShowMyAge")
	private String vShowMyAge;

	@JsonProperty("vAge")
	private int vAge;

	@JsonProperty("vDistanceInvisible")
	private String vDistanceInvisible;

	@JsonProperty("vCity")
	private String vCity;

	@JsonProperty("updatedAt")
	private String updatedAt;

	public void setImages(List<ImagesItem> images){
		this.images = images;
	}

	public List<ImagesItem> getImages(){
		return images;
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

	public void setVSchool(String vSchool){
		this.vSchool = vSchool;
	}

	public String getVSchool(){
		return vSchool;
	}

	public void setVJobTitle(String vJobTitle){
		this.vJobTitle = vJobTitle;
	}

	public String getVJobTitle(){
		return vJobTitle;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setVState(String vState){
		this.vState = vState;
	}

	public String getVState(){
		return vState;
	}

	public void setVCountry(String vCountry){
		this.vCountry = vCountry;
	}

	public String getVCountry(){
		return vCountry;
	}

	public void setVRadius(String vRadius){
		this.vRadius = vRadius;
	}

	public String getVRadius(){
		return vRadius;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setVGender(String vGender){
		this.vGender = vGender;
	}

	public String getVGender(){
		return vGender;
	}

	public void setVShowMyAge(String vShowMyAge){
		this.vShowMyAge = vShowMyAge;
	}

	public String getVShowMyAge(){
		return vShowMyAge;
	}

	public void setVAge(int vAge){
		this.vAge = vAge;
	}

	public int getVAge(){
		return vAge;
	}

	public void setVDistanceInvisible(String vDistanceInvisible){
		this.vDistanceInvisible = vDistanceInvisible;
	}

	public String getVDistanceInvisible(){
		return vDistanceInvisible;
	}

	public void setVCity(String vCity){
		this.vCity = vCity;
	}

	public String getVCity(){
		return vCity;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	/**
	 * Every value, ints included, is wrapped in single quotes, and the image list prints through
	 * List.toString, which calls each ImagesItem's own toString.
	 */
	@Override
 	public String toString(){
		return 
			"UserData{" + 
			"images = '" + images + '\'' + 
			",vUser_id = '" + vUserId + '\'' + 
			",vAbout = '" + vAbout + '\'' + 
			",vCompany = '" + vCompany + '\'' + 
			",vSchool = '" + vSchool + '\'' + 
			",vJobTitle = '" + vJobTitle + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",vState = '" + vState + '\'' + 
			",vCountry = '" + vCountry + '\'' + 
			",vRadius = '" + vRadius + '\'' + 
			",id = '" + id + '\'' + 
			",vGender = '" + vGender + '\'' + 
			",vShowMyAge = '" + vShowMyAge + '\'' + 
			",vAge = '" + vAge + '\'' + 
			",vDistanceInvisible = '" + vDistanceInvisible + '\'' + 
			",vCity = '" + vCity + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			"}";
		}
}
