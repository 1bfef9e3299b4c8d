/*
 * Base delegate that backs a property of a PrefsOwner with a SharedPreferences entry, leaving the
 * typed reads and writes to subclasses. The getter either reads straight through or, when the
 * owner enables caching, keeps the last value in cachedValue, stamped with lastUpdateTime. With
 * caching on, the setter updates the cache and writes into the owner's batch, which must already
 * be set; with caching off, it writes at once through the owner's preferences. Both paths can also
 * store a wall-clock update time next to the value.
 */
package app.prefs.delegate;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.SystemClock;

import app.prefs.context.PrefsOwner;
import app.prefs.context.PrefsTransaction;
import h.d.b.g_2;
import h.e.b_2;
import h.g.j_2;
import alrotor.util.WorkoutUtils;

public abstract class PrefProperty<T> implements b_2<PrefsOwner, T>, PrefOwner {
  public final boolean saveUpdateTime;
  /**
   * Uptime in milliseconds of the last cache fill or cached write; it stays zero until one
   * happens.
   */
  public long lastUpdateTime;
  public Object cachedValue;

  public abstract String getKey();

  public abstract void writeValue(j_2<?> property, T value, Editor editor);

  public abstract T readValue(j_2<?> property, SharedPreferences preference);

  public abstract void writeValue(j_2<?> property, T value, SharedPreferences preference);

  public PrefProperty(boolean saveUpdateTime) {
    this.saveUpdateTime = saveUpdateTime;
    this.cachedValue = (Object)null;
  }

  @Override
  public T a(PrefsOwner thisRef, j_2<?> property) {
    Object result;
    if (thisRef == null) {
      g_2.a("thisRef");
      throw null;
    } else if (property == null) {
      g_2.a("property");
      throw null;
    } else {
      if (!thisRef.cacheEnabled) {
        result = this.readValue(property, thisRef.preferences());
      } else {
        Object value;
        // A fresh read happens only while lastUpdateTime is below the owner's cacheTimeout;
        // otherwise the cached value is returned unchanged.
        if (this.lastUpdateTime < thisRef.cacheTimeout) {
          value = this.readValue(property, thisRef.preferences());
          this.cachedValue = value;
          this.lastUpdateTime = SystemClock.uptimeMillis();
        } else {
          value = this.cachedValue;
        }

        result = value;
      }

      return (T)result;
    }
  }

  @Override
  public void a(PrefsOwner thisRef, j_2<?> property, T value) {
    if (thisRef == null) {
      g_2.a("thisRef");
      throw null;
    } else if (property == null) {
      g_2.a("property");
      throw null;
    } else {
      if (thisRef.cacheEnabled) {
        this.cachedValue = value;
        this.lastUpdateTime = SystemClock.uptimeMillis();
        // With caching on, the owner's batch must already exist; when it is null, g_2.b is called
        // and a NullPointerException is thrown.
        PrefsTransaction.Batch batch = thisRef.batch;
        if (batch == null) {
          g_2.b();
          throw null;
        }

        this.writeValue(property, value, batch);
        if (this.saveUpdateTime) {
          batch = thisRef.batch;
          if (batch == null) {
            g_2.b();
            throw null;
          }

          // records the time of this write under "<key>__udt"
          batch.editor.putLong(g_2.a(this.getKey(), (Object)"__udt"), System.currentTimeMillis());
        }
      } else {
        this.writeValue(property, value, thisRef.preferences());
        if (this.saveUpdateTime) {
          // Uses a separate edit from the value write and passes it to commitOrApply with false.
          Editor editor = thisRef.preferences().edit().putLong(g_2.a(this.getKey(), (Object)"__udt"), System.currentTimeMillis());
          g_2.a(editor, "thisRef.kotprefPreferenc\u2026stem.currentTimeMillis())");
          WorkoutUtils.commitOrApply(editor, false);
        }
      }

   }
  }
}
