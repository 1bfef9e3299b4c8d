/*
 * Empty class declaring no fields or methods of its own.
 */
package app.progress.timer;

public class EmptyMarker {}
