/*
 * Declares no methods and is passed to ControlsView.setCloseListener.
 */
package app.ui4;

public interface CloseListener {
}
