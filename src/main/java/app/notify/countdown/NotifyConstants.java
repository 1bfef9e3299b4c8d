/*
 * Declares an empty public class with no fields or methods.
 */
package app.notify.countdown;

public class NotifyConstants {
}
