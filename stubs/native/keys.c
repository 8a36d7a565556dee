/*
 * Stand-in for the app's own native key libraries librealm_key.so (RealmKey) and
 * libfilestorage-crypt.so (filestorage CryptoUtil), which are not part of the sources. Each key
 * is made from random bytes at its first use and kept for the life of the process; no key is
 * written in this file. The build compiles this file once under each library name.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

/* Fills slot with len random hex characters the first time; returns it as a Java string. */
static jstring key(JNIEnv *env, char *slot, size_t len) {
    if (slot[0] == 0) {
        unsigned char bytes[64];
        FILE *f = fopen("/dev/urandom", "rb");
        if (f == NULL || fread(bytes, 1, len / 2, f) != len / 2) {
            if (f) fclose(f);
            return NULL;
        }
        fclose(f);
        for (size_t i = 0; i < len / 2; i++) sprintf(slot + 2 * i, "%02x", bytes[i]);
    }
    return (*env)->NewStringUTF(env, slot);
}

static char realm_key[65], test_key[17], def_key[17], long_key[33], short_key[17], salt[17], ivx[17];

/* Realm wants a 64-byte encryption key. */
JNIEXPORT jstring JNICALL Java_cn_com_talletia_framework_data_utils_key_RealmKey_getRealmKey(JNIEnv *env, jobject self) {
    return key(env, realm_key, 64);
}

JNIEXPORT jstring JNICALL Java_cn_com_talletia_android_filestorage_cpp_CryptoUtil_getTestSecretKey(JNIEnv *env, jclass cls) {
    return key(env, test_key, 16);
}

JNIEXPORT jstring JNICALL Java_cn_com_talletia_android_filestorage_cpp_CryptoUtil_getDefSecKey(JNIEnv *env, jclass cls) {
    return key(env, def_key, 16);
}

JNIEXPORT jstring JNICALL Java_cn_com_talletia_android_filestorage_cpp_CryptoUtil_getLongKey(JNIEnv *env, jclass cls) {
    return key(env, long_key, 32);
}

JNIEXPORT jstring JNICALL Java_cn_com_talletia_android_filestorage_cpp_CryptoUtil_getShortKey(JNIEnv *env, jclass cls) {
    return key(env, short_key, 16);
}

JNIEXPORT jstring JNICALL Java_cn_com_talletia_android_filestorage_cpp_CryptoUtil_getStrSalt(JNIEnv *env, jclass cls) {
    return key(env, salt, 16);
}

/* AES/CBC takes a 16-byte initialization vector. */
JNIEXPORT jstring JNICALL Java_cn_com_talletia_android_filestorage_cpp_CryptoUtil_getIVX(JNIEnv *env, jclass cls) {
    return key(env, ivx, 16);
}
