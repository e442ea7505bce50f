/*
 * Stands in for the hidden key: the app's published keyhelp library holds a key that is not
 * part of this source. This one is built from the project's own code and returns an empty key.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_utils_MyApplication_getKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
