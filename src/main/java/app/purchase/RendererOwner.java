package app.purchase;

import com.google.gson.annotations.SerializedName;
import com.mx.evnelia.pro.ui.activity.subscribe.bean.PurchaseDetailBean;

import java.io.Serializable;

/**
 * The "purchase" block of the svip config: the two one-time SVIP products.
 */
public class RendererOwner implements Serializable {
    @SerializedName("primary")
    private PurchaseDetailBean primary;
    @SerializedName("secondary")
    private PurchaseDetailBean secondary;

    public PurchaseDetailBean getPrimary() {
        return this.primary;
    }

    public PurchaseDetailBean getSecondary() {
        return this.secondary;
    }
}
