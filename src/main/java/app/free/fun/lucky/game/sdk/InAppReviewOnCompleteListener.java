/*
 * Receives the end of an in-app review flow and logs the same debug message whether the task
 * succeeded or failed.
 */
package app.free.fun.lucky.game.sdk;

import android.util.Log;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

class InAppReviewOnCompleteListener implements OnCompleteListener<Void> {
    final MainPageV4Activity activity;

    InAppReviewOnCompleteListener(MainPageV4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final Task<Void> task) {
        Log.d( "InAppReviews","flow is completed");
    }
}
