package alarmevents

/** An alarm event that AlarmService subscribes to and treats as a fault. */
object UnhandledAlarmEvent
