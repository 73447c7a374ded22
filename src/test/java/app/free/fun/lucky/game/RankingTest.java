package app.free.fun.lucky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.free.fun.lucky.game.sdk.MainPageV4Activity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GameServer server;

    /**
     * A null path starts no server: the port stays closed and server stays null.
     */
    private MainPageV4Activity openLeaderboard(Path data) throws Exception {
        if (data != null) {
            server = AppHost.startGameServer(RuntimeEnvironment.getApplication(), data);
        }
        // Signing in must come before the activity is built, since onCreate reads the id and the
        // server ranks that user as the current one.
        AppHost.signIn(RuntimeEnvironment.getApplication(), "u3", "Carol");
        MainPageV4Activity activity = Robolectric.buildActivity(MainPageV4Activity.class).setup().get();
        // tap runs the looper until no pb_loading view is visible, or for at most 10 seconds, so
        // the first page's reply has normally been handled by then.
        AppHost.tap(activity, "mainpage_leaderboard_button_ll");
        return activity;
    }

    /** The page that the pager shows, of the several that it keeps attached. */
    private static View shownPage(MainPageV4Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager moves by scrolling, and each attached child keeps its own left offset, so
            // the shown page is the child whose left edge equals the current scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page is shown");
    }

    private static String text(MainPageV4Activity activity, int id) {
        return ((TextView) shownPage(activity).findViewById(id)).getText().toString();
    }

    /** The rows of the list on the page that the pager shows, as its adapter binds them. */
    private static List<String> leaders(MainPageV4Activity activity) {
        RecyclerView list = shownPage(activity).findViewById(R.id.rv_ranking);
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            // Each row gets a fresh holder that is bound directly, without layout, so every row
            // the adapter counts is read.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, row);
            rows.add(Stream.of(R.id.tv_rank, R.id.tv_nickname, R.id.tv_score)
                    .map(id -> ((TextView) holder.itemView.findViewById(id)).getText())
                    .collect(Collectors.joining(" ")));
        }
        return rows;
    }

    @After
    public void tearDown() throws Exception {
        // server is null in tests that passed no data file.
        if (server != null) {
            server.stop();
        }
        AppHost.clearPicasso();
    }

    @Test
    public void leaderboardShowsTodaysLeadersAndYourRow() throws Exception {
        MainPageV4Activity activity = openLeaderboard(Path.of("stubs/gameserver/ranking.csv"));

        TabLayout tabs = activity.findViewById(R.id.tab_layout_time_range);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Today", "Yesterday", "This week", "Last week"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // Each row reads rank, nickname and score. The server sorts one type-and-class by score,
        // highest first, and numbers the rows from 1.
        assertEquals(List.of("1 Alice 1520", "2 Bob 1380", "3 Carol 990", "4 Dave 870", "5 Erin 640"), leaders(activity));
        assertEquals("3", text(activity, R.id.tv_current_user_rank));
        assertEquals("You (Carol)", text(activity, R.id.tv_current_user_nickname));
        assertEquals("990", text(activity, R.id.tv_current_user_score));
        // The time is the server's local clock when it answered, so only its format is checked.
        assertTrue(AppHost.texts(activity.findViewById(R.id.view_pager)).stream()
                .anyMatch(t -> t.matches("Last update: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
    }

    @Test
    public void selectingThisWeekLoadsItsLeadersAndShowsNoRank() throws Exception {
        MainPageV4Activity activity = openLeaderboard(Path.of("stubs/gameserver/ranking.csv"));

        // tap finds the tab by its text, climbs to the nearest clickable ancestor, and waits for
        // the new page's reply.
        AppHost.tap(activity, "This week");

        // Index 2 is the third tab, This week.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(List.of("1 Alice 8800", "2 Bob 7600", "3 Dave 5100", "4 Erin 4300"),
                leaders(activity));
        // Carol has no line for this range, so the server sends her with rank 0 and score 0, which
        // the page shows as No rank and 0.
        assertEquals("No rank", text(activity, R.id.tv_current_user_rank));
        assertEquals("You (Carol)", text(activity, R.id.tv_current_user_nickname));
        assertEquals("0", text(activity, R.id.tv_current_user_score));
    }

    @Test
    public void statusOtherThanSuccessEndsInServerError() throws Exception {
        Path data = folder.newFile("today-only.csv").toPath();
        // A single line: user u3, nickname Carol, type 0, class 0, score 990. The first page's
        // request therefore returns that one row, while the type that Last week requests has no
        // lines, so the server replies with the UNKNOWN_TYPE status.
        Files.writeString(data, "u3,Carol,0,0,990\n");
        MainPageV4Activity activity = openLeaderboard(data);
        assertEquals(List.of("1 Carol 990"), leaders(activity));

        AppHost.tap(activity, "Last week");

        // The non-SUCCESS status ends in the server-error toast and an emptied list, with the
        // spinner hidden.
        assertEquals(activity.getString(R.string.text_ranking_server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), leaders(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void serverDownEndsInServerError() throws Exception {
        // With no server, the first request fails to connect and ends in the same toast and hidden
        // spinner.
        MainPageV4Activity activity = openLeaderboard(null);

        assertEquals(activity.getString(R.string.text_ranking_server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void rulesLinkShowsTheRulesDialog() throws Exception {
        MainPageV4Activity activity = openLeaderboard(null);

        // This works without a server because the rules text comes from resources.
        AppHost.tap(activity, "ll_ranking_rules");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        // texts lists the title, the content and the confirm button in layout order; the content
        // is ranking_rules entry 0, the first page's class.
        assertEquals(List.of("Ranking rules", activity.getResources().getStringArray(R.array.ranking_rules)[0], "Ok"),
                AppHost.texts(dialog.getWindow().getDecorView()));
    }
}
