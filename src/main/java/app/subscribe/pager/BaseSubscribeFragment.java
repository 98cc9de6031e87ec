/*
 * Marks subscription pages whose prices can be redrawn through refreshPrices.
 */
package app.subscribe.pager;

import app.ui.core.BaseFragment;

public abstract class BaseSubscribeFragment extends BaseFragment {
    public abstract void refreshPrices();
}
