/*
 * Empty class; WebConfig's constructor takes one as its last argument.
 */
package app.progress.timer;

public class UnusedMarker {}
