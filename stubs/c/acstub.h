/* Stands in for the shared internals of the maker's native SDK: each native hands its call to the same-named static method of a Java stand-in in stubs/java. */
#ifndef ACSTUB_H
#define ACSTUB_H

#include <jni.h>
#include <stddef.h>

#define STR "Ljava/lang/String;"

typedef struct {
    const char *name, *sig;
    jmethodID id;
} forward;

#define FORWARD_ENUM(n, s) M_##n,
#define FORWARD_ENTRY(n, s) {#n, s, NULL},
#define CALL(kind, n, ...) (*env)->CallStatic##kind##Method(env, standIn, methods[M_##n].id, ##__VA_ARGS__)

/*
 * Runs in JNI_OnLoad, whose FindClass uses the class loader of the class that loaded the library
 * (under Robolectric the sandbox's); FindClass on a thread of our own would not find that copy.
 */
static inline jclass cacheClass(JNIEnv *env, const char *name) {
    jclass local = (*env)->FindClass(env, name);
    if (local == NULL) return NULL;
    jclass global = (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return global;
}

static inline int cacheMethods(JNIEnv *env, jclass cls, forward *table, size_t count) {
    for (size_t i = 0; i < count; i++) {
        table[i].id = (*env)->GetStaticMethodID(env, cls, table[i].name, table[i].sig);
        if (table[i].id == NULL) return 0;
    }
    return 1;
}

/* A global reference to enumClass's constant of that name, e.g. AccessRet.OK. */
static inline jobject cacheConstant(JNIEnv *env, const char *enumClass, const char *name) {
    jclass cls = (*env)->FindClass(env, enumClass);
    if (cls == NULL) return NULL;
    char sig[256];
    size_t len = 0;
    sig[len++] = 'L';
    for (const char *c = enumClass; *c && len < sizeof(sig) - 2; c++) sig[len++] = *c;
    sig[len++] = ';';
    sig[len] = '\0';
    jfieldID field = (*env)->GetStaticFieldID(env, cls, name, sig);
    if (field == NULL) return NULL;
    return (*env)->NewGlobalRef(env, (*env)->GetStaticObjectField(env, cls, field));
}

#endif
