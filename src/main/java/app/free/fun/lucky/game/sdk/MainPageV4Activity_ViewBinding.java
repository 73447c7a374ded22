/*
 * Connects a MainPageV4Activity to its layout views: the constructor looks up each view id under a
 * root view, checks its type and stores it in the matching activity field, and unbind later clears
 * those fields. The one-argument constructor uses the window's decor view as root, so it can only
 * find views after the activity's content view is set. The binding holds a reference to the
 * activity until unbind, which may run only once; a second call throws.
 */
package app.free.fun.lucky.game.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.free.fun.lucky.game.R;
import app.free.fun.lucky.game.sdk.view.FallingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainPageV4Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared.
   */
  private MainPageV4Activity target;

  /**
   * Delegates with the decor view, which contains the whole window hierarchy including the content
   * layout.
   */
  public MainPageV4Activity_ViewBinding(MainPageV4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent under source, or the view found is not of the
   * stated class, ButterKnife's helper throws and names the field from the description string.
   */
  public MainPageV4Activity_ViewBinding(MainPageV4Activity target, View source) {
    this.target = target;

    // Assignments run in order, so a failed lookup leaves earlier fields set and later ones
    // untouched.
    target.mtest2Tab = Utils.findRequiredViewAsType(source, R.id.test2_ll, "field 'mtest2Tab'", LinearLayout.class);
    target.mtestTab = Utils.findRequiredViewAsType(source, R.id.test_ll, "field 'mtestTab'", LinearLayout.class);
    target.mLoginLandscape = Utils.findRequiredViewAsType(source, R.id.mainpage_login_landscape_ll, "field 'mLoginLandscape'", RelativeLayout.class);
    target.mLoginLandscapeLoading = Utils.findRequiredViewAsType(source, R.id.mainpage_loading_pb, "field 'mLoginLandscapeLoading'", ProgressBar.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.mainpage_back_button_iv, "field 'mBackButton'", ImageView.class);
    target.mFAQButton = Utils.findRequiredViewAsType(source, R.id.mainpage_faq_button_iv, "field 'mFAQButton'", ImageView.class);
    target.mNewYearButton = Utils.findRequiredViewAsType(source, R.id.mainpage_faq_button_iv_new_year_tab, "field 'mNewYearButton'", ImageView.class);
    target.mQuizTab = Utils.findRequiredViewAsType(source, R.id.mainpage_quiz_button_ll, "field 'mQuizTab'", LinearLayout.class);
    target.mQuizTabIcon = Utils.findRequiredViewAsType(source, R.id.mainpage_quiz_icon_iv, "field 'mQuizTabIcon'", ImageView.class);
    target.mQuizTabText = Utils.findRequiredViewAsType(source, R.id.mainpage_quiz_text_tv, "field 'mQuizTabText'", TextView.class);
    target.mQuizTabBadge = Utils.findRequiredViewAsType(source, R.id.mainpage_quiz_badge_iv, "field 'mQuizTabBadge'", ImageView.class);
    target.mLeaderboardTab = Utils.findRequiredViewAsType(source, R.id.mainpage_leaderboard_button_ll, "field 'mLeaderboardTab'", LinearLayout.class);
    target.mLeaderboardTabIcon = Utils.findRequiredViewAsType(source, R.id.mainpage_leaderboard_icon_iv, "field 'mLeaderboardTabIcon'", ImageView.class);
    target.mIndividualTab = Utils.findRequiredViewAsType(source, R.id.mainpage_individual_button_ll, "field 'mIndividualTab'", LinearLayout.class);
    target.mIndividualTabIcon = Utils.findRequiredViewAsType(source, R.id.mainpage_individual_icon_iv, "field 'mIndividualTabIcon'", ImageView.class);
    target.mIndividualTabText = Utils.findRequiredViewAsType(source, R.id.mainpage_individual_text_tv, "field 'mIndividualTabText'", TextView.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.mainpage_tab_bar_rl, "field 'mTabBar'", RelativeLayout.class);
    target.mTabBarShadow = Utils.findRequiredViewAsType(source, R.id.mainpage_tab_bar_shadow_fl, "field 'mTabBarShadow'", FrameLayout.class);
    target.mOriginalLogo = Utils.findRequiredViewAsType(source, R.id.mainpage_logo_iv, "field 'mOriginalLogo'", ImageView.class);
    target.mLogoTextTW = Utils.findRequiredViewAsType(source, R.id.mainpage_logo_text_tw, "field 'mLogoTextTW'", TextView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mainpage_action_bar_rl, "field 'mActionBar'", RelativeLayout.class);
    // The type check requires the view at fallingViewX to be this app's FallingView class, not a
    // plain View.
    target.fallingView = Utils.findRequiredViewAsType(source, R.id.fallingViewX, "field 'fallingView'", FallingView.class);
    target.mQuizFullTab = Utils.findRequiredViewAsType(source, R.id.uiQuizTab, "field 'mQuizFullTab'", ImageView.class);
    target.mLuckyTimeLogo = Utils.findRequiredViewAsType(source, R.id.mainpage_luckytime_logo, "field 'mLuckyTimeLogo'", RelativeLayout.class);
    target.mLuckyTimeLogoCountdownText = Utils.findRequiredViewAsType(source, R.id.mainpage_lucky_time_countdown_text, "field 'mLuckyTimeLogoCountdownText'", TextView.class);
    target.mLuckyTimeLogoText = Utils.findRequiredViewAsType(source, R.id.mainpage_lucky_time_logo_text_jp, "field 'mLuckyTimeLogoText'", ImageView.class);
    // The game container is a FrameLayout, so the layout must declare that exact type under this
    // id for the cast to pass.
    target.mGameContainer = Utils.findRequiredViewAsType(source, R.id.mainpage_fragment_game_container, "field 'mGameContainer'", FrameLayout.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.mainpage_tab_bar_ll, "field 'mTabContainer'", LinearLayout.class);
    target.mAdsPreLoading = Utils.findRequiredViewAsType(source, R.id.uiAdsPreLoading, "field 'mAdsPreLoading'", RelativeLayout.class);
    // The activity's root layout is bound as a field too, so the outermost LinearLayout must carry
    // the activity_mainpage id.
    target.mMainPageActivity = Utils.findRequiredViewAsType(source, R.id.activity_mainpage, "field 'mMainPageActivity'", LinearLayout.class);
    target.mBannerBottomLayout = Utils.findRequiredViewAsType(source, R.id.mainpage_banner_bottom, "field 'mBannerBottomLayout'", RelativeLayout.class);
    target.mBannerTopLayout = Utils.findRequiredViewAsType(source, R.id.mainpage_banner_top, "field 'mBannerTopLayout'", RelativeLayout.class);
  }

  /**
   * Releases the view references so the activity no longer holds the view tree; calling it a
   * second time throws.
   */
  @Override
  public void unbind() {
    MainPageV4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a second unbind hit the check above and throw.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must also be cleared
    // here, or the activity keeps that view alive.
    target.mtest2Tab = null;
    target.mtestTab = null;
    target.mLoginLandscape = null;
    target.mLoginLandscapeLoading = null;
    target.mBackButton = null;
    target.mFAQButton = null;
    target.mNewYearButton = null;
    target.mQuizTab = null;
    target.mQuizTabIcon = null;
    target.mQuizTabText = null;
    target.mQuizTabBadge = null;
    target.mLeaderboardTab = null;
    target.mLeaderboardTabIcon = null;
    target.mIndividualTab = null;
    target.mIndividualTabIcon = null;
    target.mIndividualTabText = null;
    target.mTabBar = null;
    target.mTabBarShadow = null;
    target.mOriginalLogo = null;
    target.mLogoTextTW = null;
    target.mActionBar = null;
    target.fallingView = null;
    target.mQuizFullTab = null;
    target.mLuckyTimeLogo = null;
    target.mLuckyTimeLogoCountdownText = null;
    target.mLuckyTimeLogoText = null;
    target.mGameContainer = null;
    target.mTabContainer = null;
    target.mAdsPreLoading = null;
    target.mMainPageActivity = null;
    target.mBannerBottomLayout = null;
    target.mBannerTopLayout = null;
  }
}
