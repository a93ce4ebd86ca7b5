/*
 * Converts a received mixed-content event into a copy the UI can use. The constructor copies the
 * ids and message type, then turns each engine CMIXED_DATA item into a MIXED_DATA that carries a
 * LppGlobal data type code in place of the engine's letter tag.
 */
package com.weltetro.client.ui;

import com.weltetro.client.aidl.LppGlobal;
import com.weltetro.client.aidl.MIXED_DATA;
import com.weltetro.client.controlmanager.CMIXED_DATA;
import com.weltetro.client.controlmanager.CRECV_MIXED_INFO;

import java.util.ArrayList;

public class RECV_MIXED_INFO
{
	private String serviceId;
	private int messageType;
	private String messageId;
	private String groupId;
	private String receiverId;
	private String senderId;
	private ArrayList<MIXED_DATA> mixedData;
	
	public RECV_MIXED_INFO(CRECV_MIXED_INFO recvMixedInfo)
	{
		serviceId = recvMixedInfo.getServiceId();
		messageType = recvMixedInfo.getMessageType();
		messageId = recvMixedInfo.getMessageID();
		groupId = recvMixedInfo.getGroupID();
		receiverId = recvMixedInfo.getReceiverID();
		senderId = recvMixedInfo.getSenderID();
		mixedData = new ArrayList<MIXED_DATA>();
		
		// Iterates indices 0 to getTotalCount minus one, fetching the engine list again on each
		// pass. A count of 0 leaves an empty list, never null.
		for(int i=0; i<recvMixedInfo.getMixedData().getTotalCount(); i++)
		{
			CMIXED_DATA cMixedData = recvMixedInfo.getMixedData().getMixedData(i);
			// "T" marks a text part, anything else is binary
			int type = LppGlobal.DATA_TYPE_FILE;
			// The comparison is exact and case-sensitive, so a lowercase t is treated as file
			// data.
			if(cMixedData.getMixedType().equals("T"))
			{
				type = LppGlobal.DATA_TYPE_TEXT;
			}
			MIXED_DATA mData = new MIXED_DATA(type, cMixedData.getData(), cMixedData.getFileType(), cMixedData.getFileSize(), cMixedData.getFileExt());
			mixedData.add(mData);
		}
	}
	
	public String getServiceID()
	{
		return serviceId;
	}
	
	public String getGroupID()
	{
		return groupId;
	}
	
	public int getMessageType()
	{
		return messageType;
	}
	
	public String getMessageID()
	{
		return messageId;
	}
	
	public String getReceiverID()
	{
		return receiverId;
	}
	
	public String getSenderID()
	{
		return senderId;
	}
	
	/**
	 * Returns the internal list itself, so a caller that edits it changes this object.
	 */
	public ArrayList<MIXED_DATA> getMixedData()
	{
		return mixedData;
	}
}
