package event;

/**
 * EventBus event that closes the charging animation screens.
 */
public final class CloseChargingAnimationActivityEvent {
}
