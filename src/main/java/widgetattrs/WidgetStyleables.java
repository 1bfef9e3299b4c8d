/*
 * Gives the ProgressLayout styleable array a fixed name for reading widget attributes.
 */
package widgetattrs;

import landador.kegelexercises.pelvicfloor.pfm.R;

/**
 * Styleable arrays of the widgets, read by index in the order declared in res/values/attrs.xml.
 */
public final class WidgetStyleables {
    public static final int[] PROGRESS_LAYOUT = R.styleable.ProgressLayout;
}
