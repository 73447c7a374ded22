/*
 * Holds the custom permission name string declared for this application id.
 */
package app.free.fun.lucky.game;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "app.chess.online.strategy.board.game.us.permission.C2D_MESSAGE";
  }
}
