/*
 * Temporarily turns down the music stream and later restores it. lowerVolume records the current
 * level in savedVolume and caps the stream according to the time of day. restoreVolume writes that
 * level back once and resets the marker to -1, so calls are meant to come in lower-then-restore
 * pairs.
 */
package app.ui2;

import android.content.Context;
import android.media.AudioManager;

import java.util.Calendar;

public class VolumeHelper {

	public static int savedVolume = -1;

	public static void lowerVolume(Context ctx) {
		int volume = -1;
		AudioManager amanager;
		try {
			amanager = (AudioManager) ctx
					.getSystemService(Context.AUDIO_SERVICE);
			int stream = AudioManager.STREAM_MUSIC;
			int maxVolume = amanager.getStreamMaxVolume(stream);
			volume = amanager.getStreamVolume(stream);
			// The level is saved before any check, so a later restore still runs even when no
			// lowering happened.
			savedVolume = volume;
			int n = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// Daytime covers 09:00 through 20:59.
			boolean isDaytime = n >= 9 && n < 21;
			if (isDaytime) {
				// at daytime, lower to 33%
				int newVolume = (int) (maxVolume * 0.33);
				if (volume <= newVolume) {
					return;
				}
				amanager.setStreamVolume(stream, newVolume, 0);
			} else {
				// at night time, lower to 10%
				int newVolume = (int) (maxVolume * 0.1);
				if (volume <= newVolume) {
					return;
				}
				// Flag 0 changes the level without showing any volume UI.
				amanager.setStreamVolume(stream, newVolume, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void restoreVolume(Context ctx) {
		try {
			AudioManager amanager = (AudioManager) ctx
					.getSystemService(Context.AUDIO_SERVICE);
			int stream = AudioManager.STREAM_MUSIC;
			int volume = amanager.getStreamVolume(stream);
			// -1 means nothing was saved, so a second restore, or one with no earlier lower,
			// leaves the volume alone.
			if (savedVolume != -1) {
				if (savedVolume != volume) {
					amanager.setStreamVolume(stream, savedVolume, 0);
				}
			}
			savedVolume = -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
