package callbacks;

/**
 * Receives the player's events for Dart; the platform view's player reports none yet.
 */
public final class PlayerCallbacks {
}
