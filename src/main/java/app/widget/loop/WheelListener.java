package app.widget.loop;

/**
 * Declares an empty public interface with no methods.
 */
public interface WheelListener {
}
