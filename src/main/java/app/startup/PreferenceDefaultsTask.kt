/*
 * Seeds preference flags at startup, treating the user as existing when
 * KEY_FIRST_ENTER_LOCAL_TIME_MILLIS is already non-zero and as a first install otherwise. It then
 * fills in the install, enter and dialog timestamps that are still zero, and calls finish. The
 * order matters: the install time is written only after the check, so the check sees the value
 * saved on an earlier launch.
 */
package app.startup

import app.config.PrefsManager
import app.task2.BaseTask
import app.time.TimeUtils

class PreferenceDefaultsTask : BaseTask() {
    override fun execute() {
        val prefs = PrefsManager.getInstance()

        // 处理数据库更新标记
        val isUpdatedDatabase = prefs.getBoolean("KEY_UPDATE_DATE_BASE2", true)
        // The flag defaults to true, so the first run clears it and resets both song-time values
        // to 0; later runs skip this block.
        if (isUpdatedDatabase) {
            prefs.putBoolean("KEY_UPDATE_DATE_BASE2", false)
            prefs.putLong("KEY_UPDATE_MAIN_SONG_TIME_BUY", 0L)
            prefs.putLong("KEY_UPDATE_MAIN_SONG_TIME", 0L)
        }
        // 首次无安装时间，用于判断老用户
        val firstEnterLocalTime = prefs.getLong("KEY_FIRST_ENTER_LOCAL_TIME_MILLIS", 0L)
        if (firstEnterLocalTime != 0L) {
            // 已安装，老用户标记
            if (prefs.getInt("key_update_user", -1) == -1) {
                prefs.putInt("key_update_user", 1)
                prefs.putInt("KEY_AD_PLAN", 0)
            }
            // 版本64以前老用户
            if (prefs.getInt("KEY_IS_USER_BEFORE_VERSION_64", -1) == -1) {
                prefs.putInt("KEY_IS_USER_BEFORE_VERSION_64", 1)
            }
            if (prefs.getInt("KEY_IS_USER_BEFORE_VERSION_83", -1) == -1) {
                prefs.putInt("KEY_IS_USER_BEFORE_VERSION_83", 1)
            }
            // 非首次启动
            if (prefs.getBoolean("KEY_IS_FIRST_START", false)) {
                prefs.putBoolean("KEY_IS_FIRST_START", false)
            }
        } else {
            // 首次安装，新用户标记
            prefs.putInt("key_update_user", 0)
            // 初始化为新用户
            prefs.putInt("KEY_IS_USER_BEFORE_VERSION_64", 0)
            prefs.putInt("KEY_IS_USER_BEFORE_VERSION_83", 0)
            // 首次启动
            prefs.putBoolean("KEY_IS_FIRST_START", true)
        }
        // 标记首次安装时间
        if (prefs.getLong("KEY_FIRST_ENTER_LOCAL_TIME_MILLIS", 0L) == 0L) {
            // Stores the start of today from TimeUtils.todayStartMillis, not the current instant.
            prefs.putLong("KEY_FIRST_ENTER_LOCAL_TIME_MILLIS", TimeUtils.todayStartMillis())
        }
        // 标记首次进入时间
        if (prefs.getLong("KEY_ENTER_TIME", 0L) == 0L) {
            prefs.putLong("KEY_ENTER_TIME", System.currentTimeMillis())
        }
        // 标记上次启动弹窗时间
        if (prefs.getLong("key_news_dialog_last_show", 0L) == 0L) {
            prefs.putLong("key_news_dialog_last_show", System.currentTimeMillis())
        }
        finish()
    }

    override fun onFinish() {}
}
