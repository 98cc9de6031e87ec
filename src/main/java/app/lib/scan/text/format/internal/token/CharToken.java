/*
 * Holds one character plus the start position kept by Token; isDollar tests for '$'.
 */
package app.lib.scan.text.format.internal.token;

public final class CharToken extends Token {
    public final char symbol;

    public CharToken(int startPos, char symbol) {
        super(startPos);
        this.symbol = symbol;
    }

    public char getSymbol() {
        return this.symbol;
    }

    public boolean isDollar() {
        return this.symbol == '$';
    }
}
