/*
 * Answers build-time feature and flavor questions by comparing the BuildConfig flavor string
 * against fixed names, so one codebase can switch ads, logins, rankings and layouts per published
 * app. Each isXxx check is an exact, case-sensitive equals on FLAVOR, and the hasXxx and
 * isFullScreenApp methods combine those checks with OR. Every answer is fixed for a build except
 * isFullScreenApp, which for the match-3 flavor also reads a stored preference. With the flavor
 * shown here, chessUS, isUSChessApp and isUSGroupApp are the only flavor checks that return true.
 */
package app.free.fun.lucky.game;

import android.content.Context;

import app.free.fun.lucky.game.sdk.FortuneBoxSharedPreferences;

public class Utils {

    /**
     * With FLAVOR chessUS none of these twelve checks match, so this returns false; a flavor gets
     * banner ads only if its check is listed here.
     */
    public static boolean  hasBannerApps() {
        return Utils.isJPBaseballApp() || Utils.isUSBaseballApp() || Utils.isUSBlackJack() || Utils.isUSSolitaireApp()
                || Utils.isJPSolitaireApp() || Utils.isJPBasketballApp() || Utils.isJPSliding2048App() || Utils.isUSSliding2048App()
                || Utils.isUSDartsApp() || Utils.isUSDominoesApp() || Utils.isUSPokerApp() || Utils.isJPGoldMinerApp();
    }

    /**
     * Only the US solitaire flavor is treated as slow to load ads.
     */
    public static boolean isSlowAdApps() {
        return Utils.isUSSolitaireApp();
    }

    /**
     * Returns false for every flavor, so Facebook login is off in all builds.
     */
    public static boolean hasFacebookLogin() {
        return false;
    }

    /**
     * Twitter login is tied to the Japanese solitaire flavor alone.
     */
    public static boolean hasTwitterLogin() { return  Utils.isJPSolitaireApp(); }

   /**
    * Six flavors get rankings: solitaire, sudoku and bowling, each in both its JP and its US
    * variant.
    */
   public static boolean hasRankingApp() {
        return Utils.isJPSolitaireApp() || Utils.isUSSolitaireApp() || Utils.isUSSudokuApp() || Utils.isJPSudokuApp() ||
                Utils.isJPBowlingApp() || Utils.isUSBowlingApp();
    }
    /**
     * Onboarding applies to JP baseball and both sliding-2048 flavors.
     */
    public static boolean hasOnboardingApp() {
        return Utils.isJPBaseballApp() || Utils.isJPSliding2048App() || Utils.isUSSliding2048App();
    }

    /**
     * The literal false contributes nothing, so this returns BuildConfig.DEBUG, which is false in
     * this release build.
     */
    public static boolean isDebugMode() {
        return (false || BuildConfig.DEBUG);
    }

    /**
     * Country checks compare against chess-prefixed flavor names, and with FLAVOR chessUS all five
     * of them return false.
     */
    public static boolean isJapanApp() {
        return  (BuildConfig.FLAVOR.equals("chessJapan"));
    }

    public static boolean isGermanyApp() {
        return  (BuildConfig.FLAVOR.equals("chessGermany"));
    }

    public static boolean isUKApp() {
        return  (BuildConfig.FLAVOR.equals("chessUK"));
    }

    public static boolean isCanadaApp() {
        return  (BuildConfig.FLAVOR.equals("chessCanada"));
    }

    public static boolean isTaiwanApp() {
        return  (BuildConfig.FLAVOR.equals("chessTaiwan"));
    }

    /**
     * Overlaps the single-flavor checks below: jpSolitaire makes both this method and
     * isJPSolitaireApp return true.
     */
    public static boolean isJapanCasualApp() {
        return (BuildConfig.FLAVOR.equals("jpSolitaire") || BuildConfig.FLAVOR.equals("jpSudoku") || BuildConfig.FLAVOR.equals("jpMinesweeper"));
    }

    public static boolean isJPSoccerApp() {
        return BuildConfig.FLAVOR.equals("jpSoccer");
    }

    public static boolean isJPFootballApp() {
        return BuildConfig.FLAVOR.equals("jpFootball");
    }

    public static boolean isJPShootingApp() {
        return BuildConfig.FLAVOR.equals("jpShooting");
    }

    public static boolean isJPBasketballApp() {
        return BuildConfig.FLAVOR.equals("jpBasketball");
    }

    public static boolean isJPGolfApp() { return BuildConfig.FLAVOR.equals("jpGolf"); }

    public static boolean isJPBaseballApp() {
        return BuildConfig.FLAVOR.equals("jpBaseball");
    }

    public static boolean isJPBowlingApp() {
        return BuildConfig.FLAVOR.equals("jpBowling");
    }

    public static boolean isJPDartsApp() {
        return BuildConfig.FLAVOR.equals("jpDarts");
    }

    public static boolean isJPSolitaireApp() {
        return BuildConfig.FLAVOR.equals("jpSolitaire");
    }

    public static boolean isJPSudokuApp() {
        return BuildConfig.FLAVOR.equals("jpSudoku");
    }

    public static boolean isJPNonogramApp() {
        return BuildConfig.FLAVOR.equals("jpNonogram");
    }

    public static boolean isJPBeachVolleyballApp() {
        return BuildConfig.FLAVOR.equals("jpBeachVolleyball");
    }

    public static boolean isJPBlackJack() { return BuildConfig.FLAVOR.equals("jpBlackJack"); }
    public static boolean isJPMatch3App() { return BuildConfig.FLAVOR.equals("jpMatch3"); }
    public static boolean isJPSliding2048App() { return BuildConfig.FLAVOR.equals("jpSliding2048"); }
    public static boolean isJPAirHockeyApp() { return BuildConfig.FLAVOR.equals("jpAirHockey"); }
    public static boolean isJPDominoesApp() { return BuildConfig.FLAVOR.equals("jpDominoes"); }

    public static boolean isJPBilliardsApp() { return BuildConfig.FLAVOR.equals("jpBilliards"); }
    public static boolean isJPChickenCrossApp() { return BuildConfig.FLAVOR.equals("jpChickenCross"); }
    public static boolean isJPGroupApp() { return BuildConfig.FLAVOR.equals("jpGroupApp"); }
    /**
     * The match is case-sensitive, so the flavor must be spelled jpGoldminer with a lowercase m;
     * the US counterpart below uses the same spelling.
     */
    public static boolean isJPGoldMinerApp() { return BuildConfig.FLAVOR.equals("jpGoldminer"); }
    public static boolean isJPBoxingApp() { return BuildConfig.FLAVOR.equals("jpBoxing"); }
    public static boolean isJPCarRacingApp() { return BuildConfig.FLAVOR.equals("jpCarRacing"); }
    public static boolean isJPArcheryApp() { return BuildConfig.FLAVOR.equals("jpArchery"); }
    public static boolean isJPPokerApp() { return BuildConfig.FLAVOR.equals("jpPoker"); }
    public static boolean isJPMinesweeperApp() { return BuildConfig.FLAVOR.equals("jpMinesweeper"); }
    public static boolean isJPTestApp() { return BuildConfig.FLAVOR.equals("jpTest"); }
    public static boolean isJPIceHockey() { return BuildConfig.FLAVOR.equals("jpIceHockey"); }
    public static boolean isJPHangmanApp() { return BuildConfig.FLAVOR.equals("jpHangman"); }

    /**
     * Returns false for every flavor rather than checking a usSoccer name.
     */
    public static boolean isUSSoccerApp() {
        return false;
    }
    public static boolean isUSFootballApp() {
        return BuildConfig.FLAVOR.equals("usFootball");
    }

    public static boolean isUSBasketballApp() {
        return BuildConfig.FLAVOR.equals("usBasketball");
    }

    public static boolean isUSBasketballNewApp() {
        return BuildConfig.FLAVOR.equals("usBasketballNew");
    }

    public static boolean isUSBaseballApp() {
        return BuildConfig.FLAVOR.equals("usBaseball");
    }

    public static boolean isUSBowlingApp() {
        return BuildConfig.FLAVOR.equals("usBowling");
    }

    public static boolean isUSDartsApp() {
        return BuildConfig.FLAVOR.equals("usDarts");
    }

    public static boolean isUSGolfApp() {
        return BuildConfig.FLAVOR.equals("usGolf");
    }

    public static boolean isUSSlitherApp() {
        return BuildConfig.FLAVOR.equals("usSlither");
    }
    /**
     * Unlike most US checks, the minesweeper, nonogram, solitaire and sudoku flavors carry a chess
     * prefix instead of us.
     */
    public static boolean isUSMinesweeperApp() {
        return BuildConfig.FLAVOR.equals("chessUSMinesweeper");
    }
    /**
     * Reuses isUSMinesweeperApp for the third flavor, so both methods depend on the same
     * chessUSMinesweeper string.
     */
    public static boolean isUSCasualApp() {
        return BuildConfig.FLAVOR.equals("chessUSSolitaire") || BuildConfig.FLAVOR.equals("chessUSSudoku") || isUSMinesweeperApp();
    }

    public static boolean isUSGuessApp() { return BuildConfig.FLAVOR.equals("usGuess"); }

    public static boolean isUSNonogramApp() {
        return BuildConfig.FLAVOR.equals("chessUSNonogram");
    }
    public static boolean isUSSolitaireApp() { return BuildConfig.FLAVOR.equals("chessUSSolitaire"); }

    public static boolean isUSSudokuApp() { return BuildConfig.FLAVOR.equals("chessUSSudoku"); }

    /**
     * This method and isUSGroupApp both match chessUS, so for the flavor shown they return true
     * together.
     */
    public static boolean isUSChessApp() { return BuildConfig.FLAVOR.equals("chessUS"); }
    public static boolean isUSBlackJack() { return BuildConfig.FLAVOR.equals("usBlackJack"); }
    public static boolean isUSCarRacingApp() { return BuildConfig.FLAVOR.equals("usCarRacing"); }

    public static boolean isUSShootingApp() { return BuildConfig.FLAVOR.equals("usShooting"); }
    public static boolean isUSArcheryApp() { return BuildConfig.FLAVOR.equals("usArchery"); }

    public static boolean isUSTestApp() { return BuildConfig.FLAVOR.equals("usTest"); }

    public static boolean isUSChickenCrossApp() { return BuildConfig.FLAVOR.equals("usChickenCross"); }
    /**
     * Matches only the Japanese quiz flavor japanQuiz; the US and Germany quiz flavors have their
     * own checks below.
     */
    public static boolean isQuizApp() { return BuildConfig.FLAVOR.equals("japanQuiz"); }
    public static boolean isUSAirHockeyApp() { return BuildConfig.FLAVOR.equals("usAirHockey"); }
    public static boolean isUSBilliardsApp() { return BuildConfig.FLAVOR.equals("usBilliards"); }
    public static boolean isUSBeachVolleyballApp() { return BuildConfig.FLAVOR.equals("usBeachVolleyball"); }
    public static boolean isUSDominoesApp() { return BuildConfig.FLAVOR.equals("usDominoes"); }
    public static boolean isUSGoldMinerApp() { return BuildConfig.FLAVOR.equals("usGoldminer"); }
    public static boolean isUSBoxingApp() { return BuildConfig.FLAVOR.equals("usBoxing"); }
    public static boolean isUSPokerApp() { return BuildConfig.FLAVOR.equals("usPoker"); }
    public static boolean isUSHangmanApp() { return BuildConfig.FLAVOR.equals("usHangman"); }
    public static boolean isUSIceHockey() { return BuildConfig.FLAVOR.equals("usIceHockey"); }
    public static boolean isUSMatch3App() { return BuildConfig.FLAVOR.equals("usMatch3"); }
    public static boolean isUSSliding2048App() { return BuildConfig.FLAVOR.equals("usSliding2048"); }
    public static boolean isUSGroupApp() { return BuildConfig.FLAVOR.equals("chessUS"); }
    public static boolean isUSQuizApp() { return BuildConfig.FLAVOR.equals("americaQuiz"); }
    /**
     * Returns false for every flavor, so it never identifies a US build, even when FLAVOR is
     * chessUS.
     */
    public static boolean isUSApp() {
        return false;
    }
    public static boolean isGermanyQuizApp() { return BuildConfig.FLAVOR.equals("germanyQuiz"); }

    /**
     * Evaluated left to right with short-circuit OR, so the context is read only when the flavor
     * is jpMatch3, where the stored hide-tab flag decides. With FLAVOR chessUS, isUSChessApp
     * returns true first and no preference is read.
     */
    public static boolean isFullScreenApp(Context context) {
        return (isUSBaseballApp() ||
                isJPBaseballApp() ||
                isUSGuessApp() ||
                isUSNonogramApp() ||
                isJPNonogramApp() ||
                isUSChessApp() ||
                isJPDartsApp() ||
                isUSDartsApp() ||
                (isJPMatch3App() && FortuneBoxSharedPreferences.getShouldHideTab(context)));
    }
}
