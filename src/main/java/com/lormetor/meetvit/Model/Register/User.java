/*
 * Jackson maps id, first and images. Each field name equals its JSON key, so a serializer that
 * reads field names instead of @JsonProperty writes the same shape. Renaming a field would change
 * what such a serializer writes, while Jackson keeps the annotated key.
 */
package com.lormetor.meetvit.Model.Register;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The signed-in user inside a RegisterResponse. HawkAppUtils keeps it (through Gson) with the token.
 */
public class User{

	@JsonProperty("id")
	private int id;

	@JsonProperty("first")
	private String first;

	@JsonProperty("images")
	private List<ImagesItem> images;

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setFirst(String first){
		this.first = first;
	}

	public String getFirst(){
		return first;
	}

	public void setImages(List<ImagesItem> images){
		this.images = images;
	}

	public List<ImagesItem> getImages(){
		return images;
	}

	@Override
 	public String toString(){
		return 
			"User{" + 
			"id = '" + id + '\'' + 
			",first = '" + first + '\'' + 
			",images = '" + images + '\'' + 
			"}";
		}
}
