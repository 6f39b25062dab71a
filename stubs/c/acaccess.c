/* Stands in for the maker's native access library: each Access native called on a path the tests take goes to com.calredor.stubs.sdk.AccessNatives. */
#include "acstub.h"

#define RET "Lcom/calredor/access/AccessRet;"
#define ACCESS "Lcom/calredor/access/Access;"
#define PAIR "Landroid/util/Pair;"
#define ROLE "Lcom/calredor/access/PeerRole;"
#define NATIVE(type, n) JNIEXPORT type JNICALL Java_com_calredor_access_Access_##n

#define METHODS(X) \
    X(newFieldProvisionApp, "(" STR STR STR STR STR STR ")" RET) \
    X(APPFactoryProvision, "(" STR STR STR ")" RET) \
    X(build, "(" ACCESS ")" RET) \
    X(start, "()" RET) \
    X(hasConnectivity, "()Z") \
    X(stop, "(" ACCESS ")" RET) \
    X(logout, "()" RET) \
    X(resetSelf, "()" RET) \
    X(isValidInstance, "(" ACCESS ")Z") \
    X(getEndpointId, "()" STR) \
    X(getEndpointName, "()" STR) \
    X(getEndpointSecret, "()" STR) \
    X(getUserId, "()" STR) \
    X(getTenantList, "()[" PAIR) \
    X(tenantAccess, "(" STR ")" PAIR) \
    X(getPairingToken, "()" RET) \
    X(getUserInfo, "(" STR ")" RET) \
    X(getEndpointInfo, "(" STR ")" RET) \
    X(updateEndpointInfo, "(" STR "Lcom/calredor/access/EndpointUpdateRequest;)" RET) \
    X(getAssociatedEndpointsFromCache, "()V") \
    X(getPresence, "([" STR ")" RET) \
    X(getAssociatedUsers, "(" STR ")" RET) \
    X(shareEndpoint, "(" STR "J" STR ROLE ")" RET) \
    X(updateAssociationRole, "(" STR STR ROLE ")" RET) \
    X(removeAssociation, "(" STR STR ")" RET) \
    X(resetEndpoint, "(" STR ")" RET) \
    X(createRecordingRequest, "(JJI" STR "Lcom/calredor/access/RecordingType;)" RET) \
    X(getRecordingRequestStatusList, "(JII)" RET) \
    X(getDeployedAIContainerForAclDevice, "(JI" STR ")" RET) \
    X(getDeployedEventTriggerForAclDevice, "(JI" STR ")" RET) \
    X(getFirmwareVersion, "(" STR ")" PAIR) \
    X(postReports, "([Lcom/calredor/access/Property;Lcom/calredor/access/ReportType;Lcom/calredor/access/ReportSeverity;Lcom/calredor/access/ReportModule;" STR "I)" RET)

enum { METHODS(FORWARD_ENUM) M_COUNT };
static forward methods[] = { METHODS(FORWARD_ENTRY) };
static jclass standIn;
static jobject ok;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    standIn = cacheClass(env, "com/calredor/stubs/sdk/AccessNatives");
    if (standIn == NULL || !cacheMethods(env, standIn, methods, M_COUNT)) return JNI_ERR;
    ok = cacheConstant(env, "com/calredor/access/AccessRet", "OK");
    return ok == NULL ? JNI_ERR : JNI_VERSION_1_6;
}

NATIVE(jobject, newFieldProvisionApp)(JNIEnv *env, jobject thiz, jstring email, jstring idToken, jstring provider, jstring category, jstring name, jstring deviceId) {
    return CALL(Object, newFieldProvisionApp, email, idToken, provider, category, name, deviceId);
}
NATIVE(jobject, APPFactoryProvision)(JNIEnv *env, jobject thiz, jstring email, jstring endpointId, jstring refreshToken) {
    return CALL(Object, APPFactoryProvision, email, endpointId, refreshToken);
}
NATIVE(jobject, build)(JNIEnv *env, jobject thiz) { return CALL(Object, build, thiz); }
NATIVE(jobject, start)(JNIEnv *env, jobject thiz) { return CALL(Object, start); }
NATIVE(jboolean, hasConnectivity)(JNIEnv *env, jobject thiz) { return CALL(Boolean, hasConnectivity); }
NATIVE(jobject, stop)(JNIEnv *env, jobject thiz) { return CALL(Object, stop, thiz); }
NATIVE(jobject, logout)(JNIEnv *env, jobject thiz) { return CALL(Object, logout); }
NATIVE(jobject, resetSelf)(JNIEnv *env, jobject thiz) { return CALL(Object, resetSelf); }
NATIVE(jboolean, isValidInstance)(JNIEnv *env, jobject thiz) { return CALL(Boolean, isValidInstance, thiz); }
NATIVE(jstring, getEndpointId)(JNIEnv *env, jobject thiz) { return CALL(Object, getEndpointId); }
NATIVE(jstring, getEndpointName)(JNIEnv *env, jobject thiz) { return CALL(Object, getEndpointName); }
NATIVE(jstring, getEndpointSecret)(JNIEnv *env, jobject thiz) { return CALL(Object, getEndpointSecret); }
NATIVE(jstring, getUserId)(JNIEnv *env, jobject thiz) { return CALL(Object, getUserId); }
NATIVE(jobjectArray, getTenantList)(JNIEnv *env, jobject thiz) { return CALL(Object, getTenantList); }
NATIVE(jobject, tenantAccess)(JNIEnv *env, jobject thiz, jstring tenantId) { return CALL(Object, tenantAccess, tenantId); }
NATIVE(jobject, getPairingToken)(JNIEnv *env, jobject thiz) { return CALL(Object, getPairingToken); }
NATIVE(jobject, getUserInfo)(JNIEnv *env, jobject thiz, jstring userId) { return CALL(Object, getUserInfo, userId); }
NATIVE(jobject, getEndpointInfo)(JNIEnv *env, jobject thiz, jstring endpointId) { return CALL(Object, getEndpointInfo, endpointId); }
NATIVE(jobject, updateEndpointInfo)(JNIEnv *env, jobject thiz, jstring endpointId, jobject request) {
    return CALL(Object, updateEndpointInfo, endpointId, request);
}
NATIVE(void, getAssociatedEndpointsFromCache)(JNIEnv *env, jobject thiz) { CALL(Void, getAssociatedEndpointsFromCache); }
NATIVE(jobject, getPresence)(JNIEnv *env, jobject thiz, jobjectArray ids) { return CALL(Object, getPresence, ids); }
NATIVE(jobject, getAssociatedUsers)(JNIEnv *env, jobject thiz, jstring endpointId) { return CALL(Object, getAssociatedUsers, endpointId); }
/* The overload (String, long, String, PeerRole), named in full: another overload exists. */
NATIVE(jobject, shareEndpoint__Ljava_lang_String_2JLjava_lang_String_2Lcom_calredor_access_PeerRole_2)(JNIEnv *env, jobject thiz, jstring secret, jlong endpointId, jstring email, jobject role) {
    return CALL(Object, shareEndpoint, secret, endpointId, email, role);
}
NATIVE(jobject, updateAssociationRole)(JNIEnv *env, jobject thiz, jstring endpointId, jstring userId, jobject role) {
    return CALL(Object, updateAssociationRole, endpointId, userId, role);
}
NATIVE(jobject, removeAssociation)(JNIEnv *env, jobject thiz, jstring endpointId, jstring userId) {
    return CALL(Object, removeAssociation, endpointId, userId);
}
NATIVE(jobject, resetEndpoint)(JNIEnv *env, jobject thiz, jstring endpointId) { return CALL(Object, resetEndpoint, endpointId); }
NATIVE(jobject, createRecordingRequest)(JNIEnv *env, jobject thiz, jlong endpointId, jlong startAtMs, jint seconds, jstring label, jobject type) {
    return CALL(Object, createRecordingRequest, endpointId, startAtMs, seconds, label, type);
}
NATIVE(jobject, getRecordingRequestStatusList)(JNIEnv *env, jobject thiz, jlong endpointId, jint fromIndex, jint toIndex) {
    return CALL(Object, getRecordingRequestStatusList, endpointId, fromIndex, toIndex);
}
NATIVE(jobject, getDeployedAIContainerForAclDevice)(JNIEnv *env, jobject thiz, jlong endpointId, jint type, jstring version) {
    return CALL(Object, getDeployedAIContainerForAclDevice, endpointId, type, version);
}
NATIVE(jobject, getDeployedEventTriggerForAclDevice)(JNIEnv *env, jobject thiz, jlong endpointId, jint type, jstring version) {
    return CALL(Object, getDeployedEventTriggerForAclDevice, endpointId, type, version);
}
NATIVE(jobject, getFirmwareVersion)(JNIEnv *env, jobject thiz, jstring id) { return CALL(Object, getFirmwareVersion, id); }
NATIVE(jobject, postReports)(JNIEnv *env, jobject thiz, jobjectArray properties, jobject type, jobject severity, jobject module, jstring deviceId, jint ttl) {
    return CALL(Object, postReports, properties, type, severity, module, deviceId, ttl);
}

/* Settings and subscriptions the stand-in keeps nothing for: always accepted. */
NATIVE(void, setCacheDirectory)(JNIEnv *env, jobject thiz, jstring dir) {}
NATIVE(jobject, enableRoleChangeNotification)(JNIEnv *env, jobject thiz) { return ok; }
NATIVE(jobject, enablePresenceChangeNotification)(JNIEnv *env, jobject thiz) { return ok; }
NATIVE(jobject, enableConnectivityChangeNotification)(JNIEnv *env, jobject thiz) { return ok; }
NATIVE(jobject, enableEndpointResetNotification)(JNIEnv *env, jobject thiz) { return ok; }
NATIVE(jobject, enableEndpointInfoChangeNotification)(JNIEnv *env, jobject thiz) { return ok; }
NATIVE(jobject, enableMessageNotification)(JNIEnv *env, jobject thiz, jstring topic) { return ok; }
