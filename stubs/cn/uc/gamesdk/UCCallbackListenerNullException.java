package cn.uc.gamesdk;

/**
 * Stand-in for UC's SDK, which no registry serves: thrown for a null listener.
 */
public class UCCallbackListenerNullException extends Exception {
}
