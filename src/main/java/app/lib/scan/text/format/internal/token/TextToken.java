/*
 * Holds a piece of text and its start position. The two-argument constructor leaves it unflagged
 * with count 0, while the three-argument one sets flagged and stores the given count.
 */
package app.lib.scan.text.format.internal.token;

public final class TextToken extends Token {
    public final String text;
    public final boolean flagged;
    public final int count;

    public TextToken(int startPos, String text) {
        super(startPos);
        this.text = text;
        this.flagged = false;
        this.count = 0;
    }

    public TextToken(int startPos, String text, int count) {
        super(startPos);
        this.flagged = true;
        this.count = count;
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isFlagged() {
        return this.flagged;
    }
}
