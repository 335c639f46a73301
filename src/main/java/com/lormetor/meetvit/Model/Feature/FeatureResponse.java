/*
 * Jackson maps success, message and data from the JSON body by their @JsonProperty keys. data is
 * the Data type of this Feature package, a separate class from the Content package's Data even
 * though they share a name.
 */
package com.lormetor.meetvit.Model.Feature;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of getFeatures. PointsActivity and ProfileFragment cache it in Hawk under FEATURES.
 */
public class FeatureResponse{

	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	@JsonProperty("data")
	private Data data;

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"FeatureResponse{" + 
			"success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
