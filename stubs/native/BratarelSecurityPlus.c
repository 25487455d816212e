/*
 * Stand-in for libBratarelSecurityPlus.so, the JNI library that
 * com.bratarel.android.lib.security.BratarelSecurityUtils loads (the real one is not available).
 * Only the native methods that the app's jobs call are here:
 *   getDeviceUniqueId()      - app.util.DeviceUtils.getDeviceId: the machine's own id
 *                              (/etc/machine-id), or "unknown" when it can't be read, which makes
 *                              the caller fall back to the phone/MAC/ANDROID_ID ids.
 *   nativeSaveAESkey(state)  - the network core after each sign-in/renew: 0 = the session is
 *                              valid, keep a fresh AES session key; -1 = drop it.
 * No real keys. Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *   -o libBratarelSecurityPlus.so BratarelSecurityPlus.c
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <ctype.h>

static unsigned char aes_key[16];
static int aes_key_saved = 0;

JNIEXPORT jstring JNICALL
Java_com_bratarel_android_lib_security_BratarelSecurityUtils_getDeviceUniqueId(JNIEnv *env, jclass cls)
{
    char id[128] = "unknown";
    FILE *f = fopen("/etc/machine-id", "r");
    if (f != NULL) {
        char line[128];
        if (fgets(line, sizeof line, f) != NULL) {
            size_t n = strlen(line);
            while (n > 0 && isspace((unsigned char) line[n - 1])) {
                line[--n] = '\0';
            }
            if (n > 0) {
                strcpy(id, line);
            }
        }
        fclose(f);
    }
    return (*env)->NewStringUTF(env, id);
}

JNIEXPORT void JNICALL
Java_com_bratarel_android_lib_security_BratarelSecurityUtils_nativeSaveAESkey(JNIEnv *env, jclass cls, jint state)
{
    if (state == 0) {
        FILE *f = fopen("/dev/urandom", "rb");
        aes_key_saved = f != NULL && fread(aes_key, 1, sizeof aes_key, f) == sizeof aes_key;
        if (f != NULL) {
            fclose(f);
        }
    } else {
        memset(aes_key, 0, sizeof aes_key);
        aes_key_saved = 0;
    }
}
