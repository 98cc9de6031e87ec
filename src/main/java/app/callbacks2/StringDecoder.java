/*
 * Declares an empty interface, annotated for main-thread use, with no members.
 */
package app.callbacks2;

import androidx.annotation.MainThread;

@MainThread
public interface StringDecoder {}
