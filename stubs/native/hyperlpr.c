/* Stand-in for the plate recognition engine hyperlpr (PlateRecognition): hands out handles, recognises no plate. */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>
#include <stdlib.h>

/* A handle is a small allocation; 0 stays "not initialised" for the callers. */
JNIEXPORT jlong JNICALL Java_com_lanrobex_app_scan_car_PlateRecognition_InitPlateRecognizer(JNIEnv *env, jclass type,
        jstring cascadeFilename, jstring finemappingPrototxt, jstring finemappingCaffemodel,
        jstring segmentationPrototxt, jstring segmentationCaffemodel,
        jstring characterPrototxt, jstring characterCaffemodel,
        jstring segmentationfreePrototxt, jstring segmentationfreeCaffemodel) {
    int *handle = malloc(sizeof(int));
    *handle = 1;
    fprintf(stderr, "hyperlpr: InitPlateRecognizer -> %p\n", (void *) handle);
    return (jlong) (intptr_t) handle;
}

JNIEXPORT jstring JNICALL Java_com_lanrobex_app_scan_car_PlateRecognition_SimpleRecognization(JNIEnv *env, jclass type, jlong matAddrRgba, jlong handle) {
    fprintf(stderr, "hyperlpr: SimpleRecognization, no plate\n");
    return (*env)->NewStringUTF(env, "");
}

/* No plate: null, as the callers' "nothing recognised". */
JNIEXPORT jobject JNICALL Java_com_lanrobex_app_scan_car_PlateRecognition_PlateInfoRecognization(JNIEnv *env, jclass type, jlong matAddrRgba, jlong handle) {
    fprintf(stderr, "hyperlpr: PlateInfoRecognization, no plate\n");
    return NULL;
}

JNIEXPORT void JNICALL Java_com_lanrobex_app_scan_car_PlateRecognition_ReleasePlateRecognizer(JNIEnv *env, jclass type, jlong handle) {
    free((void *) (intptr_t) handle);
    fprintf(stderr, "hyperlpr: ReleasePlateRecognizer\n");
}
