/*
 * Stores one float preference for the PrefProperty delegate, keyed by the configured key or, when
 * that key is null, by the property's name. A value goes either into a caller's Editor, which is
 * not finished here, or into a new edit of the given SharedPreferences that is passed with
 * commitOnSet to WorkoutUtils.commitOrApply. Reads fall back to defaultValue.
 */
package app.prefs.delegate;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import h.d.b.g_2;
import h.g.j_2;
import alrotor.util.WorkoutUtils;

public final class FloatPrefProperty extends PrefProperty {
  public final float defaultValue;
  public final String key;
  public final boolean commitOnSet;

  public FloatPrefProperty(float defaultValue, String key, boolean commitOnSet, boolean saveUpdateTime) {
    super(saveUpdateTime);
    this.defaultValue = defaultValue;
    this.key = key;
    this.commitOnSet = commitOnSet;
  }

  public String getKey() {
    return this.key;
  }

  public void writeValue(j_2<?> property, float value, Editor editor) {
    if (property == null) {
      g_2.a("property");
      throw null;
    } else if (editor == null) {
      g_2.a("editor");
      throw null;
    } else {
      String name = this.key;
      if (name == null) {
        name = property.getName();
      }

      // Only stages the value; committing or applying this editor is left to whoever supplied it.
      editor.putFloat(name, value);
    }
  }

  @Override
  public void writeValue(j_2 property, Object value, Editor editor) {
    // Accepts any Number and narrows it, so an Integer 3 is stored as 3.0f and a Double may lose
    // precision; a null value throws NullPointerException.
    this.writeValue(property, ((Number)value).floatValue(), editor);
  }

  public void writeValue(j_2<?> property, float value, SharedPreferences preference) {
    if (property == null) {
      g_2.a("property");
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

      Editor editor = edit.putFloat(name, value);
      g_2.a(editor, "preference.edit().putFlo\u2026 ?: property.name, value)");
      WorkoutUtils.commitOrApply(editor, this.commitOnSet);
    }
  }

  @Override
  public void writeValue(j_2 property, Object value, SharedPreferences preference) {
    this.writeValue(property, ((Number)value).floatValue(), preference);
  }

  @Override
  public Float readValue(j_2 property, SharedPreferences preference) {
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

      // getFloat returns defaultValue when nothing is stored under name.
      return preference.getFloat(name, this.defaultValue);
    }
  }
}
