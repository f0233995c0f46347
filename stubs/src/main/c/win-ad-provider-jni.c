/*
 * Stand-in for the JNI part of the native directory provider (win-ad-provider-jni) that
 * ADTermination loads after win-ad-provider: not the real library. It implements the native methods
 * of ADTermination on top of the directory stand-in in win-ad-provider.c: lookups answer
 * java.util.ArrayList<ADContactDataCore> (null when the directory could not be asked), my contact
 * details are the entry of the signed-in user, the connection status an ADServerInformation. The
 * provider's messages go to NativeDirectoryLogManager. Admin configuration and system events need
 * nothing here: the directory is the one the machine's LDAP client settings name.
 */
#include <jni.h>

#include <stdlib.h>
#include <string.h>

#include "win-ad-provider.h"

#define PKG "com/cisco/uc/core/provider/contact/activedirectory/"

static JavaVM *vm = NULL;
static jobject logManager = NULL;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved)
{
    vm = jvm;
    return JNI_VERSION_1_6;
}

static void logToJava(int level, const char *message)
{
    static const char *const methods[] = { "debugLog", "infoLog", "errorLog" };
    JNIEnv *env = NULL;
    if (vm == NULL || logManager == NULL || (*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, logManager);
    jmethodID m = (*env)->GetMethodID(env, cls, methods[level], "(Ljava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, message);
    if (m != NULL && text != NULL) {
        (*env)->CallVoidMethod(env, logManager, m, text);
    }
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, cls);
}

static jobject newContact(JNIEnv *env, const adp_contact *c)
{
    static const char *const names[ADP_FIELDS] = ADP_FIELD_NAMES;
    jclass cls = (*env)->FindClass(env, PKG "ADContactDataCore");
    jobject obj = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    int i;
    for (i = 0; i < ADP_FIELDS && obj != NULL; i++) {
        jstring value = (*env)->NewStringUTF(env, c->field[i]);
        (*env)->SetObjectField(env, obj, (*env)->GetFieldID(env, cls, names[i], "Ljava/lang/String;"), value);
        (*env)->DeleteLocalRef(env, value);
    }
    (*env)->DeleteLocalRef(env, cls);
    return obj;
}

/* Looks value up in the given attributes; an ArrayList of ADContactDataCore, null on failure. */
static jobject find(JNIEnv *env, const char *const attrs[], jstring value, int prefix, int limit)
{
    adp_contact *found = NULL;
    const char *text;
    int count, i;
    if (value == NULL) {
        return NULL;
    }
    text = (*env)->GetStringUTFChars(env, value, NULL);
    count = adp_find(attrs, text, prefix, limit, &found);
    (*env)->ReleaseStringUTFChars(env, value, text);
    if (count < 0) {
        return NULL;
    }
    jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
    jobject list = (*env)->NewObject(env, listClass, (*env)->GetMethodID(env, listClass, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, listClass, "add", "(Ljava/lang/Object;)Z");
    for (i = 0; i < count && list != NULL; i++) {
        jobject contact = newContact(env, &found[i]);
        (*env)->CallBooleanMethod(env, list, add, contact);
        (*env)->DeleteLocalRef(env, contact);
    }
    adp_free(found, count);
    return list;
}

#define NATIVE(ret, name) JNIEXPORT ret JNICALL \
    Java_com_cisco_uc_core_provider_contact_activedirectory_ADTermination_##name

NATIVE(void, initialize)(JNIEnv *env, jobject self)
{
    if (logManager == NULL) {
        jclass cls = (*env)->FindClass(env, PKG "NativeDirectoryLogManager");
        jobject manager = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
        logManager = manager != NULL ? (*env)->NewGlobalRef(env, manager) : NULL;
        adp_set_logger(logToJava);
    }
    adp_initialize();
}

NATIVE(void, destroy)(JNIEnv *env, jobject self)
{
    adp_destroy();
}

NATIVE(void, systemEventNotification)(JNIEnv *env, jobject self)
{
}

NATIVE(void, setAdminConfigData)(JNIEnv *env, jobject self, jobject configData)
{
}

NATIVE(void, onAdminConfigDataChange)(JNIEnv *env, jobject self, jobject configData)
{
}

NATIVE(jboolean, setCredentials)(JNIEnv *env, jobject self, jstring username, jstring password)
{
    const char *user = username != NULL ? (*env)->GetStringUTFChars(env, username, NULL) : NULL;
    const char *pass = password != NULL ? (*env)->GetStringUTFChars(env, password, NULL) : NULL;
    int ok = adp_set_credentials(user, pass);
    if (user != NULL) {
        (*env)->ReleaseStringUTFChars(env, username, user);
    }
    if (pass != NULL) {
        (*env)->ReleaseStringUTFChars(env, password, pass);
    }
    return ok ? JNI_TRUE : JNI_FALSE;
}

NATIVE(jobject, getContactsByCommonName)(JNIEnv *env, jobject self, jstring value)
{
    static const char *const attrs[] = { "cn", NULL };
    return find(env, attrs, value, 0, 0);
}

NATIVE(jobject, getContactsByDisplayName)(JNIEnv *env, jobject self, jstring value)
{
    static const char *const attrs[] = { "displayName", NULL };
    return find(env, attrs, value, 0, 0);
}

NATIVE(jobject, getContactsByPhoneNumber)(JNIEnv *env, jobject self, jstring value)
{
    static const char *const attrs[] = { "telephoneNumber", "mobile", "homePhone", NULL };
    return find(env, attrs, value, 0, 0);
}

NATIVE(jobject, getContactsByUserName)(JNIEnv *env, jobject self, jstring value)
{
    static const char *const attrs[] = { "uid", NULL };
    return find(env, attrs, value, 0, 0);
}

NATIVE(jobject, getContactsByUri)(JNIEnv *env, jobject self, jstring value)
{
    static const char *const attrs[] = { "mail", NULL };
    return find(env, attrs, value, 0, 0);
}

NATIVE(jobject, getContactsByEmailAddress)(JNIEnv *env, jobject self, jstring value)
{
    static const char *const attrs[] = { "mail", NULL };
    return find(env, attrs, value, 0, 0);
}

NATIVE(jobject, getContactsThatMatchSearchString)(JNIEnv *env, jobject self, jstring value, jint upperLimit)
{
    static const char *const attrs[] = { "cn", "displayName", "givenName", "sn", "uid", "mail", NULL };
    return find(env, attrs, value, 1, upperLimit);
}

NATIVE(jobject, getMyContactDetails)(JNIEnv *env, jobject self)
{
    adp_contact *me = NULL;
    jobject contact = NULL;
    if (adp_my_contact(&me) == 1) {
        contact = newContact(env, me);
    }
    adp_free(me, me != NULL ? 1 : 0);
    return contact;
}

NATIVE(jobject, getConnectionStatus)(JNIEnv *env, jobject self)
{
    adp_status st;
    jclass cls = (*env)->FindClass(env, PKG "ADServerInformation");
    jobject info = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    adp_get_status(&st);
    if (info != NULL) {
        (*env)->SetIntField(env, info, (*env)->GetFieldID(env, cls, "status", "I"), st.status);
        (*env)->SetIntField(env, info, (*env)->GetFieldID(env, cls, "errorCode", "I"), st.errorCode);
        (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "server", "Ljava/lang/String;"),
                (*env)->NewStringUTF(env, st.server));
        (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "port", "Ljava/lang/String;"),
                (*env)->NewStringUTF(env, st.port));
        (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "protocol", "Ljava/lang/String;"),
                (*env)->NewStringUTF(env, st.protocol));
    }
    return info;
}
