/*
 * Stand-in for libapikeys, the native library ApiClientKeyLoader loads
 * (System.loadLibrary("apikeys")). The real one holds the OAuth client ids and secrets; this one
 * holds none: every getter returns an empty string. Built by gcc during the Maven build into
 * target/native/libapikeys.so.
 */
#include <jni.h>

#define EMPTY_GETTER(name) \
    JNIEXPORT jstring JNICALL Java_de_elnonix_android_apiclient_ApiClientKeyLoader_##name(JNIEnv *env, jobject self) { \
        (void) self; \
        return (*env)->NewStringUTF(env, ""); \
    }

EMPTY_GETTER(getProdAuthId)
EMPTY_GETTER(getProdAuthSecret)
EMPTY_GETTER(getTestAuthId)
EMPTY_GETTER(getTestAuthSecret)
EMPTY_GETTER(getGitAuthId)
EMPTY_GETTER(getGitAuthSecret)
