/*
 * Loads the native library "lpcore" once, when the class is first initialized, and exposes four
 * native entry points. `loaded` records whether that load succeeded, so callers can check it
 * before calling any native method.
 */
package app.lp.decode;

import android.content.res.AssetManager;

public class Decoder {

    public static boolean loaded = false;

    static {
        try {
            System.loadLibrary("lpcore");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
            e.printStackTrace();
        }
    }

    public static native String getAllJsonNative(AssetManager am, String strRelativePath);

    public static native byte[] decodeBytesNative(String str, String str2);

    public static native void decodeNative(byte[] bArr, int i, int i2, long j);

    public static native String readFileNative(String str);
}
