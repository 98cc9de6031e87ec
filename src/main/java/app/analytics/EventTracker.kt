/*
 * Sends analytics events to Firebase, first flushing any events that RingRepository has stored.
 * Each of the four public methods takes the shared lock and loads every stored record. It logs
 * each stored record, then logs the caller's own event, and only then deletes the loaded records,
 * so a failure anywhere leaves the whole batch stored for the next call. The Firebase instance
 * lives in FirebaseAnalyticsHolder and is created on first use inside the lock. How many
 * parameters a replayed record carries depends on which method flushes it, not on how many fields
 * the record holds.
 */
package app.analytics

import android.os.Bundle
import android.text.TextUtils
import app.data.RingRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.mx.evnelia.pro.App
import kotlin.jvm.JvmStatic

object EventTracker {
    @JvmField
    val lock = Any()

    /**
     * Logs the event with no parameters. A null event throws only at its own logEvent call, after
     * the stored records were already sent, so deleteLogDataList is not reached.
     */
    @JvmStatic
    fun logEvent(event: String?) {
        try {
            synchronized(lock) {
                // The whole store is loaded on every call; with an empty store only the caller's
                // event is sent and an empty list is passed for deletion.
                val logDataList = RingRepository.loadAllLogData()
                // Stored events are logged before the current one
                for (logData in logDataList) {
                    val context = App.context
                    val logName = logData.name
                    // The holder is filled once, with the instance obtained from App.context, and
                    // reused by every later send here and in the other three methods.
                    if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                        FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    }
                    val bundle = Bundle()
                    // A stored record with a null name is not sent. It is removed with the
                    // other replayed records.
                    if (logName != null) FirebaseAnalyticsHolder.firebaseAnalytics!!.logEvent(logName, bundle)
                }
                val context = App.context
                if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                    FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
                val bundle = Bundle()
                FirebaseAnalyticsHolder.firebaseAnalytics!!.logEvent(event!!, bundle)
                // This runs only after every send succeeded: the replayed records are removed.
                RingRepository.deleteLogDataList(logDataList)
            }
        } catch (e: Exception) {
            // Any exception, whether from a stored send, a null event or the repository, ends the
            // call here and is not rethrown. Because deletion comes last, every loaded record
            // stays stored and is sent again on the next call, including those that went out
            // before the failure.
            app.misc.util.AppConstants.DEFAULT_VALUE
        }
    }

    /**
     * Replays stored records with only their extra1/extra2 pair as a parameter, then logs event
     * with at most the caller's single pair.
     */
    @JvmStatic
    fun logEventWithPair(event: String?, extraKey1: String?, extraVal1: String?) {
        try {
            val map1 = HashMap<String, String>()
            if (!TextUtils.isEmpty(extraKey1)) {
                val value1 = if (extraVal1 == null) app.strings2.StringDecoder.decode(6201073458520365741L) else extraVal1
                map1[extraKey1!!] = value1
            }
            // The user type is read before the lock is taken; if this throws, nothing is sent and
            // the stored records are untouched.
            val userType = com.mx.evnelia.pro.statistics.utils.UserManager.getInstance().userType
            map1[app.strings2.StringDecoder.decode(6201073454225398445L)] = userType
            var key3: String
            var key4: String
            var key5: String
            var key6: String
            var key7: String
            var key8: String

            synchronized(lock) {
                val logDataList = RingRepository.loadAllLogData()

                for (logData in logDataList) {
                    val map2 = HashMap<String, String>()
                    val key1 = logData.extra1
                    val key2 = logData.extra2
                    map2[key1] = key2
                    if (!TextUtils.isEmpty(logData.extra3) && !TextUtils.isEmpty(logData.extra4)) {
                        key3 = logData.extra3
                        key4 = logData.extra4
                        map2[key3] = key4
                    } else if (!TextUtils.isEmpty(logData.extra5) && !TextUtils.isEmpty(logData.extra6)) {
                        key5 = logData.extra5
                        key6 = logData.extra6
                        map2[key5] = key6
                    } else if (!TextUtils.isEmpty(logData.extra7) && !TextUtils.isEmpty(logData.extra8)) {
                        key7 = logData.extra7
                        key8 = logData.extra8
                        map2[key7] = key8
                    }
                    map2[app.strings2.StringDecoder.decode(6201072994663897773L)] = userType

                    val context = App.context
                    val logName = logData.name
                    val bundleKey = logData.extra1
                    val bundleValue = logData.extra2
                    if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                        FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    }
                    val bundle = Bundle()
                    // A record whose extra1 or extra2 is null is still sent, only with an empty
                    // bundle; extra3 to extra8 never reach the bundle on this path.
                    if (bundleKey != null && bundleValue != null) {
                        bundle.putString(bundleKey, bundleValue)
                    }
                    if (logName != null) FirebaseAnalyticsHolder.firebaseAnalytics!!.logEvent(logName, bundle)
                }

                val context = App.context
                if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                    FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
                val bundle = Bundle()
                // The parameter is attached only when both key and value are non-null; an empty
                // key passes, since only null is tested. For example, extraKey1 "screen" with
                // extraVal1 null sends the event with no parameters.
                if (extraKey1 != null && extraVal1 != null) {
                    bundle.putString(extraKey1, extraVal1)
                }
                FirebaseAnalyticsHolder.firebaseAnalytics!!.logEvent(event!!, bundle)

                // Only the records loaded at the start of this locked block are passed for
                // deletion, so records stored by other code after that load remain for a later
                // call.
                RingRepository.deleteLogDataList(logDataList)
            }
        } catch (e: Exception) {
            // As in logEvent, no exception reaches the caller.
            app.misc.util.AppConstants.DEFAULT_VALUE
        }
    }

    /**
     * Like logEventWithPair, but with two caller pairs; stored records are replayed with extra1 to
     * extra4 as up to two parameters.
     */
    @JvmStatic
    fun logEventWithTwoPairs(event: String?, indexKey1: String?, indexValue1: String?, indexKey2: String?, indexValue2: String?) {
        try {
            val map = HashMap<String, String>()
            if (!TextUtils.isEmpty(indexKey1)) {
                val key1 = if (indexValue1 == null) app.strings2.StringDecoder.decode(6201073969621473965L) else indexValue1
                map[indexKey1!!] = key1
            }
            if (!TextUtils.isEmpty(indexKey2)) {
                val key2 = if (indexValue2 == null) app.strings2.StringDecoder.decode(6201073965326506669L) else indexValue2
                map[indexKey2!!] = key2
            }
            val userType = com.mx.evnelia.pro.statistics.utils.UserManager.getInstance().userType
            map[app.strings2.StringDecoder.decode(6201073961031539373L)] = userType

            synchronized(lock) {
                val logDataList = RingRepository.loadAllLogData()
                for (logData in logDataList) {
                    val map2 = HashMap<String, String>()
                    val firstKey = logData.extra1
                    val firstValue = logData.extra2
                    map2[firstKey] = firstValue
                    if (!TextUtils.isEmpty(logData.extra3) && !TextUtils.isEmpty(logData.extra4)) {
                        map2[logData.extra3] = logData.extra4
                    } else if (!TextUtils.isEmpty(logData.extra5) && !TextUtils.isEmpty(logData.extra6)) {
                        map2[logData.extra5] = logData.extra6
                    } else if (!TextUtils.isEmpty(logData.extra7) && !TextUtils.isEmpty(logData.extra8)) {
                        map2[logData.extra7] = logData.extra8
                    }
                    map2[app.strings2.StringDecoder.decode(6201073501470038701L)] = userType

                    val context = App.context
                    val name = logData.name
                    val bundleKey1 = logData.extra1
                    val bundleValue1 = logData.extra2
                    val bundleKey2 = logData.extra3
                    val bundleValue2 = logData.extra4
                    if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                        FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    }
                    val bundle = Bundle()
                    // All four fields must be non-null or neither pair is sent. A record with
                    // extra1 and extra2 set but extra3 null goes out with an empty bundle,
                    // although logEventWithPair would have sent its first pair.
                    if (bundleKey1 != null && bundleValue1 != null && bundleKey2 != null && bundleValue2 != null) {
                        bundle.putString(bundleKey1, bundleValue1)
                        bundle.putString(bundleKey2, bundleValue2)
                    }
                    if (name != null) FirebaseAnalyticsHolder.firebaseAnalytics!!.logEvent(name, bundle)
                }
                val context = App.context
                if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                    FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
                val bundle = Bundle()
                // The caller's pairs follow the same all-or-nothing rule: with indexKey1 "a",
                // indexValue1 "1" and indexValue2 null, the event is logged with no parameters at
                // all.
                if (indexKey1 != null && indexValue1 != null && indexKey2 != null && indexValue2 != null) {
                    bundle.putString(indexKey1, indexValue1)
                    bundle.putString(indexKey2, indexValue2)
                }
                FirebaseAnalyticsHolder.firebaseAnalytics!!.logEvent(event!!, bundle)

                RingRepository.deleteLogDataList(logDataList)
            }
        } catch (e: Exception) {
            // No exception reaches the caller; the loaded records stay stored if anything above
            // failed.
            app.misc.util.AppConstants.DEFAULT_VALUE
        }
    }

    /**
     * Logs eventName with up to four caller pairs after replaying stored records using all eight
     * extra fields.
     */
    @JvmStatic
    fun logEventWithFourPairs(eventName: String?, key1: String?, value1: String?, key2: String?, value2: String?, key3: String?, value3: String?, key4: String?, value4: String?) {
        try {
            val map = HashMap<String, String>()

            if (!TextUtils.isEmpty(key1)) {
                val finalValue1 = value1 ?: app.strings2.StringDecoder.decode(6201074961758919341L)
                map[key1!!] = finalValue1
            }
            if (!TextUtils.isEmpty(key2)) {
                val finalValue2 = value2 ?: app.strings2.StringDecoder.decode(6201074957463952045L)
                map[key2!!] = finalValue2
            }
            if (!TextUtils.isEmpty(key3)) {
                val finalValue3 = value3 ?: app.strings2.StringDecoder.decode(6201074953168984749L)
                map[key3!!] = finalValue3
            }
            if (!TextUtils.isEmpty(key4)) {
                val finalValue4 = value4 ?: app.strings2.StringDecoder.decode(6201074948874017453L)
                map[key4!!] = finalValue4
            }
            val userType = com.mx.evnelia.pro.statistics.utils.UserManager.getInstance().userType
            map[app.strings2.StringDecoder.decode(6201074944579050157L)] = userType

            synchronized(lock) {
                val logDataList = RingRepository.loadAllLogData()
                for (logData in logDataList) {
                    val map2 = HashMap<String, String>()
                    val firstKey = logData.extra1
                    val firstValue = logData.extra2
                    map2[firstKey] = firstValue

                    if (!TextUtils.isEmpty(logData.extra3) && !TextUtils.isEmpty(logData.extra4)) {
                        val extraKey = logData.extra3
                        val extraValue = logData.extra4
                        map2[extraKey] = extraValue
                    } else if (!TextUtils.isEmpty(logData.extra5) && !TextUtils.isEmpty(logData.extra6)) {
                        val extraKey = logData.extra5
                        val extraValue = logData.extra6
                        map2[extraKey] = extraValue
                    } else if (!TextUtils.isEmpty(logData.extra7) && !TextUtils.isEmpty(logData.extra8)) {
                        val extraKey = logData.extra7
                        val extraValue = logData.extra8
                        map2[extraKey] = extraValue
                    }

                    val context = App.context
                    val name = logData.name
                    val bundleKey1 = logData.extra1
                    val bundleValue1 = logData.extra2
                    val bundleKey2 = logData.extra3
                    val bundleValue2 = logData.extra4
                    val bundleKey3 = logData.extra5
                    val bundleValue3 = logData.extra6
                    val bundleKey4 = logData.extra7
                    val bundleValue4 = logData.extra8
                    if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                        FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    }
                    val bundle = Bundle()
                    // A stored record is sent with parameters only if all eight extra fields are
                    // non-null; a single null field, such as extra8, sends the event with an empty
                    // bundle.
                    if (bundleKey1 != null && bundleValue1 != null && bundleKey2 != null && bundleValue2 != null && bundleKey3 != null && bundleValue3 != null
                        && bundleKey4 != null && bundleValue4 != null) {
                        bundle.putString(bundleKey1, bundleValue1)
                        bundle.putString(bundleKey2, bundleValue2)
                        bundle.putString(bundleKey3, bundleValue3)
                        bundle.putString(bundleKey4, bundleValue4)
                    }
                    if (name != null) FirebaseAnalyticsHolder.firebaseAnalytics!!.logEvent(name, bundle)
                }

                val context = App.context
                if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                    FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
                val bundle = Bundle()
                // The caller's four pairs are likewise attached only together. A null value4
                // empties the bundle even when the first three pairs are complete.
                if (key1 != null && value1 != null && key2 != null && value2 != null && key3 != null && value3 != null && key4 != null
                    && value4 != null) {
                    bundle.putString(key1, value1)
                    bundle.putString(key2, value2)
                    bundle.putString(key3, value3)
                    bundle.putString(key4, value4)
                }
                // A null eventName throws here, after the replay loop has already sent the stored
                // records, so control reaches the catch below with the batch still stored.
                FirebaseAnalyticsHolder.firebaseAnalytics!!.logEvent(eventName!!, bundle)

                RingRepository.deleteLogDataList(logDataList)
            }
        } catch (exception: Exception) {
            // No exception reaches the caller.
            app.misc.util.AppConstants.DEFAULT_VALUE
        }
    }
}
