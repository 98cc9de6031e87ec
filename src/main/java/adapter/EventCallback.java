package adapter;

/**
 * The host's answer to which ad SDKs it ships (StatisticsApi.getAdapterApi). StatManager asks each
 * one in turn and then sets its own fixed flags.
 */
public interface EventCallback {
    void hasAdmob();

    void hasYahoo();

    void hasMax();

    void hasSmaato();

    void hasIronSource();

    void hasInmobi();

    void hasVungle();

    void hasMintegral();

    void hasPangle();

    void hasAdcolony();

    void hasRenlaRix();
}
