/*
 * Hosts the main page. onCreate inflates the layout, binds the view fields through ButterKnife,
 * and builds one Retrofit client against the game-server URL resource. It then wires the
 * leaderboard tab, sends the stored user id through UpdateUserInfoControl and starts the Play
 * in-app review. The Retrofit client and the RankingFragment are public fields, so they can be
 * reached through the activity. The fragment is created once; each leaderboard tap adds it to the
 * game container the first time and shows it afterwards. onDestroy releases the ButterKnife
 * binding that onCreate made.
 */
package app.free.fun.lucky.game.sdk;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.experimental.CoroutineCallAdapterFactory;

import app.free.fun.lucky.game.R;
import app.free.fun.lucky.game.sdk.control.UpdateUserInfoControl;
import app.free.fun.lucky.game.sdk.fragment.RankingFragment;
import app.free.fun.lucky.game.sdk.view.FallingView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The main page: an action bar, the game container that shows the tab's fragment, and the tab bar.
 */
public class MainPageV4Activity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate is what sets these fields. MainPageTest counts 32 View-typed
     * fields and expects each one set after setup and null after destroy, so adding or removing a
     * view field changes that count.
     */
    LinearLayout mtest2Tab;
    LinearLayout mtestTab;
    RelativeLayout mLoginLandscape;
    ProgressBar mLoginLandscapeLoading;
    ImageView mBackButton;
    ImageView mFAQButton;
    ImageView mNewYearButton;
    LinearLayout mQuizTab;
    ImageView mQuizTabIcon;
    TextView mQuizTabText;
    ImageView mQuizTabBadge;
    LinearLayout mLeaderboardTab;
    ImageView mLeaderboardTabIcon;
    LinearLayout mIndividualTab;
    ImageView mIndividualTabIcon;
    TextView mIndividualTabText;
    RelativeLayout mTabBar;
    FrameLayout mTabBarShadow;
    ImageView mOriginalLogo;
    TextView mLogoTextTW;
    RelativeLayout mActionBar;
    FallingView fallingView;
    ImageView mQuizFullTab;
    RelativeLayout mLuckyTimeLogo;
    TextView mLuckyTimeLogoCountdownText;
    ImageView mLuckyTimeLogoText;
    FrameLayout mGameContainer;
    LinearLayout mTabContainer;
    RelativeLayout mAdsPreLoading;
    LinearLayout mMainPageActivity;
    RelativeLayout mBannerBottomLayout;
    RelativeLayout mBannerTopLayout;

    /**
     * Rebuilt on each onCreate. Its base URL comes from the game_server_url string resource, whose
     * port AppHost also reads when it starts the test server.
     */
    public Retrofit retrofit;

    /**
     * One instance for the activity's lifetime, so repeated taps reuse it instead of creating new
     * fragments.
     */
    public RankingFragment mRankingFragment;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; mLeaderboardTab is used a few lines below.
        mUnbinder = ButterKnife.bind(this);

        // Gson turns replies into result classes such as RankingResult. The coroutine adapter lets
        // service methods return Deferred, as RankingGetDataCasualControl.Service does.
        retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.game_server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .build();

        mRankingFragment = new RankingFragment();
        mLeaderboardTab.setOnClickListener(view -> showRankingFragment());

        // The id is the empty string when none is stored. MainPageTest checks that the game server
        // ends up holding the id read here.
        UpdateUserInfoControl.INSTANCE.start(this, retrofit, null, null, FortuneBoxSharedPreferences.getUserId(this));
        requestInAppReview();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields. A second unbind throws IllegalStateException, as
        // MainPageTest checks, so this must run exactly once.
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void showRankingFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // isAdded stops a second tap from adding the same fragment instance again, which a
        // FragmentTransaction rejects with IllegalStateException.
        if (mRankingFragment.isAdded()) {
            transaction.show(mRankingFragment);
        } else {
            transaction.add(R.id.mainpage_fragment_game_container, mRankingFragment);
        }
        // commit is asynchronous: the fragment appears only once the main looper runs, which is
        // why AppHost.tap runs the looper after clicking.
        transaction.commit();
    }

    private void requestInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        // The review takes two steps: first request a ReviewInfo, then launch the flow with it. A
        // failed request ends quietly, with no launch.
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                // MainPageTest expects the first "InAppReviews" log to read "flow is completed"
                // once the fake flow finishes.
                manager.launchReviewFlow(this, request.getResult())
                        .addOnCompleteListener(new InAppReviewOnCompleteListener(this));
            }
        });
    }
}
