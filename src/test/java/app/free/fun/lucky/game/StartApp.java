package app.free.fun.lucky.game;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import app.free.fun.lucky.game.sdk.MainPageV4Activity;
import gameserver.GameServer;

/**
 * The start command (see README), with Robolectric as the Android host: it starts the game-server
 * stand-in, leaves a signed-in user as sign-in would, launches the app, taps what -Dtaps names
 * (comma-separated id names or shown texts), then prints the screen's texts and writes a PNG of the
 * window. Its name matches no test pattern, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * An unset and an empty variable both give the default, so DATA= keeps the default file.
     */
    private static String env(String name, String otherwise) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A relative path, resolved from the working directory.
        GameServer server = AppHost.startGameServer(app, Path.of(env("DATA", "stubs/gameserver/ranking.csv")));
        try {
            // Must come before the launch, since onCreate posts the stored id.
            AppHost.signIn(app, env("USER_ID", "u3"), env("NICKNAME", "Carol"));
            MainPageV4Activity activity = Robolectric.buildActivity(MainPageV4Activity.class).setup().get();
            // A condition that already holds still runs the 25 settling frames, letting the first
            // replies and layout finish.
            AppHost.runUntil(activity, () -> true);
            // Blank names are skipped, so an absent -Dtaps or a trailing comma taps nothing.
            for (String name : System.getProperty("taps", "").split(",")) {
                if (!name.isBlank()) {
                    System.out.println("tap: " + name.trim());
                    AppHost.tap(activity, name.trim());
                }
            }

            View window = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so the window must be laid out by
            // now.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            window.draw(canvas);
            System.out.println("screen: " + AppHost.texts(window));
            // A dialog draws in its own window, so it is painted onto the picture separately.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogWindow = dialog.getWindow().getDecorView();
                System.out.println("dialog: " + AppHost.texts(dialogWindow));
                // Black at alpha 0x80 (about half) dims the page behind the dialog.
                canvas.drawColor(0x80000000);
                // Centres the dialog: a 1080-wide window and a 900-wide dialog shift it 90 to the
                // right.
                canvas.translate((window.getWidth() - dialogWindow.getWidth()) / 2f,
                        (window.getHeight() - dialogWindow.getHeight()) / 2f);
                dialogWindow.draw(canvas);
            }
            // FileOutputStream fails if target/ does not exist in the working directory.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            // Runs even when a tap fails, so the port is free for the next run.
            server.stop();
            AppHost.clearPicasso();
        }
    }
}
