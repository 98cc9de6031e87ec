package busevents;

/** Asks the main screen to show the charging-animation entry in its drawer. */
public class ShowSidebarChargingEvent {
}
