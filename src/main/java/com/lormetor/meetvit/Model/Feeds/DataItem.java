/*
 * Holds one profile as the feed endpoint returns it, filled by Jackson from the JSON key named in
 * each @JsonProperty. The v-prefixed keys map to fields of the same names, while the accessors use
 * a capital V, as getVAbout does for vAbout, so code must call the accessor names rather than the
 * JSON keys.
 */
package com.lormetor.meetvit.Model.Feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One person of the feed. ViewUserFragment receives it through putSerializable, so it and its
 * images are Serializable.
 */
public class DataItem implements Serializable{

	/**
	 * km and vAge are ints, so a missing key leaves them at 0 rather than null.
	 */
	@JsonProperty("km")
	private int km;

	/**
	 * A missing or null images key leaves this list null, so callers of getImages should expect
	 * null as well as empty.
	 */
	@JsonProperty("images")
	private List<ImagesItem> images;

	@JsonProperty("vAbout")
	private String vAbout;

	@JsonProperty("vCompany")
	private String vCompany;

	@JsonProperty("vSchool")
	private String vSchool;

	@JsonProperty("vJobTitle")
	private String vJobTitle;

	@JsonProperty("id")
	private int id;

	/**
	 * vShowMyAge and vDistanceInvisible arrive as Strings, not booleans, and the class keeps
	 * whatever text the server sends without reading it as a flag.
	 */
	@JsonProperty("vShowMyAge")
	private String vShowMyAge;

	@JsonProperty("first")
	private String first;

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

	public void setFirst(String first){
		this.first = first;
	}

	public String getFirst(){
		return first;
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

	@Override
 	public String toString(){
		// The images entry prints each ImagesItem through its own toString.
		return 
			"DataItem{" + 
			"km = '" + km + '\'' + 
			",images = '" + images + '\'' + 
			",vAbout = '" + vAbout + '\'' + 
			",vCompany = '" + vCompany + '\'' + 
			",vSchool = '" + vSchool + '\'' + 
			",vJobTitle = '" + vJobTitle + '\'' + 
			",id = '" + id + '\'' + 
			",vShowMyAge = '" + vShowMyAge + '\'' + 
			",first = '" + first + '\'' + 
			",vDistanceInvisible = '" + vDistanceInvisible + '\'' + 
			",vAge = '" + vAge + '\'' + 
			"}";
		}
}
