/*
 * Collects app-wide helpers: SharedPreferences accessors, a cached debug flag, slide and fade
 * animations for views, a JSON store of exercise progress, and small standard-library-style
 * helpers for Result, starting coroutines, comparison, radix checks, modulo arithmetic and map
 * sizing. Accessors for the "thirtyDayFit" file lock on the NotifyConstants class object, while
 * the "Global" file is used without that lock. getExerciseProgressMap parses the JSON array under
 * "exercise_progress" into a map keyed "gender-level-day". saveExerciseProgress reads that map,
 * updates two entries and writes the whole array back. The file-level suppressions let the
 * coroutine and Result helpers reach internal standard-library members such as Result.Failure,
 * SynchronizedLazyImpl and IMPLEMENTATIONS.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppUtils")

package app.ui2

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.config.WorkoutCache
import app.notify.countdown.NotifyConstants
import app.notify.countdown.Timing
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.resume
import kotlin.internal.IMPLEMENTATIONS

// --- Preferences ---
fun getAppPrefs(context: Context): SharedPreferences {
    // Opens the "Global" file, which is separate from the "thirtyDayFit" file behind
    // getGlobalPrefs. The rate count, version code, notification list and debug flag are stored
    // here.
    return try {
        context.getSharedPreferences("Global", Context.MODE_PRIVATE)
    } catch (e: NullPointerException) {
        e.printStackTrace()
        context.getSharedPreferences("Global", Context.MODE_PRIVATE)
    }
}

fun getGlobalPrefs(context: Context): SharedPreferences {
    // JVM monitors are reentrant, so getAppInt and the other accessors can hold this same lock and
    // still call in here without deadlocking.
    synchronized(NotifyConstants::class.java) {
        return context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE)
    }
}

fun getAppInt(context: Context, key: String, defaultValue: Int): Int {
    synchronized(NotifyConstants::class.java) {
        return getGlobalPrefs(context).getInt(key, defaultValue)
    }
}

fun putAppInt(context: Context, key: String, value: Int) {
    synchronized(NotifyConstants::class.java) {
        // apply() makes the new value visible to readers at once and writes it to disk in the
        // background.
        getGlobalPrefs(context).edit().putInt(key, value).apply()
    }
}

/**
 * Writes the same file and key in the same way as putAppInt, so either name gives the same stored
 * value.
 */
fun saveAppInt(context: Context, key: String, value: Int) {
    synchronized(NotifyConstants::class.java) {
        getGlobalPrefs(context).edit().putInt(key, value).apply()
    }
}

fun getAppString(context: Context, key: String, defaultValue: String): String? {
    synchronized(NotifyConstants::class.java) {
        // Returns the default only when the key is absent. The return type is nullable because the
        // platform getString is nullable.
        return getGlobalPrefs(context).getString(key, defaultValue)
    }
}

fun putAppString(context: Context, key: String, value: String) {
    synchronized(NotifyConstants::class.java) {
        getGlobalPrefs(context).edit().putString(key, value).apply()
    }
}

fun getAppBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
    synchronized(NotifyConstants::class.java) {
        return getGlobalPrefs(context).getBoolean(key, defaultValue)
    }
}

fun putAppBoolean(context: Context, key: String, value: Boolean) {
    synchronized(NotifyConstants::class.java) {
        getGlobalPrefs(context).edit().putBoolean(key, value).apply()
    }
}

fun getTagLevelPos(context: Context): Int {
    return getAppInt(context, "tag_level_pos", 0)
}

fun getTagDayPos(context: Context): Int {
    // Returns -1 while the key has never been written, unlike the 0 default of getTagLevelPos.
    return getAppInt(context, "tag_day_pos", -1)
}

fun getRateCount(context: Context): Int {
    // Read from the "Global" file without the NotifyConstants lock.
    return getAppPrefs(context).getInt("rate_count", 0)
}

fun setRateCount(context: Context, count: Int) {
    getAppPrefs(context).edit().putInt("rate_count", count).apply()
}

fun getVersionCode(context: Context): String? {
    // Returns an empty string until setVersionCode has run once.
    return getAppPrefs(context).getString("versionCode", "")
}

fun setVersionCode(context: Context, versionCode: String) {
    getAppPrefs(context).edit().putString("versionCode", versionCode).apply()
}

fun getNotificationList(context: Context): String? {
    return getAppPrefs(context).getString("notification_list", "")
}

fun setNotificationList(context: Context, notificationList: String) {
    getAppPrefs(context).edit().putString("notification_list", notificationList).apply()
}

// --- Debug mode ---
fun isDebugMode(context: Context): Boolean {
    // debugMode -1 means the flag has not been read yet. After the first call the flag is cached
    // there as 1 or 0, and later calls skip the preferences.
    if (WorkoutCache.getInstance().debugMode == -1) {
        WorkoutCache.getInstance().debugMode = if (getAppPrefs(context).getBoolean("debug_mode", false)) 1 else 0
        return WorkoutCache.getInstance().debugMode == 1
    }
    return WorkoutCache.getInstance().debugMode == 1
}

fun setDebugMode(context: Context, debugMode: Boolean) {
    // The cache is updated first, so a later isDebugMode call sees the new value without reading
    // the preferences again.
    WorkoutCache.getInstance().debugMode = if (debugMode) 1 else 0
    getAppPrefs(context).edit().putBoolean("debug_mode", debugMode).apply()
}

// --- Motion & UI helpers ---
fun slideOutLeft(activity: BaseActivity, view: View) {
    // The view is made visible first, so the animation is drawn even if the view started hidden.
    view.visibility = View.VISIBLE

    // Offsets are fractions of the view's own width. For a 200px-wide view, X moves from 0 to
    // -200px, which slides it fully out to the left.
    val anim = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
    )
    anim.duration = 300
    // The listener gets both the view and the activity, and the end of the animation is handled
    // there.
    anim.setAnimationListener(HideViewAndNotifyListener(view, activity))
    view.startAnimation(anim)
}

fun slideOutRight(activity: BaseActivity, view: View) {
    view.visibility = View.VISIBLE

    // X goes from 0 to +1 width, so the view leaves to the right.
    val anim = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
    )
    anim.duration = 300
    anim.setAnimationListener(DismissViewListener(view, activity))
    view.startAnimation(anim)
}

fun slideInRight(activity: BaseActivity, view: View) {
    view.visibility = View.VISIBLE

    // Starts one width to the right and ends in its laid-out place.
    val anim = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
    )
    anim.duration = 300
    anim.setAnimationListener(ActivityFinishListener(activity))
    view.startAnimation(anim)
}

fun slideInLeft(activity: BaseActivity, view: View) {
    view.visibility = View.VISIBLE

    // Starts one width to the left and slides into place.
    val anim = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
    )
    anim.duration = 300
    anim.setAnimationListener(ActivityNotifyListener(activity))
    view.startAnimation(anim)
}

fun slideInFromBottom(activity: BaseActivity, view: View) {
    view.visibility = View.VISIBLE

    // Only Y moves here, from one view height below down to 0, so the view rises into place.
    val anim = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
    )
    anim.duration = 300
    anim.setAnimationListener(ActivityDoneListener(activity))
    view.startAnimation(anim)
}

fun View.fadeIn() {
    this.visibility = View.VISIBLE

    // No listener is set, so nothing runs when the fade ends. The view stays VISIBLE at its own
    // alpha.
    val anim = AlphaAnimation(0f, 1f)
    anim.duration = 300
    this.startAnimation(anim)
}

// --- Exercise progress ---
fun getExerciseProgressMap(context: Context): HashMap<String, Timing> {
    // Keys are built as "$gender-$level-$day". For example, gender 1, level 2 and day 5 give
    // "1-2-5".
    val progressMap = HashMap<String, Timing>()
    val json = getAppString(context, "exercise_progress", "")
    // A missing key yields the "" default, and isEmpty is also true for null, so both cases return
    // an empty map.
    if (TextUtils.isEmpty(json)) return progressMap

    // A JSONException from bad JSON or a missing field ends the loop. Entries parsed before the
    // exception stay in the map.
    try {
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val jsonObject = array.getJSONObject(i)
            if (jsonObject != null) {
                val g = jsonObject.getInt("gender")
                val l = jsonObject.getInt("level")
                val d = jsonObject.getInt("day")
                val p = jsonObject.getInt("progress")
                val m = jsonObject.getDouble("max_progress")

                val progress = Timing(g, l, d, p, m)
                // If two entries share a key, the later one overwrites the earlier.
                progressMap["$g-$l-$d"] = progress
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return progressMap
}

fun saveExerciseProgress(
    context: Context, gender: Int, level: Int, day: Int,
    progress: Int, maxProgress: Double
) {
    // max is shared by both updates below, so the gender-0 entry also takes in the specific
    // gender's stored maximum.
    var max = maxProgress
    val progressMap = getExerciseProgressMap(context)

    var key = "$gender-$level-$day"
    // Keeps the larger maximum. With 0.8 stored and 0.5 passed in, 0.8 is saved again, while
    // progress is always overwritten.
    if (progressMap.containsKey(key)) {
        val savedProgress = progressMap[key]
        if (savedProgress != null) {
            max = Math.max(max, savedProgress.scale)
        }
    }
    progressMap[key] = Timing(gender, level, day, progress, max)

    //default gender
    key = "0-$level-$day"
    // For gender 2 with 0.6 stored, gender 0 with 0.9 stored and 0.5 passed in, "2-l-d" saves 0.6
    // and "0-l-d" saves 0.9. When gender is 0 itself, both steps write the same key.
    if (progressMap.containsKey(key)) {
        val savedProgress = progressMap[key]
        if (savedProgress != null) {
            max = Math.max(max, savedProgress.scale)
        }
    }
    progressMap[key] = Timing(0, level, day, progress, max)

    // Every entry in the map is serialised again, so each save rewrites the whole stored array.
    val jsArray = JSONArray()
    for (k in progressMap.keys) {
        val timing = progressMap[k]
        if (!TextUtils.isEmpty(k) && timing != null) {
            // Same result as Java's String.split, which drops trailing empty parts
            val keys = k.split("-").dropLastWhile { it.isEmpty() }
            // A negative part breaks the key shape. Level -1 gives "1--1-5", which splits into
            // four parts, so that entry is left out of the saved array.
            if (keys.size != 3) continue

            val genderStr = keys[0]
            val levelStr = keys[1]
            val dayStr = keys[2]
            var g = 0
            var l = 0
            var d = 0
            var p = timing.count
            var m = timing.scale
            try {
                // Parts that are not all digits stay 0. A digits-only part too long for Int
                // throws, and the catch resets that entry's progress.
                if (TextUtils.isDigitsOnly(genderStr)) g = Integer.parseInt(genderStr)
                if (TextUtils.isDigitsOnly(levelStr)) l = Integer.parseInt(levelStr)
                if (TextUtils.isDigitsOnly(dayStr)) d = Integer.parseInt(dayStr)
            } catch (e: Exception) {
                // Parts parsed before the failure are kept, the progress values are reset
                e.printStackTrace()
                p = 0
                m = 0.0
            }

            // The int puts cannot fail. put with a double throws for NaN or infinity, and then the
            // object keeps only the fields put before it.
            val json = JSONObject()
            try {
                json.put("gender", g)
                json.put("level", l)
                json.put("day", d)
                json.put("progress", p)
                json.put("max_progress", m)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            jsArray.put(json)
        }
    }
    // Replaces the whole stored array, so getExerciseProgressMap reads back exactly this set of
    // entries.
    putAppString(context, "exercise_progress", jsArray.toString())
}

// --- Result and coroutine helpers ---
fun Result<*>.throwOnFailure() {
    // Rethrows the stored exception. A successful Result passes without effect.
    val failure = exceptionOrNull()
    if (failure != null) throw failure
}

/**
 * Returns the boxed failure object itself, the form Result wraps a failure in, typed as Any.
 */
fun createFailure(exception: Throwable): Any = Result.Failure(exception)

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(receiver: R, completion: Continuation<T>) {
    // A suspend function type is called at runtime with the continuation as an extra argument.
    val value = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
    } catch (e: Throwable) {
        // A throw before the first suspension is delivered to completion and not to the caller.
        completion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the body will resume completion itself later, so only an immediate
    // result is passed on here.
    if (value !== COROUTINE_SUSPENDED) {
        completion.resumeWith(Result.success(value as T))
    }
}

fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    // Creates the coroutine, wraps it with the context's interceptor so the first step runs on its
    // dispatcher, then resumes it with Unit to start the body.
    createUninterceptedCoroutine(receiver, completion).interceptedContinuation().resume(Unit)
}

fun <R, T> (suspend R.() -> T).createUninterceptedCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> =
    if (this is BaseContinuationImpl) {
        create(receiver, completion)
    } else {
        // Plain suspend functions get wrapped by the standard library
        createCoroutineUnintercepted(receiver, completion)
    }

@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.interceptedContinuation(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

val Any.classSimpleName: String
    get() = javaClass.simpleName

fun handlerException(originalException: Throwable, thrownException: Throwable): Throwable {
    // Returned unchanged, because adding an exception as suppressed to itself throws
    // IllegalArgumentException.
    if (originalException === thrownException) return originalException
    val exception = RuntimeException("Exception while trying to handle coroutine exception", thrownException)
    // The original is attached as suppressed, so both stack traces are kept.
    exception.addSuppressedException(originalException)
    return exception
}

fun CoroutineContext.plusContext(context: CoroutineContext): CoroutineContext =
    if (context !== EmptyCoroutineContext) context.fold(this) { acc, element -> acc + element } else this

fun isOne(kind: Int) = kind == 1

// --- Small helpers ---
fun hasRequestBody(method: String): Boolean =
    method != "GET" && method != "HEAD"

fun <T> createLazy(initializer: () -> T): Lazy<T> {
    // SynchronizedLazyImpl runs the initializer at most once, under its own lock, and caches the
    // result.
    return SynchronizedLazyImpl(initializer)
}

/**
 * Returns an immutable list of exactly one element.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * The list is backed by the array, so array writes show through it.
 */
fun <T> Array<out T>.toBackedList(): List<T> = asList()

fun <T> Array<out T>.copyIntoArray(
    destination: Array<T>,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
): Array<T> {
    // Copies endIndex - startIndex elements. With startIndex 2 and endIndex 5, three elements land
    // at destinationOffset onward. Bad bounds throw IndexOutOfBoundsException.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

fun <T> MutableList<T>.sortWithComparator(comparator: Comparator<in T>) {
    // Lists of size 0 or 1 are left untouched. Collections.sort is stable, so equal elements keep
    // their order.
    if (size > 1) Collections.sort(this, comparator)
}

fun Throwable.addSuppressedException(exception: Throwable) {
    // Goes through the standard library's platform implementation object, which is reachable
    // because of the file-level suppression.
    IMPLEMENTATIONS.addSuppressed(this, exception)
}

fun notSupported(): Nothing {
    throw UnsupportedOperationException("Not supported for local property reference.")
}

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // The same reference, or two nulls, compare as 0. null sorts before any non-null value.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // The cast is unchecked, so values of unrelated types fail with ClassCastException inside
    // compareTo.
    return (a as Comparable<Any>).compareTo(b)
}

fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true

    if (!ignoreCase) return false

    // Both case mappings are compared because some characters agree in one mapping but not the
    // other.
    if (this.uppercaseChar() == other.uppercaseChar()) return true
    return this.lowercaseChar() == other.lowercaseChar()
}

/**
 * Character.digit returns -1 when the char is not a digit in that radix.
 */
fun digitOf(char: Char, radix: Int): Int = Character.digit(char.toInt(), radix)

fun checkRadix(radix: Int): Int {
    // Radix 1 or 37 throws. 2 through 36 are returned unchanged.
    if (2 > radix || 36 < radix) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
    return radix
}

// Remainder that is never negative for a positive divisor
fun positiveMod(a: Int, b: Int): Int {
    // For a = -7 and b = 3, -7 % 3 is -1, and adding 3 gives 2.
    val mod = a % b
    return if (mod < 0) mod + b else mod
}

fun differenceModulo(a: Int, b: Int, c: Int): Int {
    // For a = 1, b = 3 and c = 5, the reduced parts are 1 and 3, and 1 - 3 = -2 wraps to 3.
    return positiveMod(positiveMod(a, c) - positiveMod(b, c), c)
}

fun mapCapacity(expectedSize: Int): Int {
    // Sizes below 3 get one extra slot, so 2 gives 3. For 12, the result 12 / 3 + 12 = 16 holds 12
    // entries at a 0.75 load factor without resizing. Sizes from 2^30 up return Int.MAX_VALUE.
    if (expectedSize < 3) return expectedSize + 1
    if (expectedSize < (1 shl 30)) return expectedSize / 3 + expectedSize
    return Int.MAX_VALUE
}

/**
 * Caps the value. 500.atMost(300) is 300, and 200.atMost(300) stays 200.
 */
fun Long.atMost(maximumValue: Long): Long = if (this > maximumValue) maximumValue else this
