package busevents;

/** A notification-permission prompt closed, whatever the user chose. */
public class NotificationPermissionDismissEvent {
}
