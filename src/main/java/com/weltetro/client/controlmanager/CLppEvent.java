/*
 * Java side of a native event callback object, which the native client calls to report status,
 * received data, group changes and tokens. The public constructor creates the native object and
 * then connects it to this Java instance, so native calls to the on* methods reach overrides in a
 * subclass. Each on* method checks the runtime class: on the base class it calls the native
 * handler, and in a subclass it calls an explicit variant that runs the base native code instead
 * of dispatching back to Java. An ownership flag decides whether delete() frees the native object,
 * and ownership can be handed to native code or taken back.
 */
package com.weltetro.client.controlmanager;

public class CLppEvent {
	private long nativePointer;
	/**
	 * When true, delete() frees the native object. swigReleaseOwnership and swigDirectorDisconnect
	 * clear it, and swigTakeOwnership sets it.
	 */
	protected boolean swigCMemOwn;

	protected CLppEvent(long pointer, boolean owner) {
		this.swigCMemOwn = owner;
		this.nativePointer = pointer;
	}

	/**
	 * Maps null to 0. CLppClient.initialize uses this to pass the callback address to native code.
	 */
	protected static long getCPtr(CLppEvent native_class) {
		return (native_class == null) ? 0 : native_class.nativePointer;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Frees at most once: ownership is dropped before the native delete, and the address is zeroed
	 * whether or not this wrapper owned the object.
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
	 * Ownership is cleared before delete(), so delete() only zeroes the address and leaves the
	 * native object alone.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	/**
	 * After this call, neither delete() nor finalization frees the native object, and the native
	 * side is told of the change with false.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		LppClientJNI.CLppEvent_change_ownership(this, nativePointer, false);
	}

	/**
	 * Makes this wrapper responsible for freeing the native object again and tells the native side
	 * with true.
	 */
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		LppClientJNI.CLppEvent_change_ownership(this, nativePointer, true);
	}

	public void onStatus(String serviceId, int status, int result) {
		// On the exact base class, the normal native handler runs. When a subclass calls
		// super.onStatus, the explicit variant runs the base native code directly, so the call
		// does not bounce back into the Java override and recurse without end.
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onStatus(nativePointer, this, serviceId, status, result);
		else
			LppClientJNI.CLppEvent_onStatusSwigExplicitCLppEvent(nativePointer, this, serviceId, status, result);
	}

	public void onDeleteMyself(String serviceId) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onDeleteMyself(nativePointer, this, serviceId);
		else
			LppClientJNI.CLppEvent_onDeleteMyselfSwigExplicitCLppEvent(nativePointer, this, serviceId);
	}

	public void onServiceType(String serviceId, int pushType, int dataTypeLimit) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onServiceType(nativePointer, this, serviceId, pushType, dataTypeLimit);
		else
			LppClientJNI.CLppEvent_onServiceTypeSwigExplicitCLppEvent(nativePointer, this, serviceId, pushType, dataTypeLimit);
	}

	public void onMessageReceiveSetValue(String serviceId, boolean receiveData) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onMessageReceiveSetValue(nativePointer, this, serviceId, receiveData);
		else
			LppClientJNI.CLppEvent_onMessageReceiveSetValueSwigExplicitCLppEvent(nativePointer, this, serviceId, receiveData);
	}

	public void onMessage(CRECV_MSG_INFO msgInfo) {
		// The message info goes both as its native address, from CRECV_MSG_INFO.getCPtr, and as
		// the Java object, under the same dispatch rule as onStatus.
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

	public void onNotifyGroupList(String serviceId, String groupIdList) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onNotifyGroupList(nativePointer, this, serviceId, groupIdList);
		else
			LppClientJNI.CLppEvent_onNotifyGroupListSwigExplicitCLppEvent(nativePointer, this, serviceId, groupIdList);
	}

	public void onSendMessageResult(String serviceId, int result, String messageId, String message) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onSendMessageResult(nativePointer, this, serviceId, result, messageId, message);
		else
			LppClientJNI.CLppEvent_onSendMessageResultSwigExplicitCLppEvent(nativePointer, this, serviceId, result, messageId, message);
	}

	public void onUserAddNotify(String serviceId, String groupId, String memberId, int result, String userList) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onUserAddNotify(nativePointer, this, serviceId, groupId, memberId, result, userList);
		else
			LppClientJNI.CLppEvent_onUserAddNotifySwigExplicitCLppEvent(nativePointer, this, serviceId, groupId, memberId, result, userList);
	}

	public void onUserDeleteNotify(String serviceId, String groupId, String memberId, int result, String userList) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onUserDeleteNotify(nativePointer, this, serviceId, groupId, memberId, result, userList);
		else
			LppClientJNI.CLppEvent_onUserDeleteNotifySwigExplicitCLppEvent(nativePointer, this, serviceId, groupId, memberId, result, userList);
	}

	public void onGroupAddNotify(String serviceId, String groupId, String ownerId, int result) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onGroupAddNotify(nativePointer, this, serviceId, groupId, ownerId, result);
		else
			LppClientJNI.CLppEvent_onGroupAddNotifySwigExplicitCLppEvent(nativePointer, this, serviceId, groupId, ownerId, result);
	}

	public void onGroupDeleteNotify(String serviceId, String groupId, String ownerId, int result) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onGroupDeleteNotify(nativePointer, this, serviceId, groupId, ownerId, result);
		else
			LppClientJNI.CLppEvent_onGroupDeleteNotifySwigExplicitCLppEvent(nativePointer, this, serviceId, groupId, ownerId, result);
	}

	public void onFileReceiveNotify(String serviceId, String groupId, String otherId, String messageId) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onFileReceiveNotify(nativePointer, this, serviceId, groupId, otherId, messageId);
		else
			LppClientJNI.CLppEvent_onFileReceiveNotifySwigExplicitCLppEvent(nativePointer, this, serviceId, groupId, otherId, messageId);
	}

	public void onMixedReceiveNotify(String serviceId, String groupId, String otherId, String messageId) {
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onMixedReceiveNotify(nativePointer, this, serviceId, groupId, otherId, messageId);
		else
			LppClientJNI.CLppEvent_onMixedReceiveNotifySwigExplicitCLppEvent(nativePointer, this, serviceId, groupId, otherId, messageId);
	}

	public void onDataDownloadFail(String serviceId, int dataType, String messageId, int errorCode) {
		// dataType and errorCode arrive as bare ints, and no range check is made here.
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onDataDownloadFail(nativePointer, this, serviceId, dataType, messageId, errorCode);
		else
			LppClientJNI.CLppEvent_onDataDownloadFailSwigExplicitCLppEvent(nativePointer, this, serviceId, dataType, messageId, errorCode);
	}

	public void onLppTokenNotify(String serviceId, int newCreate, String lppTokenId) {
		// newCreate is an int rather than a boolean and is forwarded as received.
		if (getClass() == CLppEvent.class)
			LppClientJNI.CLppEvent_onLppTokenNotify(nativePointer, this, serviceId, newCreate, lppTokenId);
		else
			LppClientJNI.CLppEvent_onLppTokenNotifySwigExplicitCLppEvent(nativePointer, this, serviceId, newCreate, lppTokenId);
	}

	public CLppEvent() {
		// The owned native object is created first because director_connect needs its address.
		// Connecting then links that object to this Java instance, so native virtual calls reach
		// Java overrides.
		this(LppClientJNI.new_CLppEvent(), true);
		LppClientJNI.CLppEvent_director_connect(this, nativePointer, swigCMemOwn, true);
	}

}
