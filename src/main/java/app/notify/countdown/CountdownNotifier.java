/*
 * Speaks the remaining time of the current exercise action through the shared TtsManager2
 * instance, using PaceSpeaker's countdown start, delayed speech, speaking flag and normalize.
 * onTickSimple takes the elapsed-second counter and starts the countdown on second 1. It announces
 * the next text at second 7 and speaks the last five numbers of short actions. For actions over 20
 * seconds it hands the remaining count to notifyCountdown, which asks getLeftText for a localized
 * "minutes/seconds left" phrase.
 */
package app.notify.countdown;

import android.content.Context;
import android.text.TextUtils;

import app.core.workout.WorkoutCoach;
import app.speaker.PaceSpeaker;
import app.speaker.SpeakerHelper;
import app.tts.TtsManager2;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class CountdownNotifier extends PaceSpeaker {
	
	public CountdownNotifier(WorkoutCoach coach) {
		super(coach);
	}
	
	@Override
	public void onTickSimple(Context context, int secondsCounter, boolean isSoundEnabled, boolean isSound) {
		int total = settings.getCurrentAction().time;
		
		if (secondsCounter == 1) {
			startCountdown(context, isSound, false);
		}
		
		// At second 7 of an action of 15 seconds or more the next text is queued with no delay;
		// when isSound is false the whole tick ends here, so that second speaks nothing else
		// either.
		if (total >= 15.0d && secondsCounter == 7.0d) {
			if (!isSound) {
				return;
			}
			speakDelayed(context, settings.nextText, true, 0L);
		}
		if (speaking)
			return;
		if (secondsCounter > 7.0d) {
			int tt = settings.getCurrentAction().time;
			// Remaining seconds, counting the current one: with tt = 20, secondsCounter = 16 gives
			// 5, 20 gives 1 and 21 gives 0, which the check below silences.
			int seconds = (tt - secondsCounter) + 1;
			// Sessions of 20 seconds or less only count the last five numbers, and only when
			// isSpeakerMuted returns false.
			if (tt <= 20 && seconds <= 5) {
				boolean muted = TtsManager2.ManagerHolder.instance.isSpeakerMuted(context);
				if (muted || seconds <= 0) {
					return;
				}
				TtsManager2.ManagerHolder.instance.speak(context, normalize(String.valueOf(seconds)), false);
				return;
			}
			// Both branches call notifyCountdown, so any action longer than 20 seconds reaches it
			// whatever the remaining count; actions of 20 seconds or less say nothing while more
			// than five seconds remain.
			if (tt > 20 && seconds > 10) {
				notifyCountdown(context, secondsCounter, tt, seconds);
			} else if (tt > 20) {
				notifyCountdown(context, secondsCounter, tt, seconds);
			}
		}
	}
	
	@Override
	public void onTickListener(Context context, int secondsCounter, boolean isCountdown, boolean holdTime, boolean isSpeakingEnabled, SpeakerHelper.TickListener tickListener) {
		if (isCountdown) {
			onTickCounted(context, secondsCounter, holdTime, isSpeakingEnabled, tickListener);
		} else {
			onPaceTick(context, secondsCounter, holdTime, isSpeakingEnabled);
		}
	}
	
	// Picks the Russian plural form of the "minutes/seconds left" text for the given count
	public final String getLeftText(Context context, String defaultText, int timeLeft, int type_time) {
		// For any language other than ru, and for type_time values other than 0 and 1, defaultText
		// comes back unchanged.
		if (context.getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("ru")) {
			boolean ru_logic;
			// Counts 2 to 4, and multi-digit counts ending in 2, 3 or 4 such as 12 or 23, take the
			// minutes_left or seconds_left form.
			if (timeLeft == 2 || timeLeft == 3 || timeLeft == 4) {
				ru_logic = true;
			} else {
				String timeLeftStr = String.valueOf(timeLeft);
				if (!TextUtils.isEmpty(timeLeftStr) && timeLeftStr.length() > 1) {
					String subString = timeLeftStr.substring(timeLeftStr.length() - 1, timeLeftStr.length());
					if (subString.equals("2") || subString.equals("3") || subString.equals("4")) {
						ru_logic = true;
					} else {
						ru_logic = false;
					}
				} else {
					ru_logic = false;
				}
			}
			if (ru_logic) {
				if (type_time == 0) {
					defaultText = context.getString(R.string.minutes_left);
				} else if (type_time == 1) {
					defaultText = context.getString(R.string.seconds_left);
				}
			} else if (timeLeft >= 5) {
				if (type_time == 0) {
					defaultText = context.getString(R.string.minutes_left_other);
				} else if (type_time == 1) {
					defaultText = context.getString(R.string.seconds_left_other);
				}
			}
		}
		return defaultText;
	}
	
	public final void notifyCountdown(Context context, int secondsCounter, int instanceDuration, int seconds) {
		// Whole minutes only: seconds = 120 gives minutes = 2, while 90 is skipped because 90 % 60
		// is 30.
		if (seconds >= 60 && seconds % 60 == 0) {
			int minutes = seconds / 60;
			String notify;
			if (minutes == 1) {
				notify = context.getString(R.string.minutes_left, "1");
				TtsManager2.ManagerHolder.instance.speak(context, normalize(notify), false);
			} else {
				notify = String.format(getLeftText(context, context.getString(R.string.minutes_left), minutes, 0), String.valueOf(minutes));
				TtsManager2.ManagerHolder.instance.speak(context, normalize(notify), false);
			}
		}
		// Announces 20, 30, 40 and 50 seconds left; 10 is left out here and spoken as a bare
		// number below.
		if (seconds > 10 && seconds < 60 && seconds % 10 == 0 && secondsCounter < instanceDuration) {
			String notify2 = String.format(getLeftText(context, context.getString(R.string.seconds_left), seconds, 1), String.valueOf(seconds));
			TtsManager2.ManagerHolder.instance.speak(context, normalize(notify2), false);
		}
		// Numbers are spoken from 10 down until the counter passes the duration, and only when
		// isSpeakerMuted returns false.
		if (seconds > 10 || secondsCounter > instanceDuration || TtsManager2.ManagerHolder.instance.isSpeakerMuted(context)) {
			return;
		}
		// While the counter is within the duration, seconds is at least 1, so this speaks 10 down
		// to 1.
		TtsManager2.ManagerHolder.instance.speak(context, normalize(String.valueOf(seconds)), false);
	}
}
