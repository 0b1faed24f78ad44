/*
 * Stand-in for the native WelveviaDLL (a Windows DLL), which is not to be had here. It gives
 * com.welvevia.util.pc.WelveviaDLL the two natives its callers use: welcomeMessage, logged when
 * the library loads, and fileLastModified, the file's time in seconds (0 when it cannot be read).
 * Built by stubs/pom.xml into stubs/target/native/libWelveviaDLL.so; found through
 * java.library.path.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <fcntl.h>
#include <sys/stat.h>

JNIEXPORT jstring JNICALL
Java_com_welvevia_util_pc_WelveviaDLL_welcomeMessage(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "WelveviaDLL stand-in loaded");
}

/* createDate asks for the creation (birth) time instead of the modification time. */
JNIEXPORT jlong JNICALL
Java_com_welvevia_util_pc_WelveviaDLL_fileLastModified(JNIEnv *env, jclass cls,
                                                       jstring fileName, jboolean createDate)
{
    struct statx st;
    jlong seconds = 0;
    const char *path = (*env)->GetStringUTFChars(env, fileName, NULL);
    if (path == NULL) {
        return 0;
    }
    if (statx(AT_FDCWD, path, 0, STATX_MTIME | STATX_BTIME, &st) == 0) {
        if (!createDate) {
            seconds = st.stx_mtime.tv_sec;
        } else if (st.stx_mask & STATX_BTIME) {
            seconds = st.stx_btime.tv_sec;
        }
    }
    (*env)->ReleaseStringUTFChars(env, fileName, path);
    return seconds;
}
