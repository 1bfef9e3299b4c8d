/*
 * Plays short effect sounds through one shared SoundPool on the music stream. The constructor
 * loads five raw resources and maps each fixed sound index to the sample id the pool returns.
 * playSound looks that sample up and plays it at the stream's current volume. If TtsManager2 was
 * busy when the player was built, playback stays disabled for the life of the instance.
 */
package app.ui2;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

import app.tts.TtsManager2;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class SoundPlayer {

	/**
	 * These are the keys into soundIds, and playSound must receive one of these five values.
	 */
	public static int dingSoundId = 1;
	public static int whistleSoundId = 0;
	public static int countdownSoundId = 2;
	public static int tickSoundId = 3;
	public static int cheerSoundId = 4;
	public boolean soundDisabled;
	public SoundPool soundPool;
	public Map<Integer, Integer> soundIds;
	public AudioManager audioManager;
	public static SoundPlayer instance;
	public SoundPool alarmSoundPool;

	public SoundPlayer(Context context) {
		try {
			soundDisabled = TtsManager2.isBusy();
			// Allows up to five streams at once on the music stream. Loads are asynchronous, so a
			// sound played before its load finishes may not be heard.
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			soundIds = new HashMap<>();
			soundIds.put(whistleSoundId, soundPool.load(context,
					R.raw.td_whistle, 1));
			soundIds.put(dingSoundId,
					soundPool.load(context, R.raw.td_ding, 1));
			soundIds.put(countdownSoundId, soundPool.load(context,
					R.raw.td_countdown, 1));
			soundIds.put(tickSoundId,
					soundPool.load(context, R.raw.td_tick, 1));
			soundIds.put(cheerSoundId, soundPool.load(context, R.raw.cheer, 1));

			audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);

			alarmSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error ex) {
			// In some case, we may get error, ignore the error
			ex.printStackTrace();
		}
	}

	/**
	 * The context is used only on the first call, which builds the pools and loads every sound.
	 */
	public static synchronized SoundPlayer getInstance(Context context) {
		if (instance == null) {
			instance = new SoundPlayer(context);
		}
		return instance;
	}

	public void playSound(int index) {
		if (!soundDisabled && soundPool != null && soundPool != null
				&& soundIds != null && audioManager != null) {

			int type = AudioManager.STREAM_MUSIC;
			// Volume is the stream level divided by its maximum, so 5 of 15 gives about 0.33,
			// applied to both channels.
			float audioMaxVolume = audioManager.getStreamMaxVolume(type);
			float volumeLevel = (float) audioManager.getStreamVolume(type)
					/ audioMaxVolume;
			// Plays at priority 1 with no loop and normal rate. An index with no entry makes get
			// return null, and unboxing that null throws.
			soundPool.play(soundIds.get(index), volumeLevel, volumeLevel, 1, 0,
					1.0f);
		}
	}
}
