package cn.uc.gamesdk;

/**
 * Stand-in for UC's SDK, which no registry serves: the answer of an SDK call, 0 for success.
 */
public interface UCCallbackListener<T> {
	void callback(int statusCode, T data);
}
