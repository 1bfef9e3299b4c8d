/*
 * Stores one String preference for the PrefProperty delegate, keyed by the configured key or, when
 * that key is null, by the property's name. Null is refused both for the default and for written
 * values, and a read never hands back null. A write either stages into a caller's Editor or goes
 * through a new edit of the given SharedPreferences, passed with commitOnSet to
 * WorkoutUtils.commitOrApply.
 */
package app.prefs.delegate;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import h.d.b.g_2;
import h.g.j_2;
import alrotor.util.WorkoutUtils;

public final class StringPrefProperty extends PrefProperty {
  public final String defaultValue;
  public final String key;
  public final boolean commitOnSet;

  /**
   * defaultValue must be non-null; a null default makes the constructor throw before any field is
   * set.
   */
  public StringPrefProperty(String defaultValue, String key, boolean commitOnSet, boolean saveUpdateTime) {
    super(saveUpdateTime);
    if (defaultValue == null) {
      g_2.a("default");
      throw null;
    } else {
      this.defaultValue = defaultValue;
      this.key = key;
      this.commitOnSet = commitOnSet;
    }
  }

  public String getKey() {
    return this.key;
  }

  public void writeValue(j_2<?> property, String value, Editor editor) {
    if (property == null) {
      g_2.a("property");
      throw null;
    } else if (value == null) {
      g_2.a("value");
      throw null;
    } else if (editor == null) {
      g_2.a("editor");
      throw null;
    } else {
      String name = this.key;
      if (name == null) {
        name = property.getName();
      }

      editor.putString(name, value);
    }
  }

  public void writeValue(j_2<?> property, String value, SharedPreferences preference) {
    if (property == null) {
      g_2.a("property");
      throw null;
    } else if (value == null) {
      g_2.a("value");
      throw null;
    } else if (preference == null) {
      g_2.a("preference");
      throw null;
    } else {
      Editor edit = preference.edit();
      String name = this.key;
      if (name == null) {
        name = property.getName();
      }

      Editor editor = edit.putString(name, value);
      g_2.a(editor, "preference.edit().putStr\u2026 ?: property.name, value)");
      WorkoutUtils.commitOrApply(editor, this.commitOnSet);
    }
  }

  @Override
  public void writeValue(j_2 property, Object value, SharedPreferences preference) {
    // The raw Object overloads cast to String, so a non-String value throws ClassCastException
    // before the null checks run.
    this.writeValue(property, (String)value, preference);
  }

  @Override
  public void writeValue(j_2 property, Object value, Editor editor) {
    this.writeValue(property, (String)value, editor);
  }

  @Override
  public String readValue(j_2 property, SharedPreferences preference) {
    if (property == null) {
      g_2.a("property");
      throw null;
    } else if (preference == null) {
      g_2.a("preference");
      throw null;
    } else {
      String name = this.key;
      if (name == null) {
        name = property.getName();
      }

      // A missing entry yields the non-null defaultValue; a null result becomes an
      // IllegalArgumentException instead of being returned.
      String value = preference.getString(name, this.defaultValue);
      if (value == null) {
        throw new IllegalArgumentException("Required value was null.".toString());
      } else {
        return value;
      }
    }
  }
}
