/*
 * Declares the raw JNI entry points behind a native messaging client, its event handler and the
 * received-message structures, and the upcalls the native side uses to reach Java. Every instance
 * operation takes a native address as a long, usually followed by the Java proxy that owns it;
 * constructors return such an address and delete functions free it. The static SwigDirector_
 * methods run the other way: native code calls them with the Java handler object so that Java
 * overrides of the event methods receive each event. The static initializer links the callbacks
 * once, when the class first loads.
 */
package com.weltetro.client.controlmanager;

/**
 * Every member is static, so no state lives on instances here; all object state sits behind the
 * native addresses callers pass in.
 */
public class LppClientJNI {
  /**
   * Allocates a native client and returns its address; the caller must pass that value as jarg1 to
   * each CLppClient_ method below and hand it to delete_CLppClient exactly once, after which it
   * must not be used again.
   */
  public final static native long new_CLppClient(String jarg1);
  /**
   * Frees the native client at the given address; a second call with the same address, or any
   * later call that uses it, reaches freed native memory.
   */
  public final static native void delete_CLppClient(long jarg1);
  /**
   * From here the (long, CLppClient) pairs follow the usual SWIG pattern: the long is the native
   * this pointer, and the proxy is passed along so the Java object stays reachable while the
   * native call runs.
   */
  public final static native String CLppClient_getVersion(long jarg1, CLppClient jarg1_);
  public final static native int CLppClient_setSaveFilePath(long jarg1, CLppClient jarg1_, String jarg2, String jarg3);
  /**
   * The last pair carries the event handler's native address and its proxy, so events for this
   * client go to the handler created with new_CLppEvent and connected with
   * CLppEvent_director_connect.
   */
  public final static native int CLppClient_initialize(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, long jarg8, CLppEvent jarg8_);
  public final static native int CLppClient_start(long jarg1, CLppClient jarg1_);
  public final static native int CLppClient_stopService(long jarg1, CLppClient jarg1_, String jarg2);
  public final static native int CLppClient_stop(long jarg1, CLppClient jarg1_);
  public final static native int CLppClient_destroy(long jarg1, CLppClient jarg1_);
  public final static native int CLppClient_networkReconnect(long jarg1, CLppClient jarg1_);
  public final static native int CLppClient_getClientStatus(long jarg1, CLppClient jarg1_, String jarg2);
  /**
   * Results come back as a String and an int is one of the arguments here, with no conversion or
   * checks on this side; their meaning is left to the callers and the native side.
   */
  public final static native String CLppClient_sendMessage(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native String CLppClient_sendFile(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6);
  public final static native String CLppClient_sendMixedData(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * The String[] is handed to native code as it stands; the int before it travels as a separate
   * argument, so nothing here checks it against the array's length.
   */
  public final static native String CLppClient_addGroupUser(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, int jarg4, String[] jarg5);
  public final static native String CLppClient_deleteGroupUser(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, int jarg4, String[] jarg5);
  public final static native String CLppClient_addGroup(long jarg1, CLppClient jarg1_, String jarg2, int jarg3, String[] jarg4);
  public final static native String CLppClient_deleteGroup(long jarg1, CLppClient jarg1_, String jarg2, String jarg3);
  /**
   * These three calls take no data handle, and sendMixedData takes only strings, so whatever mixed
   * content they assemble is held inside the native client rather than passed around in Java.
   */
  public final static native int CLppClient_makeMixedData(long jarg1, CLppClient jarg1_);
  public final static native int CLppClient_addMixedText(long jarg1, CLppClient jarg1_, String jarg2);
  public final static native int CLppClient_addMixedFile(long jarg1, CLppClient jarg1_, String jarg2, int jarg3, String jarg4);
  /**
   * Cancel and receive requests share one shape: a String, an int, and three more Strings, all
   * forwarded unchanged.
   */
  public final static native String CLppClient_cancelSendData(long jarg1, CLppClient jarg1_, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6);
  public final static native String CLppClient_requestReceiveData(long jarg1, CLppClient jarg1_, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * The size-limit queries return plain ints; the two per-string variants take an extra String
   * argument that the global message limit does not.
   */
  public final static native int CLppClient_getMaxMessageSize(long jarg1, CLppClient jarg1_);
  public final static native int CLppClient_getMaxFileSize(long jarg1, CLppClient jarg1_, String jarg2);
  public final static native int CLppClient_getMaxMixedDataSize(long jarg1, CLppClient jarg1_, String jarg2);
  public final static native String CLppClient_getGroupUserList(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  /**
   * Native setter paired with getReceiveMessageValue below; the boolean is passed through as a JNI
   * jboolean.
   */
  public final static native int CLppClient_setReceiveMessage(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native String CLppClient_getReceiveMessageValue(long jarg1, CLppClient jarg1_, String jarg2);
  public final static native String CLppClient_getLppTokenId(long jarg1, CLppClient jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native int CLppClient_getReconnectCycle(long jarg1, CLppClient jarg1_);
  public final static native int CLppClient_getReconnectCount(long jarg1, CLppClient jarg1_);
  /**
   * Each event method comes in two forms: the plain one dispatches virtually, while the
   * SwigExplicitCLppEvent form calls the native base implementation directly, which a Java
   * subclass reaches through super without looping back into its own override.
   */
  public final static native void CLppEvent_onStatus(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void CLppEvent_onStatusSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void CLppEvent_onDeleteMyself(long jarg1, CLppEvent jarg1_, String jarg2);
  public final static native void CLppEvent_onDeleteMyselfSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2);
  public final static native void CLppEvent_onServiceType(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void CLppEvent_onServiceTypeSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void CLppEvent_onMessageReceiveSetValue(long jarg1, CLppEvent jarg1_, String jarg2, boolean jarg3);
  public final static native void CLppEvent_onMessageReceiveSetValueSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, boolean jarg3);
  /**
   * Received-data events pass the info structure as a native address plus its proxy, the same
   * pattern as the client calls.
   */
  public final static native void CLppEvent_onMessage(long jarg1, CLppEvent jarg1_, long jarg2, CRECV_MSG_INFO jarg2_);
  public final static native void CLppEvent_onMessageSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, long jarg2, CRECV_MSG_INFO jarg2_);
  public final static native void CLppEvent_onFileData(long jarg1, CLppEvent jarg1_, long jarg2, CRECV_FILE_INFO jarg2_);
  public final static native void CLppEvent_onFileDataSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, long jarg2, CRECV_FILE_INFO jarg2_);
  public final static native void CLppEvent_onMixedData(long jarg1, CLppEvent jarg1_, long jarg2, CRECV_MIXED_INFO jarg2_);
  public final static native void CLppEvent_onMixedDataSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, long jarg2, CRECV_MIXED_INFO jarg2_);
  public final static native void CLppEvent_onNotifyGroupList(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3);
  public final static native void CLppEvent_onNotifyGroupListSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3);
  public final static native void CLppEvent_onSendMessageResult(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, String jarg4, String jarg5);
  public final static native void CLppEvent_onSendMessageResultSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, String jarg4, String jarg5);
  public final static native void CLppEvent_onUserAddNotify(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6);
  public final static native void CLppEvent_onUserAddNotifySwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6);
  public final static native void CLppEvent_onUserDeleteNotify(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6);
  public final static native void CLppEvent_onUserDeleteNotifySwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6);
  public final static native void CLppEvent_onGroupAddNotify(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void CLppEvent_onGroupAddNotifySwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void CLppEvent_onGroupDeleteNotify(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void CLppEvent_onGroupDeleteNotifySwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void CLppEvent_onFileReceiveNotify(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void CLppEvent_onFileReceiveNotifySwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void CLppEvent_onMixedReceiveNotify(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void CLppEvent_onMixedReceiveNotifySwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void CLppEvent_onDataDownloadFail(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void CLppEvent_onDataDownloadFailSwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void CLppEvent_onLppTokenNotify(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void CLppEvent_onLppTokenNotifySwigExplicitCLppEvent(long jarg1, CLppEvent jarg1_, String jarg2, int jarg3, String jarg4);
  /**
   * Allocates the native side of an event handler; a Java handler needs this address before it can
   * be connected or given to CLppClient_initialize.
   */
  public final static native long new_CLppEvent();
  public final static native void delete_CLppEvent(long jarg1);
  /**
   * Binds the Java handler to its native director so virtual calls made on the native side come
   * back through the SwigDirector_ methods below; mem_own and weak_global decide who frees the
   * native object and whether the native side holds the Java object by a weak or a strong global
   * reference.
   */
  public final static native void CLppEvent_director_connect(CLppEvent obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native handler between the Java side and native code; take_or_release
   * picks the direction.
   */
  public final static native void CLppEvent_change_ownership(CLppEvent obj, long cptr, boolean take_or_release);
  /**
   * The info constructors take every field up front, and the accessors that follow are getters
   * only, so these structures are not changed from Java once built.
   */
  public final static native long new_CRECV_MSG_INFO(String jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8);
  public final static native void delete_CRECV_MSG_INFO(long jarg1);
  public final static native String CRECV_MSG_INFO_getServiceId(long jarg1, CRECV_MSG_INFO jarg1_);
  public final static native int CRECV_MSG_INFO_getMessageType(long jarg1, CRECV_MSG_INFO jarg1_);
  public final static native String CRECV_MSG_INFO_getMessagID(long jarg1, CRECV_MSG_INFO jarg1_);
  public final static native String CRECV_MSG_INFO_getGroupID(long jarg1, CRECV_MSG_INFO jarg1_);
  public final static native String CRECV_MSG_INFO_getReceiverID(long jarg1, CRECV_MSG_INFO jarg1_);
  public final static native String CRECV_MSG_INFO_getSenderID(long jarg1, CRECV_MSG_INFO jarg1_);
  public final static native String CRECV_MSG_INFO_getContent(long jarg1, CRECV_MSG_INFO jarg1_);
  public final static native long new_CRECV_FILE_INFO(String jarg1, int jarg2, int jarg3, int jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, int jarg11);
  public final static native void delete_CRECV_FILE_INFO(long jarg1);
  public final static native String CRECV_FILE_INFO_getServiceId(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native int CRECV_FILE_INFO_getMessageType(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native int CRECV_FILE_INFO_getFileType(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native int CRECV_FILE_INFO_getFileSize(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native String CRECV_FILE_INFO_getFileExtension(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native String CRECV_FILE_INFO_getMessagID(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native String CRECV_FILE_INFO_getGroupID(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native String CRECV_FILE_INFO_getReceiverID(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native String CRECV_FILE_INFO_getSenderID(long jarg1, CRECV_FILE_INFO jarg1_);
  public final static native String CRECV_FILE_INFO_getFilePath(long jarg1, CRECV_FILE_INFO jarg1_);
  /**
   * The mixed-message constructor takes a CMIXED_DATA_INFO by address and proxy as its last pair,
   * tying each mixed message to one collection of parts.
   */
  public final static native long new_CRECV_MIXED_INFO(String jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, CMIXED_DATA_INFO jarg7_);
  public final static native void delete_CRECV_MIXED_INFO(long jarg1);
  public final static native String CRECV_MIXED_INFO_getServiceId(long jarg1, CRECV_MIXED_INFO jarg1_);
  public final static native int CRECV_MIXED_INFO_getMessageType(long jarg1, CRECV_MIXED_INFO jarg1_);
  public final static native String CRECV_MIXED_INFO_getMessagID(long jarg1, CRECV_MIXED_INFO jarg1_);
  public final static native String CRECV_MIXED_INFO_getGroupID(long jarg1, CRECV_MIXED_INFO jarg1_);
  public final static native String CRECV_MIXED_INFO_getReceiverID(long jarg1, CRECV_MIXED_INFO jarg1_);
  public final static native String CRECV_MIXED_INFO_getSenderID(long jarg1, CRECV_MIXED_INFO jarg1_);
  /**
   * Returns a raw address instead of a wrapped object; under SWIG convention 0 stands for a null
   * pointer, so callers must check before wrapping it.
   */
  public final static native long CRECV_MIXED_INFO_getMixedData(long jarg1, CRECV_MIXED_INFO jarg1_);
  /**
   * Mixed-data parts are the only structure here with setters, so they can be built or changed
   * from Java, unlike the received-info types above.
   */
  public final static native long new_CMIXED_DATA();
  public final static native void delete_CMIXED_DATA(long jarg1);
  public final static native String CMIXED_DATA_getMixedType(long jarg1, CMIXED_DATA jarg1_);
  public final static native String CMIXED_DATA_getData(long jarg1, CMIXED_DATA jarg1_);
  public final static native int CMIXED_DATA_getFileType(long jarg1, CMIXED_DATA jarg1_);
  public final static native int CMIXED_DATA_getFileSize(long jarg1, CMIXED_DATA jarg1_);
  public final static native String CMIXED_DATA_getFileExt(long jarg1, CMIXED_DATA jarg1_);
  public final static native void CMIXED_DATA_setMixedType(long jarg1, CMIXED_DATA jarg1_, String jarg2);
  public final static native void CMIXED_DATA_setData(long jarg1, CMIXED_DATA jarg1_, String jarg2);
  public final static native void CMIXED_DATA_setFileType(long jarg1, CMIXED_DATA jarg1_, int jarg2);
  public final static native void CMIXED_DATA_setFileSize(long jarg1, CMIXED_DATA jarg1_, int jarg2);
  public final static native void CMIXED_DATA_setFileExtension(long jarg1, CMIXED_DATA jarg1_, String jarg2);
  /**
   * The Next and Prev pointer fields let parts link to neighbours in both directions; each set
   * writes a raw address, so a caller that relinks must update both sides to keep the chain
   * consistent.
   */
  public final static native void CMIXED_DATA_NextInfo_set(long jarg1, CMIXED_DATA jarg1_, long jarg2, CMIXED_DATA jarg2_);
  public final static native long CMIXED_DATA_NextInfo_get(long jarg1, CMIXED_DATA jarg1_);
  public final static native void CMIXED_DATA_PrevInfo_set(long jarg1, CMIXED_DATA jarg1_, long jarg2, CMIXED_DATA jarg2_);
  public final static native long CMIXED_DATA_PrevInfo_get(long jarg1, CMIXED_DATA jarg1_);
  /**
   * A collection of mixed parts: getTotalCount reports how many there are and getMixedData fetches
   * one by its int argument.
   */
  public final static native long new_CMIXED_DATA_INFO();
  public final static native void delete_CMIXED_DATA_INFO(long jarg1);
  public final static native int CMIXED_DATA_INFO_getTotalCount(long jarg1, CMIXED_DATA_INFO jarg1_);
  /**
   * Returns the part's native address; what an out-of-range int gives back is decided by native
   * code, not checked here.
   */
  public final static native long CMIXED_DATA_INFO_getMixedData(long jarg1, CMIXED_DATA_INFO jarg1_, int jarg2);
  public final static native void CMIXED_DATA_INFO_setText(long jarg1, CMIXED_DATA_INFO jarg1_, String jarg2);
  /**
   * Adds a file part from two ints and two Strings, while setText above takes a single String.
   */
  public final static native void CMIXED_DATA_INFO_setFile(long jarg1, CMIXED_DATA_INFO jarg1_, int jarg2, int jarg3, String jarg4, String jarg5);
  /**
   * Upcall target: native code calls this static method with the Java handler as self, and it
   * forwards the arguments unchanged to the instance method so a Java override runs on the native
   * thread that raised the event.
   */
  public static void SwigDirector_CLppEvent_onStatus(CLppEvent self, String serviceId, int status, int result) {
    self.onStatus(serviceId, status, result);
  }
  public static void SwigDirector_CLppEvent_onDeleteMyself(CLppEvent self, String serviceId) {
    self.onDeleteMyself(serviceId);
  }
  public static void SwigDirector_CLppEvent_onServiceType(CLppEvent self, String serviceId, int pushType, int dataTypeLimit) {
    self.onServiceType(serviceId, pushType, dataTypeLimit);
  }
  public static void SwigDirector_CLppEvent_onMessageReceiveSetValue(CLppEvent self, String serviceId, boolean value) {
    self.onMessageReceiveSetValue(serviceId, value);
  }
  /**
   * The false flag tells the new wrapper it does not own the native struct, so dropping the
   * wrapper never frees it; the struct's lifetime stays with native code, and holding the wrapper
   * after the callback returns depends on that.
   */
  public static void SwigDirector_CLppEvent_onMessage(CLppEvent self, long info) {
    self.onMessage(new CRECV_MSG_INFO(info, false));
  }
  /**
   * Same non-owning wrap as the message case; file details are read through the wrapper's getters,
   * which call back into native code each time.
   */
  public static void SwigDirector_CLppEvent_onFileData(CLppEvent self, long info) {
    self.onFileData(new CRECV_FILE_INFO(info, false));
  }
  /**
   * Wrapped without ownership too; the nested mixed data is reached through the wrapper's
   * getMixedData, which returns another native address.
   */
  public static void SwigDirector_CLppEvent_onMixedData(CLppEvent self, long info) {
    self.onMixedData(new CRECV_MIXED_INFO(info, false));
  }
  /**
   * String-only events need no wrapping; the JNI strings arrive as Java Strings and are passed
   * straight through.
   */
  public static void SwigDirector_CLppEvent_onNotifyGroupList(CLppEvent self, String serviceId, String groupList) {
    self.onNotifyGroupList(serviceId, groupList);
  }
  /**
   * Result codes and identifiers reach the Java handler unchanged, with no mapping of the int
   * result.
   */
  public static void SwigDirector_CLppEvent_onSendMessageResult(CLppEvent self, String serviceId, int result, String messageId, String message) {
    self.onSendMessageResult(serviceId, result, messageId, message);
  }
  /**
   * Add and delete notices for users carry the same five values in the same order, so one handler
   * shape serves both.
   */
  public static void SwigDirector_CLppEvent_onUserAddNotify(CLppEvent self, String serviceId, String groupId, String memberId, int result, String userList) {
    self.onUserAddNotify(serviceId, groupId, memberId, result, userList);
  }
  public static void SwigDirector_CLppEvent_onUserDeleteNotify(CLppEvent self, String serviceId, String groupId, String memberId, int result, String userList) {
    self.onUserDeleteNotify(serviceId, groupId, memberId, result, userList);
  }
  /**
   * Group notices carry the group, an owner identifier and an int result, one fewer value than the
   * user notices.
   */
  public static void SwigDirector_CLppEvent_onGroupAddNotify(CLppEvent self, String serviceId, String groupId, String ownerId, int result) {
    self.onGroupAddNotify(serviceId, groupId, ownerId, result);
  }
  public static void SwigDirector_CLppEvent_onGroupDeleteNotify(CLppEvent self, String serviceId, String groupId, String ownerId, int result) {
    self.onGroupDeleteNotify(serviceId, groupId, ownerId, result);
  }
  /**
   * File and mixed receive notices share one signature of four Strings, forwarded unchanged.
   */
  public static void SwigDirector_CLppEvent_onFileReceiveNotify(CLppEvent self, String serviceId, String groupId, String otherId, String messageId) {
    self.onFileReceiveNotify(serviceId, groupId, otherId, messageId);
  }
  public static void SwigDirector_CLppEvent_onMixedReceiveNotify(CLppEvent self, String serviceId, String groupId, String otherId, String messageId) {
    self.onMixedReceiveNotify(serviceId, groupId, otherId, messageId);
  }
  /**
   * dataType and errorCode are forwarded as plain ints, with no checking or mapping here.
   */
  public static void SwigDirector_CLppEvent_onDataDownloadFail(CLppEvent self, String serviceId, int dataType, String messageId, int errorCode) {
    self.onDataDownloadFail(serviceId, dataType, messageId, errorCode);
  }
  /**
   * newCreate arrives as an int and is not turned into a boolean here.
   */
  public static void SwigDirector_CLppEvent_onLppTokenNotify(CLppEvent self, String serviceId, int newCreate, String lppTokenId) {
    self.onLppTokenNotify(serviceId, newCreate, lppTokenId);
  }
  /**
   * Native hook that prepares the upcalls; SWIG uses it to look up and cache the Java
   * SwigDirector_ methods that native code invokes.
   */
  private final static native void swig_module_init();
  static {
    // Runs once when the class is first initialized, before any director callback can arrive; the
    // native library must already be loaded by then, or this call throws UnsatisfiedLinkError and
    // the class fails to initialize.
    swig_module_init();
  }
}
