/*
 * Lets the user type a new location name, stores it in shared preferences and returns to the
 * forecast screen, while showing a banner ad and a full-screen interstitial. onCreate first calls
 * setAdMob, which creates and loads the ad objects. It then calls showInterstitial, which attaches
 * a listener that shows the interstitial once it loads. The save button writes the field's text
 * under the same key that MainActivity reads to choose which forecast to fetch.
 */
package pelverex.drdevelopers.pelverex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Changelocation extends AppCompatActivity {
    EditText location_name;
    SharedPreferences sharedpreferences;

    /**
     * These two values must equal the same-named fields in MainActivity, because that activity
     * reads the location from this preferences file and key.
     */
    public String PREFS_NAME = "MyPrefs";
    public String Name = "nameKey";
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelocation);
        setAdMob();
        // Must run after setAdMob, because showInterstitial uses the mInterstitialAd instance that
        // setAdMob assigns.
        showInterstitial();
        Button savelocation = (Button) findViewById(R.id.savelocation);
        location_name = (EditText) findViewById(R.id.locationname);
        savelocation.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                 // The text is stored as typed, with no trimming or check. A blank field stores an
                 // empty string, which MainActivity treats as unset and replaces with its default
                 // location.
                 String n = location_name.getText().toString();
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(Name, n);
                // commit writes synchronously, so the value is stored before MainActivity starts
                // and reads it.
                editor.commit();
                 Toast.makeText(Changelocation.this, "Location is updated", Toast.LENGTH_LONG).show();
                 Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });

    }

    private void setAdMob() {
        try {
            mAdView = (AdView) findViewById(R.id.adView);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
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
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }

            public void onAdClosed() {
                setAdMob();
            }

        });
    }

}
