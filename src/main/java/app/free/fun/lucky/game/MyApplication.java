/*
 * Sets up process-wide services once when the app starts: push notifications, analytics keyed by
 * flavor, and a shared image loader.
 */
package app.free.fun.lucky.game;

import androidx.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();

        // Flurry
        if (Utils.isQuizApp() || Utils.isUSQuizApp() || Utils.isGermanyQuizApp()) {
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .build(this, "YOUR_FLURRY_QUIZ_API_KEY");
        }
        else {
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .build(this, "YOUR_FLURRY_API_KEY");
        }

        // Must run before any Picasso use, because setting the singleton after one already exists
        // throws.
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
    }

}
