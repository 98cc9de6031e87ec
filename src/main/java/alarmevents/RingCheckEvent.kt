package alarmevents

/** Posted when the user closes a ringing alarm: AlarmService then stops the ring. */
object RingCheckEvent
