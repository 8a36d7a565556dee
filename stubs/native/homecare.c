/*
 * Stand-in for the app's own native library libJniHomecare.so (lib.zte.homecare.znative.CylaRo),
 * which is not part of the sources. Keys and client values are made from random bytes at their
 * first use and kept for the life of the process; alphabets are random orders of their letters,
 * made the same way. Queries are the inputs joined as k=v&k=v, percent-encoded as
 * java.net.URLEncoder does; a landing query also carries the access token the SDK was given
 * (ZTEHomecareSDK.getAccessToken) unless the map holds one; enOperator/deOperator are one
 * reversible XOR of the data (first argument) with the key (second); digests use Java's
 * MessageDigest. checkSignature reports that the integrity check failed. No key or hidden text
 * is written in this file.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define P(name) Java_lib_zte_homecare_znative_CylaRo_##name

static int rnd(unsigned char *out, size_t n) {
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL) return 0;
    size_t r = fread(out, 1, n, f);
    fclose(f);
    return r == n;
}

/* Fills slot with len random hex characters the first time. */
static jstring key(JNIEnv *env, char *slot, size_t len) {
    if (slot[0] == 0) {
        unsigned char b[64];
        if (!rnd(b, len / 2)) return NULL;
        for (size_t i = 0; i < len / 2; i++) sprintf(slot + 2 * i, "%02x", b[i]);
    }
    return (*env)->NewStringUTF(env, slot);
}

/* Fills slot with a random order of the n characters from, beginning at first, the first time. */
static jstring alphabet(JNIEnv *env, char *slot, char first, int n) {
    if (slot[0] == 0) {
        unsigned char b[64];
        if (!rnd(b, n)) return NULL;
        for (int i = 0; i < n; i++) slot[i] = (char) (first + i);
        for (int i = n - 1; i > 0; i--) { int j = b[i] % (i + 1); char t = slot[i]; slot[i] = slot[j]; slot[j] = t; }
    }
    return (*env)->NewStringUTF(env, slot);
}

#define KEY(name, len) static char s_##name[len + 1]; \
    JNIEXPORT jstring JNICALL P(name)(JNIEnv *env, jobject self) { return key(env, s_##name, len); }

KEY(getSSlMessage, 32) KEY(getPhoneNumber, 16) KEY(getCertificateResouce, 32) KEY(getRouterWebName, 16)
KEY(getRsync, 32) KEY(getClientSecret, 32) KEY(getClientID, 16) KEY(getPassword, 16)
KEY(getNeteaseUUSalt, 16) KEY(getNeteaseUUType, 8) KEY(getAes, 16) KEY(getOnlyAes, 16) KEY(getloginAK, 32)
KEY(getFixrsy, 32) KEY(getBlowfishKey, 16) KEY(getBlowfishKeyWithServer, 16) KEY(getAesTV, 16) KEY(getAesShare, 16)

static char s_capital[27], s_lower[27], s_number[11], s_hexlower[17], s_hexupper[17];
JNIEXPORT jstring JNICALL P(getOriginCapital)(JNIEnv *env, jobject self) { return alphabet(env, s_capital, 'A', 26); }
JNIEXPORT jstring JNICALL P(getOriginLower)(JNIEnv *env, jobject self) { return alphabet(env, s_lower, 'a', 26); }
JNIEXPORT jstring JNICALL P(getOriginNumber)(JNIEnv *env, jobject self) { return alphabet(env, s_number, '0', 10); }
JNIEXPORT jstring JNICALL P(getBase16Lower)(JNIEnv *env, jobject self) {
    if (s_hexlower[0] == 0) { char d[11], l[27]; alphabet(env, d, '0', 10); alphabet(env, l, 'a', 6); memcpy(s_hexlower, d, 10); memcpy(s_hexlower + 10, l, 6); }
    return (*env)->NewStringUTF(env, s_hexlower);
}
JNIEXPORT jstring JNICALL P(getBase16Upper)(JNIEnv *env, jobject self) {
    if (s_hexupper[0] == 0) { P(getBase16Lower)(env, self); for (int i = 0; i < 16; i++) s_hexupper[i] = s_hexlower[i] >= 'a' ? s_hexlower[i] - 32 : s_hexlower[i]; }
    return (*env)->NewStringUTF(env, s_hexupper);
}
/* The router's TCP channel is AES (class lib.zte.router.net.tcp.Aes) in CBC mode with padding. */
JNIEXPORT jstring JNICALL P(getAesTag)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, "AES"); }
JNIEXPORT jstring JNICALL P(getCiphermode)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, "AES/CBC/PKCS5Padding"); }

JNIEXPORT jint JNICALL P(checkSignature)(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT void JNICALL P(initUmenSDK)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL P(initRouterSSL)(JNIEnv *env, jobject self, jobject a, jobject b, jobject c, jobject d, jobject e) {}
JNIEXPORT void JNICALL P(setStringMap)(JNIEnv *env, jobject self, jstring k, jstring v) {}

static jbyteArray xor(JNIEnv *env, jbyteArray k, jbyteArray buf) {
    if (buf == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, buf), kn = k == NULL ? 0 : (*env)->GetArrayLength(env, k);
    jbyte *b = (*env)->GetByteArrayElements(env, buf, NULL);
    jbyte *kb = kn ? (*env)->GetByteArrayElements(env, k, NULL) : NULL;
    jbyteArray out = (*env)->NewByteArray(env, n);
    jbyte *o = malloc(n ? n : 1);
    for (jsize i = 0; i < n; i++) o[i] = kn ? b[i] ^ kb[i % kn] : b[i];
    (*env)->SetByteArrayRegion(env, out, 0, n, o);
    free(o);
    (*env)->ReleaseByteArrayElements(env, buf, b, JNI_ABORT);
    if (kb) (*env)->ReleaseByteArrayElements(env, k, kb, JNI_ABORT);
    return out;
}
JNIEXPORT jbyteArray JNICALL P(enOperator)(JNIEnv *env, jobject self, jbyteArray b, jbyteArray k) { return xor(env, k, b); }
JNIEXPORT jbyteArray JNICALL P(deOperator)(JNIEnv *env, jobject self, jbyteArray b, jbyteArray k) { return xor(env, k, b); }

/* Java string calls: s.concat(t), sb.append(...) through StringBuilder. */
static jobject sb_new(JNIEnv *env) {
    jclass c = (*env)->FindClass(env, "java/lang/StringBuilder");
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}
static void sb_add(JNIEnv *env, jobject sb, jobject o) {
    jclass c = (*env)->GetObjectClass(env, sb);
    (*env)->CallObjectMethod(env, sb, (*env)->GetMethodID(env, c, "append", "(Ljava/lang/Object;)Ljava/lang/StringBuilder;"), o);
}
static void sb_addc(JNIEnv *env, jobject sb, const char *s) { sb_add(env, sb, (*env)->NewStringUTF(env, s)); }
/* String.valueOf(o), URL-encoded in UTF-8. */
static jobject enc(JNIEnv *env, jobject o) {
    jclass s = (*env)->FindClass(env, "java/lang/String"), u = (*env)->FindClass(env, "java/net/URLEncoder");
    jobject v = (*env)->CallStaticObjectMethod(env, s, (*env)->GetStaticMethodID(env, s, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;"), o);
    return (*env)->CallStaticObjectMethod(env, u, (*env)->GetStaticMethodID(env, u, "encode", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"),
            v, (*env)->NewStringUTF(env, "UTF-8"));
}
static void sb_pair(JNIEnv *env, jobject sb, const char *k, jobject v) {
    jclass c = (*env)->GetObjectClass(env, sb);
    jint len = (*env)->CallIntMethod(env, sb, (*env)->GetMethodID(env, c, "length", "()I"));
    if (len > 0) sb_addc(env, sb, "&");
    sb_addc(env, sb, k); sb_addc(env, sb, "="); sb_add(env, sb, enc(env, v));
}
static jstring sb_str(JNIEnv *env, jobject sb) {
    jclass c = (*env)->GetObjectClass(env, sb);
    return (*env)->CallObjectMethod(env, sb, (*env)->GetMethodID(env, c, "toString", "()Ljava/lang/String;"));
}
/* Appends each entry of map as k=v, encoded, in the map's order. */
static void sb_map(JNIEnv *env, jobject sb, jobject map) {
    if (map == NULL) return;
    jclass mc = (*env)->FindClass(env, "java/util/Map"), ec = (*env)->FindClass(env, "java/util/Map$Entry");
    jclass sc = (*env)->FindClass(env, "java/util/Set"), ic = (*env)->FindClass(env, "java/util/Iterator");
    jclass lc = (*env)->GetObjectClass(env, sb);
    jobject set = (*env)->CallObjectMethod(env, map, (*env)->GetMethodID(env, mc, "entrySet", "()Ljava/util/Set;"));
    jobject it = (*env)->CallObjectMethod(env, set, (*env)->GetMethodID(env, sc, "iterator", "()Ljava/util/Iterator;"));
    jmethodID has = (*env)->GetMethodID(env, ic, "hasNext", "()Z"), next = (*env)->GetMethodID(env, ic, "next", "()Ljava/lang/Object;");
    jmethodID gk = (*env)->GetMethodID(env, ec, "getKey", "()Ljava/lang/Object;"), gv = (*env)->GetMethodID(env, ec, "getValue", "()Ljava/lang/Object;");
    jmethodID length = (*env)->GetMethodID(env, lc, "length", "()I");
    while ((*env)->CallBooleanMethod(env, it, has)) {
        jobject e = (*env)->CallObjectMethod(env, it, next);
        if ((*env)->CallIntMethod(env, sb, length) > 0) sb_addc(env, sb, "&");
        sb_add(env, sb, enc(env, (*env)->CallObjectMethod(env, e, gk)));
        sb_addc(env, sb, "=");
        sb_add(env, sb, enc(env, (*env)->CallObjectMethod(env, e, gv)));
    }
}

JNIEXPORT jstring JNICALL P(getQuery)(JNIEnv *env, jobject self, jobject map) { jobject sb = sb_new(env); sb_map(env, sb, map); return sb_str(env, sb); }
JNIEXPORT jstring JNICALL P(getLandingQuery)(JNIEnv *env, jobject self, jobject map) {
    jobject sb = sb_new(env); sb_map(env, sb, map);
    jclass sdk = (*env)->FindClass(env, "lib/zte/homecare/ZTEHomecareSDK"), mc = (*env)->FindClass(env, "java/util/Map");
    jobject token = (*env)->CallStaticObjectMethod(env, sdk, (*env)->GetStaticMethodID(env, sdk, "getAccessToken", "()Ljava/lang/String;"));
    jboolean has = map != NULL && (*env)->CallBooleanMethod(env, map, (*env)->GetMethodID(env, mc, "containsKey", "(Ljava/lang/Object;)Z"), (*env)->NewStringUTF(env, "access_token"));
    if (token != NULL && !has) sb_pair(env, sb, "access_token", token);
    return sb_str(env, sb);
}
JNIEXPORT jstring JNICALL P(getBusinessQuery)(JNIEnv *env, jobject self, jstring m, jstring ak, jobject map) {
    jobject sb = sb_new(env); sb_pair(env, sb, "method", m); sb_pair(env, sb, "ak", ak); sb_map(env, sb, map); return sb_str(env, sb);
}
JNIEXPORT jstring JNICALL P(getPostBusinessQuery)(JNIEnv *env, jobject self, jstring m, jstring ak, jstring body, jobject map) {
    return P(getBusinessQuery)(env, self, m, ak, map);
}
JNIEXPORT jstring JNICALL P(getLoginMessage)(JNIEnv *env, jobject self, jstring a, jobject map) {
    jobject sb = sb_new(env); sb_pair(env, sb, "account", a); sb_map(env, sb, map); return sb_str(env, sb);
}
JNIEXPORT jstring JNICALL P(getSignation)(JNIEnv *env, jobject self, jint a, jstring b, jstring c, jstring d) {
    char n[16]; sprintf(n, "%d", a);
    jobject sb = sb_new(env); sb_add(env, sb, b); sb_addc(env, sb, "&"); sb_add(env, sb, c); sb_addc(env, sb, "&"); sb_add(env, sb, d);
    sb_addc(env, sb, "&"); sb_addc(env, sb, n); return sb_str(env, sb);
}
JNIEXPORT jstring JNICALL P(getLockAK)(JNIEnv *env, jobject self, jstring a, jstring b) { jobject sb = sb_new(env); sb_add(env, sb, a); sb_add(env, sb, b); return sb_str(env, sb); }
JNIEXPORT jstring JNICALL P(getWebPwd)(JNIEnv *env, jobject self, jstring a, jstring b) { return P(getLockAK)(env, self, a, b); }

/* SHA-256 of bytes through java.security.MessageDigest. */
static jbyteArray sha(JNIEnv *env, jbyteArray data) {
    jclass c = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject md = (*env)->CallStaticObjectMethod(env, c, (*env)->GetStaticMethodID(env, c, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"), (*env)->NewStringUTF(env, "SHA-256"));
    return (*env)->CallObjectMethod(env, md, (*env)->GetMethodID(env, c, "digest", "([B)[B"), data);
}
static jbyteArray utf8(JNIEnv *env, jstring s) {
    jclass c = (*env)->FindClass(env, "java/lang/String");
    return (*env)->CallObjectMethod(env, s, (*env)->GetMethodID(env, c, "getBytes", "(Ljava/lang/String;)[B"), (*env)->NewStringUTF(env, "UTF-8"));
}
JNIEXPORT jbyteArray JNICALL P(getShaBytes)(JNIEnv *env, jobject self, jstring s) { return s == NULL ? NULL : sha(env, utf8(env, s)); }
/* A session key of e bytes derived from the inputs. */
JNIEXPORT jbyteArray JNICALL P(getSectetKey)(JNIEnv *env, jobject self, jstring a, jstring b, jstring c, jbyteArray d, jint e) {
    jobject sb = sb_new(env); sb_add(env, sb, a); sb_addc(env, sb, "|"); sb_add(env, sb, b); sb_addc(env, sb, "|"); sb_add(env, sb, c);
    jbyteArray k = sha(env, utf8(env, sb_str(env, sb)));
    jbyteArray mixed = xor(env, k, d == NULL ? k : d);
    jbyteArray h = sha(env, mixed);
    jsize n = e < 32 ? e : 32;
    jbyte buf[32];
    (*env)->GetByteArrayRegion(env, h, 0, n, buf);
    jbyteArray out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, buf);
    return out;
}
