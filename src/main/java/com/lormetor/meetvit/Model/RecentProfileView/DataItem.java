/*
 * Describes one profile in a recently viewed list as Jackson binds it from JSON, with a distance,
 * an image list, a like marker, profile text, contact values, a lat value and an age. The numeric
 * fields km, id and vAge are primitives and read 0 when their keys are absent, while every other
 * field stays null.
 */
package com.lormetor.meetvit.Model.RecentProfileView;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DataItem{

	/**
	 * An int, so any fractional part in the JSON value is dropped under Jackson's default
	 * float-to-int coercion, e.g. 3.7 becomes 3.
	 */
	@JsonProperty("km")
	private int km;

	/**
	 * The setter stores and the getter returns the same list reference, so a caller that changes
	 * the returned list changes this object's images too; it is null when the key is absent.
	 */
	@JsonProperty("images")
	private List<ImagesItem> images;

	@JsonProperty("last")
	private String last;

	/**
	 * Capitalized key IsLiked, held as text rather than a boolean, like the match marker in
	 * LikeDislikeResponse.
	 */
	@JsonProperty("IsLiked")
	private String isLiked;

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

	@JsonProperty("phone")
	private String phone;

	@JsonProperty("id")
	private int id;

	@JsonProperty("lang")
	private String lang;

	@JsonProperty("vGender")
	private String vGender;

	@JsonProperty("vShowMyAge")
	private String vShowMyAge;

	/**
	 * The lat value arrives as a String and is not parsed here, so any numeric use needs the
	 * caller to convert it.
	 */
	@JsonProperty("lat")
	private String lat;

	@JsonProperty("first")
	private String first;

	@JsonProperty("email")
	private String email;

	@JsonProperty("vDistanceInvisible")
	private String vDistanceInvisible;

	/**
	 * A primitive int, so an omitted key yields 0, which cannot be told apart from a real 0.
	 */
	@JsonProperty("vAge")
	private int vAge;

	public void setKm(int km){
		this.km = km;
	}

	public int getKm(){
		return km;
	}

	public void setImages(List<ImagesItem> images){
		this.images = images;
	}

	public List<ImagesItem> getImages(){
		return images;
	}

	public void setLast(String last){
		this.last = last;
	}

	public String getLast(){
		return last;
	}

	public void setIsLiked(String isLiked){
		this.isLiked = isLiked;
	}

	public String getIsLiked(){
		return isLiked;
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

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getPhone(){
		return phone;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setLang(String lang){
		this.lang = lang;
	}

	public String getLang(){
		return lang;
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

	public void setLat(String lat){
		this.lat = lat;
	}

	public String getLat(){
		return lat;
	}

	public void setFirst(String first){
		this.first = first;
	}

	public String getFirst(){
		return first;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setVDistanceInvisible(String vDistanceInvisible){
		this.vDistanceInvisible = vDistanceInvisible;
	}

	public String getVDistanceInvisible(){
		return vDistanceInvisible;
	}

	public void setVAge(int vAge){
		this.vAge = vAge;
	}

	public int getVAge(){
		return vAge;
	}

	/**
	 * Every value, numeric ones included, is wrapped in single quotes in declaration order, and
	 * null fields print as the text null, e.g. km 5 and a missing email give km = '5' and email =
	 * 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"km = '" + km + '\'' + 
			",images = '" + images + '\'' + 
			",last = '" + last + '\'' + 
			",isLiked = '" + isLiked + '\'' + 
			",vAbout = '" + vAbout + '\'' + 
			",vCompany = '" + vCompany + '\'' + 
			",vSchool = '" + vSchool + '\'' +
			",vJobTitle = '" + vJobTitle + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",phone = '" + phone + '\'' + 
			",id = '" + id + '\'' + 
			",lang = '" + lang + '\'' + 
			",vGender = '" + vGender + '\'' + 
			",vShowMyAge = '" + vShowMyAge + '\'' + 
			",lat = '" + lat + '\'' + 
			",first = '" + first + '\'' + 
			",email = '" + email + '\'' + 
			",vDistanceInvisible = '" + vDistanceInvisible + '\'' + 
			",vAge = '" + vAge + '\'' + 
			"}";
		}
}
