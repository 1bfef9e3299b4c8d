/*
 * Declares an empty interface with no constants or methods.
 */
package workout.ui;

public interface DebugConfig {
}
