/*
 * Stand-in for the app's own native library libzte_android_base.so, which is not part of the
 * sources: the binary patch of cn.com.talletia.framework.data.utils.bs.BS (the only member
 * called). A patch is the 8 bytes "BSPATCH0", the new file's length (8 bytes, little endian), then
 * each byte of the new file minus the old file's byte at the same offset (0 past the old file's
 * end), so unchanged stretches are zeros; patch adds the old bytes back. The update server's
 * stand-in (stubs/hosts/CnAndroidCloud.java) makes its patches in this form.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char MAGIC[8] = "BSPATCH0";

/* Reads a whole file; returns NULL when it cannot. */
static unsigned char *readAll(const char *path, long *len) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) return NULL;
    fseek(f, 0, SEEK_END);
    *len = ftell(f);
    fseek(f, 0, SEEK_SET);
    unsigned char *buf = malloc(*len + 1);
    if (buf != NULL && fread(buf, 1, *len, f) != (size_t) *len) {
        free(buf);
        buf = NULL;
    }
    fclose(f);
    return buf;
}

/* patch(oldFile, newFile, patchFile): newFile = oldFile + the patch's differences. */
JNIEXPORT jboolean JNICALL Java_cn_com_talletia_framework_data_utils_bs_BS_patch(JNIEnv *env, jobject self, jstring oldFile, jstring newFile, jstring patchFile) {
    const char *po = (*env)->GetStringUTFChars(env, oldFile, NULL);
    const char *pn = (*env)->GetStringUTFChars(env, newFile, NULL);
    const char *pp = (*env)->GetStringUTFChars(env, patchFile, NULL);
    jboolean ok = JNI_FALSE;
    long oldLen = 0, inLen = 0, len = 0;
    unsigned char *old = readAll(po, &oldLen);
    unsigned char *in = readAll(pp, &inLen);
    if (old != NULL && in != NULL && inLen >= 16 && memcmp(in, MAGIC, 8) == 0) {
        for (int i = 0; i < 8; i++) len |= (long) in[8 + i] << (8 * i);
        FILE *f = len == inLen - 16 ? fopen(pn, "wb") : NULL;
        if (f != NULL) {
            for (long i = 0; i < len; i++) in[16 + i] = (unsigned char) (in[16 + i] + (i < oldLen ? old[i] : 0));
            ok = fwrite(in + 16, 1, len, f) == (size_t) len;
            ok = fclose(f) == 0 && ok ? JNI_TRUE : JNI_FALSE;
        }
    }
    free(old);
    free(in);
    (*env)->ReleaseStringUTFChars(env, oldFile, po);
    (*env)->ReleaseStringUTFChars(env, newFile, pn);
    (*env)->ReleaseStringUTFChars(env, patchFile, pp);
    return ok;
}
