/* Stand-in for the app's native library nakeguard (InternalProcess): addresses from the setting selsalor.server / SELSALOR_SERVER, checks of what can be seen here. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define APPLICATION_ID "com.selsalor.app"

static jobject appContext = NULL;
static char *encryKey = NULL;

/* System property `property`, else environment variable `env`; NULL when neither is set. */
static char *readSetting(JNIEnv *env, const char *property, const char *envName) {
    char *value = NULL;
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = systemClass == NULL ? NULL :
        (*env)->GetStaticMethodID(env, systemClass, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty != NULL) {
        jstring name = (*env)->NewStringUTF(env, property);
        jstring result = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, name);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            result = NULL;
        }
        if (result != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, result, NULL);
            if (chars[0] != '\0') value = strdup(chars);
            (*env)->ReleaseStringUTFChars(env, result, chars);
        }
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (value == NULL) {
        const char *fromEnv = getenv(envName);
        if (fromEnv != NULL && fromEnv[0] != '\0') value = strdup(fromEnv);
    }
    return value;
}

/* The base URL of this machine's server, ending in "/" (callers append method names), or "". */
static jstring serverBase(JNIEnv *env) {
    char *base = readSetting(env, "selsalor.server", "SELSALOR_SERVER");
    if (base == NULL) return (*env)->NewStringUTF(env, "");
    size_t length = strlen(base);
    char *withSlash = malloc(length + 2);
    strcpy(withSlash, base);
    if (base[length - 1] != '/') strcat(withSlash, "/");
    jstring result = (*env)->NewStringUTF(env, withSlash);
    free(withSlash);
    free(base);
    return result;
}

/* The host name of the setting (compared with an HTTPS host name by ServerHostnameVerifier), or "". */
static jstring serverHost(JNIEnv *env) {
    char *base = readSetting(env, "selsalor.server", "SELSALOR_SERVER");
    if (base == NULL) return (*env)->NewStringUTF(env, "");
    char *host = strstr(base, "://");
    host = host == NULL ? base : host + 3;
    host[strcspn(host, ":/?#")] = '\0';
    jstring result = (*env)->NewStringUTF(env, host);
    free(base);
    return result;
}

/* Whether a tracer (debugger, strace, ...) is attached to this process. */
static int isTraced(void) {
    FILE *status = fopen("/proc/self/status", "r");
    if (status == NULL) return 0;
    char line[256];
    int traced = 0;
    while (fgets(line, sizeof line, status) != NULL) {
        if (strncmp(line, "TracerPid:", 10) == 0) {
            traced = atoi(line + 10) != 0;
            break;
        }
    }
    fclose(status);
    return traced;
}

/* Whether the context runs as this application (its package name is the application id). */
static int isOwnPackage(JNIEnv *env, jobject context) {
    if (context == NULL) return 0;
    jclass contextClass = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, contextClass, "getPackageName", "()Ljava/lang/String;");
    if (getPackageName == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    jstring packageName = (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    if (packageName == NULL) return 0;
    const char *chars = (*env)->GetStringUTFChars(env, packageName, NULL);
    int own = strcmp(chars, APPLICATION_ID) == 0;
    (*env)->ReleaseStringUTFChars(env, packageName, chars);
    return own;
}

/* 0 when clean, 1 when a tracer is attached. */
JNIEXPORT jint JNICALL Java_com_selsalor_modulebase_component_InternalProcess_checkDebug(JNIEnv *env, jobject self, jobject context) {
    return isTraced() ? 1 : 0;
}

JNIEXPORT void JNICALL Java_com_selsalor_modulebase_component_InternalProcess_Init(JNIEnv *env, jobject self, jobject context) {
    if (appContext != NULL) (*env)->DeleteGlobalRef(env, appContext);
    appContext = context == NULL ? NULL : (*env)->NewGlobalRef(env, context);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_stringFromJNI(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

/* The key stored by setEncyrKey, else the setting selsalor.encryKey / SELSALOR_ENCRY_KEY, else "". */
JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getEncryKey(JNIEnv *env, jobject self) {
    if (encryKey != NULL) return (*env)->NewStringUTF(env, encryKey);
    char *key = readSetting(env, "selsalor.encryKey", "SELSALOR_ENCRY_KEY");
    jstring result = (*env)->NewStringUTF(env, key == NULL ? "" : key);
    free(key);
    return result;
}

JNIEXPORT void JNICALL Java_com_selsalor_modulebase_component_InternalProcess_setEncyrKey(JNIEnv *env, jobject self, jstring key) {
    free(encryKey);
    encryKey = NULL;
    if (key != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
        encryKey = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, key, chars);
    }
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getApiAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getAuthAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getExperienceAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getLogSerAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getTestAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getJingJianAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getPayAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getDomainAddr(JNIEnv *env, jobject self, jint sdkType) {
    return serverHost(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getUploadAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getSerAddr(JNIEnv *env, jobject self) {
    return serverBase(env);
}

/* Hidden values of the real library: not known here, so empty. */
JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getMdfive(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_selsalor_modulebase_component_InternalProcess_getBuglyId(JNIEnv *env, jobject self, jint sdkType) {
    return (*env)->NewStringUTF(env, "");
}

/* Test addresses are not taken: every address stays the setting. */
JNIEXPORT void JNICALL Java_com_selsalor_modulebase_component_InternalProcess_setTest(JNIEnv *env, jobject self, jstring api, jstring auth, jint intExtra) {
    fprintf(stderr, "nakeguard: setTest(%d) ignored, addresses come from selsalor.server\n", intExtra);
}

/* Passes when Init was given a context of this application and no tracer is attached. */
JNIEXPORT jboolean JNICALL Java_com_selsalor_modulebase_component_InternalProcess_checkRunSign(JNIEnv *env, jobject self) {
    return isOwnPackage(env, appContext) && !isTraced() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_selsalor_modulebase_component_InternalProcess_checkSecure(JNIEnv *env, jobject self, jobject context) {
    return isOwnPackage(env, context) && !isTraced() ? JNI_TRUE : JNI_FALSE;
}
