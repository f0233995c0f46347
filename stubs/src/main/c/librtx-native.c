/*
 * Stand-in for the native RTX library (librtx-native) behind RTXTermination: not the real RTX
 * client library. Where the real one reads the data of the RTX client signed in on the machine,
 * this one reads the folder named by the environment variable RTX_PATH (getRTXPath answers it):
 * the file users.txt there holds one person a line,
 *
 *     kind|logon name|display name|e-mail address|business phone|mobile phone|photo URI
 *
 * where kind is "me" (the signed-in RTX user), "user" (a colleague) or "ext" (an external buddy);
 * lines starting with '#' are comments. The file is read on every call. Lookups by user name find
 * "me" and "user" lines by logon name (case ignored), by external user name the "ext" lines, by
 * phone number the business or mobile number with the same digits; the first match is answered,
 * null when there is none.
 */
#define _GNU_SOURCE
#include <jni.h>

#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

enum { KIND, LOGON, DISPLAY, EMAIL, BUSINESS, MOBILE, PHOTO, FIELDS };

typedef int (*matcher)(char *const fields[FIELDS], const char *value);

static void digitsOf(const char *in, char *out, size_t size)
{
    size_t n = 0;
    for (; *in != '\0' && n + 1 < size; in++) {
        if (isdigit((unsigned char) *in)) {
            out[n++] = *in;
        }
    }
    out[n] = '\0';
}

static int isUser(char *const f[FIELDS], const char *value)
{
    return (strcmp(f[KIND], "me") == 0 || strcmp(f[KIND], "user") == 0) && strcasecmp(f[LOGON], value) == 0;
}

static int isExtUser(char *const f[FIELDS], const char *value)
{
    return strcmp(f[KIND], "ext") == 0 && strcasecmp(f[LOGON], value) == 0;
}

static int hasNumber(char *const f[FIELDS], const char *value)
{
    char wanted[64], business[64], mobile[64];
    digitsOf(value, wanted, sizeof wanted);
    digitsOf(f[BUSINESS], business, sizeof business);
    digitsOf(f[MOBILE], mobile, sizeof mobile);
    return wanted[0] != '\0' && (strcmp(wanted, business) == 0 || strcmp(wanted, mobile) == 0);
}

static int isMe(char *const f[FIELDS], const char *value)
{
    return strcmp(f[KIND], "me") == 0;
}

static jobject newContact(JNIEnv *env, char *const f[FIELDS])
{
    static const struct { int field; const char *name; } map[] = {
        { LOGON, "userLogonName" }, { DISPLAY, "displayName" }, { EMAIL, "emailAddress" },
        { BUSINESS, "businessPhone" }, { MOBILE, "mobilePhone" }, { PHOTO, "photoUri" } };
    jclass cls = (*env)->FindClass(env, "com/cisco/uc/core/librtx/RTXContactDataCore");
    jobject obj = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    size_t i;
    for (i = 0; i < sizeof map / sizeof map[0] && obj != NULL; i++) {
        jstring value = (*env)->NewStringUTF(env, f[map[i].field]);
        (*env)->SetObjectField(env, obj, (*env)->GetFieldID(env, cls, map[i].name, "Ljava/lang/String;"), value);
        (*env)->DeleteLocalRef(env, value);
    }
    return obj;
}

/* The first person of users.txt that the matcher accepts, as an RTXContactDataCore; else null. */
static jobject findContact(JNIEnv *env, matcher accepts, jstring jvalue)
{
    const char *dir = getenv("RTX_PATH"), *value = "";
    char *path = NULL, *line = NULL;
    size_t cap = 0;
    FILE *in = NULL;
    jobject found = NULL;

    if (jvalue != NULL) {
        value = (*env)->GetStringUTFChars(env, jvalue, NULL);
    }
    if (dir != NULL && asprintf(&path, "%s/users.txt", dir) >= 0) {
        in = fopen(path, "r");
        free(path);
    }
    while (in != NULL && found == NULL && getline(&line, &cap, in) > 0) {
        char *f[FIELDS], *rest = line;
        int n;
        line[strcspn(line, "\r\n")] = '\0';
        if (line[0] == '#' || line[0] == '\0') {
            continue;
        }
        for (n = 0; n < FIELDS; n++) {
            char *sep = rest != NULL ? strchr(rest, '|') : NULL;
            f[n] = rest != NULL ? rest : "";
            if (sep != NULL) {
                *sep = '\0';
            }
            rest = sep != NULL ? sep + 1 : NULL;
        }
        if (accepts(f, value)) {
            found = newContact(env, f);
        }
    }
    free(line);
    if (in != NULL) {
        fclose(in);
    }
    if (jvalue != NULL) {
        (*env)->ReleaseStringUTFChars(env, jvalue, value);
    }
    return found;
}

#define NATIVE(ret, name) JNIEXPORT ret JNICALL Java_com_cisco_uc_core_librtx_RTXTermination_##name

NATIVE(jobject, getContactByUserName)(JNIEnv *env, jobject self, jstring user)
{
    return findContact(env, isUser, user);
}

NATIVE(jobject, getContactByExtUserName)(JNIEnv *env, jobject self, jstring user)
{
    return findContact(env, isExtUser, user);
}

NATIVE(jobject, getContactByPhoneNum)(JNIEnv *env, jobject self, jstring number)
{
    return findContact(env, hasNumber, number);
}

NATIVE(jobject, getMyContactDetail)(JNIEnv *env, jobject self)
{
    return findContact(env, isMe, NULL);
}

NATIVE(jstring, getRTXPath)(JNIEnv *env, jclass cls)
{
    const char *dir = getenv("RTX_PATH");
    return dir != NULL ? (*env)->NewStringUTF(env, dir) : NULL;
}
