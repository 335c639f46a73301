/*
 * Jackson maps id, first, vAge and a list of this package's photo items. The two ints read 0, and
 * the name and the list read null, when their keys are missing.
 */
package com.lormetor.meetvit.Model.WhoLiked;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One user who liked the current user.
 */
public class DataItem{

	@JsonProperty("id")
	private int id;

	@JsonProperty("images")
	private List<ImagesItem> images;

	@JsonProperty("first")
	private String first;

	/**
	 * Age arrives as a number under vAge, and a missing key reads as age 0 rather than as unknown.
	 */
	@JsonProperty("vAge")
	private int vAge;

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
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

	public void setVAge(int vAge){
		this.vAge = vAge;
	}

	public int getVAge(){
		return vAge;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"id = '" + id + '\'' + 
			",images = '" + images + '\'' + 
			",first = '" + first + '\'' + 
			",vAge = '" + vAge + '\'' + 
			"}";
		}
}
