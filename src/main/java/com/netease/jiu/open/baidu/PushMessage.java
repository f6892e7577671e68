/*
 * Holds one parsed push message. parsePushMessage fills title and description for every message,
 * but fills type, id, sender, content, time, icon and nick name only when the type is "message".
 * The notification code reads title, description, sender and nick name; time keeps the long read
 * from the JSON.
 */
package com.netease.jiu.open.baidu;

public class PushMessage {

	private String type;
	private String messageId;
	private String sender;
	private String content;
	private String title;
	private String description;
	private String icon;
	private String nickName;
	/**
	 * Stays 0 when the message type was not "message".
	 */
	private long time;
	
	public String getMessageId() {
		return messageId;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getSender() {
		return sender;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public long getTime() {
		return time;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIcon() {
		return icon;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getNickName() {
		return nickName;
	}
}
