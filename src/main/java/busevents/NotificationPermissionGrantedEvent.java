package busevents;

/** The user granted the notification permission. */
public class NotificationPermissionGrantedEvent {
}
