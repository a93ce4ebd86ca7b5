/*
 * Wraps a native record for a received text message: service, message, group, sender and receiver
 * IDs plus the message content. Outside this class, instances come only from the protected pointer
 * constructor, since the allocating constructor is private. Each getter reads one field through
 * the stored pointer.
 */
package com.weltetro.client.controlmanager;

public class CRECV_MSG_INFO
{
	  private long nativePtr;
	  protected boolean swigCMemOwn;

	  /**
	   * Package code wraps an existing native pointer here, with bFlag saying whether this wrapper
	   * frees it.
	   */
	  protected CRECV_MSG_INFO(long cPtr, boolean bFlag) 
	  {
	    swigCMemOwn = bFlag;
	    nativePtr = cPtr;
	  }
	  
	  protected static long getCPtr(CRECV_MSG_INFO obj) 
	  {
	    return (obj == null) ? 0 : obj.nativePtr;
	  }
	
	  protected void finalize() 
	  {
	    delete();
	  }
	
	  /**
	   * Releases an owned record once; the ownership flag is cleared before the free, and the
	   * pointer is set to 0 afterwards.
	   */
	  public synchronized void delete() 
	  {
	    if (nativePtr != 0) 
	    {
	      if (swigCMemOwn) 
	      {
	        swigCMemOwn = false;
	        LppClientJNI.delete_CRECV_MSG_INFO(nativePtr);
	      }
	      nativePtr = 0;
	    }
	  }
	
	  /**
	   * Private, so only this class can allocate a new owned record from these eight values.
	   */
	  private CRECV_MSG_INFO(String sServiceID, int msgType, String messageID, String groupID, String recvID, String sendID, String sendMessage,
			  int newMsgCount) 
	  {
	    this(LppClientJNI.new_CRECV_MSG_INFO(sServiceID, msgType, messageID, groupID, recvID, sendID, sendMessage, newMsgCount),true);
	  }
	  
	  public String getServiceId() 
	  {
	    return LppClientJNI.CRECV_MSG_INFO_getServiceId(nativePtr, this);
	  }

	  public int getMessageType() 
	  {
	    return LppClientJNI.CRECV_MSG_INFO_getMessageType(nativePtr, this);
	  }
	  
	  public String getMessageID() 
	  {
	    return LppClientJNI.CRECV_MSG_INFO_getMessagID(nativePtr, this);
	  }
	
	  public String getGroupID() 
	  {
	    return LppClientJNI.CRECV_MSG_INFO_getGroupID(nativePtr, this);
	  }

	  public String getReceiverID() 
	  {
	    return LppClientJNI.CRECV_MSG_INFO_getReceiverID(nativePtr, this);
	  }
	  
	  public String getSenderID() 
	  {
	    return LppClientJNI.CRECV_MSG_INFO_getSenderID(nativePtr, this);
	  }

	  public String getContent() 
	  {
	    return LppClientJNI.CRECV_MSG_INFO_getContent(nativePtr, this);
	  }
}
