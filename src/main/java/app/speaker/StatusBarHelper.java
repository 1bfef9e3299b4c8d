/*
 * Switches the status bar between dark and light icon styles on API 23 and above, choosing one of
 * three approaches at run time. A device whose Build has a hasSmartBar method gets a vendor flag
 * toggled by reflection in the window's layout parameters. Otherwise build.prop is read; if any of
 * three vendor properties is present, a setExtraFlags window method is called reflectively.
 * Otherwise system UI visibility flags are set and the content view gets bottomPadding.
 */
package app.speaker;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

public class StatusBarHelper {
    /**
     * Static bottom padding applied to the content view on the standard path only; callers set it
     * beforehand.
     */
    public static int bottomPadding;

    public static void setStatusBarDarkMode(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean smartBar;
            try {
                // getMethod throws rather than returning null when the method is missing, so the
                // catch yields false and presence alone decides.
                if (Build.class.getMethod("hasSmartBar") != null) {
                    smartBar = true;
                } else {
                    smartBar = false;
                }
            } catch (Exception e) {
                smartBar = false;
            }
            if (smartBar) {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                try {
                    Class layoutParamsClass = Class.forName("android.view.WindowManager$LayoutParams");
                    int darkIconFlag = layoutParamsClass.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(attributes);
                    Field declaredField = layoutParamsClass.getDeclaredField("meizuFlags");
                    declaredField.setAccessible(true);
                    int meizuFlags = declaredField.getInt(attributes);
                    if (dark) {
                        declaredField.set(attributes, meizuFlags | darkIconFlag);
                    } else {
                        // Clears only the flag bit: flags 0b1010 with flag 0b0010 give 0b1000.
                        declaredField.set(attributes, (~darkIconFlag) & meizuFlags);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                boolean isMiui;
                try {
                    Properties properties = new Properties();
                    // A missing file throws FileNotFoundException, an IOException, so the device
                    // counts as not matching. Load errors are printed and leave the properties
                    // empty.
                    FileInputStream fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                    try {
                        properties.load(fileInputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the stream even after a load failure; an
                        // IOException from close also yields false.
                        fileInputStream.close();
                    }
                    if (properties.getProperty("ro.miui.ui.version.code", null) != null) {
                        isMiui = true;
                    } else if (properties.getProperty("ro.miui.ui.version.name", null) != null) {
                        isMiui = true;
                    } else {
                        isMiui = properties.getProperty("ro.miui.internal.storage", null) != null;
                    }
                } catch (IOException e) {
                    isMiui = false;
                }
                if (isMiui) {
                    Class windowClass = activity.getWindow().getClass();
                    try {
                        Class miuiParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        // getInt reads a static field, so its argument is ignored. The flag is
                        // always the second argument, and it is the first argument only when dark;
                        // otherwise the first argument is 0.
                        int darkModeFlag = miuiParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(miuiParamsClass);
                        windowClass.getMethod("setExtraFlags", int.class, int.class).invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(1280);
                    }
                    // Reapplies the padding on every call, zeroing left, top and right.
                    activity.getWindow().getDecorView().findViewById(16908290).setPadding(0, 0, 0, bottomPadding);
                }
            }
        }
    }
}
