package com.weltetro.client.aidl;

import com.weltetro.client.aidl.ILppMainServiceCallback;
import com.weltetro.client.aidl.LPP_TOKEN_RESULT;
import com.weltetro.client.aidl.SEARCH_GROUP_RESULT;
import com.weltetro.client.aidl.SEND_MESSAGE_RESULT;

/**
 * What LppControlService offers to a bound client app.
 */
interface ILppMainService {
	int start(String tokenId, String deviceId, String serviceId, String servicePwd, String serverIp, int serverPort,
			String filePath, ILppMainServiceCallback serviceCallback);
	int stop(String serverIp, String serviceId, ILppMainServiceCallback serviceCallback);
	int networkReconnected();
	SEND_MESSAGE_RESULT sendMessage(String remoteId, String sendData, String serviceId, String messageId);
	SEND_MESSAGE_RESULT sendFile(String remoteId, String fileName, String serviceId, int pushType, String messageId);
	int makeMixedData();
	int addMixedText(String text);
	int addMixedFile(String fileName, int pushType, String fileUUID);
	SEND_MESSAGE_RESULT sendMixedData(String remoteId, String dataInfo, String serviceId);
	SEND_MESSAGE_RESULT addGroup(String groupName, in List<String> strUserList);
	SEND_MESSAGE_RESULT deleteGroup(String groupId, String serviceId);
	SEND_MESSAGE_RESULT addGroupUser(String groupId, String userIdList, in List<String> userList);
	SEND_MESSAGE_RESULT deleteGroupUser(String groupId, String userIdList, in List<String> userList);
	SEND_MESSAGE_RESULT cancelSendData(String remoteId, int pushType, String serviceId, String messageId, String fileId);
	SEND_MESSAGE_RESULT requestData(String remoteId, int pushType, String serviceId, String messageId, String fileId);
	SEARCH_GROUP_RESULT getGroupUserList(String groupId, String serviceId, String position, String count);
	String getJniVersion();
	String getLpcVersion();
	int getMaxFileSize(String serviceId);
	int getClientStatus(String proxyIp, String serviceId);
	int setReceiveMessage(String userId, String value, String position, boolean receiveData);
	LPP_TOKEN_RESULT getLppToken(String deviceId, String userId, int tokenLastSeq);
	int getReconnCycle();
	int getReconnCount();
}
