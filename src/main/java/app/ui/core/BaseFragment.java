/*
 * Base fragment that inflates its layout once, reuses that view for later onCreateView calls, runs
 * initViews, then applies one of two themes chosen by the stored "theme_key" value. Visibility is
 * tracked with shared flags. refreshVisibility, called from onCreateView, onResume and
 * setUserVisibleHint, calls loadData once on the first visible pass and sends
 * onVisible/onInvisible only on transitions. onPause sends onInvisible if onVisible was the last
 * callback, and onDestroy clears the flags.
 */
package app.ui.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.config.PrefsManager;

public abstract class BaseFragment extends Fragment {

    public View rootView;
    /**
     * True once the layout has been inflated; refreshVisibility does nothing until then.
     */
    public boolean viewCreated = false;
    /**
     * Guards loadData so it runs at most once until onDestroy resets it.
     */
    public boolean dataLoaded = false;
    public boolean destroyed;
    /**
     * Records whether onVisible was the last callback sent, so onVisible and onInvisible alternate
     * and never repeat.
     */
    public boolean visibleNotified;


    public abstract int getLayoutId();

    public abstract void applyDefaultTheme();
    public abstract void applyAltTheme();

    public final <T extends View> T findView(int viewId) {
        // Needs onCreateView to have set rootView first; before that the call on rootView throws
        // NullPointerException.
        return rootView.findViewById(viewId);
    }

    public abstract void loadData();

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public abstract void initViews();

    // ===================== 生命周期入口 =====================

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 复用 rootView，避免重复 initViews
        if (rootView != null) {
            // A second call returns the kept view without inflating again, rerunning initViews or
            // reapplying the theme.
            return rootView;
        }

        rootView = inflater.inflate(getLayoutId(), container, false);
        viewCreated = true;


        // 0 is passed as the default for the key.
        themeMode = PrefsManager.getInstance().getInt("theme_key", 0);

        // 初始化 UI
        initViews();

        // 初始化可见性状态
        refreshVisibility();

        // Visibility is refreshed before this switch, so loadData and onVisible can run before
        // either theme method. A value other than 0 or 1 applies neither theme.
        switch ( themeMode )
        {
            case 0:
                applyDefaultTheme();
                break;

            case 1:

                applyAltTheme();
                break;

        }
        return rootView;
    }

    public int themeMode;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化标志位
        destroyed = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 页面回到前台时，刷新是否可见
        refreshVisibility();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // 页面进入后台，如果之前可见则触发不可见逻辑
        if (viewCreated && dataLoaded && visibleNotified) {
            // Sends onInvisible only after data loaded and onVisible was sent. Clearing
            // visibleNotified lets the refresh in onResume send onVisible again.
            onInvisible();
            visibleNotified = false;
        }
    }


    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView 仍然保留
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 标记销毁，重置生命周期状态
        destroyed = true;
        // With viewCreated false, refreshVisibility returns at once.
        viewCreated = false;
        dataLoaded = false;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    // ===================== Fragment 可见性 =====================

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every hint change reruns refreshVisibility, which does nothing before the view exists.
        refreshVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public final void refreshVisibility() {
        // 视图未创建完成前不处理
        if (!viewCreated) return;

        // Only the user-visible hint decides visibility here; onHiddenChanged does not feed into
        // it.
        boolean visible = getUserVisibleHint();

        if (visible) {
            if (!dataLoaded) {
                loadData();
                // The flag is set after loadData returns, so if loadData throws, it is tried again
                // on the next visible refresh.
                dataLoaded = true;
            }
            if (!visibleNotified) {
                onVisible();
                visibleNotified = true;
            }
        } else {
            // Nothing is sent on going invisible if onVisible never fired.
            if (dataLoaded && visibleNotified) {
                onInvisible();
                visibleNotified = false;
            }
        }
    }
}
