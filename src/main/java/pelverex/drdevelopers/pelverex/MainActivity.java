/*
 * Shows a forecast of six entries for a location name kept in shared preferences, along with a
 * banner ad and a full-screen interstitial. onCreate shows a loading dialog and starts the ads. It
 * then makes sure the preference holds a name, writing a default resource string when the stored
 * value is empty, and shows that name. Last, it fetches the forecast through a Retrofit service
 * keyed by that name. The response callback copies six list entries into six fixed groups of
 * views, or hands an empty body to onFailure. The location label opens Changelocation, which
 * writes the same preference key this activity reads.
 */
package pelverex.drdevelopers.pelverex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import pelverex.drdevelopers.pelverex.model.Question;
import pelverex.drdevelopers.pelverex.model.QuestionList;
import pelverex.drdevelopers.pelverex.rest.QuestionAPIService;
import pelverex.drdevelopers.pelverex.rest.RestClient;

public class MainActivity extends AppCompatActivity {
    List<Question> questions = new ArrayList<>();
    QuestionAPIService apiService;
    /**
     * PREFS_NAME and Name must match the same-named fields in Changelocation, which saves the
     * location this activity reads.
     */
    public String PREFS_NAME = "MyPrefs";
    public String Name = "nameKey";
    SharedPreferences sharedpreferences;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private ProgressDialog progress;
    /**
     * Copy of the saved location, taken once in onCreate. fetchQuetionList sends this value, so a
     * later change to the preference only affects the request made by a later onCreate.
     */
    public String loactionname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The dialog is kept in a field so that the response callbacks and onDestroy can reach it
        // after onCreate returns.
        progress=new ProgressDialog(this);
        progress.setMessage("loading");
        // The dialog is hidden at the end of a successful onResponse or in onFailure, and
        // dismissed in onDestroy.
        progress.show();
        setAdMob();
        // Must follow setAdMob, because showInterstitial dereferences the mInterstitialAd instance
        // that setAdMob assigns.
        showInterstitial();
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // getString returns the default "" when the key is absent, and matches with an empty
        // pattern is true only for an empty string. This branch therefore covers both a first
        // launch and a blank name saved by Changelocation.
        if (settings.getString(Name, "").matches("")) {
            // The default is committed before it is read back, so the label and loactionname both
            // get it, and later launches take the else branch.
            editor.putString(Name, getResources().getString(R.string.loactionname));
            editor.commit();
            String value2 = settings.getString(Name,"");
            TextView locationname = (TextView) findViewById(R.id.locationname);
            locationname.setText(value2);

        }
        else{
            // A stored, non-empty name is shown exactly as saved.
            String value2 = settings.getString(Name,"");
            TextView locationname = (TextView) findViewById(R.id.locationname);
            locationname.setText(value2);
        }
        // Read only after the branch above, so it sees the value that branch may have just
        // written.
        loactionname = settings.getString(Name,"");

        // The service must exist before fetchQuetionList runs, because that method calls it at
        // once. loactionname must also be set by this point, since it is the request's only input.
        apiService =
                RestClient.getClient().create(QuestionAPIService.class);
        fetchQuetionList();
        TextView T = (TextView) findViewById(R.id.changelocation);
        // Tapping the location label opens Changelocation to edit the saved name.
        T.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Changelocation.class);
                startActivity(i);
            }
        });



    }
    /**
     * Enqueues a single asynchronous request for loactionname. Retrofit on Android runs the
     * callbacks on the main thread, which lets them update views directly. The request is made
     * once per onCreate, with no retry.
     */
    private void fetchQuetionList() {
        // This Call is one-shot, so it is enqueued once and not reused.
        Call<QuestionList> call = apiService.fetchWheather(loactionname);
        // Builds a second Call only to read its request URL for the log line. That Call is never
        // enqueued or executed.
        Log.i("wxlog","aacccccccccccccctt"+apiService.fetchWheather(loactionname).request().url().toString());
        call.enqueue(new retrofit2.Callback<QuestionList>() {
                @Override
                public void onResponse(Call<QuestionList> call, Response<QuestionList> response) {
                    // An error status, such as 404 for an unknown location name, has no body and
                    // goes to onFailure. Entries 0 through 5 are read. The list must hold at least
                    // six items, or this callback throws.
                    QuestionList resource = response.body();
                    if (resource == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Top-level fields of the response object, read before the per-entry values
                    // from the list.
                    String sun_rise = resource.sun_rise;
                    String sun_set = resource.sun_set;
                    // Values from entry k are read into locals ending in k and shown in views
                    // whose ids end in the same k. For example,
                    // getQuestions().get(3).getThe_temp() goes to R.id.the_temp3. Each read calls
                    // response.body() again, which in Retrofit returns the same object already
                    // held in resource.
                    String weather_state_name0 = (((Question) response.body().getQuestions().get(0)).getWeather_state_name());
                    String the_temp0 = (((Question) response.body().getQuestions().get(0)).getThe_temp());
                    String weather_state_abbr0 = (((Question) response.body().getQuestions().get(0)).getWeather_state_abbr());
                    String min_temp0 = (((Question) response.body().getQuestions().get(0)).getMin_temp());
                    String max_temp0 = (((Question) response.body().getQuestions().get(0)).getMax_temp());
                   String wind_speed0 = (((Question) response.body().getQuestions().get(0)).getWind_speed());
                    String  wind_direction0 = (((Question) response.body().getQuestions().get(0)).getWind_direction());
                  String  air_pressure0 = (((Question) response.body().getQuestions().get(0)).getAir_pressure());
                    String  applicable_date0 = (((Question) response.body().getQuestions().get(0)).getApplicable_date());
                    String  minmaxboth0 = (((Question) response.body().getQuestions().get(0)).getMinmaxboth());

                    // Entries 1 to 5 are read with the same ten getters as entry 0, one block per
                    // index.
                    String weather_state_name1 = (((Question) response.body().getQuestions().get(1)).getWeather_state_name());
                    String the_temp1 = (((Question) response.body().getQuestions().get(1)).getThe_temp());
                    String weather_state_abbr1 = (((Question) response.body().getQuestions().get(1)).getWeather_state_abbr());
                     String min_temp1 = (((Question) response.body().getQuestions().get(1)).getMin_temp());
                    String max_temp1 = (((Question) response.body().getQuestions().get(1)).getMax_temp());
                   String wind_speed1 = (((Question) response.body().getQuestions().get(1)).getWind_speed());
                    String  wind_direction1 = (((Question) response.body().getQuestions().get(1)).getWind_direction());
                    String  air_pressure1 = (((Question) response.body().getQuestions().get(1)).getAir_pressure());
                    String  applicable_date1 = (((Question) response.body().getQuestions().get(1)).getApplicable_date());
                  String   minmaxboth1 = (((Question) response.body().getQuestions().get(1)).getMinmaxboth());

                    String weather_state_name2 = (((Question) response.body().getQuestions().get(2)).getWeather_state_name());
                    String the_temp2 = (((Question) response.body().getQuestions().get(2)).getThe_temp());
                    String weather_state_abbr2 = (((Question) response.body().getQuestions().get(2)).getWeather_state_abbr());
                     String min_temp2 = (((Question) response.body().getQuestions().get(2)).getMin_temp());
                    String max_temp2 = (((Question) response.body().getQuestions().get(2)).getMax_temp());
                   String wind_speed2 = (((Question) response.body().getQuestions().get(2)).getWind_speed());
                    String  wind_direction2 = (((Question) response.body().getQuestions().get(2)).getWind_direction());
                   String  air_pressure2 = (((Question) response.body().getQuestions().get(2)).getAir_pressure());
                    String  applicable_date2 = (((Question) response.body().getQuestions().get(2)).getApplicable_date());
                   String  minmaxboth2 = (((Question) response.body().getQuestions().get(2)).getMinmaxboth());

                    String weather_state_name3 = (((Question) response.body().getQuestions().get(3)).getWeather_state_name());
                    String the_temp3 = (((Question) response.body().getQuestions().get(3)).getThe_temp());
                    String weather_state_abbr3 = (((Question) response.body().getQuestions().get(3)).getWeather_state_abbr());
                    String  min_temp3 = (((Question) response.body().getQuestions().get(3)).getMin_temp());
                    String  max_temp3 = (((Question) response.body().getQuestions().get(3)).getMax_temp());
                   String wind_speed3 = (((Question) response.body().getQuestions().get(3)).getWind_speed());
                    String  wind_direction3 = (((Question) response.body().getQuestions().get(3)).getWind_direction());
                   String  air_pressure3 = (((Question) response.body().getQuestions().get(3)).getAir_pressure());
                    String  applicable_date3 = (((Question) response.body().getQuestions().get(3)).getApplicable_date());
                   String  minmaxboth3 = (((Question) response.body().getQuestions().get(3)).getMinmaxboth());

                    String weather_state_name4 = (((Question) response.body().getQuestions().get(4)).getWeather_state_name());
                    String the_temp4 = (((Question) response.body().getQuestions().get(4)).getThe_temp());
                    String weather_state_abbr4 = (((Question) response.body().getQuestions().get(4)).getWeather_state_abbr());
                    String  min_temp4 = (((Question) response.body().getQuestions().get(4)).getMin_temp());
                    String  max_temp4 = (((Question) response.body().getQuestions().get(4)).getMax_temp());
                   String wind_speed4 = (((Question) response.body().getQuestions().get(4)).getWind_speed());
                   String   wind_direction4 = (((Question) response.body().getQuestions().get(4)).getWind_direction());
                   String  air_pressure4 = (((Question) response.body().getQuestions().get(4)).getAir_pressure());
                    String  applicable_date4 = (((Question) response.body().getQuestions().get(4)).getApplicable_date());
                    String minmaxboth4 = (((Question) response.body().getQuestions().get(4)).getMinmaxboth());


                    String weather_state_name5 = (((Question) response.body().getQuestions().get(5)).getWeather_state_name());
                    String the_temp5 = (((Question) response.body().getQuestions().get(5)).getThe_temp());
                    String weather_state_abbr5 = (((Question) response.body().getQuestions().get(5)).getWeather_state_abbr());
                     String min_temp5 = (((Question) response.body().getQuestions().get(5)).getMin_temp());
                    String max_temp5= (((Question) response.body().getQuestions().get(5)).getMax_temp());
                    String wind_speed5 = (((Question) response.body().getQuestions().get(5)).getWind_speed());
                     String wind_direction5 = (((Question) response.body().getQuestions().get(5)).getWind_direction());
                    String air_pressure5 = (((Question) response.body().getQuestions().get(5)).getAir_pressure());
                     String applicable_date5 = (((Question) response.body().getQuestions().get(5)).getApplicable_date());
                  String  minmaxboth5 = (((Question) response.body().getQuestions().get(5)).getMinmaxboth());

                    ImageView   iweather_state_abbr0 = (ImageView)findViewById(R.id.weather_state_abbr0);
                   // The icon is found by name. For example, abbr "x" becomes "drawable/x" in
                   // this app's package. getIdentifier returns 0 if no drawable has that name, and
                   // getDrawable(0) then throws.
                   String uri0 = "drawable/" + weather_state_abbr0;
                  int  imageResource0 = getResources().getIdentifier(uri0, null, getPackageName());
                    Drawable res0 = getResources().getDrawable(imageResource0);
                   iweather_state_abbr0.setImageDrawable(res0);

                    // Entry 0 fills only its icon, state name and temperature. No date or
                    // minmaxboth view is set for it.
                    TextView  tweather_state_name0 = (TextView) findViewById(R.id.weather_state_name0);
                    tweather_state_name0.setText(weather_state_name0);
                    TextView  tthe_temp0 = (TextView) findViewById(R.id.the_temp0);
                    tthe_temp0.setText(the_temp0);


                    // Entries 1 to 5 each fill five views in the same order: date, temperature,
                    // icon, state name and minmaxboth.
                    TextView  tapplicable_date1 = (TextView) findViewById(R.id.applicable_date1);
                    tapplicable_date1.setText(applicable_date1);
                    TextView  tthe_temp1 = (TextView) findViewById(R.id.the_temp1);
                    tthe_temp1.setText(the_temp1);
                    ImageView   iweather_state_abbr1 = (ImageView)findViewById(R.id.weather_state_abbr1);
                    // The same name-to-drawable lookup used for entry 0 applies here and to each
                    // later entry.
                    String uri1 = "drawable/" + weather_state_abbr1;
                    int  imageResource1 = getResources().getIdentifier(uri1, null, getPackageName());
                    Drawable res1 = getResources().getDrawable(imageResource1);
                    iweather_state_abbr1.setImageDrawable(res1);
                    TextView  tweather_state_name1 = (TextView) findViewById(R.id.weather_state_name1);
                    tweather_state_name1.setText(weather_state_name1);
                    TextView  tminmaxboth1 = (TextView) findViewById(R.id.minmaxboth1);
                    tminmaxboth1.setText(minmaxboth1);


                    TextView  tapplicable_date2 = (TextView) findViewById(R.id.applicable_date2);
                    tapplicable_date2.setText(applicable_date2);
                    TextView  tthe_temp2 = (TextView) findViewById(R.id.the_temp2);
                    tthe_temp2.setText(the_temp2);
                    ImageView   iweather_state_abbr2 = (ImageView)findViewById(R.id.weather_state_abbr2);
                    String uri2 = "drawable/" + weather_state_abbr2;
                    int  imageResource2 = getResources().getIdentifier(uri2, null, getPackageName());
                    Drawable res2 = getResources().getDrawable(imageResource2);
                    iweather_state_abbr2.setImageDrawable(res2);
                    TextView  tweather_state_name2 = (TextView) findViewById(R.id.weather_state_name2);
                    tweather_state_name2.setText(weather_state_name2);
                    TextView  tminmaxboth2 = (TextView) findViewById(R.id.minmaxboth2);
                    tminmaxboth2.setText(minmaxboth2);


                    TextView  tapplicable_date3 = (TextView) findViewById(R.id.applicable_date3);
                    tapplicable_date3.setText(applicable_date3);
                    TextView  tthe_temp3 = (TextView) findViewById(R.id.the_temp3);
                    tthe_temp3.setText(the_temp3);
                    ImageView   iweather_state_abbr3 = (ImageView)findViewById(R.id.weather_state_abbr3);
                    String uri3 = "drawable/" + weather_state_abbr3;
                    int  imageResource3 = getResources().getIdentifier(uri3, null, getPackageName());
                    Drawable res3 = getResources().getDrawable(imageResource3);
                    iweather_state_abbr3.setImageDrawable(res3);
                    TextView  tweather_state_name3 = (TextView) findViewById(R.id.weather_state_name3);
                    tweather_state_name3.setText(weather_state_name3);
                    TextView  tminmaxboth3 = (TextView) findViewById(R.id.minmaxboth3);
                    tminmaxboth3.setText(minmaxboth3);



                    TextView  tapplicable_date4 = (TextView) findViewById(R.id.applicable_date4);
                    tapplicable_date4.setText(applicable_date4);
                    TextView  tthe_temp4 = (TextView) findViewById(R.id.the_temp4);
                    tthe_temp4.setText(the_temp4);
                    ImageView iweather_state_abbr4 = (ImageView)findViewById(R.id.weather_state_abbr4);
                    String uri4 = "drawable/" + weather_state_abbr4;
                    int  imageResource4 = getResources().getIdentifier(uri4, null, getPackageName());
                    Drawable res4 = getResources().getDrawable(imageResource4);
                    iweather_state_abbr4.setImageDrawable(res4);
                    TextView  tweather_state_name4 = (TextView) findViewById(R.id.weather_state_name4);
                    tweather_state_name4.setText(weather_state_name4);
                    TextView  tminmaxboth4 = (TextView) findViewById(R.id.minmaxboth4);
                    tminmaxboth4.setText(minmaxboth4);

                    TextView  tapplicable_date5 = (TextView) findViewById(R.id.applicable_date5);
                    tapplicable_date5.setText(applicable_date5);
                    TextView  tthe_temp5 = (TextView) findViewById(R.id.the_temp5);
                    tthe_temp5.setText(the_temp5);
                    ImageView   iweather_state_abbr5 = (ImageView)findViewById(R.id.weather_state_abbr5);
                    String uri5 = "drawable/" + weather_state_abbr5;
                    int  imageResource5 = getResources().getIdentifier(uri5, null, getPackageName());
                    Drawable res5 = getResources().getDrawable(imageResource5);
                    iweather_state_abbr5.setImageDrawable(res5);
                    TextView  tweather_state_name5 = (TextView) findViewById(R.id.weather_state_name5);
                    tweather_state_name5.setText(weather_state_name5);
                    TextView  tminmaxboth5 = (TextView) findViewById(R.id.minmaxboth5);
                    tminmaxboth5.setText(minmaxboth5);
                    // Reached only after all six entries have been shown. hide() keeps the dialog
                    // object, which onDestroy later dismisses.
                    progress.hide();
                    Log.i("wxlog","aacccccccccccccc");
                }

                @Override
                public void onFailure(Call<QuestionList> call, Throwable t) {
                    // No views are updated and no retry is made: the dialog is hidden and the user
                    // is told.
                    Log.i("wxloggggg","ttcccccccccccccc");
                    // Runs for network or conversion errors reported by Retrofit, and also for the
                    // empty-body case passed in by onResponse.
                    progress.hide();
                    Toast.makeText(MainActivity.this, "Could not load the forecast", Toast.LENGTH_LONG).show();
                }
        });

}
    /**
     * Removes the dialog's window, which hide() leaves attached, so it does not leak with this
     * activity.
     */
    @Override
    protected void onDestroy() {
        progress.dismiss();
        super.onDestroy();
    }
    /**
     * Finds the banner and loads it, then builds and loads a new interstitial whose ad unit id
     * comes from resources. Each call replaces mInterstitialAd with a new instance, so a listener
     * set on the previous instance does not carry over. Any exception is logged and swallowed, so
     * the activity keeps running without ads.
     */
    private void setAdMob() {
        try {
            mAdView = (AdView) findViewById(R.id.adView);
            // The banner and the interstitial each get their own AdRequest.
            final AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mAdView.loadAd(adRequest);
            // The banner is shown when an ad loads and set to GONE on failure, which also frees
            // its space in the layout.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    // Also makes the banner visible again when the user returns from an ad it
                    // opened.
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mAdView.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            Log.e("Ads Exception:", "-------" + e.getMessage());
        }


    }
    private void showInterstitial() {
        // Shows the interstitial as soon as its load finishes. The isLoaded check guards show(),
        // which needs a loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }

            // After the user closes the interstitial, the banner is reloaded and a new
            // interstitial is built and loaded.
            public void onAdClosed() {
                setAdMob();
            }

        });
    }
}
