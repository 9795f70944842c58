/*
 * Stand-in for the mod's native hook into the game (the host, not in this project). The game
 * hands DC.getAllClubs() the clubs of the chosen league; this plain stand-in answers with a few
 * clubs in the same HTML form: "<b>N</b> <font color='...'>Club</font> (A)".
 */
#include <jni.h>
#include <stdio.h>

static const char *clubs[] = {"Red Lions", "Blue Harbour", "Green Valley", "Grey Town"};
static const char *colors[] = {"#C62828", "#1565C0", "#2E7D32", "#616161"};

JNIEXPORT jobjectArray JNICALL Java_com_garmetix_mods_DC_getAllClubs(JNIEnv *env, jclass cls) {
    int count = sizeof clubs / sizeof clubs[0];
    jobjectArray out = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    char item[128];
    for (int i = 0; i < count; i++) {
        snprintf(item, sizeof item, "<b>%d</b> <font color='%s'>%s</font> (A)", i + 1, colors[i], clubs[i]);
        (*env)->SetObjectArrayElement(env, out, i, (*env)->NewStringUTF(env, item));
    }
    return out;
}
