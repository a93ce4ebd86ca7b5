/*
 * Implements the AIDL callback in process, so tests can read what the service delivered as plain
 * strings. Every callback method passes its event name and arguments to add, which joins them with
 * single spaces into one line of events. take copies and clears that list, so each call returns
 * only the events since the previous one. Mixed data is flattened into bracketed parts, and lists
 * print through their toString.
 */
package com.weltetro.client.controlmanager;

import com.weltetro.client.aidl.ILppMainServiceCallback;
import com.weltetro.client.aidl.MIXED_DATA;

import java.util.ArrayList;
import java.util.List;

/** A client app's callback that records each event as one line: its name, then its arguments. */
class RecordingCallback extends ILppMainServiceCallback.Stub {
	/**
	 * Package-visible so a test can remove a line whose position it does not check before
	 * comparing the rest.
	 */
	final List<String> events = new ArrayList<String>();

	/**
	 * Each argument goes through StringBuilder.append(Object), so a null prints as null and an
	 * empty argument leaves a double space.
	 */
	private void add(String name, Object... args) {
		StringBuilder line = new StringBuilder(name);
		for (Object arg : args) line.append(' ').append(arg);
		events.add(line.toString());
	}

	/** The events recorded since the last call. */
	List<String> take() {
		// Copies before clearing, so later events never change a list that was already returned.
		List<String> taken = new ArrayList<String>(events);
		events.clear();
		return taken;
	}

	/**
	 * The socket state follows the status, e.g. status s1 1000 1 for a failed initialize.
	 */
	@Override public void onServerStatus(String serviceId, int status, int sockStat) { add("status", serviceId, status, sockStat); }
	@Override public void onReceiveMessage(String serviceId, String groupId, int messageType, String messageId, String senderId,
			String receiverId, String message) { add("message", serviceId, groupId, messageType, messageId, senderId, receiverId, message); }
	@Override public void onReceiveFile(String serviceId, String groupId, int messageType, String messageId, String senderId,
			String receiverId, int fileType, int fileSize, String fileExtension, String filePath) {
		add("file", serviceId, groupId, messageType, messageId, senderId, receiverId, fileType, fileSize, fileExtension, filePath);
	}
	@Override public void onReceiveMixedData(String serviceId, String groupId, int messageType, String messageId, String senderId,
			String receiverId, List<MIXED_DATA> mixedData) {
		// Each part becomes [type data fileType size ext] with nothing between parts, e.g. a text
		// part then a file part give [1 hi 0 0 ][2 path 1 5 txt].
		StringBuilder parts = new StringBuilder();
		for (MIXED_DATA part : mixedData)
			parts.append('[').append(part.getMixedType()).append(' ').append(part.getMixedData()).append(' ').append(part.getFileType())
					.append(' ').append(part.getFileSize()).append(' ').append(part.getFileExt()).append(']');
		// The parts go in as one argument, so the whole bundle is a single field after the ids.
		add("mixed", serviceId, groupId, messageType, messageId, senderId, receiverId, parts);
	}
	@Override public void onSendMessageResult(String serviceId, String messageId, int result, int errorCode, int detailCode) {
		add("sendResult", serviceId, messageId, result, errorCode, detailCode);
	}
	/**
	 * The list prints through its toString, giving [] for no groups and [group1] for one.
	 */
	@Override public void onGroupList(String serviceId, List<String> groupList) { add("groupList", serviceId, groupList); }
	@Override public void onAddGroup(String serviceId, String groupId, String userId) { add("addGroup", serviceId, groupId, userId); }
	@Override public void onAddGroupFail(String serviceId, String groupId, String userId, int error) { add("addGroupFail", serviceId, groupId, userId, error); }
	@Override public void onDeleteGroup(String serviceId, String groupId, String userId) { add("deleteGroup", serviceId, groupId, userId); }
	@Override public void onDeleteGroupFail(String serviceId, String groupId, String userId, int error) { add("deleteGroupFail", serviceId, groupId, userId, error); }
	@Override public void onAddGroupUser(String serviceId, String groupId, String userId) { add("addGroupUser", serviceId, groupId, userId); }
	@Override public void onAddGroupUserFail(String serviceId, String groupId, String userId, int error) { add("addGroupUserFail", serviceId, groupId, userId, error); }
	@Override public void onDeleteGroupUser(String serviceId, String groupId, String userId) { add("deleteGroupUser", serviceId, groupId, userId); }
	@Override public void onDeleteGroupUserFail(String serviceId, String groupId, String userId, int error) { add("deleteGroupUserFail", serviceId, groupId, userId, error); }
	@Override public void onFileReceiveNotify(String serviceId, String groupId, String otherId, String messageId) { add("fileNotify", serviceId, groupId, otherId, messageId); }
	@Override public void onMixedReceiveNotify(String serviceId, String groupId, String sourceId, String messageId) { add("mixedNotify", serviceId, groupId, sourceId, messageId); }
	@Override public void onFileDataDownloadFail(String serviceId, String messageId, int errorId) { add("fileDownloadFail", serviceId, messageId, errorId); }
	@Override public void onMixedDataDownloadFail(String serviceId, String messageId, int errorId) { add("mixedDownloadFail", serviceId, messageId, errorId); }
	@Override public void onServiceType(String serviceId, int pushType, int dataType) { add("serviceType", serviceId, pushType, dataType); }
	@Override public void onMessageReceiveSetValue(String serviceId, boolean setValue) { add("receiveSet", serviceId, setValue); }
	/**
	 * newCreate is printed as given; the tests see 1 for newly created tokens.
	 */
	@Override public void onLppTokenNotify(String serviceId, int newCreate, String tokenId) { add("token", serviceId, newCreate, tokenId); }
	@Override public void onDeleteMyself(String serviceId) { add("deleteMyself", serviceId); }
}
