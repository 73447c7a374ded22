/*
 * Stand-in for the OneSignal 3.x push SDK, which can't be had here (its firebase-messaging and
 * support-library dependencies are not served). It keeps the settings that the app gives it and
 * logs that push is initialised; it sends and receives no notifications.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    private static final String TAG = "OneSignal";

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        /**
         * Only logs in this stub, unlike OneSignal, which registers the device for push.
         */
        public void init() {
            Log.i(TAG, "push initialised for " + context.getPackageName() + ", in focus: " + displayOption);
        }
    }
}
