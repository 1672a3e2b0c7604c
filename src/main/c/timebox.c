/*
 * The native library "timebox" that ndk.NDKMain loads. Only AnimationEncode is called.
 *
 * AnimationEncode takes the packed frames of an animation (182 bytes each: the high nibbles of
 * the 363 RGB bytes of an 11 x 11 frame, two to a byte) and the frame count, and gives the
 * block the device plays: one byte of frame count, then every frame as it came.
 */
#include <jni.h>

#define PACKED_FRAME 182

JNIEXPORT jbyteArray JNICALL
Java_com_renrelio_Timebox_ndk_NDKMain_AnimationEncode(JNIEnv *env, jobject self, jbyteArray origin, jint size)
{
    jsize len = (*env)->GetArrayLength(env, origin);
    jint frames = size;
    jbyteArray out;
    jbyte count;

    /* never read past the input, whatever count is given */
    if (frames < 0)
        frames = 0;
    if (frames > len / PACKED_FRAME)
        frames = len / PACKED_FRAME;

    out = (*env)->NewByteArray(env, 1 + frames * PACKED_FRAME);
    if (out == NULL)
        return NULL;
    count = (jbyte) frames;
    (*env)->SetByteArrayRegion(env, out, 0, 1, &count);
    if (frames > 0) {
        jbyte *data = (*env)->GetByteArrayElements(env, origin, NULL);
        if (data == NULL)
            return NULL;
        (*env)->SetByteArrayRegion(env, out, 1, frames * PACKED_FRAME, data);
        (*env)->ReleaseByteArrayElements(env, origin, data, JNI_ABORT);
    }
    return out;
}
