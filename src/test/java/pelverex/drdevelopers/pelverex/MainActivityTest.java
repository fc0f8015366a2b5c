/*
 * Drives MainActivity in Robolectric against a MockWebServer, checking that a forecast fills the
 * six day entries, their icons and the saved location, and that a 404 or a closed server hides the
 * progress dialog and shows a message instead. Its static helpers are shared with
 * ChangelocationTest and StartApp: forecast builds the response, idleUntil pumps the main looper
 * so that Retrofit's callbacks, which RestClient posts there, can run, and view, text and icon
 * find views by the names of their ids.
 */
package pelverex.drdevelopers.pelverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * ABBR and ICON go in pairs: day i of forecast() carries ABBR[i], and its icon is expected to
     * come from ICON[i], so day 2 has "hr" and R.drawable.hr.
     */
    static final String[] ABBR = {"sn", "t", "hr", "lc", "c", "h"};
    static final int[] ICON = {R.drawable.sn, R.drawable.t, R.drawable.hr, R.drawable.lc, R.drawable.c, R.drawable.h};

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointRestClientAtServer() {
        System.setProperty("forecast.url", server.url("/").toString());
    }

    /** A six-day forecast whose values name their field and day. */
    static MockResponse forecast() {
        // For example day 3 carries name3, temp3, date3 and minmax3, so a value shown in the wrong
        // view or for the wrong day fails an assertion.
        StringBuilder json = new StringBuilder("{\"sun_rise\":\"07:58\",\"sun_set\":\"15:52\",\"data\":[");
        for (int i = 0; i < 6; i++) {
            json.append(i > 0 ? "," : "").append(String.format("{\"weather_state_abbr\":\"%s\","
                    + "\"weather_state_name\":\"name%d\",\"the_temp\":\"temp%d\",\"applicable_date\":\"date%d\","
                    + "\"minmaxboth\":\"minmax%d\"}", ABBR[i], i, i, i, i));
        }
        return new MockResponse().setBody(json.append("]}").toString());
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep make about five seconds; the sleep gives OkHttp's own
        // thread time to get the answer, and idle then runs whatever callback it posted to the
        // main looper. On timeout it returns without failing, leaving that to the caller's
        // assertions.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends View> T view(Activity activity, String id) {
        // getIdentifier turns a name such as "the_temp3" into its R.id, which lets tests build ids
        // from a day number; a name with no such id gives 0.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    static String text(Activity activity, String id) {
        return MainActivityTest.<TextView>view(activity, id).getText().toString();
    }

    static ImageView icon(Activity activity, int entry) {
        return view(activity, "weather_state_abbr" + entry);
    }

    @Test
    public void firstRunShowsTheDefaultLocationsForecast() throws Exception {
        server.enqueue(forecast());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The dialog is taken before the looper is idled, so before any response callback can have
        // run.
        final Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());

        // With nothing saved in MyPrefs on a first run, R.string.loactionname is expected as the
        // location shown, saved and sent.
        String name = activity.getString(R.string.loactionname);
        assertEquals(name, text(activity, "locationname"));
        assertEquals(name, activity.getSharedPreferences("MyPrefs", 0).getString("nameKey", null));
        assertEquals(name, server.takeRequest().getRequestUrl().queryParameter("loactionname"));
        // Day 0 is checked only for name and temperature; days 1 to 5 are also checked for date
        // and min/max, and the icons for all six days.
        assertEquals("name0", text(activity, "weather_state_name0"));
        assertEquals("temp0", text(activity, "the_temp0"));
        for (int i = 0; i < 6; i++) {
            assertEquals(ICON[i], shadowOf(icon(activity, i).getDrawable()).getCreatedFromResId());
        }
        for (int i = 1; i < 6; i++) {
            assertEquals("date" + i, text(activity, "applicable_date" + i));
            assertEquals("temp" + i, text(activity, "the_temp" + i));
            assertEquals("name" + i, text(activity, "weather_state_name" + i));
            assertEquals("minmax" + i, text(activity, "minmaxboth" + i));
        }
        assertFalse(progress.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    /** The dialog is hidden, the user is told, and no entry is filled. */
    static void assertFailureShown(MainActivity activity) throws InterruptedException {
        final Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());

        assertFalse(progress.isShowing());
        assertEquals("Could not load the forecast", ShadowToast.getTextOfLatestToast());
        // Empty texts in the first and last day's views and no icon on day 0 show that no entry
        // was filled.
        assertEquals("", text(activity, "the_temp0"));
        assertEquals("", text(activity, "minmaxboth5"));
        assertNull(icon(activity, 0).getDrawable());
    }

    @Test
    public void unknownLocationHidesTheDialogAndSaysSo() throws Exception {
        // Retrofit hands a 404 to onResponse rather than onFailure, so this covers a different
        // path from the shut-down server below.
        server.enqueue(new MockResponse().setResponseCode(404));
        assertFailureShown(Robolectric.setupActivity(MainActivity.class));
    }

    @Test
    public void failedRequestHidesTheDialogAndSaysSo() throws Exception {
        // With the server shut down the connection fails, so Retrofit reports the call through
        // onFailure.
        server.shutdown();
        assertFailureShown(Robolectric.setupActivity(MainActivity.class));
    }
}
