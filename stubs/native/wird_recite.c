// Stands in for the native whisper library wird_recite behind WhisperNative: it measures the audio it gets instead of recognising speech.
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/utsname.h>
#include <unistd.h>

/* A "model" is the file at the path given to init: its path and size. */
struct model {
    char *path;
    long size;
};

static volatile int aborted = 0;
static volatile int percent = 0;

JNIEXPORT jlong JNICALL
Java_net_raltavel_mushaf_recite_WhisperNative_init(JNIEnv *env, jobject self, jstring path) {
    if (path == NULL) return 0;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "rb");
    if (f == NULL) {
        (*env)->ReleaseStringUTFChars(env, path, p);
        return 0;
    }
    fseek(f, 0, SEEK_END);
    struct model *m = malloc(sizeof *m);
    m->size = ftell(f);
    fclose(f);
    m->path = strdup(p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return (jlong) (intptr_t) m;
}

JNIEXPORT void JNICALL
Java_net_raltavel_mushaf_recite_WhisperNative_free(JNIEnv *env, jobject self, jlong ptr) {
    struct model *m = (struct model *) (intptr_t) ptr;
    if (m == NULL) return;
    free(m->path);
    free(m);
}

/* Walks the samples in 0.1 s blocks (progress and cancel are seen between blocks) and answers
 * with what it measured: length, loudness, and the settings it was called with. */
JNIEXPORT jbyteArray JNICALL
Java_net_raltavel_mushaf_recite_WhisperNative_transcribe(JNIEnv *env, jobject self, jlong ptr,
        jfloatArray samples, jstring language, jint threads, jint beam, jboolean timestamps,
        jint audioCtx) {
    struct model *m = (struct model *) (intptr_t) ptr;
    aborted = 0;
    percent = 0;
    if (m == NULL || samples == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, samples);
    jfloat *s = (*env)->GetFloatArrayElements(env, samples, NULL);
    double sum = 0, peak = 0;
    int loud = 0, blocks = 0;
    for (jsize at = 0; at < n; at += 1600) {
        if (aborted) {
            (*env)->ReleaseFloatArrayElements(env, samples, s, JNI_ABORT);
            return NULL;
        }
        jsize end = at + 1600 < n ? at + 1600 : n;
        double block = 0;
        for (jsize i = at; i < end; i++) {
            double v = s[i];
            block += v * v;
            if (fabs(v) > peak) peak = fabs(v);
        }
        sum += block;
        if (sqrt(block / (end - at)) > 0.02) loud++;
        blocks++;
        percent = (int) ((long long) end * 100 / n);
    }
    (*env)->ReleaseFloatArrayElements(env, samples, s, JNI_ABORT);
    percent = 100;
    double seconds = n / 16000.0;
    const char *lang = language == NULL ? "" : (*env)->GetStringUTFChars(env, language, NULL);
    char text[512];
    int len = 0;
    if (timestamps) {
        int ms = (int) (seconds * 1000);
        len += snprintf(text, sizeof text, "[00:00.000 --> %02d:%02d.%03d] ", ms / 60000,
                ms / 1000 % 60, ms % 1000);
    }
    snprintf(text + len, sizeof text - len,
            "%s: %d samples, %.2f s, rms %.4f, peak %.4f, %d/%d loud blocks,"
            " threads %d, beam %d, ctx %d, model %ld bytes",
            lang, (int) n, seconds, n > 0 ? sqrt(sum / n) : 0.0, peak, loud, blocks,
            (int) threads, (int) beam, (int) audioCtx, m->size);
    if (language != NULL) (*env)->ReleaseStringUTFChars(env, language, lang);
    jsize size = (jsize) strlen(text);
    jbyteArray out = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, out, 0, size, (const jbyte *) text);
    return out;
}

JNIEXPORT void JNICALL
Java_net_raltavel_mushaf_recite_WhisperNative_cancel(JNIEnv *env, jobject self) {
    aborted = 1;
}

JNIEXPORT jint JNICALL
Java_net_raltavel_mushaf_recite_WhisperNative_progress(JNIEnv *env, jobject self) {
    return percent;
}

/* The host's machine name and online cores, e.g. "x86_64, 2 cores". */
JNIEXPORT jstring JNICALL
Java_net_raltavel_mushaf_recite_WhisperNative_loadCpu(JNIEnv *env, jobject self) {
    struct utsname u;
    char text[128];
    if (uname(&u) != 0) return NULL;
    snprintf(text, sizeof text, "%s, %ld cores", u.machine, sysconf(_SC_NPROCESSORS_ONLN));
    return (*env)->NewStringUTF(env, text);
}
