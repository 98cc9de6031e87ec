/*
 * Alarm entry that AlarmClockDao stores as a row of the ALARM_CLOCK table and that Gson maps under
 * JSON keys equal to the field names. The fields are public and are also reached through the
 * getters and setters that the DAO uses when it binds and reads rows.
 */
package com.mx.evnelia.pro.greendao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlarmClock implements Serializable {

    /**
     * Stays null until AlarmClockDao.updateKeyAfterInsert writes the new row id. While it is null,
     * the DAO leaves the _id slot unbound.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("alarmName")
    public String alarmName;
    @SerializedName("alarmNote")
    public String alarmNote;
    @SerializedName("dayTime")
    public long dayTime;
    @SerializedName("isRepeat")
    public boolean isRepeat;
    @SerializedName("open")
    public boolean open;
    @SerializedName("reminderWeek")
    public String reminderWeek;
    /**
     * Nullable and stored in an INTEGER column that allows NULL, unlike the primitive fields.
     */
    @SerializedName("ringtoneId")
    public Long ringtoneId;
    /**
     * Fixes the Java serialization version. Changing it makes instances serialized before the
     * change fail to deserialize.
     */
    private static final long serialVersionUID = 6;

    /**
     * Leaves id and ringtoneId null, the booleans false and dayTime 0.
     */
    public AlarmClock() {
    }

    public String getAlarmName() {
        return this.alarmName;
    }

    public String getAlarmNote() {
        return this.alarmNote;
    }

    public long getDayTime() {
        return this.dayTime;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsRepeat() {
        return this.isRepeat;
    }

    public boolean getOpen() {
        return this.open;
    }

    public String getReminderWeek() {
        return this.reminderWeek;
    }

    public Long getRingtoneId() {
        return this.ringtoneId;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmNote(String alarmNote) {
        this.alarmNote = alarmNote;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setReminderWeek(String reminderWeek) {
        this.reminderWeek = reminderWeek;
    }

    public void setRingtoneId(Long ringtoneId) {
        this.ringtoneId = ringtoneId;
    }

    /**
     * The argument order follows the table's column order (id, day time, open, reminder week,
     * name, ringtone id, repeat, note). readEntity relies on this order when it passes cursor
     * columns 0 to 7 straight in.
     */
    public AlarmClock(Long id, long dayTime, boolean open, String reminderWeek, String alarmName, Long ringtoneId, boolean isRepeat, String alarmNote) {
        this.id = id;
        this.dayTime = dayTime;
        this.open = open;
        this.reminderWeek = reminderWeek;
        this.alarmName = alarmName;
        this.ringtoneId = ringtoneId;
        this.isRepeat = isRepeat;
        this.alarmNote = alarmNote;
    }
}
