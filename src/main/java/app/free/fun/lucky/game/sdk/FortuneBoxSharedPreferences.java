/*
 * Static, read-only accessors over one private preferences file. Each getter opens the file by
 * name and reads a single key, falling back to a default when the key is absent. Nothing here
 * writes, so any writer must use the same file name and keys; AppHost.signIn does this in tests.
 */
package app.free.fun.lucky.game.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's settings, kept in one SharedPreferences file.
 */
public class FortuneBoxSharedPreferences {

    private static final String PREFERENCES_NAME = "fortune_box";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_SHOULD_HIDE_TAB = "should_hide_tab";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        // Never returns null: an absent id gives the empty-string default.
        return getPreferences(context).getString(KEY_USER_ID, "");
    }

    public static String getNickname(Context context) {
        return getPreferences(context).getString(KEY_NICKNAME, "");
    }

    public static boolean getShouldHideTab(Context context) {
        // An absent flag reads as false.
        return getPreferences(context).getBoolean(KEY_SHOULD_HIDE_TAB, false);
    }
}
