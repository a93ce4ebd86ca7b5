/*
 * Holds a copy of a received file event's fields, read once from a CRECV_FILE_INFO in the
 * constructor. There are no setters, so the values stay as they were when the copy was made.
 * LppEventCallback posts this object as msg.obj for MSG_NOTIFY_FILE_DATA.
 */
package com.weltetro.client.ui;

import com.weltetro.client.controlmanager.CRECV_FILE_INFO;

public class RECV_FILE_INFO
{
	private String serviceId;
	private int messageType;
	private int fileType;
	private int fileSize;
	private String fileExtension;
	private String messageId;
	private String groupId;
	private String receiverId;
	private String senderId;
	private String filePath;
	
	/**
	 * Calls each getter on recvFileInfo exactly once. The argument must be non-null, and later
	 * changes to it do not show up here.
	 */
	public RECV_FILE_INFO(CRECV_FILE_INFO recvFileInfo)
	{
		serviceId = recvFileInfo.getServiceId();
		messageType = recvFileInfo.getMessageType();
		fileType = recvFileInfo.getFileType();
		fileSize = recvFileInfo.getFileSize();
		fileExtension = recvFileInfo.getFileExtension();
		messageId = recvFileInfo.getMessageID();
		groupId = recvFileInfo.getGroupID();
		receiverId = recvFileInfo.getReceiverID();
		senderId = recvFileInfo.getSenderID();
		filePath = recvFileInfo.getFilePath();
	}
	
	public String getServiceID()
	{
		return serviceId;
	}
	
	public int getMessageType()
	{
		return messageType;
	}
	
	public int getFileType()
	{
		return fileType;
	}
	
	public int getFileSize()
	{
		return fileSize;
	}
	
	public String getFileExtension()
	{
		return fileExtension;
	}
	
	public String getMessageID()
	{
		return messageId;
	}
	
	public String getGroupID()
	{
		return groupId;
	}
	
	public String getReceiverID()
	{
		return receiverId;
	}
	
	public String getSenderID()
	{
		return senderId;
	}
	
	public String getFilePath()
	{
		return filePath;
	}
}
