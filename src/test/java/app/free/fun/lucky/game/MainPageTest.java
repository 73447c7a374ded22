package app.free.fun.lucky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.free.fun.lucky.game.sdk.MainPageV4Activity;
import butterknife.Unbinder;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    /** Stands in for the Play Store with Play Core's own FakeReviewManager. */
    @Implements(ReviewManagerFactory.class)
    public static class ShadowReviewManagerFactory {
        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the next test's application would still see this test's singleton, and
        // installing its own would throw.
        AppHost.clearPicasso();
    }

    @Test
    public void startUpInstallsTheApplicationsSingletons() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setSingletonInstance throws IllegalStateException once a singleton exists, so this shows
        // MyApplication already installed one.
        Picasso second = new Picasso.Builder(RuntimeEnvironment.getApplication()).build();
        assertThrows(IllegalStateException.class, () -> Picasso.setSingletonInstance(second));
    }

    @Test
    public void viewBindingBindsAllFieldsAndOnDestroyUnbindsThem() throws Exception {
        // setup runs create, start, resume and visible, so onCreate's binding and requests have
        // already started.
        ActivityController<MainPageV4Activity> controller = Robolectric.buildActivity(MainPageV4Activity.class).setup();
        MainPageV4Activity activity = controller.get();
        List<Field> views = Arrays.stream(MainPageV4Activity.class.getDeclaredFields())
                .filter(f -> View.class.isAssignableFrom(f.getType())).collect(Collectors.toList());
        // 32 is the number of View-typed fields declared in MainPageV4Activity.
        assertEquals(32, views.size());
        for (Field field : views) {
            field.setAccessible(true);
            assertTrue(field.getName(), field.get(activity) instanceof View);
        }

        // Destroying runs onDestroy, whose unbind nulls every bound field, as the loop below
        // checks.
        controller.pause().stop().destroy();

        for (Field field : views) {
            assertEquals(field.getName(), null, field.get(activity));
        }
        Field unbinder = MainPageV4Activity.class.getDeclaredField("mUnbinder");
        unbinder.setAccessible(true);
        // ButterKnife's unbind throws IllegalStateException when called a second time, which shows
        // onDestroy already unbound.
        assertThrows(IllegalStateException.class, () -> ((Unbinder) unbinder.get(activity)).unbind());
    }

    @Test
    public void mainPagePostsTheUsersIdToTheGameServer() throws Exception {
        // The server's port is taken from the app's URL resource, so the activity's Retrofit
        // client reaches it without any change.
        GameServer server = AppHost.startGameServer(RuntimeEnvironment.getApplication(), Path.of("stubs/gameserver/ranking.csv"));
        try {
            // Sign-in must come before buildActivity, because onCreate reads the id only then.
            AppHost.signIn(RuntimeEnvironment.getApplication(), "u2", "Bob");
            MainPageV4Activity activity = Robolectric.buildActivity(MainPageV4Activity.class).setup().get();

            // Runs the main looper until the server has recorded u2 or 10 seconds pass; the assert
            // below then reports the last id seen.
            AppHost.runUntil(activity, () -> server.currentUserId().equals("u2"));

            assertEquals("u2", server.currentUserId());
        } finally {
            // Stopping in finally frees the port for the next test even when the wait or the
            // assert fails.
            server.stop();
        }
    }

    @Test
    @Config(shadows = ShadowReviewManagerFactory.class, instrumentedPackages = "com.google.android.play.core.review")
    public void mainPageRunsTheInAppReviewFlow() {
        MainPageV4Activity activity = Robolectric.buildActivity(MainPageV4Activity.class).setup().get();

        // Waits for the first log under the InAppReviews tag, written after the fake launch
        // completes.
        AppHost.runUntil(activity, () -> !ShadowLog.getLogsForTag("InAppReviews").isEmpty());

        assertEquals("flow is completed", ShadowLog.getLogsForTag("InAppReviews").get(0).msg);
    }

    @Test
    public void flavorSwitchesFollowTheChessUSFlavor() {
        // These asserts pin the switches for the chessUS flavor, so running the tests under
        // another flavor fails here.
        assertEquals("chessUS", BuildConfig.FLAVOR);
        assertTrue(Utils.isUSChessApp());
        assertTrue(Utils.isUSGroupApp());
        assertTrue(Utils.isFullScreenApp(RuntimeEnvironment.getApplication()));
        assertFalse(Utils.hasRankingApp());
        assertFalse(Utils.hasBannerApps());
        assertFalse(Utils.isUSApp());
        assertFalse(Utils.isQuizApp() || Utils.isUSSudokuApp() || Utils.isUSSolitaireApp() || Utils.isUSBowlingApp());
    }
}
