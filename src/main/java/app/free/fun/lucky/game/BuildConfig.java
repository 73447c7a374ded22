package app.free.fun.lucky.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.chess.online.strategy.board.game.us";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chessUS";
  public static final int VERSION_CODE = 659;
  public static final String VERSION_NAME = "1.659";
}
