package com.lormetor.meetvit.Model.Feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One photo of a feed entry. Serializable because its DataItem travels in a Bundle.
 */
public class ImagesItem implements Serializable{

	@JsonProperty("vPhotoID")
	private int vPhotoID;

	@JsonProperty("vPhoto")
	private String vPhoto;

	public void setVPhotoID(int vPhotoID){
		this.vPhotoID = vPhotoID;
	}

	public int getVPhotoID(){
		return vPhotoID;
	}

	public void setVPhoto(String vPhoto){
		this.vPhoto = vPhoto;
	}

	public String getVPhoto(){
		return vPhoto;
	}

	@Override
 	public String toString(){
		return 
			"ImagesItem{" + 
			"vPhotoID = '" + vPhotoID + '\'' + 
			",vPhoto = '" + vPhoto + '\'' + 
			"}";
		}
}
