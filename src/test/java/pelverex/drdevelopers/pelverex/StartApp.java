/*
 * Runs as a test but queues no MockWebServer, so MainActivity asks whatever forecast.url names, by
 * default port 8080 on this machine. It waits for a forecast, fails if none came, then draws the
 * whole window into a bitmap and saves it as a PNG.
 */
package pelverex.drdevelopers.pelverex;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, in Robolectric, the app's host here: does the launcher's part, opening MainActivity
 * against the running forecast stand-in, and writes a picture of its window to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final TextView lastEntry = activity.findViewById(R.id.minmaxboth5);
        // Text in the sixth day's min/max view is taken as proof that the forecast arrived;
        // idleUntil gives up after about five seconds.
        MainActivityTest.idleUntil(() -> lastEntry.length() > 0);
        assertTrue("no forecast: is stubs/ForecastServer.java running?", lastEntry.length() > 0);

        View window = activity.getWindow().getDecorView();
        // The NATIVE graphics mode and the w411dp-h891dp qualifiers give the window a real size
        // and real drawing, and the bitmap takes that size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/MainActivity.png");
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
