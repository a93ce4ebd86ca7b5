/*
 * Java handle to a native client object, reached through LppClientJNI. Each public operation
 * forwards its arguments, the stored native address and the wrapper itself, and returns the native
 * int code or string unchanged. The public constructor creates the native object and owns it.
 * delete(), called directly or from finalize, frees that object once and zeroes the address; calls
 * made after that pass 0 as the address. initialize takes a CLppEvent and passes its native
 * address to the native side.
 */
package com.weltetro.client.controlmanager;

public class CLppClient {
	/**
	 * Address of the native object; it becomes 0 once delete() has run.
	 */
	private long nativePointer;
	/**
	 * When true, delete() frees the native object. The protected constructor lets a caller pass
	 * false to wrap an object that is owned elsewhere.
	 */
	protected boolean swigCMemOwn;

	protected CLppClient(long pointer, boolean owner) {
		this.swigCMemOwn = owner;
		this.nativePointer = pointer;
	}

	/**
	 * Maps a null wrapper to address 0 instead of throwing.
	 */
	protected static long getCPtr(CLppClient native_class) {
		return (native_class == null) ? 0 : native_class.nativePointer;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized and guarded so the native object is freed at most once. Ownership is cleared
	 * before the native delete, and the address is zeroed even when this wrapper does not own the
	 * object.
	 */
	public synchronized void delete() {
		if (nativePointer != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				LppClientJNI.delete_CLppClient(nativePointer);
			}
			nativePointer = 0;
		}
	}

	/**
	 * Creates the native object for the given log path and marks this wrapper as its owner, so
	 * delete() or finalization will free it.
	 */
	public CLppClient(String logPath) {
		this(LppClientJNI.new_CLppClient(logPath), true);
	}

	public String getVersion() {
		// Passing this alongside the raw address keeps the wrapper reachable while the native call
		// runs, so finalization cannot free the object mid-call.
		return LppClientJNI.CLppClient_getVersion(nativePointer, this);
	}

	public int setSaveFilePath(String filePath, String filePrefix) {
		return LppClientJNI.CLppClient_setSaveFilePath(nativePointer, this, filePath, filePrefix);
	}

	public int initialize(String userId, String userPwd, String serviceId, String servicePwd, String serverIP, int pushType,
			CLppEvent callBack) {
		// CLppEvent.getCPtr turns a null callBack into address 0, and the Java callback object is
		// passed as well. LppGlobal defines PUSH_TYPE_SIMPLEX as 1 and PUSH_TYPE_DUPLEX as 2 for
		// the pushType int.
		return LppClientJNI.CLppClient_initialize(nativePointer, this, userId, userPwd, serviceId, servicePwd, serverIP,
				pushType, CLppEvent.getCPtr(callBack), callBack);
	}

	public int start() {
		return LppClientJNI.CLppClient_start(nativePointer, this);
	}

	public int stopService(String serviceId) {
		return LppClientJNI.CLppClient_stopService(nativePointer, this, serviceId);
	}

	public int stop() {
		return LppClientJNI.CLppClient_stop(nativePointer, this);
	}

	public int destroy() {
		return LppClientJNI.CLppClient_destroy(nativePointer, this);
	}

	public int networkReconnect() {
		return LppClientJNI.CLppClient_networkReconnect(nativePointer, this);
	}

	public int getClientStatus(String userId) {
		return LppClientJNI.CLppClient_getClientStatus(nativePointer, this, userId);
	}

	public String sendMessage(String remoteId, String sendData, String serviceId, String messageId) {
		return LppClientJNI.CLppClient_sendMessage(nativePointer, this, remoteId, sendData, serviceId, messageId);
	}

	public String sendFile(String remoteId, String fileName, String serviceId, int pushType, String messageId) {
		return LppClientJNI.CLppClient_sendFile(nativePointer, this, remoteId, fileName, serviceId, pushType, messageId);
	}

	public String sendMixedData(String remoteId, String dataInfo, String serviceId) {
		return LppClientJNI.CLppClient_sendMixedData(nativePointer, this, remoteId, dataInfo, serviceId);
	}

	public String addGroupUser(String groupId, String userIdList, int count, String userList[]) {
		// count is forwarded separately from userList, and this method does not compare it with
		// the array length.
		return LppClientJNI.CLppClient_addGroupUser(nativePointer, this, groupId, userIdList, count, userList);
	}

	public String deleteGroupUser(String groupId, String userIdList, int count, String userList[]) {
		return LppClientJNI.CLppClient_deleteGroupUser(nativePointer, this, groupId, userIdList, count, userList);
	}

	public String addGroup(String groupName, int count, String userList[]) {
		return LppClientJNI.CLppClient_addGroup(nativePointer, this, groupName, count, userList);
	}

	public String deleteGroup(String groupId, String serviceId) {
		return LppClientJNI.CLppClient_deleteGroup(nativePointer, this, groupId, serviceId);
	}

	public int makeMixedData() {
		return LppClientJNI.CLppClient_makeMixedData(nativePointer, this);
	}

	public int addMixedText(String text) {
		return LppClientJNI.CLppClient_addMixedText(nativePointer, this, text);
	}

	public int addMixedFile(String fileName, int pushType, String fileUUID) {
		return LppClientJNI.CLppClient_addMixedFile(nativePointer, this, fileName, pushType, fileUUID);
	}

	public String cancelSendData(String remoteId, int pushType, String serviceId, String messageId, String fileId) {
		return LppClientJNI.CLppClient_cancelSendData(nativePointer, this, remoteId, pushType, serviceId, messageId, fileId);
	}

	public String requestReceiveData(String remoteId, int pushType, String serviceId, String messageId, String fileId) {
		return LppClientJNI.CLppClient_requestReceiveData(nativePointer, this, remoteId, pushType, serviceId, messageId, fileId);
	}

	public int getMaxMessageSize() {
		return LppClientJNI.CLppClient_getMaxMessageSize(nativePointer, this);
	}

	public int getMaxFileSize(String serviceId) {
		return LppClientJNI.CLppClient_getMaxFileSize(nativePointer, this, serviceId);
	}

	public int getMaxMixedDataSize(String serviceId) {
		return LppClientJNI.CLppClient_getMaxMixedDataSize(nativePointer, this, serviceId);
	}

	/**
	 * position and count are passed as strings, not ints, so the caller must format them.
	 */
	public String getGroupUserList(String groupId, String serviceId, String position, String count) {
		return LppClientJNI.CLppClient_getGroupUserList(nativePointer, this, groupId, serviceId, position, count);
	}

	public int setReceiveMessage(String userId, String value, String position, boolean receiveData) {
		return LppClientJNI.CLppClient_setReceiveMessage(nativePointer, this, userId, value, position, receiveData);
	}

	public String getReceiveMessageValue(String userId) {
		return LppClientJNI.CLppClient_getReceiveMessageValue(nativePointer, this, userId);
	}

	public String getLppTokenId(String deviceId, String userId, int tokenLastSeq) {
		return LppClientJNI.CLppClient_getLppTokenId(nativePointer, this, deviceId, userId, tokenLastSeq);
	}

	public int getReconnectCycle() {
		return LppClientJNI.CLppClient_getReconnectCycle(nativePointer, this);
	}

	public int getReconnectCount() {
		return LppClientJNI.CLppClient_getReconnectCount(nativePointer, this);
	}

}
