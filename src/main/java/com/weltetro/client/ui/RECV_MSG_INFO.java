/*
 * Holds a copy of a received text message event, taken once from CRECV_MSG_INFO and not settable
 * afterwards. The engine's content becomes getMessage. LppEventCallback posts this object for
 * MSG_NOTIFY_MESSAGE.
 */
package com.weltetro.client.ui;

import com.weltetro.client.controlmanager.CRECV_MSG_INFO;

public class RECV_MSG_INFO
{
	private String serviceId;
	private int messageType;
	private String messageId;
	private String groupId;
	private String receiverId;
	private String senderId;
	private String message;
	
	/**
	 * recvMsgInfo must be non-null. Each field is read once, so later changes to the engine object
	 * are not reflected here.
	 */
	public RECV_MSG_INFO(CRECV_MSG_INFO recvMsgInfo)
	{
		serviceId = recvMsgInfo.getServiceId();
		messageType = recvMsgInfo.getMessageType();
		messageId = recvMsgInfo.getMessageID();
		groupId = recvMsgInfo.getGroupID();
		receiverId = recvMsgInfo.getReceiverID();
		senderId = recvMsgInfo.getSenderID();
		message = recvMsgInfo.getContent();
	}
	
	public String getServiceID()
	{
		return serviceId;
	}
	
	public int getMessageType()
	{
		return messageType;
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
	
	public String getMessage()
	{
		return message;
	}
}
