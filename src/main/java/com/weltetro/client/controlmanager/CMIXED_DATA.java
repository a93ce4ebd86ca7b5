package com.weltetro.client.controlmanager;

/**
 * 종류(텍스트, 파일)가 다른 복합파일 자료구조의 C++ 매핑 클래스 입니다.
 * <pre>
 * 개발 참고
 *  - C/C++ 객체와 의존성(nativePtr)이 있습니다.
 * </pre>
 */
public class CMIXED_DATA{
	private long nativePtr; // C/C++ 객체의 포인터
	/**
	 * True only for instances made by the public constructor. Wrappers returned by getNextInfo,
	 * getPrevInfo or CMIXED_DATA_INFO.getMixedData hold false, so they never free native memory.
	 */
	protected boolean swigCMemOwn;
	
	// 매개변수 두개
	protected CMIXED_DATA(long cPtr, boolean bFlag) 
	{
		swigCMemOwn = bFlag;
		nativePtr = cPtr;
	}
	
	// 객체의 C/C++ 포인터를 반환합니다. null이면 0을 반환합니다.
	protected static long getCPtr(CMIXED_DATA obj) 
	{
		return (obj == null) ? 0 : obj.nativePtr;
	}
	
	// GC 시 네이티브 메모리를 해제합니다.
	protected void finalize() 
	{
		delete();
	}
	
	//다 썼으면 삭제.
	public synchronized void delete() 
	{
		if (nativePtr != 0) 
		{
			if (swigCMemOwn) 
			{
				// Cleared before the native delete so that a repeated delete() or the later
				// finalize() frees the same memory only once.
				swigCMemOwn = false;
				LppClientJNI.delete_CMIXED_DATA(nativePtr);
			}
			// Reset even when the memory is not owned, so later calls pass 0 instead of the old
			// pointer.
			nativePtr = 0;
		}
	}
	
	//사용자가 CMIXED_DATA의 인스턴스를 생성 할 수 있는 함수입니다.
	//생성된 네이티브 메모리를 소유합니다(swigCMemOwn).
	public CMIXED_DATA() 
	{
		this(LppClientJNI.new_CMIXED_DATA(), true);
	}
	
	// 메시지 종류를 반환합니다.
	public String getMixedType() 
	{
		// Passing this along with the pointer keeps the wrapper reachable, so it cannot be
		// finalized while the native call runs.
		return LppClientJNI.CMIXED_DATA_getMixedType(nativePtr, this);
	}
	
	public String getData() 
	{
		return LppClientJNI.CMIXED_DATA_getData(nativePtr, this);
	}
	
	public int getFileType() 
	{
		return LppClientJNI.CMIXED_DATA_getFileType(nativePtr, this);
	}
	
	public int getFileSize() 
	{
		return LppClientJNI.CMIXED_DATA_getFileSize(nativePtr, this);
	}
	
	public String getFileExt() 
	{
		return LppClientJNI.CMIXED_DATA_getFileExt(nativePtr, this);
	}
	
	public void setMixedType(String sMixedType) 
	{
		LppClientJNI.CMIXED_DATA_setMixedType(nativePtr, this, sMixedType);
	}
	
	public void setData(String sData) 
	{
		LppClientJNI.CMIXED_DATA_setData(nativePtr, this, sData);
	}
	
	public void setFileType(int nFileType) 
	{
		LppClientJNI.CMIXED_DATA_setFileType(nativePtr, this, nFileType);
	}
	
	public void setFileSize(int nFileSize) 
	{
		LppClientJNI.CMIXED_DATA_setFileSize(nativePtr, this, nFileSize);
	}
	
	public void setFileExtension(String sFileExt) 
	{
		LppClientJNI.CMIXED_DATA_setFileExtension(nativePtr, this, sFileExt);
	}
	
	public void setNextInfo(CMIXED_DATA pNext) 
	{
		// A null pNext is passed as pointer 0. pNext keeps its own swigCMemOwn, so if it owns
		// memory, its delete or finalize still frees it.
		LppClientJNI.CMIXED_DATA_NextInfo_set(nativePtr, this, CMIXED_DATA.getCPtr(pNext), pNext);
	}
	
	public CMIXED_DATA getNextInfo() 
	{
		long nCPtr = LppClientJNI.CMIXED_DATA_NextInfo_get(nativePtr, this);
		
		// Each call returns a new non-owning wrapper, so deleting it frees nothing and two calls
		// give different objects. It is usable only while the owning object lives.
		return (nCPtr == 0) ? null : new CMIXED_DATA(nCPtr, false);
	}
	
	public void setPrevInfo(CMIXED_DATA pPrev) 
	{
		LppClientJNI.CMIXED_DATA_PrevInfo_set(nativePtr, this, CMIXED_DATA.getCPtr(pPrev), pPrev);
	}
	
	public CMIXED_DATA getPrevInfo() 
	{
		long nCPtr = LppClientJNI.CMIXED_DATA_PrevInfo_get(nativePtr, this);
		
		// Same non-owning rule as getNextInfo.
		return (nCPtr == 0) ? null : new CMIXED_DATA(nCPtr, false);
	}
}
