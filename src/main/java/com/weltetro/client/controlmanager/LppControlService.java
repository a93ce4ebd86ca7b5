/*
 * Connects remote Android clients to one shared CLppClient through an AIDL binder. Clients use it
 * to start and stop named services, send messages, files and mixed data, and manage groups. Binder
 * methods call the client directly. Asynchronous events arrive as Handler messages and are fanned
 * out to every ILppMainServiceCallback held in a RemoteCallbackList. Shared state is a per-service
 * status table, a queue of start requests, and one global status that decides whether a start runs
 * now or waits. A partial wake lock covers screen-off time while any service is active.
 */
package com.weltetro.client.controlmanager;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.weltetro.client.aidl.ILppMainService;
import com.weltetro.client.aidl.ILppMainServiceCallback;
import com.weltetro.client.aidl.LPP_TOKEN_RESULT;
import com.weltetro.client.aidl.LppGlobal;
import com.weltetro.client.aidl.SEARCH_GROUP_RESULT;
import com.weltetro.client.aidl.SEND_MESSAGE_RESULT;
import com.weltetro.client.ui.LppConnWaitServiceList;
import com.weltetro.client.ui.LppEventCallback;
import com.weltetro.client.ui.LppServiceInfo;
import com.weltetro.client.ui.LppServiceList;
import com.weltetro.client.ui.RECV_FILE_INFO;
import com.weltetro.client.ui.RECV_MIXED_INFO;
import com.weltetro.client.ui.RECV_MSG_INFO;
import com.weltetro.client.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The STATE, FAIL and MSG_ constants, along with LOG_PATH, APP_NAME and TAG, are used unqualified
 * throughout and come in through the implemented LppGlobal interface.
 */
@SuppressLint("HandlerLeak")
public class LppControlService extends Service implements LppGlobal {
	/**
	 * getLpcVersion returns this string unchanged, and onCreate writes it to the log.
	 */
	private static final String version = "v1.0.0_150131_01";
	/**
	 * One client instance serves every service id. It is created once in onCreate and set to null
	 * in onDestroy.
	 */
	private CLppClient lppClient;
	/**
	 * lppClient.initialize receives this object for every service. It wraps the handler below,
	 * which is how native events reach handleMessage.
	 */
	public LppEventCallback lppEvent;
	private PowerManager powerManager;
	/**
	 * A partial wake lock keeps the CPU running without turning on the screen. Every acquire and
	 * release in this class is guarded by isHeld, so the reference count stays at one and a single
	 * release frees the lock.
	 */
	private PowerManager.WakeLock wakeLock;
	private static final String screenOnAction = "android.intent.action.SCREEN_ON";
	private static final String screenOffAction = "android.intent.action.SCREEN_OFF";
	/**
	 * This app-defined action is only received while the screen receiver is registered, which
	 * means after a successful initialize.
	 */
	private static final String keepAliveAction = "com.weltetro.client.keepalive";
	/**
	 * The value is in milliseconds. The keepalive branch uses a fortieth of it: 2000 / 40 = 50 ms.
	 */
	private static final long wakeLockTimeout = 2000;

	/**
	 * This field is non-null exactly while the receiver is registered. Register and unregister
	 * both test it, so repeated calls neither register twice nor unregister an unregistered
	 * receiver.
	 */
	private BroadcastReceiver screenReceiver;
	static {
		// This runs once when the class is initialized, so the library is loaded before onCreate
		// constructs the client.
		System.loadLibrary("LppClient");
	}

	/**
	 * Each client binder has one entry. initAndStart registers callbacks, as does the
	 * already-connected branch of start; stop removes them. RemoteCallbackList also drops entries
	 * whose process has died. MSG_STOP_SERVICE uses the remaining count to decide whether the
	 * whole service stops.
	 */
	private final RemoteCallbackList<ILppMainServiceCallback> callbacks = new RemoteCallbackList<ILppMainServiceCallback>();

	/**
	 * initAndStart calls this after a successful initialize. It reads wakeLock, so onCreate must
	 * have run first. It registers at most once until unregisterScreenReceiver clears the field.
	 */
	private void registerScreenReceiver() {
		if (null == screenReceiver) {
			screenReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					
					// With the screen on, the lock taken at screen-off is no longer needed and is
					// released here.
					if (null != intent && intent.getAction().equals(screenOnAction)) {
						if(wakeLock.isHeld()){
							wakeLock.release();
							Logger.writeLog("[LppControlService] Wake lock release !!! ", 3);
						}
						
					} else if (null != intent && intent.getAction().equals(screenOffAction)) {
						// The lock is taken with no timeout, so the CPU stays up until SCREEN_ON
						// arrives or unregisterScreenReceiver releases it.
						if (!wakeLock.isHeld()) {
							wakeLock.acquire();
							Logger.writeLog("[LppControlService] Wake lock acquire !!! ", 3);							
						}	
					} else if(null !=intent && intent.getAction().equals(keepAliveAction)){
						if(!wakeLock.isHeld()){

							// 2000 / 40 yields a 50 ms lock that the system releases on its own.
							// The branch is skipped when the lock is already held, for example
							// during screen-off, so a keepalive never shortens an indefinite hold.
							wakeLock.acquire(wakeLockTimeout/40);
						}
					}
				}
			};
			
			IntentFilter filter = new IntentFilter();
			filter.addAction(screenOnAction);
			filter.addAction(screenOffAction);
			filter.addAction(keepAliveAction);
			registerReceiver(screenReceiver, filter);
			
			// The receiver only sees changes from now on. If the screen is already off at
			// registration, no SCREEN_OFF broadcast will come, so the lock is taken here instead.
			PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
			boolean isScreen = pm.isScreenOn();
			Logger.writeLog("[LppControlService] isScreen :  " + isScreen, 2);
			Logger.writeLog("[LppControlService] wl.isHeld() :  " + wakeLock.isHeld(), 2);
			if (!isScreen && !wakeLock.isHeld()) {
				wakeLock.acquire();
				Logger.writeLog("[LppControlService] Wake lock acquire !!! ", 3);
			}
		}
	}

	/**
	 * This reverses registerScreenReceiver and does nothing when the receiver is not registered.
	 * stop calls it when no other service is active, and onDestroy calls it unconditionally.
	 */
	private void unregisterScreenReceiver() {
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
			// Once the receiver is gone, nothing else would release a lock taken at screen-off, so
			// it is released here.
			if (wakeLock.isHeld()) {
				wakeLock.release();
				Logger.writeLog("[LppControlService] Wake lock release !!! ", 3);
			}
		}
	}

	/**
	 * This table holds a status per service id plus the server IP given at start. start, stop,
	 * getClientStatus and checkServerIpMismatch read it; initAndStart, stop and
	 * MSG_SERVER_CONNECT_STATUS write it.
	 */
	private LppServiceList serviceList = new LppServiceList();
	/**
	 * Requests queue here when start arrives while another initialize or connect is in progress.
	 * MSG_CONN_WAIT_SERVICE_START removes and starts them one at a time.
	 */
	private LppConnWaitServiceList connWaitServiceList = new LppConnWaitServiceList();
	/**
	 * This is a single state for the whole client, not per service. initAndStart sets it to
	 * LPP_INITIALIZE_START, and every MSG_SERVER_CONNECT_STATUS overwrites it. While it holds one
	 * of the proxy or connecting states, new starts are queued instead of run.
	 */
	private int lppStatus= STATE.LPP_NONE;

	/**
	 * Each member is built only when null, so running this again on the same instance keeps
	 * existing objects. The handler field already exists here because field initializers run in
	 * the constructor, before onCreate.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.writeLog("[LppControlService] =====================================", 1);
		Logger.writeLog("[LppControlService] LPC version : " + version, 1);
		Logger.writeLog("[LppControlService] =====================================", 1);
		Logger.writeLog("[LppControlService] ------ onCreate ------ ", 1);
		Logger.writeLog("[LppControlService] log path : " + LOG_PATH, 1);
		if(null==lppClient)
			lppClient = new CLppClient(LOG_PATH);

		if (null == lppEvent) {

			Logger.writeLog("[LppControlService] ------ CLppEvent ------ ", 1);
			lppEvent = new LppEventCallback(handler);
		}

		if(null == powerManager){
			powerManager= (PowerManager) getSystemService(POWER_SERVICE);
		}
		
		if(null == wakeLock){
			// APP_NAME is the tag the system reports for this lock. PARTIAL_WAKE_LOCK keeps only
			// the CPU on.
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, APP_NAME);
		}
		
	}

	/**
	 * unregisterScreenReceiver must run before wakeLock is set to null, because it calls isHeld
	 * and release on the lock.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.writeLog("[LppControlService] ------  onDestroy ------ ", 1);
		
		unregisterScreenReceiver();	

		// Both tables are emptied so that no service looks connected or queued if the object is
		// used again.
		serviceList.deleteAllServiceInfo();
		connWaitServiceList.deleteAllServiceInfo();
		
		wakeLock = null;		
		powerManager = null;

		// The client is stopped, destroyed and finalized in that order, and both it and lppEvent
		// are then dropped. After this, binder methods that check for a null client return their
		// fallback values (-1, 0 or null).
		if (null != lppClient) {
			lppClient.stop();
			lppClient.destroy();
			lppClient.finalize();

			lppClient = null;
			lppEvent = null;
			System.gc();
		} else {
			Logger.writeLog("[LppControlService] lppClient is null  !!! ", 1);
		}
	}

	/**
	 * With START_NOT_STICKY the system does not recreate the service after killing it. Its
	 * lifetime is driven by bindings and by stopSelf in MSG_STOP_SERVICE.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.writeLog("[LppControlService] ------ onStartCommand ------ ", 1);
		return START_NOT_STICKY;
	}

	/**
	 * Every client receives the same stub, so all clients share one native client, one status
	 * table and one callback list.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Logger.writeLog("[LppControlService] ------ onBind ------ ", 1);
		return mBinder;
	}

	/**
	 * Runs initialize, then start, for one service and returns the first non-zero code, or 0 if
	 * both succeed. The status is set to CONNECTING after initialize and to CONNECTED only when
	 * start returns 0. For example, if initialize returns 0 and start returns 5, the result is 5
	 * and the entry stays CONNECTING. start and the queue drain in the Handler both call this.
	 */
	private int initAndStart(String tokenId, String deviceId, String serviceId, String servicePwd, String serverIp,
								   int serverPort, String filePath, ILppMainServiceCallback serviceCallback) {

		// The global state is set before anything else, so any start request seen before the next
		// status event is queued instead of running a second initialize.
		lppStatus = STATE.LPP_INITIALIZE_START;
		// The callback is registered before initialize, so the caller is already in the list when
		// events come back.
		callbacks.register(serviceCallback);
		int rValue = lppClient.initialize(tokenId, deviceId, serviceId, servicePwd, serverIp, serverPort, lppEvent);

		if(rValue == 0) {
			// Registration happens only on a successful initialize, so the wake lock logic never
			// runs for a client that failed to set up.
			registerScreenReceiver();
			Logger.writeLog("[LppControlService] initialize success !!! ", 1);
			serviceList.setServiceStatus(serviceId, STATE.LPP_EVENT_CONNECTING);
			// The save path is set per service id, before start, so files arriving once connected
			// go there.
			lppClient.setSaveFilePath(serviceId, filePath);
			rValue = lppClient.start();

			if (rValue == 0) {
				Logger.writeLog("[LppControlService] start success !!! ", 1);
				serviceList.setServiceStatus(serviceId, STATE.LPP_EVENT_CONNECTED);
			} else {
				Logger.writeLog("[LppControlService] start fail(fail code : " + rValue + ") !!! ", 1);
			}
		} else {
			Logger.writeLog("[LppControlService] initialize fail(fail code : " + rValue + ") !!! ", 1);
		}

		return rValue;
	}

	protected final ILppMainService.Stub mBinder = new ILppMainService.Stub() {

		// start is synchronized on the stub, so concurrent binder calls to start run one after
		// another. Return values: -1 for a missing token or a non-startable state, the multiple-IP
		// code, 0 when already connected or queued, or the initAndStart result.
		@Override
		public synchronized int start(String tokenId, String deviceId, String serviceId, String servicePwd, String serverIp,
										  int serverPort, String filePath, ILppMainServiceCallback serviceCallback) throws RemoteException {
			// An empty token is rejected before the service is recorded or its callback
			// registered.
			if(tokenId == null || tokenId.isEmpty())
				return -1;

			Logger.writeLog("[LppControlService] ------ initialize(" + serviceId + ") ------ ", 1);
			// The token and password are masked in the log; the other fields appear as given.
			Logger.writeLog("[LppControlService] LoginTokenId : ****" +
					", DeviceId : " + deviceId + ", ServiceId : " + serviceId + ", ServicePwd : ****" +
					", ServerIp : " + serverIp + ", ServerPort : " + serverPort , 1);


			if(serviceList.getList() != null) {
				int size = serviceList.getList().size();
				int i=0;
				Logger.writeLog("[LppControlService] mServiceList.size() : " + size, 2);

				for(i=0; i<size; i++) {
					LppServiceInfo serviceInfo = serviceList.getList().get(i);
					Logger.writeLog("[LppControlService] ["+i+"] : serviceId : " + serviceInfo.getServiceId() + ", status : " + serviceInfo.getServiceStatus(), 2);
				}
			}

			// Only one server IP is supported at a time. If any active service uses a different
			// IP, the request is refused before this service id is added to the table.
			if(checkServerIpMismatch(serverIp) == true) {
				Logger.writeLog("[LppControlService] Currently does not support multiple IP. It is different between registered service's IP and request service's IP", 3);
				return FAIL.LPP_RC_NOT_SUPPORTED_MULTIPLE_IP;
			}

			// A new id is recorded with the requested IP and a status of 0. The checks below read
			// whatever status the table then reports.
			if (serviceList.isServiceInfo(serviceId) == false) {
				serviceList.addServiceInfo(serverIp, serviceId, 0);
			}

			// A fresh or disconnected service falls through this empty branch to the start logic
			// below.
			if ((serviceList.getServiceStatus(serviceId) == STATE.LPP_NONE) || (serviceList.getServiceStatus(serviceId) == STATE.LPP_EVENT_DISCONNECTED)) {

			} else if(serviceList.getServiceStatus(serviceId) == STATE.LPP_EVENT_CONNECTED) {
				// register returns false without adding anything for a binder already in the list.
				// Unregistering first leaves exactly one entry, holding the callback object from
				// this call.
				Logger.writeLog("[LppControlService] already connected status so re-registerCallback", 2);
				callbacks.unregister(serviceCallback);
				callbacks.register(serviceCallback);

				return 0;
			} else {
				// Any other state, for example CONNECTING, refuses a second start for the same id.
				Logger.writeLog("[LppControlService] initialize fail(mServiceStat is not None or Destroy) !!! ", 3);
				return -1;
			}


			int rValue = 0;

			// This is the same busy set the Handler checks before draining the queue. For example,
			// after service A's initAndStart sets INITIALIZE_START, service B's request is queued,
			// and start returns 0 even though B is not yet connected.
			if(lppStatus != STATE.LPP_PROXY_CONNECTING && lppStatus != STATE.LPP_PROXY_CONNECTED && lppStatus != STATE.LPP_PROXY_DISCONNECTED &&
					lppStatus != STATE.LPP_EVENT_CONNECTING && lppStatus != STATE.LPP_INITIALIZE_START) {
				rValue = initAndStart(tokenId, deviceId, serviceId, servicePwd, serverIp,
						serverPort, filePath, serviceCallback);
			} else { // another service is busy: queue this one
				// The queued entry keeps every argument, including the callback, because
				// initAndStart registers the callback only when it later runs.
				LppServiceInfo waitServiceInfo = new LppServiceInfo();
				waitServiceInfo.setServiceInfo(tokenId, deviceId, serviceId, servicePwd, serverIp,
						serverPort, filePath, serviceCallback);

				connWaitServiceList.addServiceInfo(waitServiceInfo);
			}
			return rValue;
		}

		@Override
		public int stop(String serverIp, String serviceId, ILppMainServiceCallback serviceCallback) throws RemoteException {
			int rValue = 0;
			LppServiceInfo serviceInfo = serviceList.getServiceInfo(serviceId);

			if(serviceInfo == null || !(serviceInfo.getServerIp().equals(serverIp))) {
				Logger.writeLog("[LppControlService] stop fail (service has not been connected status or different between registered service's IP and request service's IP)", 3);
				return -1;
			} else if (lppClient != null && (serviceInfo.getServiceStatus() == STATE.LPP_EVENT_CONNECTED)) {
				// Only this service id is stopped; the client stays usable for the others.
				int stopResult = lppClient.stopService(serviceId);

				// A service counts as active unless it is NONE, DISCONNECTED or CONNECT_FAIL. For
				// example, while A is stopping and B is CONNECTING, the receiver and wake lock
				// stay.
				boolean otherServiceActive = false;
				for (LppServiceInfo otherInfo : serviceList.getList()) {
					int otherStatus = otherInfo.getServiceStatus();
					if (otherInfo != serviceInfo && otherStatus != STATE.LPP_NONE && otherStatus != STATE.LPP_EVENT_DISCONNECTED && otherStatus != STATE.LPP_CONNECT_FAIL)
						otherServiceActive = true;
				}
				if (!otherServiceActive)
					unregisterScreenReceiver();		

				if (stopResult == 0) {
					Logger.writeLog("[LppControlService] stop success !!! ", 1);
					// The entry stays in the table as DISCONNECTED, so a later start for the same
					// id passes the state check and reconnects.
					serviceList.setServiceStatus(serviceId, STATE.LPP_EVENT_DISCONNECTED);
				} else {
					Logger.writeLog("[LppControlService] stop fail(fail code : " + stopResult + ") !!! ", 1);
					rValue = stopResult;
				}
			} else {
				Logger.writeLog("[LppControlService] stop fail(mServiceStat is not start) !!! ", 1);
				rValue = -1;
			}

			if (callbacks != null) {
				callbacks.unregister(serviceCallback);
				// The count check is deferred to the Handler, which runs on the main thread after
				// this binder call has finished.
				handler.sendEmptyMessage(MSG_STOP_SERVICE);
			}
			return rValue;

		}

		@Override
		public int networkReconnected() throws RemoteException {
			int rValue = 0;
			if (null != lppClient) {
				Logger.writeLog("[LppControlService] networkReconnected !!! ", 3);
				rValue = lppClient.networkReconnect();
			}
			return rValue;
		}

		@Override
		public SEND_MESSAGE_RESULT sendMessage(String remoteId, String sendData, String serviceId, String messageId) throws RemoteException {

			Logger.writeLog("[LppControlService] sendMessage serviceId:" + serviceId, 1);
			String rc = lppClient.sendMessage(remoteId, sendData, serviceId, messageId);
			Logger.writeLog("[LppControlService] sendMessage rc:" + rc, 1);

			return parseSendMessageResult(rc);
		}

		@Override
		public SEND_MESSAGE_RESULT sendFile(String remoteId, String fileName, String serviceId, int pushType,
				String messageId) throws RemoteException {
			String resultValue = lppClient.sendFile(remoteId, fileName, serviceId, pushType, messageId);

			return parseSendMessageResult(resultValue);
		}

		@Override
		public int makeMixedData() throws RemoteException {
			return lppClient.makeMixedData();
		}

		@Override
		public int addMixedText(String text) throws RemoteException {
			return lppClient.addMixedText(text);
		}

		@Override
		public int addMixedFile(String fileName, int pushType, String fileUUID) throws RemoteException {

			return lppClient.addMixedFile(fileName, pushType, fileUUID);
		}

		@Override
		public SEND_MESSAGE_RESULT sendMixedData(String remoteId, String dataInfo, String serviceId) throws RemoteException {
			String resultValue = lppClient.sendMixedData(remoteId, dataInfo, serviceId);

			return parseSendMessageResult(resultValue);
		}

		@Override
		public SEND_MESSAGE_RESULT addGroup(String groupName, List<String> strUserList) throws RemoteException {
	        // The list is copied into an array, and its length is passed separately as the count.
	        // No service id is passed in this call.
	        String[] userArray =strUserList.toArray(new String[strUserList.size()]);

			String resultValue = lppClient.addGroup(groupName , strUserList.size() ,userArray);

			return parseSendMessageResult(resultValue);
		}

		@Override
		public SEND_MESSAGE_RESULT deleteGroup(String groupId, String serviceId) throws RemoteException {
			String resultValue = lppClient.deleteGroup(groupId , serviceId);

			return parseSendMessageResult(resultValue);
		}

		@Override
		public SEND_MESSAGE_RESULT addGroupUser(String groupId, String userIdList, List<String> userList) throws RemoteException {
			 // The user-id string and the array built from the list are both passed on, along with
			 // the list size.
			 String[] userArray =userList.toArray(new String[userList.size()]);

			String resultValue = lppClient.addGroupUser(groupId, userIdList , userList.size() , userArray);

			return parseSendMessageResult(resultValue);
		}

		@Override
		public SEND_MESSAGE_RESULT deleteGroupUser(String groupId, String userIdList, List<String> userList) throws RemoteException {
			 String[] userArray =userList.toArray(new String[userList.size()]);

			String resultValue = lppClient.deleteGroupUser(groupId, userIdList , userList.size() , userArray);

			return parseSendMessageResult(resultValue);
		}

		@Override
		public SEND_MESSAGE_RESULT cancelSendData(String remoteId, int pushType, String serviceId, String messageId,
				String fileId) throws RemoteException {
			String resultValue = lppClient.cancelSendData(remoteId, pushType, serviceId, messageId, fileId);

			return parseSendMessageResult(resultValue);
		}

		@Override
		public SEND_MESSAGE_RESULT requestData(String remoteId, int pushType, String serviceId, String messageId,
				String fileId) throws RemoteException {
			String resultValue = lppClient.requestReceiveData(remoteId, pushType, serviceId, messageId, fileId);

			return parseSendMessageResult(resultValue);
		}

		@Override
		public SEARCH_GROUP_RESULT getGroupUserList(String groupId, String serviceId, String position,
				String count) throws RemoteException {

			// Position and count travel as strings. The reply has the form "code&id1:id2", parsed
			// by parseSearchGroupResult.
			String resultValue = lppClient.getGroupUserList(groupId, serviceId, position, count);
			return parseSearchGroupResult(resultValue);
		}

		@Override
		public String getJniVersion() throws RemoteException {
			// Reports the client's own version string, while getLpcVersion reports this class's
			// version field.
			return lppClient.getVersion();
		}

		@Override
		public String getLpcVersion() throws RemoteException {
			return version;
		}

		@Override
		public int getMaxFileSize(String serviceId) throws RemoteException {
			return lppClient.getMaxFileSize(serviceId);
		}

		@Override
		public int getClientStatus(String proxyIp, String serviceId) throws RemoteException {
			// Returns 0 for an unknown id or a mismatched IP without asking the client; otherwise
			// returns the client's status for that id.
			LppServiceInfo serviceInfo = serviceList.getServiceInfo(serviceId);

			if(serviceInfo == null || !(serviceInfo.getServerIp().equals(proxyIp))) {
				return 0;
			} else {
				return lppClient.getClientStatus(serviceId);
			}
		}

		@Override
		public int setReceiveMessage(String userId, String value, String position, boolean receiveData)
				throws RemoteException {
			return lppClient.setReceiveMessage(userId, value, position, receiveData);
		}

		@Override
		public LPP_TOKEN_RESULT getLppToken(String deviceId, String userId, int tokenLastSeq) throws RemoteException {

			// Returns null instead of a parsed result when the client has been destroyed.
			if(lppClient == null) return null;

			// The reply has the form "result&notifyType&token", parsed by parseTokenResult.
			String resultValue = lppClient.getLppTokenId(deviceId, userId, tokenLastSeq);
			return parseTokenResult(resultValue);
		}

		@Override
		  public int getReconnCycle()  throws RemoteException { 
			// Returns -1 when the client has been destroyed; otherwise returns the client's value.
			if(lppClient==null) return -1;
			
			return  lppClient.getReconnectCycle();		 
		 } 
		 
		 @Override
		  public int getReconnCount()  throws RemoteException { 
			if(lppClient==null) return -1;
			
			return  lppClient.getReconnectCount();		  
		 } 

	};

	/**
	 * Every broadcast helper below follows this pattern. beginBroadcast snapshots the registered
	 * callbacks and returns their count, each one is called, and finishBroadcast must follow
	 * before the next beginBroadcast. Because the catch sits outside the loop, a RemoteException
	 * from one callback skips all callbacks after it.
	 */
	private void broadcastDeleteMyself(String strServiceId) {
		int i = 0;

		if (callbacks != null) {
			int N = callbacks.beginBroadcast();

			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onDeleteMyself(strServiceId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}

			callbacks.finishBroadcast();
		}
	}

	/**
	 * Sends the parsed group list to all callbacks. The list is empty when the event carried no
	 * groups.
	 */
	private void broadcastGroupList(String strServiceId, ArrayList<String> strGroupList) {
		int i = 0;

		if (callbacks != null) {
			int N = callbacks.beginBroadcast();

			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onGroupList(strServiceId, strGroupList);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}

			callbacks.finishBroadcast();
		}
	}

	/**
	 * This and the following add/delete helpers for groups and users each forward one Handler
	 * event to a single callback method. The success and Fail variants are chosen in the Handler
	 * from the event's result code.
	 */
	private void broadcastAddGroup(String strServiceId, String strGroupId, String strUserId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
						callbacks.getBroadcastItem(i).onAddGroup(strServiceId, strGroupId,
								strUserId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastAddGroupFail(String strServiceId, String strGroupId, String strUserId, int iError) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onAddGroupFail(strServiceId, strGroupId,
							strUserId, iError);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastDeleteGroup(String strServiceId, String strGroupId, String strUserId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
						callbacks.getBroadcastItem(i).onDeleteGroup(strServiceId, strGroupId,
								strUserId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastDeleteGroupFail(String strServiceId, String strGroupId, String strUserId, int iError) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onDeleteGroupFail(strServiceId, strGroupId,
							strUserId, iError);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastAddGroupUser(String strServiceId, String strGroupId, String strUserId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onAddGroupUser(strServiceId, strGroupId,
							strUserId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastAddGroupUserFail(String strServiceId, String strGroupId, String strUserId, int iError) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onAddGroupUserFail(strServiceId, strGroupId,
							strUserId, iError);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastDeleteGroupUser(String strServiceId, String strGroupId, String strUserId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onDeleteGroupUser(strServiceId, strGroupId,
							strUserId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastDeleteGroupUserFail(String strServiceId, String strGroupId, String strUserId, int iError) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onDeleteGroupUserFail(strServiceId, strGroupId,
							strUserId, iError);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	/**
	 * Each MSG_SERVER_CONNECT_STATUS event reaches this helper, including a CONNECT_FAIL whose
	 * entry has just been removed from the table.
	 */
	private void broadcastServerStatus(String strServiceId, int iStatus, int iSockStat) {
		int i = 0;

		if (callbacks != null) {
			int N = callbacks.beginBroadcast();

			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onServerStatus(strServiceId, iStatus, iSockStat);
				}

			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}

			callbacks.finishBroadcast();
		}
	}

	/**
	 * Unpacks the RECV_MIXED_INFO fields into separate arguments and passes the mixed-data list as
	 * one argument.
	 */
	private void broadcastMixedData(RECV_MIXED_INFO recvMixedInfo) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onReceiveMixedData(recvMixedInfo.getServiceID(),
							recvMixedInfo.getGroupID(), recvMixedInfo.getMessageType(), recvMixedInfo.getMessageID(),
							recvMixedInfo.getSenderID(), recvMixedInfo.getReceiverID(), recvMixedInfo.getMixedData());
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	/**
	 * Passes the file metadata and its path, not the file content, to each callback.
	 */
	private void broadcastFile(RECV_FILE_INFO recvFileInfo) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onReceiveFile(recvFileInfo.getServiceID(), recvFileInfo.getGroupID(),
							recvFileInfo.getMessageType(), recvFileInfo.getMessageID(), recvFileInfo.getSenderID(),
							recvFileInfo.getReceiverID(), recvFileInfo.getFileType(), recvFileInfo.getFileSize(),
							recvFileInfo.getFileExtension(), recvFileInfo.getFilePath());
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}

			callbacks.finishBroadcast();
		}
	}

	private void broadcastMessage(RECV_MSG_INFO recvMsgInfo) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onReceiveMessage(recvMsgInfo.getServiceID(),
							recvMsgInfo.getGroupID(), recvMsgInfo.getMessageType(), recvMsgInfo.getMessageID(),
							recvMsgInfo.getSenderID(), recvMsgInfo.getReceiverID(), recvMsgInfo.getMessage());
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	/**
	 * Called only after the Handler has checked that the group, other and message ids are all
	 * non-empty.
	 */
	private void broadcastFileReceive(String serviceId, String groupId, String otherId, String messageId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onFileReceiveNotify(serviceId, groupId, otherId, messageId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastMixedReceive(String serviceId, String groupId, String sourceId, String messageId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onMixedReceiveNotify(serviceId, groupId, sourceId, messageId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastFileDownloadFail(String serviceId, String messageId, int errorId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onFileDataDownloadFail(serviceId, messageId, errorId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastMixedDownloadFail(String serviceId, String messageId, int errorId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onMixedDataDownloadFail(serviceId, messageId, errorId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastServiceType(String serviceId, int pushType, int dataType) {

		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
						callbacks.getBroadcastItem(i).onServiceType(serviceId, pushType, dataType);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	/**
	 * This helper and broadcastLppToken also catch any other Exception, so a failure while reading
	 * a callback's reply is logged and finishBroadcast still runs.
	 */
	private void broadcastMessageReceiveSetValue(String serviceId, boolean setValue) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onMessageReceiveSetValue(serviceId, setValue);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			} catch (Exception e) {
				Logger.writeLog("sendMessageReceiveSetValue : ignore that readException from parcel."+e.toString(),3);
			}
			callbacks.finishBroadcast();
		}
	}

	private void broadcastLppToken(String serviceId, int newCreate, String tokenId) {
		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onLppTokenNotify(serviceId, newCreate, tokenId);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			} catch (Exception e) {
				Logger.writeLog("sendLppTokenNotify : ignore that readException from parcel."+e.toString(),3);
			}
			callbacks.finishBroadcast();
		}
	}

	/**
	 * The error and detail codes arrive here already split out of the "error&detail" string in the
	 * Handler.
	 */
	private void broadcastSendMessageResult(String serviceId, String messageId, int iResult, int errorCode, int detailCode) {

		int i = 0;
		if (callbacks != null) {
			int N = callbacks.beginBroadcast();
			try {
				for (i = 0; i < N; i++) {
						callbacks.getBroadcastItem(i).onSendMessageResult(serviceId, messageId, iResult, errorCode, detailCode);
				}
			} catch (RemoteException e) {
				Logger.writeLog("AsyncTaskSucessReult RemoteException:" + e.toString(), 4);
			}
			callbacks.finishBroadcast();
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the service, the
	 * main thread, so messages are handled there one at a time. Binder methods run on other
	 * threads. This class itself posts only MSG_STOP_SERVICE and MSG_CONN_WAIT_SERVICE_START;
	 * onCreate also hands this handler to LppEventCallback.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Logger.writeLog("[LppControlService] ------ Handler ------ :" + msg.what, 1);
			switch (msg.what) {
			case MSG_NOTIFY_MESSAGE: {
					Logger.writeLog("[LppControlService] ------ MSG_NOTIFY_MESSAGE ------ ", 1);
					// For this message type, obj is a RECV_MSG_INFO; in most other cases it is an
					// Intent read through its extras.
					RECV_MSG_INFO recvMsgInfo = (RECV_MSG_INFO) msg.obj;
					int iMessageType = recvMsgInfo.getMessageType();
					Logger.writeLog("[LppControlService] MSG_NOTIFY_MESSAGE Type :  " + iMessageType, 1);
					Logger.writeLog("[LppControlService] MSG_NOTIFY_MESSAGE Msg  :  " + recvMsgInfo.getMessage(), 1);
					broadcastMessage(recvMsgInfo);
				}
				break;
			case MSG_NOTIFY_FILE_DATA: {
					Logger.writeLog("[LppControlService] ------ MSG_NOTIFY_FILE_DATA ------ ", 1);
					RECV_FILE_INFO recvFileInfo = (RECV_FILE_INFO) msg.obj;
					int iMessageType = recvFileInfo.getMessageType();
					Logger.writeLog("[LppControlService] MSG_NOTIFY_FILE_DATA Type :  " + iMessageType, 1);
					Logger.writeLog("[LppControlService] MSG_NOTIFY_FILE_DATA Path  :  " + recvFileInfo.getFilePath(), 1);
					broadcastFile(recvFileInfo);
				}
				break;
			case MSG_NOTIFY_MIXED_DATA: {
					Logger.writeLog("[LppControlService] ------ MSG_NOTIFY_MIXED_DATA ------ ", 1);
					RECV_MIXED_INFO recvMixedInfo = (RECV_MIXED_INFO) msg.obj;
					// Each mixed part is logged in turn before the whole object is broadcast.
					for (int i = 0; i < recvMixedInfo.getMixedData().size(); i++) {
						Logger.writeLog("[LppControlService] mixed Data :  " + recvMixedInfo.getMixedData().get(i).getMixedData(), 1);
					}
					int iMessageType = recvMixedInfo.getMessageType();
					Logger.writeLog("[LppControlService] Message Type :  " + iMessageType, 1);
					broadcastMixedData(recvMixedInfo);
				}
				break;
			case MSG_SERVER_CONNECT_STATUS: {
					Intent stateIntent = (Intent) msg.obj;
					String strServiceID = stateIntent.getStringExtra("service_id");
					int iStatus = stateIntent.getIntExtra("status", 0);
					int iSockStat = stateIntent.getIntExtra("result", 0);

					// Any service's status event overwrites the global state, which is what start
					// and the queue check below read.
					lppStatus = iStatus;

					// With no service id, the status goes to the list-wide setServiceStatus
					// overload instead of one entry.
					if(TextUtils.isEmpty(strServiceID)){
						serviceList.setServiceStatus(iStatus);
					} else {
						// A failed connect removes the entry, so a later start records it fresh,
						// and it stops counting in checkServerIpMismatch.
						if (lppStatus == STATE.LPP_CONNECT_FAIL) {
							serviceList.deleteServiceInfo(strServiceID);
						} else {
							serviceList.setServiceStatus(strServiceID, iStatus);
						}
					}

					broadcastServerStatus(strServiceID, iStatus, iSockStat);

					// When the state has left the busy set and requests are waiting, draining is
					// posted as a separate message, so it runs after this status broadcast has
					// finished.
					if (lppStatus != STATE.LPP_PROXY_CONNECTING && lppStatus != STATE.LPP_PROXY_CONNECTED &&
							lppStatus != STATE.LPP_PROXY_DISCONNECTED &&
							lppStatus != STATE.LPP_EVENT_CONNECTING && lppStatus != STATE.LPP_INITIALIZE_START) {
						if(connWaitServiceList.getServiceSize() > 0) {
							handler.sendEmptyMessage(MSG_CONN_WAIT_SERVICE_START);
						}
					}
				}
				break;
			case MSG_SEND_MESSAGE_RESULT: {
					Logger.writeLog("[LppControlService] ----- MSG_SEND_MESSAGE_RESULT -----", 1);
					Intent responseIntent = (Intent) msg.obj;

					String strServiceID = responseIntent.getStringExtra("service_id");
					int iResult = responseIntent.getIntExtra("result", -1);
					String strMessageID = responseIntent.getStringExtra("message_id");
					String strMessage = responseIntent.getStringExtra("message");

					Logger.writeLog("[LppControlService] Message ID : " + strMessageID, 2);
					Logger.writeLog("[LppControlService] Result : " + iResult, 2);
					Logger.writeLog("[LppControlService] strMessage : " + strMessage, 2);

					int errorCode = 0;
					int detailCode = 0;

					// The message has the form "error&detail". For example, "3&7" gives 3 and 7,
					// while "3" gives 3 and 0, because the missing second part throws and is
					// swallowed. Non-numeric parts also stay 0.
					if(strMessage != null && !strMessage.trim().isEmpty()){
						String messageArr[] = strMessage.split("&");
						try {
							errorCode = Integer.valueOf(messageArr[0]);
						} catch (Exception e){}
						try {
							detailCode = Integer.valueOf(messageArr[1]);
						} catch (Exception e){}
					}

					broadcastSendMessageResult(strServiceID , strMessageID , iResult, errorCode, detailCode);
				}
				break;
			case MSG_USER_ADD_NOTIFY: {
					Logger.writeLog("[LppControlService] ------ MSG_USER_ADD_NOTIFY ------ ", 1);
					Intent intent = (Intent) msg.obj;
					String strServiceId = intent.getStringExtra("service_id");
					String strGroupId = intent.getStringExtra("group_id");
					String strMessageId = intent.getStringExtra("message_id");
					int iResult = intent.getIntExtra("result", 0);
					intent.getStringExtra("message");
					if(iResult == 0){
						// A group id of "0" counts as no group, so nothing is broadcast for a
						// successful result.
						if(strGroupId.equals("0")){
							Logger.writeLog("[LppControlService] Group ID is null !!!", 3);
						} else {
							broadcastAddGroupUser(strServiceId, strGroupId, strMessageId);
						}
					} else if (strServiceId != null) {
						broadcastAddGroupUserFail(strServiceId, strGroupId, strMessageId, iResult);
					}
				}
				break;
			case MSG_USER_DELETE_NOTIFY: {
					Logger.writeLog("[LppControlService] ------ MSG_USER_DELETE_NOTIFY ------ ", 1);
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					String strGroupId = intent.getStringExtra("group_id");
					String strMessageId = intent.getStringExtra("message_id");
					int iResult = intent.getIntExtra("result", 0);
					intent.getStringExtra("message");
					Logger.writeLog("[LppControlService] strGroupId : " + strGroupId, 3);

					if(iResult == 0){
						if(strGroupId.equals("0")){
							Logger.writeLog("[LppControlService] Group ID is null !!!", 3);
						} else {
							broadcastDeleteGroupUser(strServiceId, strGroupId, strMessageId);
						}
					} else if (strServiceId != null) {
						broadcastDeleteGroupUserFail(strServiceId, strGroupId, strMessageId, iResult);
					}
				}
				break;
			case MSG_GROUP_ADD_NOTIFY: {
					Logger.writeLog("[LppControlService] ------ MSG_GROUP_ADD_NOTIFY ------ ", 1);
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					String strGroupId = intent.getStringExtra("group_id");
					String strMessageId = intent.getStringExtra("message_id");
					int iResult = intent.getIntExtra("result", 0);

					if(iResult == 0){
						// For group events, a null or empty group id, rather than "0", blocks the
						// success broadcast.
						if(strGroupId == null || strGroupId.isEmpty()){
							Logger.writeLog("[LppControlService] User list is null !!!", 3);
						} else {
							broadcastAddGroup(strServiceId, strGroupId, strMessageId);
						}
					} else if (strServiceId != null) {
						broadcastAddGroupFail(strServiceId, strGroupId, strMessageId, iResult);
					}
				}
				break;
			case MSG_GROUP_DELETE_NOTIFY: {
					Logger.writeLog("[LppControlService] ------ MSG_GROUP_DELETE_NOTIFY ------ ", 1);
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					String strGroupId = intent.getStringExtra("group_id");
					String strMessageId = intent.getStringExtra("message_id");
					int iResult = intent.getIntExtra("result", 0);

					if(iResult == 0){
						if(strGroupId == null || strGroupId.isEmpty()){
							Logger.writeLog("[LppControlService] Group is null !!!", 3);
						} else {
							broadcastDeleteGroup(strServiceId, strGroupId, strMessageId);
						}
					} else if (strServiceId != null) {
						broadcastDeleteGroupFail(strServiceId, strGroupId, strMessageId, iResult);
					}
				}
				break;
			case MSG_FILE_RECEIVE_NOTIFY: {
					Logger.writeLog("[LppControlService] ------ MSG_FILE_RECEIVE_NOTIFY ------ ", 1);
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					String strGroupId = intent.getStringExtra("group_id");
					String strOtherId = intent.getStringExtra("other_id");
					String strMessageId = intent.getStringExtra("message_id");


					// All three of group, other and message id must be non-empty; otherwise the
					// event is only logged.
					if(strGroupId == null || strGroupId.isEmpty() || strOtherId == null || strOtherId.isEmpty() || strMessageId == null || strMessageId.isEmpty()){
						Logger.writeLog("[LppControlService] Group is null !!!", 3);
					} else {
						broadcastFileReceive(strServiceId, strGroupId, strOtherId, strMessageId);
					}
				}
				break;
			case MSG_MIXED_RECEIVE_NOTIFY: {
					Logger.writeLog("[LppControlService] ------ MSG_MIXED_RECEIVE_NOTIFY ------ ", 1);
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					String strGroupId = intent.getStringExtra("group_id");
					String strOtherId = intent.getStringExtra("other_id");
					String strMessageId = intent.getStringExtra("message_id");


					if(strGroupId == null || strGroupId.isEmpty() || strOtherId == null || strOtherId.isEmpty() || strMessageId == null || strMessageId.isEmpty()){
						Logger.writeLog("[LppControlService] Group is null !!!", 3);
					} else {
						broadcastMixedReceive(strServiceId, strGroupId, strOtherId, strMessageId);
					}
				}
				break;
			case MSG_FILE_DATA_DOWNLOAD_FAIL: {
					Logger.writeLog("[LppControlService] ------ MSG_FILE_DATA_DOWNLOAD_FAIL ------ ", 1);
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					String strMessageId = intent.getStringExtra("message_id");
					// -100 is the default when the extra is missing. Together with a missing id,
					// it drops the event.
					int iError = intent.getIntExtra("error_code", -100);

					if(strServiceId == null || strServiceId.isEmpty() || strMessageId == null || strMessageId.isEmpty() || iError == -100){
						Logger.writeLog("[LppControlService] object is null !!!", 3);
					} else {
						broadcastFileDownloadFail(strServiceId, strMessageId, iError);
					}
				}
				break;
			case MSG_MIXED_DATA_DOWNLOAD_FAIL: {
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					String strMessageId = intent.getStringExtra("message_id");
					int iError = intent.getIntExtra("error_code", -100);

					if(strServiceId == null || strServiceId.isEmpty() || strMessageId == null || strMessageId.isEmpty() || iError == -100){
						Logger.writeLog("[LppControlService] object is null !!!", 3);
					} else {
						broadcastMixedDownloadFail(strServiceId, strMessageId, iError);
					}
				}
				break;
			case MSG_GROUP_LIST: {
					Logger.writeLog("[LppControlService] ------ MSG_GROUP_LIST ------ ", 1);
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					String strGroupList = intent.getStringExtra("group_list");

					ArrayList<String> groupList = new ArrayList<String>();
					if(strGroupList != null && !strGroupList.isEmpty()){
						// The group list is colon-separated: "g1:g2" becomes [g1, g2]. A null or
						// empty string still broadcasts an empty list.
						String []array = strGroupList.split(":");
						for(int i=0; i<array.length; i++){
							groupList.add(array[i]);
						}
					} else {
						Logger.writeLog("[LppControlService] Group list is null !!!", 1);
					}
					broadcastGroupList(strServiceId, groupList);
				}
				break;
			case MSG_SERVICE_TYPE: {
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					// -100 again marks an absent extra, and either absent type drops the event.
					int iPushType = intent.getIntExtra("push_type", -100);
					int iDataType = intent.getIntExtra("data_type", -100);

					if(strServiceId == null || strServiceId.isEmpty() || iPushType == -100 || iDataType == -100){
						Logger.writeLog("[LppControlService] object is null !!!", 3);
					} else {
						broadcastServiceType(strServiceId, iPushType, iDataType);
					}
				}
				break;
			case MSG_MESSAGE_RECEIVE_SET_VALUE: {
					Intent intent = (Intent) msg.obj;

					String strServiceId = intent.getStringExtra("service_id");
					// When the extra is absent, the value defaults to true.
					boolean bReceiveSetValue = intent.getBooleanExtra("receive_set_value", true);

					if(strServiceId == null || strServiceId.isEmpty()){
						Logger.writeLog("[LppControlService] object is null !!!", 3);
					} else {
						broadcastMessageReceiveSetValue(strServiceId, bReceiveSetValue);
					}
				}
				break;
			case MSG_LPP_TOKEN_NOTIFY: {
					Intent intent = (Intent) msg.obj;
					String strServiceId = intent.getStringExtra("service_id");
					// When absent, the new-create flag defaults to 0; the token may be null when
					// passed on.
					int iNewCreate = intent.getIntExtra("lpp_token_new_create", 0);
					String strTokenId = intent.getStringExtra("lpp_token_id");
					if(strServiceId == null || strServiceId.isEmpty()){
						Logger.writeLog("[LppControlService] object is null !!!", 3);
					} else {
						broadcastLppToken(strServiceId, iNewCreate, strTokenId);
					}
				}
				break;
			case MSG_STOP_SERVICE: {
					// The begin/finish pair only reads the number of live callbacks. When it
					// reaches 0, no client remains and the service stops itself.
					int i = callbacks.beginBroadcast();
					callbacks.finishBroadcast();
					if (i == 0) {
						stopSelf();
					}
				}
				break;
			case MSG_CONN_WAIT_SERVICE_START: {
					// One queued request is started per message. initAndStart sets the global
					// state back to INITIALIZE_START, so the next queued request waits for the
					// following status event.
					if(connWaitServiceList.getServiceSize() > 0) {
						LppServiceInfo nextServiceInfo = connWaitServiceList.getServiceInfo();
						// This return leaves handleMessage entirely, so nothing is started or
						// deleted.
						if(nextServiceInfo == null) return;
						Logger.writeLog("try to initialize service from connWaitServiceList. serviceId : " + nextServiceInfo.getServiceId() , 2);

						initAndStart(nextServiceInfo.getTokenId(), nextServiceInfo.getDeviceId(), nextServiceInfo.getServiceId(), nextServiceInfo.getServicePwd(), nextServiceInfo.getServerIp(),
									nextServiceInfo.getServerPort(), nextServiceInfo.getFilePath(), nextServiceInfo.getServiceCallback());

						// The entry is removed by service id after initAndStart, whatever its
						// result.
						connWaitServiceList.deleteServiceInfo(nextServiceInfo.getServiceId());
					}
				}
				break;
			case MSG_DELETE_MYSELF: {

					Logger.writeLog("[LppControlService] ------ MSG_DELETE_MYSELF ------ ", 1);
					Intent deleteMyselfIntent = (Intent) msg.obj;
					String strServiceId = deleteMyselfIntent.getStringExtra("service_id");
					broadcastDeleteMyself(strServiceId);
				}
				break;
			case MSG_PROCESS_KILL: {
					// Ends this process at once; onDestroy does not run.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Turns "code&text" into a SEND_MESSAGE_RESULT. For example, "0&ok" gives (0, "ok"), and "5&"
	 * gives (5, "") because split drops trailing empty strings. A string without "&" yields
	 * FAIL.LPP_RC_ETC_ERROR.
	 */
	private SEND_MESSAGE_RESULT parseSendMessageResult(String resultValue) {
		int responseResult=0;
		String resultMessage="";

		if(TextUtils.isEmpty(resultValue) || resultValue.contains("&") == false) {
			Logger.writeLog("resultValue is empty or invalid value at makeMessageResult(). resultValue : " + resultValue, 3);
			return new SEND_MESSAGE_RESULT(FAIL.LPP_RC_ETC_ERROR, "");
		}

		String[] values = resultValue.split("&");

		try{
			// A non-numeric code is logged and left at 0.
			responseResult = Integer.valueOf(values[0]);
		}catch(Exception e){
			e.printStackTrace();
			Logger.writeLog("error occurred during makeMessageResult : "+e.toString(), 4);
		}

		if(values.length>1){
			resultMessage = values[1];
		}
		return new SEND_MESSAGE_RESULT(responseResult, resultMessage);
	}

	/**
	 * Turns "code&a:b:c" into a code and the list [a, b, c]. With no "&" it returns
	 * FAIL.LPP_RC_ETC_ERROR and an empty list; "4&" gives 4 and an empty list.
	 */
	private SEARCH_GROUP_RESULT parseSearchGroupResult(String resultValue) {
		int result=0;
		ArrayList<String> resultList=new ArrayList<String>();

		if(TextUtils.isEmpty(resultValue) || resultValue.contains("&") == false) {
			Logger.writeLog("resultValue is empty or invalid value at makeSearchGroupInfoResult(). resultValue : " + resultValue, 3);
			return new SEARCH_GROUP_RESULT(FAIL.LPP_RC_ETC_ERROR, new ArrayList<String>());
		}

		String[] values = resultValue.split("&");

		try{
			result = Integer.valueOf(values[0]);
		}catch(Exception e){
			e.printStackTrace();
			Logger.writeLog("error occurred during makeSearchGroupInfoResult 1 : "+e.toString(), 4);
		}

		if(values.length>1){
			String[] arrResult = values[1].split(":");
			for(int i=0; i<arrResult.length; i++){
				try{
					resultList.add(arrResult[i]);
				}catch(Exception e){
					e.printStackTrace();
					Logger.writeLog("error occurred during makeSearchGroupInfoResult 2 : "+e.toString(), 4);
				}
			}
		}

		return new SEARCH_GROUP_RESULT(result, resultList);
	}

	/**
	 * Turns "result&notifyType&token" into an LPP_TOKEN_RESULT. For example, "0&1&abc" gives (0,
	 * 1, "abc") and "0&1" gives (0, 1, ""). A non-numeric part stays 0.
	 */
	private LPP_TOKEN_RESULT parseTokenResult(String resultValue) {

		int result=0, notifyType=0;
		String token="";

		if(TextUtils.isEmpty(resultValue) || resultValue.contains("&") == false) {
			Logger.writeLog("resultValue is empty or invalid value at makeTokenInfoResult(). resultValue : " + resultValue, 3);
			return new LPP_TOKEN_RESULT(FAIL.LPP_RC_ETC_ERROR, 0, "");
		}

		String[] values = resultValue.split("&");

		try{
			result = Integer.valueOf(values[0]);
		}catch(Exception e){
			e.printStackTrace();
			Logger.writeLog("error occurred during makeTokenInfoResult 1 : "+e.toString(), 4);
		}

		if(values.length>1){
			try{
				notifyType = Integer.valueOf(values[1]);
			}catch(Exception e){
				e.printStackTrace();
				Logger.writeLog("error occurred during makeTokenInfoResult 2 : "+e.toString(), 4);
			}

			// The token is taken only when there are exactly three parts. A fourth "&" leaves it
			// as "".
			if(values.length==3){
				token = values[2];
			}
		}

		return new LPP_TOKEN_RESULT(result, notifyType, token);
	}

	/*
	 * Returns true when an active registered service uses a server IP other than the given one.
	 */
	private boolean checkServerIpMismatch(String serverIp) {
		Log.i(TAG, "[LppControlService] method called - checkServerIpMismatch(" + serverIp + ")");
		if(serviceList.getList() != null) {
			int serviceListSize = serviceList.getList().size();
			Log.i(TAG, "[LppControlService] serviceListSize at checkServerIpMismatch : " + serviceListSize);

			if(serviceList.getList() != null && serviceListSize > 0) {
				for(LppServiceInfo serviceInfo: serviceList.getList()) {
					boolean isContinueBecauseEnded = false;
					
					// NONE, DISCONNECTED and CONNECT_FAIL entries are skipped, so a leftover entry
					// on another IP does not block a new start.
					if(serviceInfo.getServiceStatus() == STATE.LPP_NONE ||
							serviceInfo.getServiceStatus() == STATE.LPP_EVENT_DISCONNECTED ||
							serviceInfo.getServiceStatus() == STATE.LPP_CONNECT_FAIL) {
						isContinueBecauseEnded = true;
					} 

					if(isContinueBecauseEnded == true) {
						Log.i(TAG, "[LppControlService] continue for context caused by previous service status is none status ");
						continue;
					}
					
					String prevProxyIp = serviceInfo.getServerIp();
					Log.i(TAG, "[LppControlService] prevProxyIp at checkServerIpMismatch : " + prevProxyIp);
					
					// An entry with an empty IP never counts. For example, if A is active on IP X,
					// a request for Y returns true, while a request for X, or one where the only
					// entries are disconnected, returns false.
					if(!TextUtils.isEmpty(prevProxyIp) && !prevProxyIp.equals(serverIp)) {
						return true;
					}
				}
			}
		} else {
			Log.i(TAG, "[LppControlService] checkServerIpMismatch return false! serviceList.getList is null");
		}


		return false;
	}

}
