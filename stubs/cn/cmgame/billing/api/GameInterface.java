package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the China Mobile game billing library (cn.cmgame.billing.api.GameInterface), which
 * no registry serves: only the calls the game makes. doBilling answers unpaid (billingResult, 3 =
 * cancelled, unless a test sets it) and keeps each billing index it is asked for; exit shows its
 * own confirm dialog; the music setting is a plain flag.
 */
public class GameInterface {

	private static Logger logger = LoggerFactory.getLogger(GameInterface.class);

	/** Result code every doBilling answers with: 1 paid, 2 failed, 3 cancelled. */
	public static int billingResult = 3;
	/** The music setting isMusicEnabled reports. */
	public static boolean musicEnabled = true;
	/** The billing indexes asked for, in order. */
	public static final List<String> billings = new CopyOnWriteArrayList<String>();

	public interface IPayCallback {
		void onResult(int resultCode, String msg, Object extra);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		logger.info("initializeApp");
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void doBilling(Context context, boolean repeated, boolean useSms,
			String billingIndex, String cpParam, IPayCallback callback) {
		logger.info("doBilling {} -> {}", billingIndex, billingResult);
		billings.add(billingIndex);
		// Unlike the real library, which answers after its own payment screen, this calls back at
		// once, before doBilling returns.
		callback.onResult(billingResult, "billing " + billingIndex, billingIndex);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确定退出游戏吗?");
		builder.setCancelable(false);
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.onConfirmExit();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.onCancelExit();
			}
		});
		builder.show();
	}
}
