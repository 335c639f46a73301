/*
 * Holds one profile entry as Jackson reads it from JSON, each field tied to the key in its
 * @JsonProperty annotation, with a getter and setter per field and a toString that prints every
 * value. It carries the user's name, email and phone alongside the profile text, plus a km
 * distance. Missing keys leave null strings and 0 ints, except images, which starts as an empty
 * list.
 */
package com.lormetor.meetvit.Model.userProfile;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DataItem {

	/**
	 * Read as an int, so the distance has no fractional part here; when the key is absent it reads
	 * 0.
	 */
	@JsonProperty("km")
	private int km;

	/**
	 * Starts as an empty ArrayList, so an entry without an images key gives callers a list they
	 * can iterate. A JSON null or setImages(null) still replaces it with null. ImagesItem is this
	 * package's class, not the one beside UserData.
	 */
	@JsonProperty("images")
	private List<ImagesItem> images = new ArrayList<>();

	@JsonProperty("last")
	private String last;

	@JsonProperty("vAbout")
	private String vAbout;

	@JsonProperty("vCompany")
	private String vCompany;

	@JsonProperty("vSchool")
	private String vSchool;

	@JsonProperty("vJobTitle")
	private String vJobTitle;

	@JsonProperty("phone")
	private String phone;

	@JsonProperty("id")
	private int id;

	@JsonProperty("vShowMyAge")
	private String vShowMyAge;

	@JsonProperty("vGender")
	private String vGender;

	@JsonProperty("first")
	private String first;

	@JsonProperty("email")
	private String email;

	@JsonProperty("vDistanceInvisible")
	private String vDistanceInvisible;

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
	 * Prints email and phone with the rest, so anything that logs this object writes those values
	 * too.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"km = '" + km + '\'' + 
			",images = '" + images + '\'' + 
			",last = '" + last + '\'' + 
			",vAbout = '" + vAbout + '\'' + 
			",vCompany = '" + vCompany + '\'' + 
			",vSchool = '" + vSchool + '\'' + 
			",vJobTitle = '" + vJobTitle + '\'' + 
			",phone = '" + phone + '\'' + 
			",id = '" + id + '\'' + 
			",vShowMyAge = '" + vShowMyAge + '\'' + 
			",vGender = '" + vGender + '\'' + 
			",first = '" + first + '\'' + 
			",email = '" + email + '\'' + 
			",vDistanceInvisible = '" + vDistanceInvisible + '\'' + 
			",vAge = '" + vAge + '\'' + 
			"}";
		}
}
