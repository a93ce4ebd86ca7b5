/*
 * Wraps a native record for one received file message, addressed through a pointer held in
 * nativePtr. The public constructor has native code allocate the record from the service, message,
 * group, sender, receiver and file fields, and this wrapper owns it. Each getter passes the
 * pointer and this object to LppClientJNI to read one field.
 */
package com.weltetro.client.controlmanager;

public class CRECV_FILE_INFO{
	  private long nativePtr;
	  protected boolean swigCMemOwn;

	  /**
	   * Wraps an existing native pointer; bFlag decides whether delete() later frees it (true) or
	   * leaves it alone (false).
	   */
	  protected CRECV_FILE_INFO(long cPtr, boolean bFlag) 
	  {
	    swigCMemOwn = bFlag;
	    nativePtr = cPtr;
	  }
	  
	  /**
	   * Gives the raw pointer for passing to JNI calls, mapping a null wrapper to 0.
	   */
	  protected static long getCPtr(CRECV_FILE_INFO obj) 
	  {
	    return (obj == null) ? 0 : obj.nativePtr;
	  }
	
	  protected void finalize() 
	  {
	    delete();
	  }
	
	  /**
	   * Frees the native record only when this wrapper owns it. The flag is cleared before the
	   * free so a second delete() or a later finalize() cannot free it twice. The pointer is reset
	   * to 0 whether or not it was owned.
	   */
	  public synchronized void delete() 
	  {
	    if (nativePtr != 0) 
	    {
	      if (swigCMemOwn) 
	      {
	        swigCMemOwn = false;
	        LppClientJNI.delete_CRECV_FILE_INFO(nativePtr);
	      }
	      nativePtr = 0;
	    }
	  }
	
	  /**
	   * Allocates a new native record from all eleven values and passes true, so this wrapper owns
	   * and frees it.
	   */
	  public CRECV_FILE_INFO(String sServiceID, int msgType, int fileType, int fileSize,String fileExt, String messageID, String groupID, 
			  String recvID, String sendID, String filePath, int newMsgCount) 
	  {
	    this(LppClientJNI.new_CRECV_FILE_INFO(sServiceID, msgType, fileType, fileSize, fileExt, messageID, groupID, 
	    		recvID, sendID, filePath, newMsgCount), true);
	  }
	  
	  public String getServiceId() 
	  {
	    return LppClientJNI.CRECV_FILE_INFO_getServiceId(nativePtr, this);
	  }

	  public int getMessageType() 
	  {
	    return LppClientJNI.CRECV_FILE_INFO_getMessageType(nativePtr, this);
	  }
	  
	  public int getFileType() 
	  {
		return LppClientJNI.CRECV_FILE_INFO_getFileType(nativePtr, this);
	  }
		  
	  public int getFileSize() 
	  {
		return LppClientJNI.CRECV_FILE_INFO_getFileSize(nativePtr, this);
	  }
		  
	  public String getFileExtension() 
	  {
		return LppClientJNI.CRECV_FILE_INFO_getFileExtension(nativePtr, this);
	  }
		  
	  public String getMessageID() 
	  {
	    return LppClientJNI.CRECV_FILE_INFO_getMessagID(nativePtr, this);
	  }
	
	  public String getGroupID() 
	  {
	    return LppClientJNI.CRECV_FILE_INFO_getGroupID(nativePtr, this);
	  }

	  public String getReceiverID() 
	  {
	    return LppClientJNI.CRECV_FILE_INFO_getReceiverID(nativePtr, this);
	  }
	  
	  public String getSenderID() 
	  {
	    return LppClientJNI.CRECV_FILE_INFO_getSenderID(nativePtr, this);
	  }

	  public String getFilePath() 
	  {
	    return LppClientJNI.CRECV_FILE_INFO_getFilePath(nativePtr, this);
	  }
}
