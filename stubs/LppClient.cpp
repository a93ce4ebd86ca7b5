// Engine stand-in: replaces the native push-messaging library (libLppClient.so) and the push server
// behind it, which can't be had here. One in-process engine that also plays the server: it keeps
// sessions, groups, push tokens and pending downloads in memory, delivers what is addressed to a
// user logged in through it back to that user (loopback), and raises the engine's events through
// LppClientJNI's SwigDirector_CLppEvent_* upcalls, on the calling thread, before each call returns.
// All state lives in the Client object that new_CLppClient returns. Codes are those of
// LppGlobal.FAIL and LppGlobal.STATE; string results are "code&rest".
#include <jni.h>

#include <algorithm>
#include <cstdint>
#include <cstdio>
#include <cstdlib>
#include <filesystem>
#include <map>
#include <string>
#include <vector>

#define FN(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_weltetro_client_controlmanager_LppClientJNI_##name

namespace {

// LppGlobal.STATE, LppGlobal.FAIL and the data types
enum {
	LPP_NONE = 0, LPP_EVENT_CONNECTING = 1, LPP_EVENT_CONNECTED = 2, LPP_EVENT_DISCONNECTED = 3,
	LPP_EVENT_RECONNECT = 4, LPP_CONNECT_FAIL = 1000,
	ERR_INIT_FAIL = 1, ERR_SEND_MSG_EMPTY = 7, ERR_SEND_DATA_FAIL = 11, ERR_PROCESS_STATUS_ERROR = 14,
	ERR_OVERSIZED_DATA = 15, LPP_RC_INVAILD_SERVICE = 1003, LPP_RC_NOTLOGIN_USER = 1006, LPP_RC_INVALID_PARA = 1009,
	LPP_RC_NO_DATA = 1023, LPP_RC_SRV_NOT_CONEECT = 1024,
	DATA_TYPE_TEXT = 1, DATA_TYPE_FILE = 2, DATA_TYPE_MIXED_DATA = 3, PUSH_TYPE_DUPLEX = 2,
	RECONNECT_CYCLE_SECONDS = 30, MAX_FILE_SIZE = 1024 * 1024, MAX_GROUP_USER_QUERY_COUNT = 5000,
	TOKEN_NEW = 1, TOKEN_VALID = 2
};
const char *VERSION = "LppClient stand-in 1.0";

// The native part of a CLppEvent: the Java listener that director_connect hands in.
struct Event {
	jobject self = nullptr;
};

// The received-data structs that CRECV_MSG_INFO, CRECV_FILE_INFO, CRECV_MIXED_INFO,
// CMIXED_DATA_INFO and CMIXED_DATA wrap.
struct CMIXED_DATA {
	std::string mixedType, data, fileExt; // type "T": data is the text; "F": data is the file's path
	int fileType = 0, fileSize = 0;
};
struct CMIXED_DATA_INFO {
	std::vector<CMIXED_DATA> parts;
};
struct CRECV_MSG_INFO {
	std::string serviceId;
	int messageType;
	std::string messageId, groupId, receiverId, senderId, content;
};
struct CRECV_FILE_INFO {
	std::string serviceId;
	int messageType, fileType, fileSize;
	std::string fileExt, messageId, groupId, receiverId, senderId, filePath;
};
struct CRECV_MIXED_INFO {
	std::string serviceId;
	int messageType;
	std::string messageId, groupId, receiverId, senderId;
	CMIXED_DATA_INFO mixedData;
};

// A file or mixed bundle sent to a session's user; a file is one "F" part. While pending it waits
// for requestReceiveData.
struct Item {
	int dataType;
	std::string serviceId, messageId, groupId, receiverId, senderId;
	std::vector<CMIXED_DATA> parts;
	bool pending;
};

struct Group {
	std::string serviceId, owner; // the session that made it, and its user
	std::vector<std::string> members;
};

// The current push token of a device and user, and its sequence (0 before the first).
struct Token {
	int seq = 0;
	std::string token;
};

struct Session {
	std::string serviceId, userId, saveDir;
	int pushType = 0;
	int status = LPP_NONE;
	Event *ev = nullptr;
};

struct Client {
	std::vector<Session> sessions;
	int reconnectCount = 0;
	std::map<std::string, bool> receive; // user -> receives messages (true unless set)
	std::map<std::string, Item> items;   // message id -> what was sent under it
	bool bundleOpen = false;              // makeMixedData started a bundle
	bool bundleDuplex = false;
	std::vector<CMIXED_DATA> bundle;
	std::map<std::string, Group> groups; // group id -> group
	int groupCount = 0;
	std::map<std::string, Token> tokens; // device id + '\n' + user id -> token

	Session *session(const std::string &serviceId) {
		for (Session &s : sessions)
			if (s.serviceId == serviceId) return &s;
		return nullptr;
	}

	// The latest connected session, which owns the groups made now.
	Session *latestConnected() {
		for (auto s = sessions.rbegin(); s != sessions.rend(); ++s)
			if (s->status == LPP_EVENT_CONNECTED) return &*s;
		return nullptr;
	}
};

// The upcalls of LppClientJNI, in the order of this enum.
enum Upcall {
	ON_STATUS, ON_SERVICE_TYPE, ON_NOTIFY_GROUP_LIST, ON_MESSAGE_RECEIVE_SET_VALUE, ON_MESSAGE, ON_FILE_DATA,
	ON_MIXED_DATA, ON_SEND_MESSAGE_RESULT, ON_FILE_RECEIVE_NOTIFY, ON_MIXED_RECEIVE_NOTIFY, ON_DATA_DOWNLOAD_FAIL,
	ON_DELETE_MYSELF, ON_USER_ADD_NOTIFY, ON_USER_DELETE_NOTIFY, ON_GROUP_ADD_NOTIFY, ON_GROUP_DELETE_NOTIFY,
	ON_LPP_TOKEN_NOTIFY, UPCALL_COUNT
};
const char *const UPCALLS[UPCALL_COUNT][2] = {
	{"onStatus", "(Ljava/lang/String;II)V"},
	{"onServiceType", "(Ljava/lang/String;II)V"},
	{"onNotifyGroupList", "(Ljava/lang/String;Ljava/lang/String;)V"},
	{"onMessageReceiveSetValue", "(Ljava/lang/String;Z)V"},
	{"onMessage", "(J)V"},
	{"onFileData", "(J)V"},
	{"onMixedData", "(J)V"},
	{"onSendMessageResult", "(Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;)V"},
	{"onFileReceiveNotify", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"},
	{"onMixedReceiveNotify", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"},
	{"onDataDownloadFail", "(Ljava/lang/String;ILjava/lang/String;I)V"},
	{"onDeleteMyself", "(Ljava/lang/String;)V"},
	{"onUserAddNotify", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)V"},
	{"onUserDeleteNotify", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)V"},
	{"onGroupAddNotify", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V"},
	{"onGroupDeleteNotify", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V"},
	{"onLppTokenNotify", "(Ljava/lang/String;ILjava/lang/String;)V"},
};
jclass jniClass;
jmethodID upcalls[UPCALL_COUNT];

std::string str(JNIEnv *env, jstring s) {
	if (!s) return "";
	const char *chars = env->GetStringUTFChars(s, nullptr);
	std::string out(chars);
	env->ReleaseStringUTFChars(s, chars);
	return out;
}

template <typename T> T arg(JNIEnv *, T value) { return value; }
jstring arg(JNIEnv *env, const std::string &value) { return env->NewStringUTF(value.c_str()); }

// Calls LppClientJNI.SwigDirector_CLppEvent_<upcall>(listener, args...).
template <typename... A> void raise(JNIEnv *env, Event *ev, Upcall upcall, const A &...args) {
	if (!ev || !ev->self || env->ExceptionCheck()) return;
	jobject self = env->NewLocalRef(ev->self);
	if (!self) return;
	env->CallStaticVoidMethod(jniClass, upcalls[upcall], self, arg(env, args)...);
	env->DeleteLocalRef(self);
}

void setStatus(JNIEnv *env, Session &s, int status) {
	s.status = status;
	raise(env, s.ev, ON_STATUS, s.serviceId, status, 0);
}

std::string join(const std::vector<std::string> &items) {
	std::string out;
	for (const std::string &item : items) out += (out.empty() ? "" : ":") + item;
	return out;
}

bool contains(const std::vector<std::string> &items, const std::string &item) {
	return std::find(items.begin(), items.end(), item) != items.end();
}

// The ids of the groups that hold the user.
std::vector<std::string> groupsOf(Client *c, const std::string &userId) {
	std::vector<std::string> ids;
	for (auto &group : c->groups)
		if (contains(group.second.members, userId)) ids.push_back(group.first);
	return ids;
}

// The first count non-empty user ids of a Java String[].
std::vector<std::string> users(JNIEnv *env, jobjectArray list, jint count) {
	std::vector<std::string> ids;
	jsize length = list ? env->GetArrayLength(list) : 0;
	for (jsize i = 0; i < length && i < count; i++) {
		std::string id = str(env, static_cast<jstring>(env->GetObjectArrayElement(list, i)));
		if (!id.empty()) ids.push_back(id);
	}
	return ids;
}

void notifyGroupList(JNIEnv *env, Client *c, Session &s) {
	raise(env, s.ev, ON_NOTIFY_GROUP_LIST, s.serviceId, join(groupsOf(c, s.userId)));
}

template <typename T> T *native(jlong pointer) { return reinterpret_cast<T *>(static_cast<intptr_t>(pointer)); }
Client *client(jlong pointer) { return native<Client>(pointer); }
jlong pointer(void *object) { return static_cast<jlong>(reinterpret_cast<intptr_t>(object)); }

jstring result(JNIEnv *env, int code, const std::string &rest) {
	return env->NewStringUTF((std::to_string(code) + "&" + rest).c_str());
}

// The connected session of serviceId, or null.
Session *connected(Client *c, const std::string &serviceId) {
	Session *s = c->session(serviceId);
	return (s && s->status == LPP_EVENT_CONNECTED) ? s : nullptr;
}

// True when remoteId is the session's user, who receives messages, or a group holding that user;
// groupId is then the group's id, or "0" for no group, as the service reads it.
bool addressed(Client *c, const Session &s, const std::string &remoteId, std::string &groupId) {
	auto setting = c->receive.find(s.userId);
	if (setting != c->receive.end() && !setting->second) return false;
	auto group = c->groups.find(remoteId);
	groupId = (group != c->groups.end() && contains(group->second.members, s.userId)) ? remoteId : "0";
	return remoteId == s.userId || groupId != "0";
}

// Adds users to a group's members or removes them, and raises onUserAddNotify or
// onUserDeleteNotify with the users changed and the members after it, then onDeleteMyself for each
// connected session whose user was removed.
jstring changeMembers(JNIEnv *env, Client *c, const std::string &groupId, const std::vector<std::string> &ids, bool add) {
	Upcall upcall = add ? ON_USER_ADD_NOTIFY : ON_USER_DELETE_NOTIFY;
	auto found = c->groups.find(groupId);
	if (found == c->groups.end()) {
		Session *s = c->latestConnected();
		if (s) raise(env, s->ev, upcall, s->serviceId, groupId, join(ids), (int) LPP_RC_NO_DATA, std::string());
		return result(env, LPP_RC_NO_DATA, groupId);
	}
	Group &group = found->second;
	std::vector<std::string> changed;
	for (const std::string &id : ids) {
		auto at = std::find(group.members.begin(), group.members.end(), id);
		if (add == (at != group.members.end())) continue;
		if (add)
			group.members.push_back(id);
		else
			group.members.erase(at);
		changed.push_back(id);
	}
	Session *owner = c->session(group.serviceId);
	raise(env, owner ? owner->ev : nullptr, upcall, group.serviceId, groupId, join(changed), 0, join(group.members));
	if (!add)
		for (Session &s : c->sessions)
			if (s.status == LPP_EVENT_CONNECTED && contains(changed, s.userId)) raise(env, s.ev, ON_DELETE_MYSELF, s.serviceId);
	return result(env, 0, groupId);
}

// A token derived from device, user and sequence: their FNV-1a hash in hex.
std::string deriveToken(const std::string &deviceId, const std::string &userId, int seq) {
	uint64_t hash = 14695981039346656037ULL;
	for (char ch : deviceId + ":" + userId + ":" + std::to_string(seq)) hash = (hash ^ (unsigned char) ch) * 1099511628211ULL;
	char hex[17];
	snprintf(hex, sizeof hex, "%016llx", (unsigned long long) hash);
	return hex;
}

// Checks a file to send and describes it as an "F" part; returns 0 or the error code.
int filePart(const std::string &path, int pushType, CMIXED_DATA &part) {
	std::error_code error;
	if (!std::filesystem::is_regular_file(path, error)) return ERR_SEND_DATA_FAIL;
	uintmax_t size = std::filesystem::file_size(path, error);
	if (error) return ERR_SEND_DATA_FAIL;
	if (size > MAX_FILE_SIZE) return ERR_OVERSIZED_DATA;
	std::string ext = std::filesystem::path(path).extension().string();
	part = CMIXED_DATA{"F", path, ext.empty() ? ext : ext.substr(1), pushType, static_cast<int>(size)};
	return 0;
}

// Copies an item's files into the session's save dir and raises onFileData or onMixedData.
void deliver(JNIEnv *env, Client *c, const Item &item) {
	Session *s = c->session(item.serviceId);
	if (!s) return;
	std::vector<CMIXED_DATA> parts = item.parts;
	for (CMIXED_DATA &part : parts) {
		if (part.mixedType != "F") continue;
		std::error_code error;
		std::filesystem::path copy = std::filesystem::path(s->saveDir) / std::filesystem::path(part.data).filename();
		std::filesystem::create_directories(s->saveDir, error);
		std::filesystem::copy_file(part.data, copy, std::filesystem::copy_options::overwrite_existing, error);
		if (error) return;
		part.data = copy.string();
	}
	if (item.dataType == DATA_TYPE_FILE) {
		const CMIXED_DATA &file = parts[0];
		CRECV_FILE_INFO info{item.serviceId, DATA_TYPE_FILE, file.fileType, file.fileSize, file.fileExt, item.messageId,
				item.groupId, item.receiverId, item.senderId, file.data};
		raise(env, s->ev, ON_FILE_DATA, pointer(&info));
	} else {
		CRECV_MIXED_INFO info{item.serviceId, DATA_TYPE_MIXED_DATA, item.messageId, item.groupId, item.receiverId,
				item.senderId, CMIXED_DATA_INFO{parts}};
		raise(env, s->ev, ON_MIXED_DATA, pointer(&info));
	}
}

// Sends a file or bundle from the session: the send result, then, to this user, the data itself or,
// for a duplex one, the notice that it waits for requestReceiveData.
jstring send(JNIEnv *env, Client *c, Session &s, int dataType, const std::string &remoteId,
		const std::string &messageId, const std::vector<CMIXED_DATA> &parts, bool duplex) {
	raise(env, s.ev, ON_SEND_MESSAGE_RESULT, s.serviceId, 0, messageId, std::string("0&0"));
	std::string groupId;
	if (addressed(c, s, remoteId, groupId)) {
		Item item{dataType, s.serviceId, messageId, groupId, remoteId, s.userId, parts, duplex};
		c->items[messageId] = item;
		if (!duplex)
			deliver(env, c, item);
		else
			raise(env, s.ev, dataType == DATA_TYPE_FILE ? ON_FILE_RECEIVE_NOTIFY : ON_MIXED_RECEIVE_NOTIFY, s.serviceId,
					groupId, s.userId, messageId);
	}
	return result(env, 0, messageId);
}

} // namespace

FN(void, swig_1module_1init)(JNIEnv *env, jclass cls) {
	jniClass = static_cast<jclass>(env->NewGlobalRef(cls));
	for (int i = 0; i < UPCALL_COUNT; i++) {
		std::string name = std::string("SwigDirector_CLppEvent_") + UPCALLS[i][0];
		std::string sig = std::string("(Lcom/weltetro/client/controlmanager/CLppEvent;") + (UPCALLS[i][1] + 1);
		upcalls[i] = env->GetStaticMethodID(cls, name.c_str(), sig.c_str());
	}
}

FN(jlong, new_1CLppClient)(JNIEnv *, jclass, jstring) {
	return pointer(new Client());
}

FN(void, delete_1CLppClient)(JNIEnv *, jclass, jlong c) {
	delete client(c);
}

FN(jlong, new_1CLppEvent)(JNIEnv *, jclass) {
	return pointer(new Event());
}

FN(void, delete_1CLppEvent)(JNIEnv *env, jclass, jlong e) {
	Event *ev = native<Event>(e);
	if (ev && ev->self) env->DeleteWeakGlobalRef(ev->self);
	delete ev;
}

FN(void, CLppEvent_1director_1connect)(JNIEnv *env, jclass, jobject obj, jlong e, jboolean, jboolean) {
	Event *ev = native<Event>(e);
	if (ev) ev->self = env->NewWeakGlobalRef(obj);
}

// The base handlers of CLppEvent, reached by super.onX in LppEventCallback: they do nothing.
#define BASE_HANDLER(name, ...) FN(void, CLppEvent_1##name##SwigExplicitCLppEvent)(JNIEnv *, jclass, jlong, jobject, __VA_ARGS__) {}
BASE_HANDLER(onStatus, jstring, jint, jint)
BASE_HANDLER(onDeleteMyself, jstring)
BASE_HANDLER(onServiceType, jstring, jint, jint)
BASE_HANDLER(onMessageReceiveSetValue, jstring, jboolean)
BASE_HANDLER(onMessage, jlong, jobject)
BASE_HANDLER(onFileData, jlong, jobject)
BASE_HANDLER(onMixedData, jlong, jobject)
BASE_HANDLER(onNotifyGroupList, jstring, jstring)
BASE_HANDLER(onSendMessageResult, jstring, jint, jstring, jstring)
BASE_HANDLER(onUserAddNotify, jstring, jstring, jstring, jint, jstring)
BASE_HANDLER(onUserDeleteNotify, jstring, jstring, jstring, jint, jstring)
BASE_HANDLER(onGroupAddNotify, jstring, jstring, jstring, jint)
BASE_HANDLER(onGroupDeleteNotify, jstring, jstring, jstring, jint)
BASE_HANDLER(onFileReceiveNotify, jstring, jstring, jstring, jstring)
BASE_HANDLER(onMixedReceiveNotify, jstring, jstring, jstring, jstring)
BASE_HANDLER(onDataDownloadFail, jstring, jint, jstring, jint)
BASE_HANDLER(onLppTokenNotify, jstring, jint, jstring)

FN(jint, CLppClient_1initialize)(JNIEnv *env, jclass, jlong cp, jobject, jstring userId, jstring, jstring serviceId,
		jstring, jstring serverIp, jint pushType, jlong e, jobject) {
	Client *c = client(cp);
	Event *ev = native<Event>(e);
	Session fresh;
	fresh.serviceId = str(env, serviceId);
	fresh.userId = str(env, userId);
	fresh.pushType = pushType;
	fresh.ev = ev;
	if (fresh.serviceId.empty() || str(env, serverIp).empty()) {
		raise(env, ev, ON_STATUS, fresh.serviceId, (int) LPP_CONNECT_FAIL, (int) ERR_INIT_FAIL);
		return ERR_INIT_FAIL;
	}
	Session *known = c->session(fresh.serviceId);
	if (known) {
		fresh.saveDir = known->saveDir;
		*known = fresh;
	} else {
		c->sessions.push_back(fresh);
	}
	return 0;
}

FN(jint, CLppClient_1setSaveFilePath)(JNIEnv *env, jclass, jlong cp, jobject, jstring serviceId, jstring saveDir) {
	Session *s = client(cp)->session(str(env, serviceId));
	if (!s) return LPP_RC_INVAILD_SERVICE;
	s->saveDir = str(env, saveDir);
	return 0;
}

FN(jint, CLppClient_1start)(JNIEnv *env, jclass, jlong cp, jobject) {
	Client *c = client(cp);
	for (Session &s : c->sessions) {
		if (s.status != LPP_NONE) continue;
		setStatus(env, s, LPP_EVENT_CONNECTING);
		setStatus(env, s, LPP_EVENT_CONNECTED);
		raise(env, s.ev, ON_SERVICE_TYPE, s.serviceId, s.pushType, (int) DATA_TYPE_MIXED_DATA);
		notifyGroupList(env, c, s);
	}
	return 0;
}

FN(jint, CLppClient_1stopService)(JNIEnv *env, jclass, jlong cp, jobject, jstring serviceId) {
	Session *s = connected(client(cp), str(env, serviceId));
	if (!s) return LPP_RC_INVAILD_SERVICE;
	setStatus(env, *s, LPP_EVENT_DISCONNECTED);
	return 0;
}

FN(jint, CLppClient_1stop)(JNIEnv *, jclass, jlong cp, jobject) {
	for (Session &s : client(cp)->sessions)
		if (s.status == LPP_EVENT_CONNECTED) s.status = LPP_EVENT_DISCONNECTED;
	return 0;
}

FN(jint, CLppClient_1destroy)(JNIEnv *, jclass, jlong cp, jobject) {
	client(cp)->sessions.clear();
	return 0;
}

FN(jint, CLppClient_1networkReconnect)(JNIEnv *env, jclass, jlong cp, jobject) {
	Client *c = client(cp);
	for (Session &s : c->sessions) {
		if (s.status != LPP_EVENT_CONNECTED) continue;
		setStatus(env, s, LPP_EVENT_RECONNECT);
		setStatus(env, s, LPP_EVENT_CONNECTED);
		notifyGroupList(env, c, s);
		c->reconnectCount++;
	}
	return 0;
}

FN(jint, CLppClient_1getReconnectCycle)(JNIEnv *, jclass, jlong, jobject) {
	return RECONNECT_CYCLE_SECONDS;
}

FN(jint, CLppClient_1getReconnectCount)(JNIEnv *, jclass, jlong cp, jobject) {
	return client(cp)->reconnectCount;
}

FN(jint, CLppClient_1getClientStatus)(JNIEnv *env, jclass, jlong cp, jobject, jstring serviceId) {
	Session *s = client(cp)->session(str(env, serviceId));
	return s ? s->status : LPP_NONE;
}

FN(jstring, CLppClient_1getVersion)(JNIEnv *env, jclass, jlong, jobject) {
	return env->NewStringUTF(VERSION);
}

FN(jstring, CLppClient_1sendMessage)(JNIEnv *env, jclass, jlong cp, jobject, jstring remote, jstring data,
		jstring service, jstring message) {
	Client *c = client(cp);
	std::string remoteId = str(env, remote), sendData = str(env, data), messageId = str(env, message);
	Session *s = connected(c, str(env, service));
	if (!s) return result(env, LPP_RC_SRV_NOT_CONEECT, messageId);
	if (sendData.empty()) return result(env, ERR_SEND_MSG_EMPTY, messageId);
	raise(env, s->ev, ON_SEND_MESSAGE_RESULT, s->serviceId, 0, messageId, std::string("0&0"));
	std::string groupId;
	if (addressed(c, *s, remoteId, groupId)) {
		CRECV_MSG_INFO info{s->serviceId, DATA_TYPE_TEXT, messageId, groupId, remoteId, s->userId, sendData};
		raise(env, s->ev, ON_MESSAGE, pointer(&info));
	}
	return result(env, 0, messageId);
}

FN(jstring, CLppClient_1sendFile)(JNIEnv *env, jclass, jlong cp, jobject, jstring remote, jstring fileName,
		jstring service, jint pushType, jstring message) {
	Client *c = client(cp);
	std::string messageId = str(env, message);
	Session *s = connected(c, str(env, service));
	if (!s) return result(env, LPP_RC_SRV_NOT_CONEECT, messageId);
	CMIXED_DATA part;
	int code = filePart(str(env, fileName), pushType, part);
	if (code) return result(env, code, messageId);
	return send(env, c, *s, DATA_TYPE_FILE, str(env, remote), messageId, {part}, pushType == PUSH_TYPE_DUPLEX);
}

FN(jint, CLppClient_1makeMixedData)(JNIEnv *, jclass, jlong cp, jobject) {
	Client *c = client(cp);
	c->bundleOpen = true;
	c->bundleDuplex = false;
	c->bundle.clear();
	return 0;
}

FN(jint, CLppClient_1addMixedText)(JNIEnv *env, jclass, jlong cp, jobject, jstring text) {
	Client *c = client(cp);
	std::string data = str(env, text);
	if (!c->bundleOpen) return ERR_PROCESS_STATUS_ERROR;
	if (data.empty()) return ERR_SEND_MSG_EMPTY;
	c->bundle.push_back(CMIXED_DATA{"T", data, "", 0, 0});
	return 0;
}

FN(jint, CLppClient_1addMixedFile)(JNIEnv *env, jclass, jlong cp, jobject, jstring fileName, jint pushType, jstring) {
	Client *c = client(cp);
	if (!c->bundleOpen) return ERR_PROCESS_STATUS_ERROR;
	CMIXED_DATA part;
	int code = filePart(str(env, fileName), pushType, part);
	if (code) return code;
	c->bundle.push_back(part);
	c->bundleDuplex = c->bundleDuplex || pushType == PUSH_TYPE_DUPLEX;
	return 0;
}

FN(jstring, CLppClient_1sendMixedData)(JNIEnv *env, jclass, jlong cp, jobject, jstring remote, jstring dataInfo,
		jstring service) {
	Client *c = client(cp);
	std::string messageId = str(env, dataInfo);
	Session *s = connected(c, str(env, service));
	if (!s) return result(env, LPP_RC_SRV_NOT_CONEECT, messageId);
	if (!c->bundleOpen || c->bundle.empty()) return result(env, ERR_SEND_MSG_EMPTY, messageId);
	c->bundleOpen = false;
	return send(env, c, *s, DATA_TYPE_MIXED_DATA, str(env, remote), messageId, c->bundle, c->bundleDuplex);
}

FN(jstring, CLppClient_1requestReceiveData)(JNIEnv *env, jclass, jlong cp, jobject, jstring, jint, jstring service,
		jstring message, jstring) {
	Client *c = client(cp);
	std::string serviceId = str(env, service), messageId = str(env, message);
	auto found = c->items.find(messageId);
	if (found == c->items.end()) return result(env, LPP_RC_NO_DATA, messageId);
	Item &item = found->second;
	if (!item.pending) {
		Session *s = c->session(serviceId);
		raise(env, s ? s->ev : nullptr, ON_DATA_DOWNLOAD_FAIL, serviceId, item.dataType, messageId, (int) LPP_RC_NO_DATA);
		return result(env, LPP_RC_NO_DATA, messageId);
	}
	item.pending = false;
	deliver(env, c, item);
	return result(env, 0, messageId);
}

FN(jstring, CLppClient_1cancelSendData)(JNIEnv *env, jclass, jlong cp, jobject, jstring, jint, jstring,
		jstring message, jstring) {
	Client *c = client(cp);
	std::string messageId = str(env, message);
	auto found = c->items.find(messageId);
	if (found == c->items.end() || !found->second.pending) return result(env, LPP_RC_NO_DATA, messageId);
	found->second.pending = false;
	return result(env, 0, messageId);
}

FN(jint, CLppClient_1getMaxFileSize)(JNIEnv *, jclass, jlong, jobject, jstring) {
	return MAX_FILE_SIZE;
}

FN(jint, CLppClient_1setReceiveMessage)(JNIEnv *env, jclass, jlong cp, jobject, jstring user, jstring, jstring,
		jboolean receiveData) {
	Client *c = client(cp);
	std::string userId = str(env, user);
	bool known = false;
	for (Session &s : c->sessions) known = known || s.userId == userId;
	if (!known) return LPP_RC_NOTLOGIN_USER;
	c->receive[userId] = receiveData;
	for (Session &s : c->sessions)
		if (s.userId == userId) raise(env, s.ev, ON_MESSAGE_RECEIVE_SET_VALUE, s.serviceId, receiveData);
	return 0;
}

// The getters that RECV_MSG_INFO, RECV_FILE_INFO and RECV_MIXED_INFO read; the JNI names spell
// each '_' of a class name as "_1".
#define GET_STRING(name, type, field) FN(jstring, name)(JNIEnv *env, jclass, jlong p, jobject) { \
	return env->NewStringUTF(native<type>(p)->field.c_str()); }
#define GET_INT(name, type, field) FN(jint, name)(JNIEnv *, jclass, jlong p, jobject) { return native<type>(p)->field; }
GET_STRING(CRECV_1MSG_1INFO_1getServiceId, CRECV_MSG_INFO, serviceId)
GET_INT(CRECV_1MSG_1INFO_1getMessageType, CRECV_MSG_INFO, messageType)
GET_STRING(CRECV_1MSG_1INFO_1getMessagID, CRECV_MSG_INFO, messageId)
GET_STRING(CRECV_1MSG_1INFO_1getGroupID, CRECV_MSG_INFO, groupId)
GET_STRING(CRECV_1MSG_1INFO_1getReceiverID, CRECV_MSG_INFO, receiverId)
GET_STRING(CRECV_1MSG_1INFO_1getSenderID, CRECV_MSG_INFO, senderId)
GET_STRING(CRECV_1MSG_1INFO_1getContent, CRECV_MSG_INFO, content)
GET_STRING(CRECV_1FILE_1INFO_1getServiceId, CRECV_FILE_INFO, serviceId)
GET_INT(CRECV_1FILE_1INFO_1getMessageType, CRECV_FILE_INFO, messageType)
GET_INT(CRECV_1FILE_1INFO_1getFileType, CRECV_FILE_INFO, fileType)
GET_INT(CRECV_1FILE_1INFO_1getFileSize, CRECV_FILE_INFO, fileSize)
GET_STRING(CRECV_1FILE_1INFO_1getFileExtension, CRECV_FILE_INFO, fileExt)
GET_STRING(CRECV_1FILE_1INFO_1getMessagID, CRECV_FILE_INFO, messageId)
GET_STRING(CRECV_1FILE_1INFO_1getGroupID, CRECV_FILE_INFO, groupId)
GET_STRING(CRECV_1FILE_1INFO_1getReceiverID, CRECV_FILE_INFO, receiverId)
GET_STRING(CRECV_1FILE_1INFO_1getSenderID, CRECV_FILE_INFO, senderId)
GET_STRING(CRECV_1FILE_1INFO_1getFilePath, CRECV_FILE_INFO, filePath)
GET_STRING(CRECV_1MIXED_1INFO_1getServiceId, CRECV_MIXED_INFO, serviceId)
GET_INT(CRECV_1MIXED_1INFO_1getMessageType, CRECV_MIXED_INFO, messageType)
GET_STRING(CRECV_1MIXED_1INFO_1getMessagID, CRECV_MIXED_INFO, messageId)
GET_STRING(CRECV_1MIXED_1INFO_1getGroupID, CRECV_MIXED_INFO, groupId)
GET_STRING(CRECV_1MIXED_1INFO_1getReceiverID, CRECV_MIXED_INFO, receiverId)
GET_STRING(CRECV_1MIXED_1INFO_1getSenderID, CRECV_MIXED_INFO, senderId)
GET_STRING(CMIXED_1DATA_1getMixedType, CMIXED_DATA, mixedType)
GET_STRING(CMIXED_1DATA_1getData, CMIXED_DATA, data)
GET_INT(CMIXED_1DATA_1getFileType, CMIXED_DATA, fileType)
GET_INT(CMIXED_1DATA_1getFileSize, CMIXED_DATA, fileSize)
GET_STRING(CMIXED_1DATA_1getFileExt, CMIXED_DATA, fileExt)
GET_INT(CMIXED_1DATA_1INFO_1getTotalCount, CMIXED_DATA_INFO, parts.size())

FN(jlong, CRECV_1MIXED_1INFO_1getMixedData)(JNIEnv *, jclass, jlong p, jobject) {
	return pointer(&native<CRECV_MIXED_INFO>(p)->mixedData);
}

FN(jlong, CMIXED_1DATA_1INFO_1getMixedData)(JNIEnv *, jclass, jlong p, jobject, jint index) {
	std::vector<CMIXED_DATA> &parts = native<CMIXED_DATA_INFO>(p)->parts;
	return (index >= 0 && index < (jint) parts.size()) ? pointer(&parts[index]) : 0;
}

FN(jstring, CLppClient_1addGroup)(JNIEnv *env, jclass, jlong cp, jobject, jstring, jint count, jobjectArray userList) {
	Client *c = client(cp);
	Session *s = c->latestConnected();
	if (!s) return result(env, LPP_RC_SRV_NOT_CONEECT, "");
	std::vector<std::string> ids = users(env, userList, count);
	if (ids.empty()) {
		raise(env, s->ev, ON_GROUP_ADD_NOTIFY, s->serviceId, std::string(), s->userId, (int) LPP_RC_INVALID_PARA);
		return result(env, LPP_RC_INVALID_PARA, "");
	}
	Group group{s->serviceId, s->userId, {s->userId}};
	for (const std::string &id : ids)
		if (!contains(group.members, id)) group.members.push_back(id);
	std::string groupId = "group" + std::to_string(++c->groupCount);
	c->groups[groupId] = group;
	raise(env, s->ev, ON_GROUP_ADD_NOTIFY, s->serviceId, groupId, s->userId, 0);
	return result(env, 0, groupId);
}

FN(jstring, CLppClient_1deleteGroup)(JNIEnv *env, jclass, jlong cp, jobject, jstring group, jstring service) {
	Client *c = client(cp);
	std::string groupId = str(env, group), serviceId = str(env, service);
	Session *s = c->session(serviceId);
	auto found = c->groups.find(groupId);
	if (found == c->groups.end()) {
		if (s) raise(env, s->ev, ON_GROUP_DELETE_NOTIFY, serviceId, groupId, s->userId, (int) LPP_RC_NO_DATA);
		return result(env, LPP_RC_NO_DATA, groupId);
	}
	std::string owner = found->second.owner;
	c->groups.erase(found);
	if (s) raise(env, s->ev, ON_GROUP_DELETE_NOTIFY, serviceId, groupId, owner, 0);
	return result(env, 0, groupId);
}

FN(jstring, CLppClient_1addGroupUser)(JNIEnv *env, jclass, jlong cp, jobject, jstring group, jstring, jint count,
		jobjectArray userList) {
	return changeMembers(env, client(cp), str(env, group), users(env, userList, count), true);
}

FN(jstring, CLppClient_1deleteGroupUser)(JNIEnv *env, jclass, jlong cp, jobject, jstring group, jstring, jint count,
		jobjectArray userList) {
	return changeMembers(env, client(cp), str(env, group), users(env, userList, count), false);
}

FN(jstring, CLppClient_1getGroupUserList)(JNIEnv *env, jclass, jlong cp, jobject, jstring group, jstring,
		jstring position, jstring count) {
	Client *c = client(cp);
	auto found = c->groups.find(str(env, group));
	if (found == c->groups.end()) return result(env, LPP_RC_NO_DATA, "");
	std::string countText = str(env, count);
	char *end = nullptr;
	long n = strtol(countText.c_str(), &end, 10);
	if (countText.empty() || *end || n < 1 || n > MAX_GROUP_USER_QUERY_COUNT) return result(env, LPP_RC_INVALID_PARA, "");
	const std::vector<std::string> &members = found->second.members;
	size_t from = std::min(members.size(), (size_t) std::max(0, atoi(str(env, position).c_str())));
	size_t to = std::min(members.size(), from + (size_t) n);
	return result(env, 0, join(std::vector<std::string>(members.begin() + from, members.begin() + to)));
}

FN(jstring, CLppClient_1getLppTokenId)(JNIEnv *env, jclass, jlong cp, jobject, jstring device, jstring user,
		jint tokenLastSeq) {
	Client *c = client(cp);
	std::string deviceId = str(env, device), userId = str(env, user);
	if (deviceId.empty() || userId.empty()) return result(env, LPP_RC_INVALID_PARA, "");
	Token &token = c->tokens[deviceId + "\n" + userId];
	if (token.seq != 0 && tokenLastSeq == token.seq) return result(env, 0, std::to_string(TOKEN_VALID) + "&" + token.token);
	token.seq++;
	token.token = deriveToken(deviceId, userId, token.seq);
	for (Session &s : c->sessions)
		if (s.userId == userId) {
			raise(env, s.ev, ON_LPP_TOKEN_NOTIFY, s.serviceId, (int) TOKEN_NEW, token.token);
			break;
		}
	return result(env, 0, std::to_string(TOKEN_NEW) + "&" + token.token);
}
