/*
 * Enforces a monthly spending cap before a payment amount is allowed, and records successful
 * payments against it. loadPrefs must run first, because it binds the SharedPreferences that
 * resetIfNewMonth, getDailyAmount, recordResult and addUsage read or write; calling those earlier
 * fails on a null prefs. checkQuota compares the requested amount with the running total in
 * usedAmount, which the shared tracker in AdRuleConfig can replace. It returns true after showing
 * a dialog when the payment should stop. recordResult sends each successful result through
 * addUsage and stores the time that the month rollover check reads.
 */
package app.device.params;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dhxmgp.NativeConfig;
import com.yh.dgrj.mig.R;

import app.asset.util.DeviceInfo;
import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.asset.util.ThreadUtils;
import app.config2.SplashAdConfig;
import app.module.AdRuleConfig;
import app.lifecycle.core.SdkManager;

import java.util.Calendar;

public class UsageQuota {

	public SharedPreferences prefs = null;

	/**
	 * Running total for the current period, in hundredths of the amount shown in the dialogs,
	 * which divide it by 100. It is set back to 0 when the month changes.
	 */
	public int usedAmount = 0;

	/**
	 * Cap tier. -1 means it has not been read yet, so checkQuota loads it once from MMKV and
	 * reuses it on later calls.
	 */
	public int level = -1;

	/**
	 * Returns true when the payment of amount is refused, after posting a dialog; false lets the
	 * payment proceed.
	 */
	public boolean checkQuota(int amount) {
		String blackList = NativeConfig.QVhacIg(Base64DecryptUtils.decrypt(new byte[] {}, 230));
		// No cap applies when the native value is absent or equals a fixed string and the banner
		// flag is off.
		if ((null == blackList || blackList.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[] {}, 178)))
				&& !SplashAdConfig.getInstance().isShowBanner()) {
			return false;
		}
		try {
			// When the shared tracker is present, its total replaces the locally counted amount;
			// any error it throws is ignored and the local value stands.
			if (null != AdRuleConfig.usageTracker) {
				usedAmount = AdRuleConfig.usageTracker.getTotal();
			}
		} catch (Throwable e) {

		}
		if (level == -1) {
			// Which key the tier is read from depends on whether another stored string is empty. A
			// non-numeric stored value makes parseInt throw out of this method.
			if (TextUtils.isEmpty(MmkvStore.getString(HexDecryptUtils.decrypt(new byte[] {}, 207), ""))) {
				level = Integer.parseInt(MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[] {}, 156),
						HexDecryptUtils.decrypt(new byte[] {}, 230)));
			} else {
				level = Integer.parseInt(MmkvStore.getString(HexDecryptUtils.decrypt(new byte[] {}, 140),
						Base64DecryptUtils.decrypt(new byte[] {}, 157)));
			}
		}
		LogUtils.trace(Base64DecryptUtils.decrypt(new byte[] {}, 160), Base64DecryptUtils.decrypt(new byte[] {}, 54)
				+ usedAmount + Base64DecryptUtils.decrypt(new byte[] {}, 212) + level);

		String message;
		// Tiers below 8, negative ones included, always refuse with a fixed message.
		if (level < 0) {
			message = HexDecryptUtils.decrypt(new byte[] {}, 24);
		} else if (level < 8) {
			message = Base64DecryptUtils.decrypt(new byte[] {}, 145);
		} else if (level < 16) {
			// Tiers 8 to 15 let a single payment of up to 5000 through while the month stays
			// within 20000; for example, 16000 used plus 3000 is 19000, which is allowed.
			// Otherwise the message shows the remainder divided by 100, so 16000 used gives 40.0,
			// and the remainder is clamped at 0 once the total is over the cap.
			if (amount <= 5000 && (usedAmount + amount) <= 20000)
				return false;
            message = HexDecryptUtils.decrypt(new byte[] {}, 150) + ((20000 - usedAmount >= 0 ? (20000 - usedAmount) : 0) / 100.0f) +  Base64DecryptUtils.decrypt(new byte[] {}, 23);
		} else {
			// Tiers 18 and up always pass. Tiers 16 and 17 allow up to 10000 per payment within
			// 40000 a month, so a 12000 payment is refused even when nothing has been used yet.
			if (level >= 18 || amount <= 10000 && (usedAmount + amount) <= 40000)
				return false;
			message = HexDecryptUtils.decrypt(new byte[] {}, 58) + ((40000 - usedAmount >= 0 ? (40000 - usedAmount ): 0) / 100.0f) + Base64DecryptUtils.decrypt(new byte[] {}, 51);
		}

		showDialog(message);
		return true;
	}
    public int getUsedAmount() {
        return usedAmount;
    }
	public void loadPrefs(String name) {
		prefs = PaymentSdk.sharedInstance().getApplication().getApplicationContext().getSharedPreferences(name,
				Context.MODE_PRIVATE);
		// The stored total is loaded before the month check so that a rollover can zero it.
		usedAmount = prefs.getInt(Base64DecryptUtils.decrypt(new byte[] {}, 222), 0);
		resetIfNewMonth();
	}

    public int getDailyAmount() {
        return prefs.getInt(Base64DecryptUtils.decrypt(new byte[] {}, 217), 0);
    }

	/**
	 * Compares the calendar month of now with the month of the stored timestamp. When no timestamp
	 * is stored the default is now, so nothing resets.
	 */
	public void resetIfNewMonth() {
		Calendar dateNow = Calendar.getInstance();
		long now = System.currentTimeMillis();
		dateNow.setTimeInMillis(now);
		int currentMonth = dateNow.get(Calendar.MONTH);
		dateNow.setTimeInMillis(prefs.getLong(HexDecryptUtils.decrypt(new byte[] {}, 240), now));
		int month = dateNow.get(Calendar.MONTH);
		if (currentMonth != month) {
			prefs.edit().putInt(HexDecryptUtils.decrypt(new byte[] {}, 104), 0).apply();
			usedAmount = 0;
		}
	}

	/**
	 * Builds and shows a cancelable dialog on the UI thread against the current activity, so
	 * callers on any thread can use it.
	 */
	public final void showDialog(final String message) {
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(SdkManager.getInstance().getCurrentActivity(), R.style.y3v);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				if (window != null) {
					window.setBackgroundDrawable(null);
					WindowManager.LayoutParams layoutParams = window.getAttributes();
					if (layoutParams != null) {
						layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
						layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
						layoutParams.gravity = Gravity.CENTER;
					}
					window.setAttributes(layoutParams);
				}

				LinearLayout view = (LinearLayout) LayoutInflater.from(SdkManager.getInstance().getCurrentActivity())
						.inflate(R.layout.g7v, null);
				TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
				TextView tv_OK = (TextView) view.findViewById(R.id.tv_OK);

				// The content is sized to four fifths of the screen width, for example 864 pixels
				// on a screen 1080 pixels wide.
				int width = DeviceInfo.getScreenSize(SdkManager.getInstance().getCurrentActivity()).getWidth();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 4 / 5,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				dialog.setContentView(view, params);

				tv_OK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
				tv_content.setText(message);
				dialog.show();
			}
		});
	}

	/**
	 * Only a result code of 0 counts; other results leave the totals and the timestamp unchanged.
	 */
	public void recordResult(RequestParams params) {
		resetIfNewMonth();
		if (params.getResultCode() == 0) {
			addUsage(params.getRetryCount());
			// resetIfNewMonth reads this timestamp on its next call.
			prefs.edit().putLong(Base64DecryptUtils.decrypt(new byte[] {}, 104), System.currentTimeMillis()).apply();
			try {
				if (null != AdRuleConfig.usageTracker) {
					// The tracker is given the same amount, and its total, rather than the local
					// sum, becomes usedAmount.
					AdRuleConfig.usageTracker.addAmount(params.getRetryCount());
					usedAmount = AdRuleConfig.usageTracker.getTotal();
				}
			} catch (Throwable e) {

			}
		}
	}

	/**
	 * Adds amount to the in-memory total and to two stored counters; each preference write is
	 * applied asynchronously.
	 */
	public void addUsage(int amount) {
		usedAmount += amount;
		prefs.edit().putInt(HexDecryptUtils.decrypt(new byte[] {}, 15), getUsedAmount() + amount).apply();
		prefs.edit().putInt(Base64DecryptUtils.decrypt(new byte[] {}, 180), getDailyAmount() + amount).apply();
	}
}
