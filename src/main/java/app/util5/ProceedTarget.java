package app.util5;

/** Marker interface for the targets of the dialog listeners. */
public interface ProceedTarget {}
