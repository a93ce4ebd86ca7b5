// Engine stand-in: replaces the native push-messaging library (libLppClient.so) and the push server
// behind it, which can't be had here. One in-process engine that also plays the server: it keeps
// sessions in memory and raises the engine's events back through LppClientJNI's
// SwigDirector_CLppEvent_* upcalls, on the calling thread, before each call returns. All state lives
// in the Client object that new_CLppClient returns. Codes are those of LppGlobal.FAIL and
// LppGlobal.STATE; string results are "code&rest".
#include <jni.h>

#include <cstdint>
#include <string>
#include <vector>

#define FN(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_weltetro_client_controlmanager_LppClientJNI_##name

namespace {

// LppGlobal.STATE, LppGlobal.FAIL and the data types
enum {
	LPP_NONE = 0, LPP_EVENT_CONNECTING = 1, LPP_EVENT_CONNECTED = 2, LPP_EVENT_DISCONNECTED = 3,
	LPP_EVENT_RECONNECT = 4, LPP_CONNECT_FAIL = 1000,
	ERR_INIT_FAIL = 1, LPP_RC_INVAILD_SERVICE = 1003,
	DATA_TYPE_MIXED_DATA = 3,
	RECONNECT_CYCLE_SECONDS = 30
};
const char *VERSION = "LppClient stand-in 1.0";

// The native part of a CLppEvent: the Java listener that director_connect hands in.
struct Event {
	jobject self = nullptr;
};

struct Session {
	std::string serviceId, userId, serverIp, saveDir;
	int pushType = 0;
	int status = LPP_NONE;
	Event *ev = nullptr;
};

struct Client {
	std::vector<Session> sessions;
	int reconnectCount = 0;

	Session *session(const std::string &serviceId) {
		for (Session &s : sessions)
			if (s.serviceId == serviceId) return &s;
		return nullptr;
	}
};

// The upcalls of LppClientJNI, in the order of this enum.
enum Upcall { ON_STATUS, ON_SERVICE_TYPE, ON_NOTIFY_GROUP_LIST, UPCALL_COUNT };
const char *const UPCALLS[UPCALL_COUNT][2] = {
	{"onStatus", "(Ljava/lang/String;II)V"},
	{"onServiceType", "(Ljava/lang/String;II)V"},
	{"onNotifyGroupList", "(Ljava/lang/String;Ljava/lang/String;)V"},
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

std::vector<std::string> groupsOf(Client *, const std::string &) {
	return {};
}

void notifyGroupList(JNIEnv *env, Client *c, Session &s) {
	raise(env, s.ev, ON_NOTIFY_GROUP_LIST, s.serviceId, join(groupsOf(c, s.userId)));
}

Client *client(jlong pointer) { return reinterpret_cast<Client *>(static_cast<intptr_t>(pointer)); }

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
	return static_cast<jlong>(reinterpret_cast<intptr_t>(new Client()));
}

FN(void, delete_1CLppClient)(JNIEnv *, jclass, jlong c) {
	delete client(c);
}

FN(jlong, new_1CLppEvent)(JNIEnv *, jclass) {
	return static_cast<jlong>(reinterpret_cast<intptr_t>(new Event()));
}

FN(void, delete_1CLppEvent)(JNIEnv *env, jclass, jlong e) {
	Event *ev = reinterpret_cast<Event *>(static_cast<intptr_t>(e));
	if (ev && ev->self) env->DeleteWeakGlobalRef(ev->self);
	delete ev;
}

FN(void, CLppEvent_1director_1connect)(JNIEnv *env, jclass, jobject obj, jlong e, jboolean, jboolean) {
	Event *ev = reinterpret_cast<Event *>(static_cast<intptr_t>(e));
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
	Event *ev = reinterpret_cast<Event *>(static_cast<intptr_t>(e));
	Session fresh;
	fresh.serviceId = str(env, serviceId);
	fresh.userId = str(env, userId);
	fresh.serverIp = str(env, serverIp);
	fresh.pushType = pushType;
	fresh.ev = ev;
	if (fresh.serviceId.empty() || fresh.serverIp.empty()) {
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
	Session *s = client(cp)->session(str(env, serviceId));
	if (!s || s->status != LPP_EVENT_CONNECTED) return LPP_RC_INVAILD_SERVICE;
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
