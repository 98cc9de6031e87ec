/*
 * Runs alarms from a foreground service. A once-a-minute timer on the main thread reloads open
 * alarms from greenDAO and passes them, after an optional cached manual alarm, to triggerAlarm,
 * which matches the weekday, hour and minute against the clock. A match opens the close screen
 * when allowed, posts AlarmForegroundTask and starts a looping MediaPlayer kept in Config's
 * companion, and the following tick stops it. EventBus events on the main thread can end ringing
 * early and reset the notification, and the service stops itself once no alarm is open.
 */
package com.mx.evnelia.pro.services.alarm

import app.notify.NotificationHelper
import alarmevents.RingCheckEvent
import app.notify.SingletonHolder
import alarmevents.UnhandledAlarmEvent
import app.listeners2.AlarmForegroundTask
import app.listeners2.PlaybackStartListener
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.greendao.AlarmClockDao
import com.mx.evnelia.pro.greendao.Ring
import com.mx.evnelia.pro.greendao.RingDao
import com.mx.evnelia.pro.ui.activity.alarm.AlarmCloseActivity
import com.mx.evnelia.pro.utils.NotificationUtil
import app.data.DaoManager
import app.model2.AlarmClockHolder
import app.keepalive.ForegroundNotifier
import java.io.File
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import strings.StringDecoder

class AlarmService : Service() {
    /**
     * Holds the interval subscription so that onDestroy can dispose it and no tick runs after the
     * service is gone.
     */
    private var disposable: Disposable? = null
    /**
     * True from the moment triggerAlarm fires until resetAlarmState runs; it gates RingCheckEvent
     * and forces a reset before a new ring starts.
     */
    private var playing = false

    // 缓存当前响应的闹钟（主要用于手动触发的处理）
    private var currentClock: AlarmClock? = null
    /**
     * Epoch minute of the last processed tick; the initial 0 never matches a real minute, so the
     * first tick always runs.
     */
    private var lastMinute: Long = 0L
    /**
     * Keyed by an alarm's dayTime with epoch-millisecond values; each tick purges entries older
     * than five minutes.
     */
    private val triggeredTimes = HashMap<Long, Long>()
    /**
     * Started in onCreate and quit safely in onDestroy.
     */
    private var handlerThread: HandlerThread? = null
    companion object {
        const val NOTIFICATION_ID = 0
    }
    override fun onCreate() {
        super.onCreate()
        // Must be balanced by the unregister call in onDestroy, or EventBus keeps delivering to a
        // destroyed service.
        EventBus.getDefault().register(this)
        NotificationUtil(App.helper.appContext)
        val handlerThread = HandlerThread(StringDecoder.decode(6201136882302425773L), Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        this.handlerThread = handlerThread
        // The first emission comes one minute after subscription and then every minute. Because of
        // observeOn(main), onNext, triggerAlarm and the MAIN-mode EventBus handlers all run on the
        // main thread, so these fields are never touched concurrently.
        Observable.interval(1L, 1L, TimeUnit.MINUTES, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    // Whole minutes since the epoch, so 125,000 ms gives 2. Two ticks that land in
                    // the same wall-clock minute produce equal values.
                    val currentMinute = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())

                    // 只在新的分钟时执行
                    if (lastMinute == currentMinute) {
                        return
                    }

                    lastMinute = currentMinute

                    // 清理旧的记录
                    val iterator = triggeredTimes.entries.iterator()
                    while (iterator.hasNext()) {
                        val longEntry = iterator.next()
                        val lastTime = longEntry.value
                        // 移除超过5分钟的记录
                        if (System.currentTimeMillis() - lastTime > 5 * 60 * 1000) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while the map is being walked.
                            iterator.remove()
                        }
                    }
                    // Clearing greenDAO's identity scope makes the query below return fresh rows
                    // rather than cached entities with stale open flags.
                    DaoManager.getInstance().daoSession.alarmClockDao.detachAll()
                    val alarmQueryOnCycle = DaoManager.getInstance().daoSession.alarmClockDao.queryBuilder()

                    val alarmClockListOnCycle = alarmQueryOnCycle.where(AlarmClockDao.Properties.Open.eq(true)).list()
                    StringDecoder.decode(6201135997539162797L)

                    // 检查缓存的手动闹钟
                    val currentClockOpen = currentClock?.let {
                        val cachedAlarm = DaoManager.getInstance().daoSession.alarmClockDao
                            .queryBuilder()
                            .where(AlarmClockDao.Properties.Id.eq(it.id))
                            .unique()
                        // True only if a row with the cached id still exists and the cached
                        // object's own open flag is set; the row's flag is not read. A null
                        // currentClock gives false.
                        if (cachedAlarm != null) it.open else false
                    } ?: false
                    // For example, triggerAlarm sets playCount to 0 after starting the ring. The
                    // next tick raises it to 1, and since isPrepared is true the ring stops, so an
                    // alarm sounds for about one interval.
                    NotificationHelper.getConfig(this@AlarmService).playCount++
                    // 铃声已响过一个检查周期，停止播放
                    if (NotificationHelper.getConfig(this@AlarmService).isPrepared && NotificationHelper.getConfig(this@AlarmService).playCount >= 1) {
                        NotificationHelper.getConfig(this@AlarmService).stopPlayback()
                    }
                    if (alarmClockListOnCycle.isEmpty() && !currentClockOpen) {
                        // stopSelf only requests a stop; the checks below still run for this tick.
                        ServiceCompat.stopForeground(this@AlarmService, ServiceCompat.STOP_FOREGROUND_REMOVE)
                        stopSelf()
                    }
                    // === 第一部分：检查手动触发的闹钟 ===
                    val handled = triggerAlarm(currentClock, true)
                    if (handled) {
                        currentClock = null  // 清除缓存
                    }
                    // === 第二部分：检查循环闹钟 ===
                    for (clock in alarmClockListOnCycle) {
                        // 使用 triggerAlarm 一致性处理
                        if (triggerAlarm(clock, false)){
                            // At most one cyclic alarm fires per tick. If the manual alarm already
                            // fired, the cyclic one replaces its ring, because triggerAlarm resets
                            // any ring still playing.
                            break
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })

        // Enters the foreground once the timer is set up.
        ForegroundNotifier.startForegroundNotification(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start request repeats the foreground call, not only the first creation.
        ForegroundNotifier.startForegroundNotification(this)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The ticker is disposed before the reset, so no tick can start a new ring after playback
        // is stopped.
        disposable?.dispose()
        handlerThread?.quitSafely()
        // Stops any ring still playing and posts the reset notification.
        resetAlarmState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UnhandledAlarmEvent) {
        throw NullPointerException()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RingCheckEvent) {
        // Only a ring in progress is ended; the posted event is handled by the SingletonHolder
        // handler below on the main thread.
        if (playing) {
            EventBus.getDefault().post(SingletonHolder)
        }
    }

    /**
     * Runs the same stop check as a tick, then resets the ringing state even when open alarms
     * remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SingletonHolder) {
        DaoManager.getInstance().daoSession.alarmClockDao.detachAll()

        val alarmClockListOnCycle = DaoManager.getInstance().daoSession.alarmClockDao.queryBuilder()
            .where(AlarmClockDao.Properties.Open.eq(true)).list()

        StringDecoder.decode(6201135413423610541L)

        val currentClockOpen = currentClock?.let {
            val cachedAlarm = DaoManager.getInstance().daoSession.alarmClockDao
                .queryBuilder()
                .where(AlarmClockDao.Properties.Id.eq(it.id))
                .unique()
            if (cachedAlarm != null) it.open else false
        } ?: false

        if (alarmClockListOnCycle.isEmpty() && !currentClockOpen) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
        resetAlarmState()

    }

    /**
     * Returns true only when config fires in the current minute, and a null config returns false.
     * isManual keeps a one-shot alarm from being written back to the database.
     */
    fun triggerAlarm(config: AlarmClock?, isManual: Boolean): Boolean {
        if (config==null){
            return false
        }
        // 获取当前时间（使用 java.util.Calendar）
        val currentTime = Calendar.getInstance()
        currentTime.firstDayOfWeek = Calendar.SUNDAY  // 设置一周的第一天为周日

        val currentDay = currentTime[Calendar.DAY_OF_WEEK]
        // 将 Calendar 的周日=1...周六=7 转换为：0=周一, ..., 5=周六, 6=周日
        val dayIndex = if (currentDay - 2 <= -1) {
            6 // 周日
        } else {
            currentDay - 2 // 周一到周六
        }
        val daysOfWeek = config.reminderWeek


        val repeatDays = daysOfWeek.split(StringDecoder.decode(6201136740568505005L))
        // reminderWeek must split into at least seven entries ordered Monday first, or indexing
        // throws. Non-repeating alarms match on any day.
        val isCorrectDay = (repeatDays[dayIndex] == StringDecoder.decode(6201136731978570413L)) || !config.`isRepeat`

        var canTrigger = false
        // dayTime is milliseconds since midnight: 27,000,000 gives 27,000,000 / 3,600,000 = 7
        // hours, and the remainder 1,800,000 / 60,000 = 30 minutes.
        val alarmHour = (config.dayTime / (1000L * 60 * 60)).toInt()
        val alarmMinute = (config.dayTime % (1000L * 60 * 60) / (1000L * 60)).toInt()

        val lastTriggeredTime: Long? = triggeredTimes[config.dayTime]
        val currentHour = currentTime[Calendar.HOUR_OF_DAY]
        val currentMinute = currentTime[Calendar.MINUTE]
        // 判断是否应该触发
        if (isCorrectDay && alarmHour == currentHour && alarmMinute == currentMinute)
        {
            canTrigger= true
        }
        if (canTrigger) {
            // Hours and minutes below 10 get a leading zero, so 7:05 is formatted from "07" and
            // "05".
            val time: String = String.format(
                StringDecoder.decode(6201135778495830701L),
                if (alarmHour < 10) "0$alarmHour" else alarmHour,
                if (alarmMinute < 10) "0$alarmMinute" else alarmMinute
            )

            // The close screen opens only with overlay permission or while the app is in the
            // foreground.
            if (Settings.canDrawOverlays(App.helper.appContext) || App.helper.app.inForeground) {
                val reminderHelper = ReminderHelper(App.helper.appContext)
                reminderHelper.openAlarmClose(time, config, App.helper.app.inForeground)
            }

            val mainThreadHandler = Handler(Looper.getMainLooper())
            // Posted to the main looper, so the task runs after the current tick's work finishes.
            mainThreadHandler.post(
                AlarmForegroundTask(
                    this,
                    time,
                    config
                )
            )
            try {
                // A ring still in progress is reset first, so only one player is ever live.
                if (playing) {
                    resetAlarmState()
                }
            } catch (_: Exception) {

            }
            playing = true
            val ringId = config.ringtoneId
            NotificationHelper.getConfig(this).stopPlayback()
            val mConfig = NotificationHelper.getConfig(this)
            mConfig.stopPlayback()
            try {
                // The player lives in Config's companion, so stopPlayback on any Config instance
                // stops and releases it.
                Config.mediaPlayer = MediaPlayer()
                // Plays on the alarm stream, so the alarm volume applies rather than the media
                // volume.
                Config.mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_ALARM)
                // -1 means the system default alarm. A missing Ring row, or an audio file that is
                // missing or that the player can't open, falls back to the same default.
                when (ringId) {
                    -1L -> {
                        Config.mediaPlayer!!.setDataSource(
                            App.helper.appContext,
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                        )
                    }

                    else -> {
                        var ring: Ring? = null
                        val ringDao =
                            DaoManager.getInstance().getDaoSession().getRingDao()
                                .queryBuilder()
                                .where(RingDao.Properties.RingId.eq(ringId))
                                .unique()
                        if (ringDao != null) {
                            ring = ringDao
                        }
                        if (ring == null) {
                            Config.mediaPlayer!!.setDataSource(
                                App.helper.appContext,
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                            )
                        } else {
                            // The file is named from the ring's name plus .mp3, so a ring named
                            // "rain" is looked up as rain.mp3 in the ring directory.
                            val ringFile = File(
                                com.mx.evnelia.pro.utils.RingFiles.getRingDir(App.helper.appContext),
                                String.format(
                                    "%s%s",
                                    ring.ringName,
                                    ".mp3"
                                )
                            )
                            if (ringFile.exists()) {
                                try {
                                    Config.mediaPlayer!!.setDataSource(ringFile.absolutePath)
                                } catch (e: Exception) {
                                    // A failed setDataSource leaves the player idle, so the default can be set.
                                    Config.mediaPlayer!!.setDataSource(
                                        App.helper.appContext,
                                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                                    )
                                }
                            } else {
                                Config.mediaPlayer!!.setDataSource(
                                    App.helper.appContext,
                                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                                )
                            }
                        }
                    }
                }
                // The ring loops until stopPlayback stops it.
                Config.mediaPlayer!!.setLooping(true)
                Config.mediaPlayer!!.setOnPreparedListener(PlaybackStartListener(mConfig))
                // Preparation runs in the background; PlaybackStartListener receives the prepared
                // callback.
                Config.mediaPlayer!!.prepareAsync()
                // isPrepared is set before preparation finishes, so the next tick's stop check
                // applies even to a ring still being prepared.
                mConfig.isPrepared = true
                mConfig.playCount = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!config.`isRepeat`) {
                // A one-shot alarm is switched off in memory after it fires.
                config.open = false

                val id = config.id
                if ((id == null || id != -1L) &&
                    !isManual) {

                    // Only scheduled one-shot alarms whose id is null or not -1 are persisted, and
                    // listeners are then notified through AlarmClockHolder.
                    DaoManager.getInstance().daoSession.alarmClockDao.insertOrReplace(config)
                    EventBus.getDefault().post(AlarmClockHolder(config))
                }
            }

            return true
        }
        return false
    }
    /**
     * Builds an ongoing notification with a custom view that shows the time and a stop button;
     * tapping its body opens AlarmCloseActivity for this alarm.
     */
    fun buildNotification(
        time: String,
        ring: AlarmClock
    ): Notification {
        val CHANNEL_ID = StringDecoder.decode(6201135168610474669L)
        val CHANNEL_NAME = getString(R.string.other)
        val notificationManager = getSystemService(StringDecoder.decode(6201135035466488493L)) as NotificationManager
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The channel is silent because the sound comes from the MediaPlayer started in
        // triggerAlarm.
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
        val appContext = App.helper.appContext
        val remoteViews =
            RemoteViews(appContext.packageName, com.mx.evnelia.pro.R.layout.remote_view)
        remoteViews.setTextViewText(
            com.mx.evnelia.pro.R.id.rv_2,
            StringDecoder.decode(6201134683279170221L)
        )
        remoteViews.setTextViewText(com.mx.evnelia.pro.R.id.rv_3, time)
        remoteViews.setTextViewText(com.mx.evnelia.pro.R.id.rv_4, getString(com.mx.evnelia.pro.R.string.stop))
        remoteViews.setTextColor(
            com.mx.evnelia.pro.R.id.rv_4,
            Color.parseColor(StringDecoder.decode(6201134657509366445L))
        )
        // Calls a named setter on rv_4 with the shape_22 drawable as its argument.
        remoteViews.setInt(com.mx.evnelia.pro.R.id.rv_4, StringDecoder.decode(6201134623149628077L), com.mx.evnelia.pro.R.drawable.shape_22)
        val intent = Intent(StringDecoder.decode(6201134528660347565L))
        val pendingIntent =
            PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setOnClickPendingIntent(com.mx.evnelia.pro.R.id.rv_4, pendingIntent)
        StringDecoder.decode(6201134189357931181L)
        StringDecoder.decode(6201134167883094701L)
        val intent2 = Intent(this, AlarmCloseActivity::class.java).apply {
            putExtra("key_time", time)
            putExtra("key_alarm", ring)
            putExtra("KEY_NOTIFICATION_ENTER", true)
        }
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
        // latest time and alarm are delivered.
        val pendingIntent2 = PendingIntent.getActivity(this, 8226, intent2, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification =
            NotificationCompat.Builder(this).setCustomContentView(remoteViews)
                .setSmallIcon(com.mx.evnelia.pro.R.drawable.smallicon)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setOngoing(true)
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent2)
        notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        return notification.build()
    }
    /**
     * Restores the service notification and stops ringing. It is called from onDestroy, from the
     * SingletonHolder handler and before a new ring starts.
     */
    fun resetAlarmState() {

        // 判断系统版本
        if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            // 创建重置 Notification
            val resetNotification =
                NotificationCompat.Builder(this, ForegroundNotifier.channelId)
                    .setOngoing(true)
                    .setSmallIcon(ForegroundNotifier.notificationIcon)
                    .setContentTitle(ForegroundNotifier.notificationTitle)
                    .setContentText(ForegroundNotifier.notificationText)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(StringDecoder.decode(6201136723388635821L))
                    .build()
            // 使用 NotificationManager 重置 Notification
            val notificationManager = getSystemService(StringDecoder.decode(6201136469985565357L)) as NotificationManager
            try {
                // Posts under id 1 with the ForegroundNotifier texts; failures are ignored, so the
                // ring is still stopped below.
                notificationManager.notify(1, resetNotification)
            } catch (_: Exception) {
            }
        } else {
            val EXTRA_ID = 3
            // Below API 31 the service notification is shown again 500 ms later on the main
            // thread.
            Handler(Looper.getMainLooper()).postDelayed({ NotificationHelper.showServiceNotification(this) }, 500)
        }
        //关闭响铃
        val config = NotificationHelper.getConfig(this)
        // Releases the shared player and sets isPrepared and playCount back to false and 0.
        config.stopPlayback()
        playing = false
    }

}
