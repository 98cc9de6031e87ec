/*
 * Holds one AlarmClock in a public field that can be reassigned after construction.
 */
package app.model2;

import com.mx.evnelia.pro.greendao.AlarmClock;

public final class AlarmClockHolder {
    public AlarmClock clock;

    public AlarmClockHolder(AlarmClock alarmClock) {
        this.clock = alarmClock;
    }
}
