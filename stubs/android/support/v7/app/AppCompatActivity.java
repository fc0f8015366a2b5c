// Stand-in for the support library's AppCompatActivity, which Maven Central does not serve.
// The activities call only members that android.app.Activity already has.
package android.support.v7.app;

import android.app.Activity;

/**
 * This stub accepts any theme, unlike AppCompat, which needs a Theme.AppCompat one.
 */
public class AppCompatActivity extends Activity {
}
