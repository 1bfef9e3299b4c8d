/*
 * Empty Setting subclass, told apart from others only by type.
 */
package app.core.config;

public class SoundSetting extends Setting {
}
