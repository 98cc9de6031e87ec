/*
 * Comparator whose behaviour is picked by the type code: 0 orders CrashlyticsReport.OooO0OO_2
 * items by the strings from OooO00o(), and any other code delegates to GAMLoader.OooO0O0 for
 * InternalGAMAd objects.
 */
package app.handlers;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;

import java.util.Comparator;

public final class ReportComparator implements Comparator {
    public static final ReportComparator BY_NAME = new ReportComparator(0);
    public static final ReportComparator BY_PRIORITY = new ReportComparator(1);
    public final int type;


    public ReportComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o2) {
        switch (this.type) {
            case 0:
                // Uses natural String order, so it is case-sensitive and throws if either item's
                // OooO00o() value is null.
                return ((CrashlyticsReport.OooO0OO_2) o).OooO00o().compareTo(((CrashlyticsReport.OooO0OO_2) o2).OooO00o());
            default:
                return GAMLoader.OooO0O0((InternalGAMAd) o, (InternalGAMAd) o2);
        }
    }
}
