/*
 * Holds one writable static int, timeoutMs, set to 1000 when the class loads.
 */
package app.core;

public class Defaults {
    public static int timeoutMs;

    static {
        timeoutMs = 1000;
    }
}
