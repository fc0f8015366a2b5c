/*
 * Checks, in Robolectric against a MockWebServer, that a name saved in Changelocation is stored in
 * MyPrefs, announced in a toast and used when MainActivity is reopened, both in its location view
 * and in the forecast request it sends.
 */
package pelverex.drdevelopers.pelverex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangelocationTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointRestClientAtServer() {
        // Each test's server gets a new port, and RestClient rebuilds its Retrofit whenever this
        // property no longer matches its base URL, so this must be set before any activity starts.
        System.setProperty("forecast.url", server.url("/").toString());
    }

    @Test
    public void savedLocationReopensTheForecastForIt() throws Exception {
        // Two responses are queued because the test expects two requests: one from the first
        // MainActivity and one from the reopened one.
        server.enqueue(MainActivityTest.forecast());
        server.enqueue(MainActivityTest.forecast());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.changelocation).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Changelocation.class.getName(), next.getComponent().getClassName());

        // Building Changelocation from the captured intent stands in for the system starting the
        // activity that the click asked for.
        Changelocation change = Robolectric.buildActivity(Changelocation.class, next).setup().get();
        ((EditText) change.findViewById(R.id.locationname)).setText("Oslo");
        change.findViewById(R.id.savelocation).performClick();
        assertEquals("Oslo", change.getSharedPreferences("MyPrefs", 0).getString("nameKey", null));
        assertEquals("Location is updated", ShadowToast.getTextOfLatestToast());
        Intent reopen = shadowOf(change).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());

        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, reopen).setup().get();
        assertEquals("Oslo", MainActivityTest.text(reopened, "locationname"));
        // The first request, from the first MainActivity, is read and dropped so that the next one
        // read is the reopened activity's; each wait gives up after five seconds and then returns
        // null.
        server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("Oslo", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("loactionname"));
    }
}
