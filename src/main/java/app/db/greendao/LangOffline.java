/*
 * Holds one entry of time, expr, result and type, all public and mutable after construction.
 */
package app.db.greendao;

public final class LangOffline {

    public long time;
    public String expr;
    public String result;
    public int type;

    public LangOffline(long time, String expr, String result, int type) {
        this.time = time;
        this.expr = expr;
        this.result = result;
        this.type = type;
    }

    public LangOffline() {
    }

}
