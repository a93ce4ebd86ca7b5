package com.weltetro.client.aidl;

import com.weltetro.client.aidl.MIXED_DATA;

/**
 * Events that LppControlService sends to a client app. The client implements this and hands it in
 * with ILppMainService.start.
 */
interface ILppMainServiceCallback {
	void onServerStatus(String serviceId, int status, int sockStat);
	void onReceiveMessage(String serviceId, String groupId, int messageType, String messageId, String senderId,
			String receiverId, String message);
	void onReceiveFile(String serviceId, String groupId, int messageType, String messageId, String senderId,
			String receiverId, int fileType, int fileSize, String fileExtension, String filePath);
	void onReceiveMixedData(String serviceId, String groupId, int messageType, String messageId, String senderId,
			String receiverId, in List<MIXED_DATA> mixedData);
	void onSendMessageResult(String serviceId, String messageId, int result, int errorCode, int detailCode);
	void onGroupList(String serviceId, in List<String> groupList);
	void onAddGroup(String serviceId, String groupId, String userId);
	void onAddGroupFail(String serviceId, String groupId, String userId, int error);
	void onDeleteGroup(String serviceId, String groupId, String userId);
	void onDeleteGroupFail(String serviceId, String groupId, String userId, int error);
	void onAddGroupUser(String serviceId, String groupId, String userId);
	void onAddGroupUserFail(String serviceId, String groupId, String userId, int error);
	void onDeleteGroupUser(String serviceId, String groupId, String userId);
	void onDeleteGroupUserFail(String serviceId, String groupId, String userId, int error);
	void onFileReceiveNotify(String serviceId, String groupId, String otherId, String messageId);
	void onMixedReceiveNotify(String serviceId, String groupId, String sourceId, String messageId);
	void onFileDataDownloadFail(String serviceId, String messageId, int errorId);
	void onMixedDataDownloadFail(String serviceId, String messageId, int errorId);
	void onServiceType(String serviceId, int pushType, int dataType);
	void onMessageReceiveSetValue(String serviceId, boolean setValue);
	void onLppTokenNotify(String serviceId, int newCreate, String tokenId);
	void onDeleteMyself(String serviceId);
}
