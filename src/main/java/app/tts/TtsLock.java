package app.tts;

/**
 * Declares no members; its class monitor is the lock WorkoutUtils.barrier waits on.
 */
public class TtsLock {
}
