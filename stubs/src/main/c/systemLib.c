/*
 * Stand-in for the native system library (systemLib) that the Java classes of provider.system load with
 * System.loadLibrary("systemLib"): not the real native system library. It lets the project's code run
 * on Linux.
 *
 * - AdminConfigData: the admin "registry" is the process environment. setRegistryKey only keeps the
 *   tree key; getAdminData(subKey) returns the environment variable CSF_ADMIN_<subKey> (every character
 *   that is not a letter or digit becomes '_', e.g. TftpServer1 -> CSF_ADMIN_TftpServer1), or "" when
 *   it is not set (null only for a null subkey). loadAllAdminData and getLocalMachineData return null (no machine registry here).
 *   getLocalAppData/getRoamingAppData return $LOCALAPPDATA / $APPDATA, or null when unset.
 *   getPhysicalMemoryInstalled returns the installed memory in bytes (sysconf).
 * - IPHelper: real tables from getifaddrs, /proc/net/route, /proc/net/tcp and /proc/net/udp (IPv4,
 *   like the Windows tables). getBestInterface connects a UDP socket (no packet is sent) and takes the
 *   interface of the local address the kernel picks. ipRenewAddress/ipReleaseAddress do nothing and
 *   return false.
 * - SystemEventManager: no OS events are watched or sent; initializeMonitoring returns true.
 * - NativeLogManager: keeps the settings it is given; there are no native logs to forward.
 * - EncryptDecrypt: NOT the per-user data protection of the real library. It is a simple reversible
 *   XOR transform keyed to the user id (getuid): decrypt(encrypt(x)) == x for the same user. It gives
 *   no real secrecy.
 * - NativeInfoManager (media): getDllRevision returns the version string of this stand-in.
 * - NativeSASLProvider / NativeSPNEGOProvider: Windows sign-in (SSPI) is not rebuilt. Calls that would
 *   produce a token throw UnsupportedOperationException, which the Java callers catch and log;
 *   isComplete is false, getMaxTokenSize 0, destroy does nothing.
 */
#define _GNU_SOURCE
#include <jni.h>

#include <arpa/inet.h>
#include <ctype.h>
#include <ifaddrs.h>
#include <net/if.h>
#include <net/if_arp.h>
#include <netinet/in.h>
#include <netpacket/packet.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/types.h>
#include <unistd.h>

#define STANDIN_REVISION "systemLib stand-in 1.0.0 (Linux)"
#define ADMIN_ENV_PREFIX "CSF_ADMIN_"

/* ------------------------------------------------------------------ helpers */

static void throwNew(JNIEnv *env, const char *className, const char *msg)
{
    jclass cls = (*env)->FindClass(env, className);
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, msg);
    }
}

static jbyteArray newByteArray(JNIEnv *env, const void *data, jsize len)
{
    jbyteArray arr = (*env)->NewByteArray(env, len);
    if (arr != NULL && len > 0) {
        (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) data);
    }
    return arr;
}

/* Index of the interface named by a getifaddrs entry; alias labels ("eth0:1") use the base name. */
static unsigned int ifIndexOfName(const char *name)
{
    char base[IF_NAMESIZE + 1];
    strncpy(base, name, IF_NAMESIZE);
    base[IF_NAMESIZE] = '\0';
    char *colon = strchr(base, ':');
    if (colon != NULL) {
        *colon = '\0';
    }
    return if_nametoindex(base);
}

/* ------------------------------------------------------------------ AdminConfigData */

static pthread_mutex_t adminLock = PTHREAD_MUTEX_INITIALIZER;
static char *registryKey = NULL;

JNIEXPORT void JNICALL Java_com_cisco_uc_core_provider_config_AdminConfigData_setRegistryKey
  (JNIEnv *env, jobject self, jstring regKey)
{
    char *copy = NULL;
    if (regKey != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, regKey, NULL);
        if (chars == NULL) {
            return;
        }
        copy = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, regKey, chars);
    }
    pthread_mutex_lock(&adminLock);
    free(registryKey);
    registryKey = copy;
    pthread_mutex_unlock(&adminLock);
}

JNIEXPORT jstring JNICALL Java_com_cisco_uc_core_provider_config_AdminConfigData_getAdminData
  (JNIEnv *env, jobject self, jstring key)
{
    if (key == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    if (chars == NULL) {
        return NULL;
    }
    size_t len = strlen(chars);
    char *name = malloc(sizeof(ADMIN_ENV_PREFIX) + len);
    if (name == NULL) {
        (*env)->ReleaseStringUTFChars(env, key, chars);
        return NULL;
    }
    strcpy(name, ADMIN_ENV_PREFIX);
    char *p = name + sizeof(ADMIN_ENV_PREFIX) - 1;
    for (size_t i = 0; i < len; i++) {
        unsigned char c = (unsigned char) chars[i];
        p[i] = (c < 0x80 && isalnum(c)) ? (char) c : '_';
    }
    p[len] = '\0';
    (*env)->ReleaseStringUTFChars(env, key, chars);

    /* An unset value reads as empty text: the callers treat "" as "not set", and some of them
     * (VideoProviderImpl puts the values into a Properties table) cannot take null. */
    const char *value = getenv(name);
    free(name);
    return (*env)->NewStringUTF(env, value != NULL ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_cisco_uc_core_provider_config_AdminConfigData_loadAllAdminData
  (JNIEnv *env, jobject self)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_cisco_uc_core_provider_config_AdminConfigData_getLocalAppData
  (JNIEnv *env, jobject self)
{
    const char *value = getenv("LOCALAPPDATA");
    return value != NULL ? (*env)->NewStringUTF(env, value) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_cisco_uc_core_provider_config_AdminConfigData_getRoamingAppData
  (JNIEnv *env, jobject self)
{
    const char *value = getenv("APPDATA");
    return value != NULL ? (*env)->NewStringUTF(env, value) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_cisco_uc_core_provider_config_AdminConfigData_getLocalMachineData
  (JNIEnv *env, jobject self, jstring path, jstring key)
{
    return NULL;
}

JNIEXPORT jlong JNICALL Java_com_cisco_uc_core_provider_config_AdminConfigData_getPhysicalMemoryInstalled
  (JNIEnv *env, jobject self)
{
    long pages = sysconf(_SC_PHYS_PAGES);
    long pageSize = sysconf(_SC_PAGESIZE);
    if (pages <= 0 || pageSize <= 0) {
        return 0;
    }
    return (jlong) pages * (jlong) pageSize;
}

/* ------------------------------------------------------------------ IPHelper */

#define IF_TYPE_OTHER 1
#define IF_TYPE_ETHERNET 6
#define IF_TYPE_PPP 23
#define IF_TYPE_LOOPBACK 24
#define IF_TYPE_SLIP 28

#define IF_OPER_NON_OPERATIONAL 0
#define IF_OPER_DISCONNECTED 2
#define IF_OPER_OPERATIONAL 5

#define MIB_IPADDR_PRIMARY 0x0001
#define MIB_IPADDR_DISCONNECTED 0x0008

static int ifTypeOf(unsigned short hatype)
{
    switch (hatype) {
    case ARPHRD_ETHER:
        return IF_TYPE_ETHERNET;
    case ARPHRD_LOOPBACK:
        return IF_TYPE_LOOPBACK;
    case ARPHRD_PPP:
        return IF_TYPE_PPP;
    case ARPHRD_SLIP:
        return IF_TYPE_SLIP;
    default:
        return IF_TYPE_OTHER;
    }
}

static int ifStatusOf(unsigned int flags)
{
    if (!(flags & IFF_UP)) {
        return IF_OPER_NON_OPERATIONAL;
    }
    return (flags & IFF_RUNNING) ? IF_OPER_OPERATIONAL : IF_OPER_DISCONNECTED;
}

JNIEXPORT jobjectArray JNICALL Java_com_cisco_uc_core_provider_network_IPHelper_getIfTable
  (JNIEnv *env, jclass cls)
{
    jclass rowClass = (*env)->FindClass(env, "com/cisco/uc/core/provider/network/IPHelper$MibIfRow");
    if (rowClass == NULL) {
        return NULL;
    }
    jmethodID ctor = (*env)->GetMethodID(env, rowClass, "<init>", "(Ljava/lang/String;III[B)V");
    if (ctor == NULL) {
        return NULL;
    }
    struct ifaddrs *list = NULL;
    if (getifaddrs(&list) != 0) {
        return (*env)->NewObjectArray(env, 0, rowClass, NULL);
    }
    jsize count = 0;
    for (struct ifaddrs *ifa = list; ifa != NULL; ifa = ifa->ifa_next) {
        if (ifa->ifa_addr != NULL && ifa->ifa_addr->sa_family == AF_PACKET) {
            count++;
        }
    }
    jobjectArray rows = (*env)->NewObjectArray(env, count, rowClass, NULL);
    jsize i = 0;
    for (struct ifaddrs *ifa = list; rows != NULL && ifa != NULL && i < count; ifa = ifa->ifa_next) {
        if (ifa->ifa_addr == NULL || ifa->ifa_addr->sa_family != AF_PACKET) {
            continue;
        }
        const struct sockaddr_ll *ll = (const struct sockaddr_ll *) ifa->ifa_addr;
        jstring description = (*env)->NewStringUTF(env, ifa->ifa_name);
        jsize macLen = ll->sll_halen <= sizeof(ll->sll_addr) ? ll->sll_halen : 0;
        jbyteArray mac = newByteArray(env, ll->sll_addr, macLen);
        if (description == NULL || mac == NULL) {
            rows = NULL;
            break;
        }
        jobject row = (*env)->NewObject(env, rowClass, ctor, description, (jint) ll->sll_ifindex,
                (jint) ifTypeOf(ll->sll_hatype), (jint) ifStatusOf(ifa->ifa_flags), mac);
        if (row == NULL) {
            rows = NULL;
            break;
        }
        (*env)->SetObjectArrayElement(env, rows, i++, row);
        (*env)->DeleteLocalRef(env, row);
        (*env)->DeleteLocalRef(env, description);
        (*env)->DeleteLocalRef(env, mac);
    }
    freeifaddrs(list);
    return rows;
}

JNIEXPORT jobjectArray JNICALL Java_com_cisco_uc_core_provider_network_IPHelper_getIpAddrTable
  (JNIEnv *env, jclass cls)
{
    jclass rowClass = (*env)->FindClass(env, "com/cisco/uc/core/provider/network/IPHelper$MibIpAddrRow");
    if (rowClass == NULL) {
        return NULL;
    }
    jmethodID ctor = (*env)->GetMethodID(env, rowClass, "<init>", "([BII)V");
    if (ctor == NULL) {
        return NULL;
    }
    struct ifaddrs *list = NULL;
    if (getifaddrs(&list) != 0) {
        return (*env)->NewObjectArray(env, 0, rowClass, NULL);
    }
    jsize count = 0;
    for (struct ifaddrs *ifa = list; ifa != NULL; ifa = ifa->ifa_next) {
        if (ifa->ifa_addr != NULL && ifa->ifa_addr->sa_family == AF_INET) {
            count++;
        }
    }
    jobjectArray rows = (*env)->NewObjectArray(env, count, rowClass, NULL);
    unsigned int *seen = calloc(count > 0 ? (size_t) count : 1, sizeof(unsigned int));
    jsize i = 0;
    for (struct ifaddrs *ifa = list; rows != NULL && seen != NULL && ifa != NULL && i < count;
            ifa = ifa->ifa_next) {
        if (ifa->ifa_addr == NULL || ifa->ifa_addr->sa_family != AF_INET) {
            continue;
        }
        unsigned int ifIndex = ifIndexOfName(ifa->ifa_name);
        /* The first address listed for an interface is its primary one. */
        int type = MIB_IPADDR_PRIMARY;
        for (jsize j = 0; j < i; j++) {
            if (seen[j] == ifIndex) {
                type = 0;
                break;
            }
        }
        seen[i] = ifIndex;
        if (!(ifa->ifa_flags & IFF_RUNNING)) {
            type |= MIB_IPADDR_DISCONNECTED;
        }
        const struct sockaddr_in *in = (const struct sockaddr_in *) ifa->ifa_addr;
        jbyteArray addr = newByteArray(env, &in->sin_addr, 4);
        if (addr == NULL) {
            rows = NULL;
            break;
        }
        jobject row = (*env)->NewObject(env, rowClass, ctor, addr, (jint) ifIndex, (jint) type);
        if (row == NULL) {
            rows = NULL;
            break;
        }
        (*env)->SetObjectArrayElement(env, rows, i++, row);
        (*env)->DeleteLocalRef(env, row);
        (*env)->DeleteLocalRef(env, addr);
    }
    free(seen);
    freeifaddrs(list);
    return rows;
}

JNIEXPORT jint JNICALL Java_com_cisco_uc_core_provider_network_IPHelper_getBestInterface
  (JNIEnv *env, jclass cls, jobject dest)
{
    if (dest == NULL) {
        return -1;
    }
    jclass inetClass = (*env)->FindClass(env, "java/net/InetAddress");
    if (inetClass == NULL) {
        return -1;
    }
    jmethodID getAddress = (*env)->GetMethodID(env, inetClass, "getAddress", "()[B");
    if (getAddress == NULL) {
        return -1;
    }
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, dest, getAddress);
    if (bytes == NULL || (*env)->ExceptionCheck(env)) {
        return -1;
    }
    jsize len = (*env)->GetArrayLength(env, bytes);

    struct sockaddr_storage remote;
    socklen_t remoteLen;
    memset(&remote, 0, sizeof(remote));
    if (len == 4) {
        struct sockaddr_in *sin = (struct sockaddr_in *) &remote;
        sin->sin_family = AF_INET;
        sin->sin_port = htons(9);
        (*env)->GetByteArrayRegion(env, bytes, 0, 4, (jbyte *) &sin->sin_addr);
        remoteLen = sizeof(*sin);
    } else if (len == 16) {
        struct sockaddr_in6 *sin6 = (struct sockaddr_in6 *) &remote;
        sin6->sin6_family = AF_INET6;
        sin6->sin6_port = htons(9);
        (*env)->GetByteArrayRegion(env, bytes, 0, 16, (jbyte *) &sin6->sin6_addr);
        remoteLen = sizeof(*sin6);
    } else {
        return -1;
    }

    /* Connecting a UDP socket only asks the kernel for the route; nothing is sent. */
    int fd = socket(remote.ss_family, SOCK_DGRAM, 0);
    if (fd < 0) {
        return -1;
    }
    struct sockaddr_storage local;
    socklen_t localLen = sizeof(local);
    int ok = connect(fd, (struct sockaddr *) &remote, remoteLen) == 0
            && getsockname(fd, (struct sockaddr *) &local, &localLen) == 0;
    close(fd);
    if (!ok) {
        return -1;
    }

    struct ifaddrs *list = NULL;
    if (getifaddrs(&list) != 0) {
        return -1;
    }
    jint result = -1;
    for (struct ifaddrs *ifa = list; ifa != NULL && result == -1; ifa = ifa->ifa_next) {
        if (ifa->ifa_addr == NULL || ifa->ifa_addr->sa_family != local.ss_family) {
            continue;
        }
        if (local.ss_family == AF_INET) {
            if (((struct sockaddr_in *) ifa->ifa_addr)->sin_addr.s_addr
                    == ((struct sockaddr_in *) &local)->sin_addr.s_addr) {
                result = (jint) ifIndexOfName(ifa->ifa_name);
            }
        } else if (memcmp(&((struct sockaddr_in6 *) ifa->ifa_addr)->sin6_addr,
                &((struct sockaddr_in6 *) &local)->sin6_addr, sizeof(struct in6_addr)) == 0) {
            result = (jint) ifIndexOfName(ifa->ifa_name);
        }
    }
    freeifaddrs(list);
    return result == 0 ? -1 : result;
}

JNIEXPORT jstring JNICALL Java_com_cisco_uc_core_provider_network_IPHelper_getDefaultGateway
  (JNIEnv *env, jclass cls, jint ifIndex)
{
    char ifName[IF_NAMESIZE];
    if (if_indextoname((unsigned int) ifIndex, ifName) == NULL) {
        return NULL;
    }
    FILE *f = fopen("/proc/net/route", "r");
    if (f == NULL) {
        return NULL;
    }
    char line[512];
    char gateway[INET_ADDRSTRLEN];
    int found = 0;
    /* The first line holds the column names. */
    if (fgets(line, sizeof(line), f) != NULL) {
        while (!found && fgets(line, sizeof(line), f) != NULL) {
            char name[IF_NAMESIZE + 1];
            unsigned int destination, gw, flags;
            if (sscanf(line, "%16s %x %x %x", name, &destination, &gw, &flags) != 4) {
                continue;
            }
            /* 0x0002 is RTF_GATEWAY; the addresses are kept in network byte order. */
            if (strcmp(name, ifName) == 0 && destination == 0 && (flags & 0x0002) && gw != 0) {
                struct in_addr addr;
                addr.s_addr = gw;
                found = inet_ntop(AF_INET, &addr, gateway, sizeof(gateway)) != NULL;
            }
        }
    }
    fclose(f);
    return found ? (*env)->NewStringUTF(env, gateway) : NULL;
}

/* Linux socket states (include/net/tcp_states.h) to MIB_TCP_STATE codes. */
static int mibTcpState(unsigned int linuxState)
{
    switch (linuxState) {
    case 0x01: return 5;  /* ESTABLISHED */
    case 0x02: return 3;  /* SYN_SENT */
    case 0x03: return 4;  /* SYN_RECV */
    case 0x04: return 6;  /* FIN_WAIT1 */
    case 0x05: return 7;  /* FIN_WAIT2 */
    case 0x06: return 11; /* TIME_WAIT */
    case 0x07: return 1;  /* CLOSE */
    case 0x08: return 8;  /* CLOSE_WAIT */
    case 0x09: return 10; /* LAST_ACK */
    case 0x0A: return 2;  /* LISTEN */
    case 0x0B: return 9;  /* CLOSING */
    default: return 0;
    }
}

/* Reads /proc/net/tcp or /proc/net/udp (IPv4 sockets) into Java rows. */
static jobjectArray readSocketTable(JNIEnv *env, const char *path, int tcp)
{
    const char *className = tcp ? "com/cisco/uc/core/provider/network/IPHelper$MibTcpRow"
                                : "com/cisco/uc/core/provider/network/IPHelper$MibUdpRow";
    jclass rowClass = (*env)->FindClass(env, className);
    if (rowClass == NULL) {
        return NULL;
    }
    jmethodID ctor = (*env)->GetMethodID(env, rowClass, "<init>", tcp ? "(I[BI[BI)V" : "([BI)V");
    if (ctor == NULL) {
        return NULL;
    }
    FILE *f = fopen(path, "r");
    if (f == NULL) {
        return (*env)->NewObjectArray(env, 0, rowClass, NULL);
    }
    size_t capacity = 64, count = 0;
    uint32_t (*entries)[5] = malloc(capacity * sizeof(*entries));
    char line[512];
    if (entries != NULL && fgets(line, sizeof(line), f) != NULL) {
        while (fgets(line, sizeof(line), f) != NULL) {
            unsigned int localAddr, localPort, remoteAddr, remotePort, state;
            if (sscanf(line, " %*d: %x:%x %x:%x %x", &localAddr, &localPort, &remoteAddr, &remotePort,
                    &state) != 5) {
                continue;
            }
            if (count == capacity) {
                uint32_t (*grown)[5] = realloc(entries, 2 * capacity * sizeof(*entries));
                if (grown == NULL) {
                    break;
                }
                entries = grown;
                capacity *= 2;
            }
            entries[count][0] = localAddr;
            entries[count][1] = localPort;
            entries[count][2] = remoteAddr;
            entries[count][3] = remotePort;
            entries[count][4] = state;
            count++;
        }
    }
    fclose(f);

    jobjectArray rows = (*env)->NewObjectArray(env, (jsize) count, rowClass, NULL);
    for (size_t i = 0; rows != NULL && i < count; i++) {
        /* The kernel prints the address word as it lies in memory, i.e. in network byte order. */
        jbyteArray local = newByteArray(env, &entries[i][0], 4);
        jbyteArray remote = tcp ? newByteArray(env, &entries[i][2], 4) : NULL;
        if (local == NULL || (tcp && remote == NULL)) {
            rows = NULL;
            break;
        }
        jobject row = tcp
                ? (*env)->NewObject(env, rowClass, ctor, (jint) mibTcpState(entries[i][4]), local,
                        (jint) entries[i][1], remote, (jint) entries[i][3])
                : (*env)->NewObject(env, rowClass, ctor, local, (jint) entries[i][1]);
        if (row == NULL) {
            rows = NULL;
            break;
        }
        (*env)->SetObjectArrayElement(env, rows, (jsize) i, row);
        (*env)->DeleteLocalRef(env, row);
        (*env)->DeleteLocalRef(env, local);
        if (remote != NULL) {
            (*env)->DeleteLocalRef(env, remote);
        }
    }
    free(entries);
    return rows;
}

JNIEXPORT jobjectArray JNICALL Java_com_cisco_uc_core_provider_network_IPHelper_getTcpTable
  (JNIEnv *env, jclass cls)
{
    return readSocketTable(env, "/proc/net/tcp", 1);
}

JNIEXPORT jobjectArray JNICALL Java_com_cisco_uc_core_provider_network_IPHelper_getUdpTable
  (JNIEnv *env, jclass cls)
{
    return readSocketTable(env, "/proc/net/udp", 0);
}

JNIEXPORT jboolean JNICALL Java_com_cisco_uc_core_provider_network_IPHelper_ipRenewAddress
  (JNIEnv *env, jclass cls, jint ifIndex)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_cisco_uc_core_provider_network_IPHelper_ipReleaseAddress
  (JNIEnv *env, jclass cls, jint ifIndex)
{
    return JNI_FALSE;
}

/* ------------------------------------------------------------------ SystemEventManager */

JNIEXPORT jboolean JNICALL Java_com_cisco_uc_core_provider_system_SystemEventManager_initializeMonitoring
  (JNIEnv *env, jobject self)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_cisco_uc_core_provider_system_SystemEventManager_stopMonitoring
  (JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_cisco_uc_core_provider_system_SystemEventManager_denySuspendRequest
  (JNIEnv *env, jobject self, jboolean deny)
{
}

/* ------------------------------------------------------------------ NativeLogManager */

static volatile int logInitialized = 0;
static volatile jint logLevel = 0;
static volatile int logsToJava = 0;

JNIEXPORT void JNICALL Java_com_cisco_uc_core_provider_system_NativeLogManager_init
  (JNIEnv *env, jobject self)
{
    logInitialized = 1;
}

JNIEXPORT void JNICALL Java_com_cisco_uc_core_provider_system_NativeLogManager_setLogLevel
  (JNIEnv *env, jobject self, jint severity)
{
    logLevel = severity;
}

JNIEXPORT void JNICALL Java_com_cisco_uc_core_provider_system_NativeLogManager_enableNativeLogsToJava
  (JNIEnv *env, jobject self, jboolean status)
{
    logsToJava = status == JNI_TRUE;
}

/* ------------------------------------------------------------------ EncryptDecrypt */

/* XOR with a xorshift32 stream seeded from the user id; applying it twice gives the input back. */
static void userKeyedTransform(unsigned char *data, size_t len)
{
    uint32_t state = ((uint32_t) getuid() * 2654435761u) ^ 0x5A17C0DEu;
    if (state == 0) {
        state = 0x5A17C0DEu;
    }
    for (size_t i = 0; i < len; i++) {
        state ^= state << 13;
        state ^= state >> 17;
        state ^= state << 5;
        data[i] ^= (unsigned char) state;
    }
}

JNIEXPORT jbyteArray JNICALL Java_com_cisco_uc_core_provider_system_EncryptDecrypt_encryptData
  (JNIEnv *env, jobject self, jstring data)
{
    if (data == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, data, NULL);
    if (chars == NULL) {
        return NULL;
    }
    size_t len = strlen(chars);
    unsigned char *buffer = malloc(len > 0 ? len : 1);
    if (buffer == NULL) {
        (*env)->ReleaseStringUTFChars(env, data, chars);
        throwNew(env, "java/lang/OutOfMemoryError", "encryptData");
        return NULL;
    }
    memcpy(buffer, chars, len);
    (*env)->ReleaseStringUTFChars(env, data, chars);
    userKeyedTransform(buffer, len);
    jbyteArray result = newByteArray(env, buffer, (jsize) len);
    free(buffer);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_cisco_uc_core_provider_system_EncryptDecrypt_decryptData
  (JNIEnv *env, jobject self, jbyteArray encryptedData)
{
    if (encryptedData == NULL) {
        return NULL;
    }
    jsize len = (*env)->GetArrayLength(env, encryptedData);
    char *buffer = malloc((size_t) len + 1);
    if (buffer == NULL) {
        throwNew(env, "java/lang/OutOfMemoryError", "decryptData");
        return NULL;
    }
    (*env)->GetByteArrayRegion(env, encryptedData, 0, len, (jbyte *) buffer);
    userKeyedTransform((unsigned char *) buffer, (size_t) len);
    buffer[len] = '\0';
    /* Text from encryptData never holds a NUL byte; one here means the data was not ours. */
    jstring result = strlen(buffer) == (size_t) len ? (*env)->NewStringUTF(env, buffer) : NULL;
    free(buffer);
    return result;
}

/* ------------------------------------------------------------------ NativeInfoManager (media) */

JNIEXPORT jstring JNICALL Java_com_cisco_uc_core_provider_media_NativeInfoManager_getDllRevision
  (JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, STANDIN_REVISION);
}

/* ------------------------------------------------------------------ SSO (not rebuilt) */

#define SSO_UNAVAILABLE "Windows single sign-on is not available in the systemLib stand-in"

JNIEXPORT void JNICALL Java_com_cisco_uc_core_provider_sso_NativeSASLProvider_create
  (JNIEnv *env, jobject self, jstring userNameWithDomain, jboolean clientFirst)
{
    throwNew(env, "java/lang/UnsupportedOperationException", SSO_UNAVAILABLE);
}

JNIEXPORT jbyteArray JNICALL Java_com_cisco_uc_core_provider_sso_NativeSASLProvider_evaluateChallenge
  (JNIEnv *env, jobject self, jbyteArray token, jint returnTokenSize)
{
    throwNew(env, "java/lang/UnsupportedOperationException", SSO_UNAVAILABLE);
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_cisco_uc_core_provider_sso_NativeSASLProvider_isComplete
  (JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_cisco_uc_core_provider_sso_NativeSASLProvider_getMaxTokenSize
  (JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_cisco_uc_core_provider_sso_NativeSASLProvider_wrap
  (JNIEnv *env, jobject self, jbyteArray token, jint returnTokenSize)
{
    throwNew(env, "java/lang/UnsupportedOperationException", SSO_UNAVAILABLE);
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_cisco_uc_core_provider_sso_NativeSASLProvider_unwrap
  (JNIEnv *env, jobject self, jbyteArray token, jint returnTokenSize)
{
    throwNew(env, "java/lang/UnsupportedOperationException", SSO_UNAVAILABLE);
    return NULL;
}

JNIEXPORT void JNICALL Java_com_cisco_uc_core_provider_sso_NativeSASLProvider_destroy
  (JNIEnv *env, jobject self)
{
}

JNIEXPORT jbyteArray JNICALL Java_com_cisco_uc_core_provider_sso_NativeSPNEGOProvider_getLoggedInUsersToken
  (JNIEnv *env, jobject self, jstring targetName)
{
    throwNew(env, "java/lang/UnsupportedOperationException", SSO_UNAVAILABLE);
    return NULL;
}
