package app.free.fun.lucky.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import gameserver.GameServer;

/**
 * The host's part for the tests and the start command: the game-server stand-in on the port of the
 * app's base-URL setting, a signed-in user as sign-in leaves it, taps, and the main looper run until
 * the replies arrive.
 */
public final class AppHost {

    public static GameServer startGameServer(Context context, Path dataFile) throws Exception {
        // getPort gives -1 when the URL names no port, and the server cannot bind to that.
        int port = Uri.parse(context.getString(R.string.game_server_url)).getPort();
        return GameServer.start(port, dataFile);
    }

    /** Writes the user into FortuneBoxSharedPreferences' file. */
    public static void signIn(Context context, String userId, String nickname) {
        // Must run before the activity is built, since onCreate reads the id. commit writes
        // synchronously, so the file holds the values on return.
        context.getSharedPreferences("fortune_box", Context.MODE_PRIVATE).edit()
                .putString("user_id", userId).putString("nickname", nickname).commit();
    }

    /** Taps a view named by its id name, or by the text that it shows, then waits for replies. */
    public static void tap(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // getIdentifier gives 0 for an unknown id name, and then the name is matched against shown
        // texts. A text that equals an id name is taken as the id.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id != 0 ? root.findViewById(id) : findText(root, name);
        if (view == null) {
            throw new IllegalArgumentException("nothing on the screen is named " + name);
        }
        // Climbs to the nearest clickable ancestor, since a shown text usually sits inside the
        // clickable tab or row. If there is none, the walk fails at the root.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Returns once no view with id pb_loading is visible, that is, once the reply to the tap
        // has arrived.
        runUntil(activity, () -> !loading(root));
    }

    /**
     * Runs the main looper and draws the window's frames, as the device would, until the condition
     * holds (10 s at most), then half a second more so that scrolls and animations end.
     */
    public static void runUntil(Activity activity, BooleanSupplier condition) {
        // Wall-clock time, since the server answers on its own threads, not on the looper. On
        // timeout this returns without failing, and the caller's asserts report it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            frame(activity);
        }
        // 25 frames of 20 ms each move the looper 500 ms: the half second.
        for (int i = 0; i < 25; i++) {
            frame(activity);
        }
    }

    private static void frame(Activity activity) {
        // Moves the looper's clock 20 ms and runs everything that falls due, so delayed posts and
        // animations advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The 1x1 bitmap keeps the draw cheap. Only drawing's effects on the views matter, not the
        // pixels.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        try {
            // A real pause gives the server's threads time to answer.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean loading(View root) {
        return find(root, view -> view.getId() == R.id.pb_loading && view.getVisibility() == View.VISIBLE) != null;
    }

    private static View findText(View root, String text) {
        // isShown leaves out texts under hidden views.
        return find(root, view -> view instanceof TextView textView && textView.isShown()
                && textView.getText().toString().equals(text));
    }

    /**
     * Parent before children, so the first match in layout order wins.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown on the screen under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // getGlobalVisibleRect leaves out texts clipped from view, such as the pager's
        // neighbouring pages.
        if (view instanceof TextView textView && textView.isShown() && textView.getGlobalVisibleRect(new Rect())
                && textView.getText().length() > 0) {
            texts.add(textView.getText().toString());
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Picasso keeps one singleton per process, while Robolectric makes a new application for each
     * test in one process: clear it after a test, as a new process would.
     */
    public static void clearPicasso() throws Exception {
        // Picasso.setSingletonInstance throws while a singleton exists. Nulling it lets the next
        // test's application install its own.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
