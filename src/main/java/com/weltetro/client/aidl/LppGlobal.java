/*
 * Shared constants for the client library: storage paths, a debug switch, log levels, integer
 * codes for messages between the service and client apps, string keys for the values those
 * messages carry, data and push types, and two nested holders of codes, STATE for connection
 * states and FAIL for result and error codes. Any class that implements or refers to LppGlobal
 * reads the same values, so both ends of an exchange must agree on every number and key here.
 */
package com.weltetro.client.aidl;

import android.os.Environment;

public interface LppGlobal {
	final static String APP_NAME = "Light Push";
	final static String TAG = "LightPushApp";
	/**
	 * This is a compile-time constant, so other classes copy its value into their own bytecode,
	 * and changing it needs a rebuild of every class that reads it.
	 */
	final static boolean DEBUG = true;
	/**
	 * Read once, when the interface is first initialized, from the external storage root. It ends
	 * with a slash so a file name can be appended directly. It is not a compile-time constant, so
	 * it is not copied into other classes.
	 */
	final static String LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/LppClient/";
	/**
	 * Same root as LOG_PATH plus a file subfolder. The value is fixed at initialization, so later
	 * storage changes are not reflected.
	 */
	final static String DEFAULT_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/LppClient/file/";
	
	//Log Level
	final static int D = 1;
	/**
	 * Log levels rise with severity, from D at 1 to E at 4, so a level threshold can be tested
	 * with a plain comparison.
	 */
	final static int I = 2;
	final static int W = 3;
	final static int E = 4;
	
	// Message (From Service to Client App)
    public static final int MSG_NOTIFY_MESSAGE 				= 2;
    /**
     * Service-to-client codes run from 2 to 21, and no constant uses 9. They stay clear of the
     * client-to-service codes 98 and 99, so a receiver can tell direction by value alone.
     */
    public static final int MSG_NOTIFY_FILE_DATA    		= 3;
    public static final int MSG_NOTIFY_MIXED_DATA    		= 4;
	public static final int MSG_SERVER_CONNECT_STATUS 		= 5;
    public static final int MSG_SEND_MESSAGE_RESULT 		= 6;
    public static final int MSG_USER_ADD_NOTIFY    			= 7;
    public static final int MSG_USER_DELETE_NOTIFY    		= 8;
    public static final int MSG_GROUP_ADD_NOTIFY    		= 10;
    public static final int MSG_GROUP_DELETE_NOTIFY    		= 11;
    public static final int MSG_FILE_RECEIVE_NOTIFY			= 12;
    public static final int MSG_MIXED_RECEIVE_NOTIFY    	= 13;
    public static final int MSG_FILE_DATA_DOWNLOAD_FAIL		= 14;
    public static final int MSG_MIXED_DATA_DOWNLOAD_FAIL	= 15;
    public static final int MSG_GROUP_LIST    				= 16;
    public static final int MSG_SERVICE_TYPE				= 17;
    public static final int MSG_MESSAGE_RECEIVE_SET_VALUE	= 18;
    public static final int MSG_LPP_TOKEN_NOTIFY			= 19;
    public static final int MSG_CONN_WAIT_SERVICE_START		= 20;
    public static final int MSG_DELETE_MYSELF				= 21;
    
    // Message (From Client App to Service)
    public static final int MSG_STOP_SERVICE 			= 98;
    /**
     * Client-to-service codes sit at 98 and 99, far above the service-to-client range.
     */
    public static final int MSG_PROCESS_KILL 			= 99;
    
    // Data Key Name
    public static final String EXTRA_OTHER_ID 		= "other_id";
    /**
     * Keys under which values travel with a message. Sender and receiver must use the same
     * constant, so changing one of these strings breaks any peer that still uses the old text.
     */
    public static final String EXTRA_MESSAGE_ID		= "message_id";
    public static final String EXTRA_MESSAGE 		= "message";
    public static final String EXTRA_GROUP_LIST 	= "group_list";
    public static final String EXTRA_STATUS 		= "status";
    public static final String EXTRA_RESULT 		= "result";
    public static final String EXTRA_SERVICE_ID		= "service_id";
    public static final String EXTRA_GROUP_ID		= "group_id";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_PUSH_TYPE = "push_type";
    public static final String EXTRA_DATA_TYPE = "data_type";
    public static final String EXTRA_RECEIVE_SET_VALUE = "receive_set_value";
    public static final String EXTRA_LPP_TOKEN_NEW_CREATE = "lpp_token_new_create";
    public static final String EXTRA_LPP_TOKEN_ID = "lpp_token_id";
    
    
    // Data Type
    public static final int DATA_TYPE_TEXT 		= 1;
    /**
     * Data type codes 1 to 4 are plain ints rather than an enum, so nothing here stops an
     * out-of-range value from being passed.
     */
    public static final int DATA_TYPE_FILE 		= 2;
    public static final int DATA_TYPE_MIXED_DATA 		= 3;
    public static final int DATA_TYPE_USER_DEFINE 	= 4; 
  
    // Push Type
    public static final int PUSH_TYPE_SIMPLEX 		= 1;
    /**
     * CLppClient.initialize, sendFile, addMixedFile, cancelSendData and requestReceiveData each
     * take pushType as a plain int, which these two values name.
     */
    public static final int PUSH_TYPE_DUPLEX 		= 2;
    
    //기타 상수
    public static final int MAX_GROUP_USER_QUERY_COUNT = 5000;
    
	/**
	 * A class nested in an interface is implicitly public and static, so these are read as
	 * LppGlobal.STATE.X without an instance. Values 0 to 9 are connection events, 200 marks the
	 * start of initialization, and 1000 upward are failures.
	 */
	class STATE {
		public static final int LPP_NONE =  0;
		public static final int LPP_EVENT_CONNECTING =  1;
		public static final int LPP_EVENT_CONNECTED =  2;
		public static final int LPP_EVENT_DISCONNECTED =  3;
		public static final int LPP_EVENT_RECONNECT =  4;
		public static final int LPP_PROXY_CONNECTING =  5;
		public static final int LPP_PROXY_CONNECTED =  6;
		public static final int LPP_PROXY_DISCONNECTED =  7;
		public static final int LPP_EVENT_SERVER_DOWN =  8;
		public static final int LPP_EVENT_SERVER_RE_DIST =  9;
		public static final int LPP_INITIALIZE_START =  200;
		
		/**
		 * Failure states begin at 1000, so status >= 1000 separates them from the progress states
		 * above.
		 */
		public static final int LPP_CONNECT_FAIL =  1000;
		public static final int LPP_DUPLICATE_CONNECT =  1001;
		public static final int LPP_RECONNECT_FAIL =  1002;
	}
	
	/**
	 * Results: 0 is success, 1 to 20 are the ERR_ codes, and 1000 to 1099 are the LPP_RC_ codes.
	 * The STATE failures also begin at 1000, so a bare number does not say whether it is a state
	 * or a result.
	 */
	class FAIL {
		public static final int LPP_RC_SUCCESS =  0;

		public static final int ERR_INIT_FAIL = 1;
		public static final int ERR_CONN_FAIL = 2;
		public static final int ERR_DISCONNECT_FAIL = 3;
		public static final int ERR_SUBSCRIBE_FAIL = 4;
		public static final int ERR_PUBLISH_FAIL = 5;
		public static final int ERR_UNSUBSCRIBE_FAIL = 6;
		public static final int ERR_SEND_MSG_EMPTY = 7;
		public static final int ERR_MOSQ_STRUCT_NULL = 8;
		public static final int ERR_MAKE_SOCK_FAIL = 9;
		public static final int ERR_SERVER_DISCONNECTED = 10;
		public static final int ERR_SEND_DATA_FAIL = 11;
		public static final int ERR_RECV_DATA_FAIL = 12;
		public static final int ERR_RETURN_CODE = 13;
		public static final int ERR_PROCESS_STATUS_ERROR = 14;
		public static final int ERR_OVERSIZED_DATA = 15;
		public static final int ERR_MAX_SIZE_NO_SETTING = 16;
		public static final int ERR_SAME_ID_LOGIN = 17;
		public static final int ERR_ALREADY_LOGIN = 18;
		public static final int ERR_ALREADY_LOGIN_REFUSE = 19;
		public static final int ERR_NOTIFY_FAIL = 20;

		//서버와 클라이언트 오류
		public static final int LPP_RC_INVAILD_CMD               = 1000;
		/**
		 * This block runs from 1000 to 1036 and then jumps to 1098 and 1099, so code that maps
		 * these values cannot assume a range without gaps.
		 */
		public static final int LPP_RC_INVAILD_LEN               = 1001;
		public static final int LPP_RC_ERR_INQUIRY               = 1002;
		public static final int LPP_RC_INVAILD_SERVICE           = 1003;
		public static final int LPP_RC_WRONG_SERVICE_PWD         = 1004;
		public static final int LPP_RC_RECV_TIMEOUT              = 1005;
		public static final int LPP_RC_NOTLOGIN_USER             = 1006;
		public static final int LPP_RC_NOT_USERLIST              = 1007;
		public static final int LPP_RC_NO_PERMISSION             = 1008;
		public static final int LPP_RC_INVALID_PARA              = 1009;
		public static final int LPP_RC_ERR_DBEXECUTE             = 1010;
		public static final int LPP_RC_ERR_DBCONN                = 1011;
		public static final int LPP_RC_EXCEED_SESSION            = 1012;
		public static final int LPP_RC_ERR_GETDBPOOL             = 1013;
		public static final int LPP_RC_EXCEED_LICENSE            = 1014;
		public static final int LPP_RC_ERR_ASSIGN_EVT            = 1015;
		public static final int LPP_RC_INVALID_ADMIN_ID          = 1016;
		public static final int LPP_RC_WRONG_ADMIN_PWD           = 1017;
		public static final int LPP_RC_INVALID_TOKEN             = 1018;
		public static final int LPP_RC_REGISTED_INFO             = 1019;
		public static final int LPP_RC_NO_REGISTED_INFO          = 1020;
		public static final int LPP_RC_SERVER_RUNNING            = 1021;
		public static final int LPP_RC_SERVER_STOP               = 1022;
		public static final int LPP_RC_NO_DATA                   = 1023;
		public static final int LPP_RC_SRV_NOT_CONEECT           = 1024;
		public static final int LPP_RC_INVALID_USER              = 1025;
		public static final int LPP_RC_ERR_SERVER_START          = 1026;
		public static final int LPP_RC_ERR_SERVER_STOP           = 1027;
		public static final int LPP_RC_SERVICE_RUNNING           = 1028;
		public static final int LPP_RC_SERVICE_STOP              = 1029;
		public static final int LPP_RC_ERR_SERVICE_START         = 1030;
		public static final int LPP_RC_SERVER_STOPPING           = 1031;
		public static final int LPP_RC_EXCEED_MAX_LENGTH         = 1032;
		public static final int LPP_RC_NOT_AVAILABLE_ID          = 1033;
		public static final int LPP_RC_WRONG_RESV_DATE           = 1034;
		public static final int LPP_RC_EXCEED_RESV_DATE          = 1035;
		public static final int LPP_RC_PASSWORD_FAIL          = 1036;
		public static final int LPP_RC_NOT_SUPPORTED_MULTIPLE_IP    = 1098;
		
		/**
		 * This is the last and highest code in the block.
		 */
		public static final int LPP_RC_ETC_ERROR                 = 1099;
	}
}
