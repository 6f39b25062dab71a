/* Stands in for the maker's native stream library and its media layer: each Stream and MediaJniWrapper native called on a path the tests take goes to com.calredor.stubs.sdk.StreamNatives. */
#include "acstub.h"

#define RET "Lcom/calredor/stream/Stream$StreamRet;"
#define STREAM "Lcom/calredor/stream/Stream;"
#define TYPE "Lcom/calredor/stream/Stream$MediaType;"
#define NATIVE(type, n) JNIEXPORT type JNICALL Java_com_calredor_stream_Stream_##n

#define METHODS(X) \
    X(build, "(" STREAM ")" RET) \
    X(isValidInstance, "(" STREAM ")Z") \
    X(start, "()" RET) \
    X(stop, "(" STREAM ")" RET) \
    X(startStream, "(" STR "[" TYPE ")" RET) \
    X(stopStream, "(" STR ")" RET) \
    X(pauseStream, "(" STR "[" TYPE ")" RET) \
    X(resumeStream, "(" STR "[" TYPE ")" RET) \
    X(getReceiveStatistics, "(" STREAM STR "I" TYPE ")Lcom/calredor/stream/Stream$StreamStatistics;") \
    X(getViewKeyFromSSRC, "(" STR "I)" STR) \
    X(setApplicationState, "(Lcom/calredor/stream/Stream$ApplicationState;)V")

enum { METHODS(FORWARD_ENUM) M_COUNT };
static forward methods[] = { METHODS(FORWARD_ENTRY) };
static jclass standIn;
static jobject ok;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    standIn = cacheClass(env, "com/calredor/stubs/sdk/StreamNatives");
    if (standIn == NULL || !cacheMethods(env, standIn, methods, M_COUNT)) return JNI_ERR;
    ok = cacheConstant(env, "com/calredor/stream/Stream$StreamRet", "OK");
    return ok == NULL ? JNI_ERR : JNI_VERSION_1_6;
}

NATIVE(jobject, build)(JNIEnv *env, jobject thiz) { return CALL(Object, build, thiz); }
NATIVE(jboolean, isValidInstance)(JNIEnv *env, jobject thiz) { return CALL(Boolean, isValidInstance, thiz); }
NATIVE(jobject, start)(JNIEnv *env, jobject thiz) { return CALL(Object, start); }
NATIVE(jobject, stop)(JNIEnv *env, jobject thiz) { return CALL(Object, stop, thiz); }
NATIVE(jobject, startStream)(JNIEnv *env, jobject thiz, jstring endpointId, jobjectArray types) {
    return CALL(Object, startStream, endpointId, types);
}
NATIVE(jobject, stopStream)(JNIEnv *env, jobject thiz, jstring endpointId) { return CALL(Object, stopStream, endpointId); }
NATIVE(jobject, pauseStream)(JNIEnv *env, jobject thiz, jstring endpointId, jobjectArray types) {
    return CALL(Object, pauseStream, endpointId, types);
}
NATIVE(jobject, resumeStream)(JNIEnv *env, jobject thiz, jstring endpointId, jobjectArray types) {
    return CALL(Object, resumeStream, endpointId, types);
}
NATIVE(jobject, getReceiveStatistics)(JNIEnv *env, jobject thiz, jstring endpointId, jint ssrc, jobject type) {
    return CALL(Object, getReceiveStatistics, thiz, endpointId, ssrc, type);
}
NATIVE(void, setApplicationState)(JNIEnv *env, jobject thiz, jobject state) { CALL(Void, setApplicationState, state); }
JNIEXPORT jstring JNICALL Java_com_calredor_media_MediaJniWrapper_getViewKeyFromSSRC(JNIEnv *env, jclass cls, jstring endpointId, jint ssrc) {
    return CALL(Object, getViewKeyFromSSRC, endpointId, ssrc);
}

/* Settings the stand-in keeps nothing for: always accepted. */
NATIVE(jobject, setLogDirectory)(JNIEnv *env, jobject thiz, jstring dir) { return ok; }
NATIVE(jobject, setReceiveTimeout)(JNIEnv *env, jobject thiz, jint ms) { return ok; }
NATIVE(jobject, setMaxNetworkChangeTime)(JNIEnv *env, jobject thiz, jint ms) { return ok; }
NATIVE(jobject, setInputSources)(JNIEnv *env, jobject thiz, jobject type, jobjectArray sources) { return ok; }

