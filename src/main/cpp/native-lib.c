/* native-lib: the values Ad_Global reads. Each comes from a build setting (pom.xml properties
 * native.*), so none stands in this source. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_ixrevel_quit_1tracker_Utils_Ad_1Global_StrPUBLISHERID(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, PUBLISHER_ID);
}

JNIEXPORT jstring JNICALL
Java_com_ixrevel_quit_1tracker_Utils_Ad_1Global_strBASE_1URL(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, BASE_URL);
}

JNIEXPORT jstring JNICALL
Java_com_ixrevel_quit_1tracker_Utils_Ad_1Global_StrADBANNER(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, AD_BANNER);
}

JNIEXPORT jstring JNICALL
Java_com_ixrevel_quit_1tracker_Utils_Ad_1Global_StrADFULL(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, AD_FULL);
}
