/* Stand-in for the app's native push library lucklc (LwsService): keeps state and logs; connects only to the host of the setting selsalor.server / SELSALOR_SERVER. */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static jobject javaService = NULL;
static char machineBrand[64] = "", machineModel[64] = "";
static int machineSdk = 0;
static int appForeground = 0, networkConnected = 0, initialized = 0;
static char serverIp[256] = "";
static int serverPort = 0;
static int connection = -1;

#define LOG(...) (fprintf(stderr, "lucklc: " __VA_ARGS__), fputc('\n', stderr))

static void copyString(JNIEnv *env, jstring value, char *target, size_t size) {
    target[0] = '\0';
    if (value == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(target, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

/* Host of the setting (system property, else environment), or "" when not set. */
static void settingHost(JNIEnv *env, char *host, size_t size) {
    host[0] = '\0';
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, (*env)->NewStringUTF(env, "selsalor.server"));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        value = NULL;
    }
    char base[256];
    copyString(env, value, base, sizeof base);
    if (base[0] == '\0' && getenv("SELSALOR_SERVER") != NULL) snprintf(base, sizeof base, "%s", getenv("SELSALOR_SERVER"));
    char *start = strstr(base, "://");
    start = start == NULL ? base : start + 3;
    start[strcspn(start, ":/?#")] = '\0';
    snprintf(host, size, "%s", start);
}

JNIEXPORT void JNICALL Java_com_lanrobex_app_push_ws_LwsService_native_1setJava(JNIEnv *env, jobject self) {
    if (javaService != NULL) (*env)->DeleteGlobalRef(env, javaService);
    javaService = (*env)->NewGlobalRef(env, self);
    LOG("native_setJava");
}

JNIEXPORT jboolean JNICALL Java_com_lanrobex_app_push_ws_LwsService_initLws(JNIEnv *env, jclass type) {
    initialized = 1;
    LOG("initLws");
    return JNI_TRUE;
}

/* Opens a TCP connection to the parameters set before, only when their host is the setting's host. */
JNIEXPORT jboolean JNICALL Java_com_lanrobex_app_push_ws_LwsService_connectLws(JNIEnv *env, jclass type) {
    char host[256];
    settingHost(env, host, sizeof host);
    if (!initialized || serverIp[0] == '\0' || host[0] == '\0' || strcmp(host, serverIp) != 0) {
        LOG("connectLws refused: %s:%d (setting host '%s')", serverIp, serverPort, host);
        return JNI_FALSE;
    }
    if (connection >= 0) return JNI_TRUE;
    struct addrinfo hints = {0}, *address = NULL;
    hints.ai_socktype = SOCK_STREAM;
    char port[16];
    snprintf(port, sizeof port, "%d", serverPort);
    if (getaddrinfo(serverIp, port, &hints, &address) != 0) {
        LOG("connectLws: cannot resolve %s", serverIp);
        return JNI_FALSE;
    }
    connection = socket(address->ai_family, address->ai_socktype, address->ai_protocol);
    if (connection >= 0 && connect(connection, address->ai_addr, address->ai_addrlen) != 0) {
        close(connection);
        connection = -1;
    }
    freeaddrinfo(address);
    LOG("connectLws %s:%d -> %s", serverIp, serverPort, connection >= 0 ? "connected" : "failed");
    return connection >= 0 ? JNI_TRUE : JNI_FALSE;
}

/* A received message, handed to LwsService.onRecvMessages by its address (NativeByteBuffer.with copies it). */
typedef struct {
    jint length;
    char data[];
} MessageBuffer;

/* Waits for one block of data from the connection and hands it to LwsService.onRecvMessages. */
JNIEXPORT void JNICALL Java_com_lanrobex_app_push_ws_LwsService_serviceLws(JNIEnv *env, jclass type) {
    if (connection < 0) {
        LOG("serviceLws: not connected");
        return;
    }
    MessageBuffer *buffer = malloc(sizeof(MessageBuffer) + 65536);
    ssize_t received = recv(connection, buffer->data, 65536, 0);
    if (received <= 0) {
        LOG("serviceLws: connection closed");
        close(connection);
        connection = -1;
    } else if (javaService == NULL) {
        LOG("serviceLws: %zd bytes dropped, native_setJava not called", received);
    } else {
        buffer->length = (jint) received;
        jclass serviceClass = (*env)->GetObjectClass(env, javaService);
        jmethodID onRecvMessages = (*env)->GetMethodID(env, serviceClass, "onRecvMessages", "(IJ)V");
        (*env)->CallVoidMethod(env, javaService, onRecvMessages, 0, (jlong) (intptr_t) buffer);
    }
    free(buffer);
}

JNIEXPORT jbyteArray JNICALL Java_com_lanrobex_app_push_ws_NativeByteBuffer_with(JNIEnv *env, jclass type, jlong nativePtr) {
    if (nativePtr == 0) return NULL;
    MessageBuffer *buffer = (MessageBuffer *) (intptr_t) nativePtr;
    jbyteArray bytes = (*env)->NewByteArray(env, buffer->length);
    (*env)->SetByteArrayRegion(env, bytes, 0, buffer->length, (const jbyte *) buffer->data);
    return bytes;
}

static jboolean sendText(JNIEnv *env, jstring data, int format, int buType) {
    if (data == NULL) return JNI_FALSE;
    const char *chars = (*env)->GetStringUTFChars(env, data, NULL);
    size_t length = strlen(chars);
    LOG("send format=%d buType=%d length=%zu connected=%d", format, buType, length, connection >= 0);
    jboolean sent = JNI_FALSE;
    if (connection >= 0) sent = send(connection, chars, length, MSG_NOSIGNAL) == (ssize_t) length ? JNI_TRUE : JNI_FALSE;
    (*env)->ReleaseStringUTFChars(env, data, chars);
    return sent;
}

JNIEXPORT jboolean JNICALL Java_com_lanrobex_app_push_ws_LwsService_sendData(JNIEnv *env, jclass type, jstring data) {
    return sendText(env, data, 0, 0);
}

JNIEXPORT jboolean JNICALL Java_com_lanrobex_app_push_ws_LwsService_sendBcompData(JNIEnv *env, jclass type, jstring data, jint format, jint buType) {
    return sendText(env, data, format, buType);
}

JNIEXPORT void JNICALL Java_com_lanrobex_app_push_ws_LwsService_exitLws(JNIEnv *env, jclass type) {
    if (connection >= 0) close(connection);
    connection = -1;
    initialized = 0;
    LOG("exitLws");
}

JNIEXPORT void JNICALL Java_com_lanrobex_app_push_ws_LwsService_setConnectionParameters(JNIEnv *env, jclass type, jstring ip, jint port) {
    copyString(env, ip, serverIp, sizeof serverIp);
    serverPort = port;
    LOG("setConnectionParameters %s:%d", serverIp, serverPort);
}

JNIEXPORT void JNICALL Java_com_lanrobex_app_push_ws_LwsService_setAppForeground(JNIEnv *env, jclass type, jboolean foreground) {
    appForeground = foreground;
    LOG("setAppForeground %d", appForeground);
}

JNIEXPORT void JNICALL Java_com_lanrobex_app_push_ws_LwsService_checkNetwork(JNIEnv *env, jclass type, jboolean connected) {
    networkConnected = connected;
    LOG("checkNetwork %d", networkConnected);
}

JNIEXPORT void JNICALL Java_com_lanrobex_app_push_ws_LwsService_setMachineInfo(JNIEnv *env, jclass type, jstring brand, jstring model, jint sdkInt) {
    copyString(env, brand, machineBrand, sizeof machineBrand);
    copyString(env, model, machineModel, sizeof machineModel);
    machineSdk = sdkInt;
    LOG("setMachineInfo %s %s %d", machineBrand, machineModel, machineSdk);
}
