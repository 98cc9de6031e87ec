/*
 * Declares no methods and is accepted by ControlsView.setListener.
 */
package app.ui4;

public interface ControlsListener {
}
