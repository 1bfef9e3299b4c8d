/*
 * Walks the app from its launch intent through up to five activities, each one started by the
 * screen before it, under Robolectric with native graphics so views really draw. For each screen
 * it builds the activity from the current intent, lets the main looper run 3 s, renders the decor
 * view to a PNG named after the step and class, and prints the step. It then runs the looper 5 s
 * more and takes whatever activity that screen started as the next intent. The loop ends after
 * five screens or when a screen starts nothing.
 */
package landador.kegelexercises.pelvicfloor.pfm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way the launcher does and follows the screens it opens by itself, printing
 * each one and saving a picture of it under target/screens/. Not a test of its own: it runs only
 * when named, with  mvn -o -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity; the loop then never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of five keeps a screen that always starts another from looping forever.
        for (int step = 1; step <= 5 && intent != null; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume, so it is showing before
            // the looper is advanced.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the screen run its start (the splash shows its titles within 3 s).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            File png = new File(dir, step + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("Screen " + step + ": " + type.getName() + "  -> " + png.getPath());
            // These extra 5 s let a timed move to the next screen fire before the started activity
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view not yet laid out can be 0 wide or high, and createBitmap rejects a zero size, so
        // each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
