/*
 * Forwards log messages and exceptions to Firebase Crashlytics unless ConsentChecker reports
 * consent as denied. Failures inside the reporting are caught and printed, so callers never see
 * them.
 */
package app.ui2;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ads.ConsentChecker;

public class CrashReporter {

	public static CrashReporter instance;

	public static CrashReporter getInstance() {
		if (instance == null) {
			instance = new CrashReporter();
		}
		return instance;
	}

	public void logMessage(Context context, String message) {
		try {
			// Null or empty messages are dropped before consent is checked.
			if (message != null && !message.equals("")
					&& !ConsentChecker.isConsentDenied(context)) {
				FirebaseCrashlytics.getInstance().log(message);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void recordException(Context context, Throwable ex) {
		// The stack trace is printed locally even when consent is denied; only the upload depends
		// on consent.
		if (ex != null)
			ex.printStackTrace();

		if (ex != null && !ConsentChecker.isConsentDenied(context)) {
			try {
				FirebaseCrashlytics.getInstance().recordException(ex);
			} catch (Throwable innerEx) {
				innerEx.printStackTrace();
			}
		}
	}

}
