/*
 * Wraps a native record for a received mixed message that holds service, message, group, sender
 * and receiver IDs plus a CMIXED_DATA_INFO list. The constructor hands the list's pointer to
 * native code, and getMixedData reads it back as a wrapper that does not own the memory.
 */
package com.weltetro.client.controlmanager;

public class CRECV_MIXED_INFO
{
	  private long nativePtr;
	  protected boolean swigCMemOwn;

	  protected CRECV_MIXED_INFO(long cPtr, boolean bFlag) 
	  {
	    swigCMemOwn = bFlag;
	    nativePtr = cPtr;
	  }
	  
	  protected static long getCPtr(CRECV_MIXED_INFO obj) 
	  {
	    return (obj == null) ? 0 : obj.nativePtr;
	  }
	
	  protected void finalize() 
	  {
	    delete();
	  }
	
	  /**
	   * Frees only an owned record and clears ownership first, so repeated calls free it at most
	   * once.
	   */
	  public synchronized void delete() 
	  {
	    if (nativePtr != 0) 
	    {
	      if (swigCMemOwn) 
	      {
	        swigCMemOwn = false;
	        LppClientJNI.delete_CRECV_MIXED_INFO(nativePtr);
	      }
	      nativePtr = 0;
	    }
	  }
	
	  /**
	   * The list goes in by raw pointer through getCPtr, so a null list becomes 0; the Java object
	   * itself is passed alongside.
	   */
	  public CRECV_MIXED_INFO(String sServiceID, int msgType, String messageID, String groupID, String recvID, String sendID,
			  CMIXED_DATA_INFO pMixedDataInfo) 
	  {
	    this(LppClientJNI.new_CRECV_MIXED_INFO(sServiceID, msgType, messageID, groupID, recvID, sendID, CMIXED_DATA_INFO.getCPtr(pMixedDataInfo), pMixedDataInfo), true);
	  }
	  
	  public String getServiceId() 
	  {
	    return LppClientJNI.CRECV_MIXED_INFO_getServiceId(nativePtr, this);
	  }

	  public int getMessageType() 
	  {
	    return LppClientJNI.CRECV_MIXED_INFO_getMessageType(nativePtr, this);
	  }
	  
	  public String getMessageID() 
	  {
	    return LppClientJNI.CRECV_MIXED_INFO_getMessagID(nativePtr, this);
	  }
	
	  public String getGroupID() 
	  {
	    return LppClientJNI.CRECV_MIXED_INFO_getGroupID(nativePtr, this);
	  }

	  public String getReceiverID() 
	  {
	    return LppClientJNI.CRECV_MIXED_INFO_getReceiverID(nativePtr, this);
	  }
	  
	  public String getSenderID() 
	  {
	    return LppClientJNI.CRECV_MIXED_INFO_getSenderID(nativePtr, this);
	  }

	  /**
	   * Yields null when native code returns pointer 0. Otherwise the wrapper is built with false,
	   * so calling delete() on it or finalizing it leaves the native list in place.
	   */
	  public CMIXED_DATA_INFO getMixedData() 
	  {
		long nCPtr = LppClientJNI.CRECV_MIXED_INFO_getMixedData(nativePtr, this);
		return (nCPtr == 0) ? null : new CMIXED_DATA_INFO(nCPtr, false);
	  }
}
