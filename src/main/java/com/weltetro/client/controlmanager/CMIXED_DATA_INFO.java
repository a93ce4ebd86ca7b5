package com.weltetro.client.controlmanager;

// 종류가 다른 복합파일의 자료 구조입니다.
public class CMIXED_DATA_INFO{
	  private long nativePtr;
	  /**
	   * True only when created by the public constructor. Wrappers from
	   * CRECV_MIXED_INFO.getMixedData hold false.
	   */
	  protected boolean swigCMemOwn;


	  protected CMIXED_DATA_INFO(long cPtr, boolean bFlag) {
	    swigCMemOwn = bFlag;
	    nativePtr = cPtr;
	  }
	  
	  	protected static long getCPtr(CMIXED_DATA_INFO obj) {
	    	return (obj == null) ? 0 : obj.nativePtr;
	  	}

	  	protected void finalize() {
	    	delete();
	  	}

	  	public synchronized void delete() {
		    if (nativePtr != 0) {
		      if (swigCMemOwn) {
		        // Cleared first so that repeated delete() or finalize() frees the native object at
		        // most once.
		        swigCMemOwn = false;
		        LppClientJNI.delete_CMIXED_DATA_INFO(nativePtr);
		      }
		      nativePtr = 0;
		    }
	  	}

	  	public CMIXED_DATA_INFO() {
	    	this(LppClientJNI.new_CMIXED_DATA_INFO(), true);
	  	}
		/**
		 * 복합 데이터 구조의 개수를 반환합니다.
		 */
   	  	public int getTotalCount() {
			return LppClientJNI.CMIXED_DATA_INFO_getTotalCount(nativePtr, this);
	  	}
		/**
		 * 인덱스에 해당하는 CMIXED_DATA의 객체를 반환합니다.
		 */
	  	public CMIXED_DATA getMixedData(int nIndex) {
	  		long cPtr = LppClientJNI.CMIXED_DATA_INFO_getMixedData(nativePtr, this, nIndex);
	  		// A 0 pointer gives null. Otherwise the wrapper does not own the memory, frees nothing
	  		// on delete and is valid only while this object lives.
	  		return (cPtr == 0) ? null : new CMIXED_DATA(cPtr, false);
	  	}
		/**
		 * 내부의 복합 데이터 구조들 중 텍스트 데이터를 저장합니다.
		 * @param sText	대화내용
		 */
	  	public void setText(String sText) {
	  		LppClientJNI.CMIXED_DATA_INFO_setText(nativePtr, this, sText);
	  	}
		/**
		 * 내부의 복합 데이터 구조들 중 파일 데이터를 저장합니다.
		 * @param nFileType	파일 타입
		 * @param nFileSize	파일 사이즈
		 * @param sFileExt		파일 확장자
		 * @param sFilePath	파일 전체 경로
		 */
	  	public void setFile(int nFileType, int nFileSize, String sFileExt, String sFilePath) {
	  		LppClientJNI.CMIXED_DATA_INFO_setFile(nativePtr, this, nFileType, nFileSize, sFileExt, sFilePath);
	  	}

}
