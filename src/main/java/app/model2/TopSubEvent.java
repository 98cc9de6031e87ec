package app.model2;

/**
 * Posted on the EventBus when the member state changes after a purchase, so the home pages
 * refresh their promo and subscribe entries.
 */
public final class TopSubEvent {
}
