/* Stands in for the maker's native connection core: loading it connects to the stand-in cloud (com.calredor.stubs.sdk.Cloud), which reads stubs/cloud-seed.json. */
#include "acstub.h"

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    /* FindClass runs Cloud's static initializer; a missing or broken seed fails the load. */
    jclass cloud = (*env)->FindClass(env, "com/calredor/stubs/sdk/Cloud");
    if (cloud == NULL) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}
