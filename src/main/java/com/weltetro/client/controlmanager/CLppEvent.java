package com.weltetro.client.controlmanager;

/**
 * Director proxy. Native code calls these methods, so a Java subclass receives events by
 * overriding them. Keep the object alive while it is registered.
 */
public class CLppEvent {
	private long nativePointer;
	protected boolean swigCMemOwn;

	protected CLppEvent(long pointer, boolean owner) {
		this.swigCMemOwn = owner;
		this.nativePointer = pointer;
	}

	protected static long getCPtr(CLppEvent native_class) {
		return (native_class == null) ? 0 : native_class.nativePointer;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Same rule as the client: free only when owned, then zero the pointer so repeated calls are
	 * no-ops.
	 */
	public synchronized void delete() {
		if (nativePointer != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				LppClientJNI.delete_CLppEvent(nativePointer);
			}
			nativePointer = 0;
		}
	}

	/**
	 * Used when the native side detaches. Ownership is dropped first, so delete only zeroes the
	 * pointer and leaves the native object alive.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	/**
	 * From here on the native side owns the object. Both the Java flag and the native record are
	 * updated so they agree.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		LppClientJNI.CLppEvent_change_ownership(this, nativePointer, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		LppClientJNI.CLppEvent_change_ownership(this, nativePointer, true);
	}

	public void onStatus(String userId, int status, int reason) {
		// An exact CLppEvent uses normal virtual dispatch. A subclass calls the explicit base
		// implementation, so super.onStatus from an override runs the native default instead of
		// recursing back into Java. Every callback below follows this pattern.
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onStatus(nativePointer, this, userId, status, reason);
		else
			LppClientJNI.CLppEvent_onStatusSwigExplicitCLppEvent(nativePointer, this, userId, status, reason);
	}

	public void onDeleteMyself(String msg) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onDeleteMyself(nativePointer, this, msg);
		else
			LppClientJNI.CLppEvent_onDeleteMyselfSwigExplicitCLppEvent(nativePointer, this, msg);
	}

	public void onServiceType(String serviceId, int pushType, int dataTypeLimit) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onServiceType(nativePointer, this, serviceId, pushType, dataTypeLimit);
		else
			LppClientJNI.CLppEvent_onServiceTypeSwigExplicitCLppEvent(nativePointer, this, serviceId, pushType, dataTypeLimit);
	}

	public void onMessageReceiveSetValue(String receiveSetValue, boolean receiveData) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onMessageReceiveSetValue(nativePointer, this, receiveSetValue, receiveData);
		else
			LppClientJNI.CLppEvent_onMessageReceiveSetValueSwigExplicitCLppEvent(nativePointer, this, receiveSetValue, receiveData);
	}

	/**
	 * The info object is passed both as a native pointer and as a Java object, and a null one goes
	 * down as 0.
	 */
	public void onMessage(CRECV_MSG_INFO msgInfo) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onMessage(nativePointer, this, CRECV_MSG_INFO.getCPtr(msgInfo), msgInfo);
		else
			LppClientJNI.CLppEvent_onMessageSwigExplicitCLppEvent(nativePointer, this, CRECV_MSG_INFO.getCPtr(msgInfo), msgInfo);
	}

	public void onFileData(CRECV_FILE_INFO fileInfo) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onFileData(nativePointer, this, CRECV_FILE_INFO.getCPtr(fileInfo), fileInfo);
		else
			LppClientJNI.CLppEvent_onFileDataSwigExplicitCLppEvent(nativePointer, this, CRECV_FILE_INFO.getCPtr(fileInfo), fileInfo);
	}

	public void onMixedData(CRECV_MIXED_INFO mixedInfo) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onMixedData(nativePointer, this, CRECV_MIXED_INFO.getCPtr(mixedInfo), mixedInfo);
		else
			LppClientJNI.CLppEvent_onMixedDataSwigExplicitCLppEvent(nativePointer, this, CRECV_MIXED_INFO.getCPtr(mixedInfo), mixedInfo);
	}

	public void onNotifyGroupList(String userId, String groupIdList) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onNotifyGroupList(nativePointer, this, userId, groupIdList);
		else
			LppClientJNI.CLppEvent_onNotifyGroupListSwigExplicitCLppEvent(nativePointer, this, userId, groupIdList);
	}

	public void onSendMessageResult(String messageId, int pushReason, String remoteId, String serviceId) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onSendMessageResult(nativePointer, this, messageId, pushReason, remoteId, serviceId);
		else
			LppClientJNI.CLppEvent_onSendMessageResultSwigExplicitCLppEvent(nativePointer, this, messageId, pushReason, remoteId, serviceId);
	}

	public void onUserAddNotify(String userId, String groupId, String retValue, int userNum, String userList) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onUserAddNotify(nativePointer, this, userId, groupId, retValue, userNum, userList);
		else
			LppClientJNI.CLppEvent_onUserAddNotifySwigExplicitCLppEvent(nativePointer, this, userId, groupId, retValue, userNum, userList);
	}

	public void onUserDeleteNotify(String userId, String groupId, String retValue, int userNum, String userList) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onUserDeleteNotify(nativePointer, this, userId, groupId, retValue, userNum, userList);
		else
			LppClientJNI.CLppEvent_onUserDeleteNotifySwigExplicitCLppEvent(nativePointer, this, userId, groupId, retValue, userNum, userList);
	}

	public void onGroupAddNotify(String groupId, String retValue, String groupName, int userNum) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onGroupAddNotify(nativePointer, this, groupId, retValue, groupName, userNum);
		else
			LppClientJNI.CLppEvent_onGroupAddNotifySwigExplicitCLppEvent(nativePointer, this, groupId, retValue, groupName, userNum);
	}

	public void onGroupDeleteNotify(String groupId, String retValue, String serviceId, int userNum) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onGroupDeleteNotify(nativePointer, this, groupId, retValue, serviceId, userNum);
		else
			LppClientJNI.CLppEvent_onGroupDeleteNotifySwigExplicitCLppEvent(nativePointer, this, groupId, retValue, serviceId, userNum);
	}

	public void onFileReceiveNotify(String fileId, String fileName, String fileSize, String msg) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onFileReceiveNotify(nativePointer, this, fileId, fileName, fileSize, msg);
		else
			LppClientJNI.CLppEvent_onFileReceiveNotifySwigExplicitCLppEvent(nativePointer, this, fileId, fileName, fileSize, msg);
	}

	public void onMixedReceiveNotify(String remoteId, String serviceId, String messageId, String fileId) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onMixedReceiveNotify(nativePointer, this, remoteId, serviceId, messageId, fileId);
		else
			LppClientJNI.CLppEvent_onMixedReceiveNotifySwigExplicitCLppEvent(nativePointer, this, remoteId, serviceId, messageId, fileId);
	}

	public void onDataDownloadFail(String messageId, int sequence, String remoteId, int dataType) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onDataDownloadFail(nativePointer, this, messageId, sequence, remoteId, dataType);
		else
			LppClientJNI.CLppEvent_onDataDownloadFailSwigExplicitCLppEvent(nativePointer, this, messageId, sequence, remoteId, dataType);
	}

	public void onLppTokenNotify(String deviceId, int newCreate, String lppTokenId) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onLppTokenNotify(nativePointer, this, deviceId, newCreate, lppTokenId);
		else
			LppClientJNI.CLppEvent_onLppTokenNotifySwigExplicitCLppEvent(nativePointer, this, deviceId, newCreate, lppTokenId);
	}

	/**
	 * The director is connected only after this(...) has set nativePointer. Without the connect
	 * call, native callbacks would not reach overrides in a subclass.
	 */
	public CLppEvent() {
		this(LppClientJNI.new_CLppEvent(), true);
		LppClientJNI.CLppEvent_director_connect(this, nativePointer, swigCMemOwn, true);
	}

}
