/*
 * Plain holder for one open ad: its loader, host layout, unit id, close action, and loading, shown
 * and closed flags, all starting false.
 */
package ads.splash;

import android.widget.RelativeLayout;

import com.mx.evnelia.pro.adplatform.open.BaseOpenUtils;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

public final class OpenAdSlot {
    public BaseOpenUtils openUtils;
    public RelativeLayout container;
    public String unitId;
    public Action0 onClose;
    public boolean loading = false;
    public boolean shown = false;
    public boolean closed = false;
}
