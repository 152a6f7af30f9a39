package cn.uc.gamesdk;

import android.content.Context;

import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

/**
 * Stand-in for UC's SDK (sign-in and billing), which no registry serves. Its start succeeds, its
 * sign-in answers a new sid each time, and its billing answers unpaid unless a test sets it paid.
 */
public class UCGameSDK {
	private static final UCGameSDK sdk = new UCGameSDK();
	private boolean paid;
	private PaymentInfo lastPayment;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void initSDK(Context context, int cpId, int gameId, int serverId, boolean debugMode,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener).callback(0, "init ok");
	}

	public void login(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener).callback(0, UUID.randomUUID().toString());
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		lastPayment = info;
		if (paid) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount(), 0, "stand-in"));
		} else {
			listener.callback(-500, null);
		}
	}

	/** For tests only. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public PaymentInfo getLastPayment() {
		return lastPayment;
	}

	private static <T> UCCallbackListener<T> check(UCCallbackListener<T> listener)
			throws UCCallbackListenerNullException {
		if (listener == null)
			throw new UCCallbackListenerNullException();
		return listener;
	}
}
