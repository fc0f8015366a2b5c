package pelverex.drdevelopers.pelverex.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the forecast service. Its address is the system property
 * "forecast.url", by default the forecast stand-in on this machine.
 */
public class RestClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Retrofit's builder rejects a base URL that has no trailing slash, so any value set for
        // forecast.url must end in one.
        String baseUrl = System.getProperty("forecast.url", "http://localhost:8080/");
        // Rebuilt when the property changes, because each test's MockWebServer listens on its own
        // port.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks run on the main thread, as Retrofit does on a device, so that
            // MainActivity can update its views in them.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
