/*
 * Turns each engine callback into an Android Message for the handler held in mHandler. Every
 * override calls the CLppEvent method first, then logs its arguments, then posts a Message with
 * sendMessage. For message, file and mixed data, the Message carries a RECV_* copy of the engine
 * object. For every other event it carries an Intent that only holds string, int or boolean
 * extras. The extra key names and what codes are the contract with the receiving handler, so a
 * renamed key here must be matched on that side.
 */
package com.weltetro.client.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.weltetro.client.aidl.LppGlobal;
import com.weltetro.client.controlmanager.CLppEvent;
import com.weltetro.client.controlmanager.CRECV_FILE_INFO;
import com.weltetro.client.controlmanager.CRECV_MIXED_INFO;
import com.weltetro.client.controlmanager.CRECV_MSG_INFO;
import com.weltetro.client.util.Logger;

/**
 * Passes every engine event to the UI handler after the base class has handled it, with one of
 * LppGlobal's MSG_ what codes, which the handler switches on.
 */
public class LppEventCallback extends CLppEvent implements LppGlobal
{
	/**
	 * Static, so every instance shares it. Each constructor replaces it, and events from an
	 * earlier instance then reach the newest handler. It must be non-null before the first event
	 * arrives, since every method calls sendMessage on it without a check.
	 */
	public static Handler mHandler;
	
	public LppEventCallback(Handler handler)
    {
        super();

        mHandler = handler;
    }
	
	/**
	 * Posts MSG_SERVICE_TYPE with the id under service_id and the two ints under push_type and
	 * data_type, passed through unchanged.
	 */
	@Override
	public void onServiceType(String serviceId, int push_type, int data_type)
	{
		super.onServiceType(serviceId, push_type, data_type);
		
		Logger.writeLog("[LppEventCallback] onServiceType" + "(serviceId : " + serviceId + ") : push : " + push_type + ", data : " + data_type, 1);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", serviceId);
		intent.putExtra("push_type", push_type);
		intent.putExtra("data_type", data_type);
		
		// A new Message is built for each event. Only what and obj are set, so arg1 and arg2 stay
		// at zero and all data travels in the extras.
		Message msg = new Message();
		msg.what = MSG_SERVICE_TYPE;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Posts MSG_DELETE_MYSELF carrying only the service id.
	 */
	@Override
	public void onDeleteMyself(String serviceId)
	{
		super.onDeleteMyself(serviceId);
			
		Logger.writeLog("[LppEventCallback] onDeleteMyself" + "(serviceId : " + serviceId + ")", 1);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", serviceId);
		
		Message msg = new Message();
		msg.what = MSG_DELETE_MYSELF;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * The group list string goes out as received under group_list. Nothing here parses or checks
	 * it.
	 */
	@Override
	public void onNotifyGroupList(String serviceId, String grouplist)
	{
		super.onNotifyGroupList(serviceId, grouplist);
			
		Logger.writeLog("[LppEventCallback] onNotifyGroupList" + "(serviceId : " + serviceId + ") : " + grouplist, 1);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", serviceId);
		intent.putExtra("group_list", grouplist);
		
		Message msg = new Message();
		msg.what = MSG_GROUP_LIST;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}

	/**
	 * Posts MSG_SERVER_CONNECT_STATUS with status and result passed through unchanged.
	 */
	@Override
	public void onStatus(String serviceId, int status, int result)
	{
		super.onStatus(serviceId, status, result);
		
		if(serviceId!=null && !serviceId.equals("")) Logger.writeLog("[LppEventCallback] onStatus" + " : " + status + ", result : " + result + " serviceId" + " : " + serviceId, 1);
		else Logger.writeLog("[LppEventCallback] onStatus" + " : " + status + ", result : " + result, 1);
		
		// A null or empty serviceId is sent as an empty string, so the receiver can read
		// service_id without a null check.
		String tempServiceId = "";
		if(serviceId!=null && !serviceId.equals("")) tempServiceId = serviceId;
		
		// The GC request happens only for LPP_NONE with LPP_RC_SUCCESS, and it runs before the
		// event is posted.
		if(status==STATE.LPP_NONE && result==FAIL.LPP_RC_SUCCESS)
		{
			System.gc();
		}
		
		
		Intent intent = new Intent();
		intent.putExtra("service_id", tempServiceId);
		intent.putExtra("status", status);
		intent.putExtra("result", result);
		
		Message msg = new Message();
		msg.what = MSG_SERVER_CONNECT_STATUS;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * The RECV_MSG_INFO copy is made after the base class has run, so it holds the engine object's
	 * values at that point. The handler gets this copy rather than the engine object.
	 */
	@Override
	public void onMessage(CRECV_MSG_INFO msgInfo)
	{
		super.onMessage(msgInfo);
		
		RECV_MSG_INFO data = new RECV_MSG_INFO(msgInfo);
		
		Logger.writeLog("[LppEventCallback] onMessage", 1);
		Logger.writeLog("[LppEventCallback] onMessage getContent : " + data.getMessage(), 1);
		
		Message msg = new Message();
		msg.what = MSG_NOTIFY_MESSAGE;
		msg.obj = data;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Posts a RECV_FILE_INFO copy under MSG_NOTIFY_FILE_DATA. Type, size and extension are logged
	 * from that copy.
	 */
	@Override
	public void onFileData(CRECV_FILE_INFO fileInfo)
	{
		super.onFileData(fileInfo);
		
		RECV_FILE_INFO data = new RECV_FILE_INFO(fileInfo);
		
		Logger.writeLog("[LppEventCallback] onFileData", 1);
		Logger.writeLog("[LppEventCallback] onFileData getFileType : " + data.getFileType(), 1);
		Logger.writeLog("[LppEventCallback] onFileData getFileSize : " + data.getFileSize(), 1);
		Logger.writeLog("[LppEventCallback] onFileData getFileExtension : " + data.getFileExtension(), 1);
		
		Message msg = new Message();
		msg.what = MSG_NOTIFY_FILE_DATA;
		msg.obj = data;
		mHandler.sendMessage(msg);
	}

	/**
	 * The logged count is the size of the converted list, which holds one MIXED_DATA per engine
	 * item. Three items, for example, log count : 3.
	 */
	@Override
	public void onMixedData(CRECV_MIXED_INFO mixedInfo)
	{
		super.onMixedData(mixedInfo);
		
		RECV_MIXED_INFO data = new RECV_MIXED_INFO(mixedInfo);
		
		Logger.writeLog("[LppEventCallback] onMixedData", 1);
		Logger.writeLog("[LppEventCallback] onMixedData count : " + data.getMixedData().size(), 1);
		
		Message msg = new Message();
		msg.what = MSG_NOTIFY_MIXED_DATA;
		msg.obj = data;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Posts MSG_SEND_MESSAGE_RESULT. The result code goes under the key result, not nResult, and
	 * the text goes under message next to its message_id.
	 */
	@Override
	public void onSendMessageResult(String service_id, int nResult, String message_id, String message)
	{		
		super.onSendMessageResult(service_id, nResult, message_id, message);
		
		Logger.writeLog("[LppEventCallback] onSendMessageResult", 1);
		Logger.writeLog("[LppEventCallback] service_id : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] nResult : " + nResult, 2);
		Logger.writeLog("[LppEventCallback] message_id : " + message_id, 2);
		Logger.writeLog("[LppEventCallback] message : " + message, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("result", nResult);
		intent.putExtra("message_id", message_id);
		intent.putExtra("message", message);
		
		Message msg = new Message();
		msg.what = MSG_SEND_MESSAGE_RESULT;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * The member id travels under message_id and the summary under message, so the handler for
	 * MSG_USER_ADD_NOTIFY must read those keys. The log labels the same values messageId and
	 * content.
	 */
	@Override
	public void onUserAddNotify(String service_id, String group_id, String member_id, int result, String summary)
	{
		super.onUserAddNotify(service_id, group_id, member_id, result, summary);
		
		Logger.writeLog("[LppEventCallback] onUserAddNotify", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] groupId : " + group_id, 2);
		Logger.writeLog("[LppEventCallback] messageId : " + member_id, 2);
		Logger.writeLog("[LppEventCallback] result : " + result, 2);
		Logger.writeLog("[LppEventCallback] content : " + summary, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("group_id", group_id);
		intent.putExtra("message_id", member_id);
		intent.putExtra("result", result);
		intent.putExtra("message", summary);
		
		Message msg = new Message();
		msg.what = MSG_USER_ADD_NOTIFY;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Uses the same extras and key mapping as onUserAddNotify, posted as MSG_USER_DELETE_NOTIFY.
	 */
	@Override
	public void onUserDeleteNotify(String service_id, String group_id, String member_id, int result, String summary)
	{
		super.onUserDeleteNotify(service_id, group_id, member_id, result, summary);
		
		Logger.writeLog("[LppEventCallback] onUserDeleteNotify", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] groupId : " + group_id, 2);
		Logger.writeLog("[LppEventCallback] messageId : " + member_id, 2);
		Logger.writeLog("[LppEventCallback] result : " + result, 2);
		Logger.writeLog("[LppEventCallback] content : " + summary, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("group_id", group_id);
		intent.putExtra("message_id", member_id);
		intent.putExtra("result", result);
		intent.putExtra("message", summary);
		
		Message msg = new Message();
		msg.what = MSG_USER_DELETE_NOTIFY;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * The owner id is stored under message_id. Group events carry no summary, so only four extras
	 * are set.
	 */
	@Override
	public void onGroupAddNotify(String service_id, String group_id, String owner_id, int result)
	{
		super.onGroupAddNotify(service_id, group_id, owner_id, result);
		
		Logger.writeLog("[LppEventCallback] onGroupAddNotify", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] groupId : " + group_id, 2);
		Logger.writeLog("[LppEventCallback] messageId : " + owner_id, 2);
		Logger.writeLog("[LppEventCallback] result : " + result, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("group_id", group_id);
		intent.putExtra("message_id", owner_id);
		intent.putExtra("result", result);
		
		Message msg = new Message();
		msg.what = MSG_GROUP_ADD_NOTIFY;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Builds the same four extras as onGroupAddNotify, posted as MSG_GROUP_DELETE_NOTIFY.
	 */
	@Override
	public void onGroupDeleteNotify(String service_id, String group_id, String owner_id, int result)
	{
		super.onGroupDeleteNotify(service_id, group_id, owner_id, result);
		
		Logger.writeLog("[LppEventCallback] onGroupDeleteNotify", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] groupId : " + group_id, 2);
		Logger.writeLog("[LppEventCallback] messageId : " + owner_id, 2);
		Logger.writeLog("[LppEventCallback] result : " + result, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("group_id", group_id);
		intent.putExtra("message_id", owner_id);
		intent.putExtra("result", result);
		
		Message msg = new Message();
		msg.what = MSG_GROUP_DELETE_NOTIFY;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Carries ids only, with the sender under other_id. No file type, size or path is attached to
	 * this event.
	 */
	@Override
	public void onFileReceiveNotify(String service_id, String group_id, String other_id, String message_id)
	{
		super.onFileReceiveNotify(service_id, group_id, other_id, message_id);
		
		Logger.writeLog("[LppEventCallback] onFileReceiveNotify", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] groupId : " + group_id, 2);
		Logger.writeLog("[LppEventCallback] senderId : " + other_id, 2);
		Logger.writeLog("[LppEventCallback] msgId : " + message_id, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("group_id", group_id);
		intent.putExtra("other_id", other_id);
		intent.putExtra("message_id", message_id);
		
		Message msg = new Message();
		msg.what = MSG_FILE_RECEIVE_NOTIFY;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Uses the same four id extras as onFileReceiveNotify, posted as MSG_MIXED_RECEIVE_NOTIFY.
	 */
	@Override
	public void onMixedReceiveNotify(String service_id, String group_id, String other_id, String message_id)
	{
		super.onMixedReceiveNotify(service_id, group_id, other_id, message_id);
		
		Logger.writeLog("[LppEventCallback] onMixedReceiveNotify", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] groupId : " + group_id, 2);
		Logger.writeLog("[LppEventCallback] senderId : " + other_id, 2);
		Logger.writeLog("[LppEventCallback] msgId : " + message_id, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("group_id", group_id);
		intent.putExtra("other_id", other_id);
		intent.putExtra("message_id", message_id);
		
		Message msg = new Message();
		msg.what = MSG_MIXED_RECEIVE_NOTIFY;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	@Override
	public void onDataDownloadFail(String service_id, int data_type, String message_id, int errorCode)
	{
		super.onDataDownloadFail(service_id, data_type, message_id, errorCode);
		
		Logger.writeLog("[LppEventCallback] onDataDownloadFail", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] dataType : " + data_type, 2);
		Logger.writeLog("[LppEventCallback] msgId : " + message_id, 2);
		Logger.writeLog("[LppEventCallback] errorCode : " + errorCode, 2);
		
		// data_type is not added as an extra. The receiver can tell it only from the what code.
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("message_id", message_id);
		intent.putExtra("error_code", errorCode);
		
		Message msg = new Message();
		// Only DATA_TYPE_FILE selects the file code. Any other data_type, whether text or an
		// unexpected value, is reported as MSG_MIXED_DATA_DOWNLOAD_FAIL.
		if(data_type == DATA_TYPE_FILE) msg.what = MSG_FILE_DATA_DOWNLOAD_FAIL;
		else msg.what = MSG_MIXED_DATA_DOWNLOAD_FAIL;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * The flag is stored as a boolean extra under receive_set_value, so the receiver must read it
	 * as a boolean and not as an int.
	 */
	@Override
	public void onMessageReceiveSetValue(String service_id, boolean bReceiveSet)
	{
		super.onMessageReceiveSetValue(service_id, bReceiveSet);
		
		Logger.writeLog("[LppEventCallback] onMessageReceiveSetValue", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + service_id, 2);
		Logger.writeLog("[LppEventCallback] isReceive : " + bReceiveSet, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", service_id);
		intent.putExtra("receive_set_value", bReceiveSet);
		
		Message msg = new Message();
		msg.what = MSG_MESSAGE_RECEIVE_SET_VALUE;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * newCreateFlag goes out as a plain int under lpp_token_new_create, and the log text reads 1
	 * as new and 2 as old. The token id goes under lpp_token_id.
	 */
	@Override
	public void onLppTokenNotify(String serviceId, int newCreateFlag, String tokenId)
	{
		super.onLppTokenNotify(serviceId, newCreateFlag, tokenId);
		
		Logger.writeLog("[LppEventCallback] onLppTokenNotify", 1);
		Logger.writeLog("[LppEventCallback] serviceId : " + serviceId, 2);
		Logger.writeLog("[LppEventCallback] newCreateFlag(1 : new, 2 : old) : " + newCreateFlag, 2);
		Logger.writeLog("[LppEventCallback] tokenId : " + tokenId, 2);
		
		Intent intent = new Intent();
		intent.putExtra("service_id", serviceId);
		intent.putExtra("lpp_token_new_create", newCreateFlag);
		intent.putExtra("lpp_token_id", tokenId);
		
		Message msg = new Message();
		msg.what = MSG_LPP_TOKEN_NOTIFY;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}
}
