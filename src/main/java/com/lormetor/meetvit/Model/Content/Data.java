/*
 * Jackson fills content from the JSON key of the same name, and the class holds nothing else.
 */
package com.lormetor.meetvit.Model.Content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The page a ContentResponse carries: its HTML text.
 */
public class Data{

	@JsonProperty("content")
	private String content;

	public void setContent(String content){
		this.content = content;
	}

	public String getContent(){
		return content;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"content = '" + content + '\'' + 
			"}";
		}
}
