/*
 * Holds one writable static boolean, false until some code sets it.
 */
package app.core;

public class Flags {
    public static boolean enabled;
}
