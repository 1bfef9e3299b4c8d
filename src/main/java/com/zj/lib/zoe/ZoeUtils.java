/*
 * Wraps the native library "zoecore", which the static block loads once when the class is first
 * used. The result is recorded in loaded. Each wrapper calls its native method only when loaded is
 * true and catches any Throwable. On failure, getAllJson and readFile return null and decode does
 * nothing. The native methods are public, so calling them directly skips these checks.
 */
package com.zj.lib.zoe;

import android.content.res.AssetManager;

public class ZoeUtils {
    public static boolean loaded = false;

    static {
        // Catching Throwable keeps an UnsatisfiedLinkError from failing class initialization;
        // loaded simply stays false.
        try {
            System.loadLibrary("zoecore");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
            e.printStackTrace();
        }
    }

    public static String getAllJson(AssetManager assetManager, String lang) {
        try {
            if (loaded) {
                return getAllJsonNative(assetManager, lang);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String readFile(String path) {
        try {
            if (loaded) {
                return readFileNative(path);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void decode(byte[] bytes, int offset, int length, long length2) {
        try {
            if (loaded) {
                decodeNative(bytes, offset, length, length2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static native String getAllJsonNative(AssetManager assetManager, String lang);

    public static native String readFileNative(String path);

    public static native void decodeNative(byte[] bytes, int offset, int length, long length2);
}
