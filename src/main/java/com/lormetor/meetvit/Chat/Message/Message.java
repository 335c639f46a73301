/*
 * Holds one chat event as Gson reads and writes it. Each SerializedName key fixes a wire name, and
 * messageType tells whether the event is a text, a receipt, a block change or an unmatch. The
 * getters and setters only store and return fields; blocked and pushtitle have setters but no
 * getters.
 */
package com.lormetor.meetvit.Chat.Message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The chat payload sent over PubNub and inside chat pushes, read and written with Gson.
 * message_type holds a Type number. ids carries the message timetokens a DELIVERED or READ
 * receipt covers.
 */
public class Message {

	/**
	 * Each constant carries a fixed number rather than its ordinal, so reordering the constants
	 * keeps the payload the same; a new constant needs an unused number.
	 */
	public enum Type {
		MESSAGE(0), DELIVERED(1), READ(2), BLOCK(3), UnBlocked(4), UNMATCH(5);

		private final int value;

		Type(int value) {
			this.value = value;
		}

		public int toInt() {
			return value;
		}
	}

	@SerializedName("senderId")
	private String senderId;

	@SerializedName("userid")
	private String userid;

	@SerializedName("message")
	private String message;

	/**
	 * Gson leaves this at 0 when the key is missing, which reads as Type.MESSAGE.
	 */
	@SerializedName("message_type")
	private int messageType;

	/**
	 * Stays 0 when the key is absent from the JSON.
	 */
	@SerializedName("timetoken")
	private long timetoken;

	@SerializedName("userName")
	private String userName;

	@SerializedName("profile_pic")
	private String profile_pic;

	@SerializedName("ids")
	private ArrayList<String> ids;

	/**
	 * A Boolean, so a payload without this key leaves it null rather than false.
	 */
	@SerializedName("blocked")
	private Boolean blocked;

	/**
	 * Not part of the payload.
	 */
	private transient String pushtitle;

	public String getSenderId(){
		return senderId;
	}

	public void setSenderId(String senderId){
		this.senderId = senderId;
	}

	public String getUserid(){
		return userid;
	}

	public void setUserid(String userid){
		this.userid = userid;
	}

	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public int getMessageType(){
		return messageType;
	}

	public void setMessageType(int messageType){
		this.messageType = messageType;
	}

	public long getTimetoken(){
		return timetoken;
	}

	public void setTimetoken(long timetoken){
		this.timetoken = timetoken;
	}

	public String getUserName(){
		return userName;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getProfile_pic(){
		return profile_pic;
	}

	public void setProfile_pic(String profile_pic){
		this.profile_pic = profile_pic;
	}

	public ArrayList<String> getIds(){
		return ids;
	}

	public void setIds(ArrayList<String> ids){
		this.ids = ids;
	}

	public void setBlocked(Boolean blocked){
		this.blocked = blocked;
	}

	public void setPushtitle(String pushtitle){
		this.pushtitle = pushtitle;
	}
}
