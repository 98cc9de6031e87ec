/*
 * Plain mutable record of a numeric id, a name and eight text slots, extra1 to extra8. The empty
 * constructor leaves id at zero and every string null.
 */
package app.db.greendao;

public final class LogData {

    public long id;

    public String name;

    public String extra1;

    public String extra2;

    public String extra3;

    public String extra4;

    public String extra5;

    public String extra6;

    public String extra7;

    public String extra8;

    /**
     * Arguments follow the field order, so name comes second and extra8 comes last.
     */
    public LogData(long id, String name, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8 ) {
        this.id = id;
        this.name = name;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
        this.extra6 = extra6;
        this.extra7 = extra7;
        this.extra8 = extra8;
    }

    public LogData() {
    }


}
