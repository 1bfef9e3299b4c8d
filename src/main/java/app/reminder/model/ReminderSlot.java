/*
 * A plain mutable holder pairing a position and a count with an untyped payload.
 */
package app.reminder.model;

public class ReminderSlot {
    public int position;
    public int count;
    public Object payload;
}
