/*
 * Hosts a single RingListFragment in R.id.ring_container and does no UI work of its own. initData
 * copies the extras of the starting Intent into fields, rebuilds them as the fragment's arguments
 * Bundle and adds the fragment in one transaction. The static fragment field points at that
 * fragment and is cleared in onDestroy only while it still belongs to this activity. The billing
 * base class supplies the lifecycle hooks that are overridden here.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListFragment;

import java.util.ArrayList;

/**
 * This activity is only used for displaying fragments and does not contain any ui logic.
 */
public class SecondFragmentActivity extends BaseBillingActivity {

    /**
     * Static; holds the fragment last built by initData until its activity is destroyed.
     */
    public static Fragment fragment;

    public ArrayList<Ring> ringList = new ArrayList<>();
    public String fromPage;
    public String toPage;
    public String pageTitle;
    public long categoryId;
    public Ring ring;
    /**
     * Holds the "isPackageRing" extra, which is 0 when the Intent does not carry it.
     */
    public int packageRingFlag;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_second_fragment;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final void setupDarkContent() {

    }

    @Override
    public final void setupLightContent() {

    }

    @Override
    public final void initData() {
        Intent startIntent = getIntent();
        // Unchecked cast of the "ringListData" extra; it is null when the extra is absent, which
        // is why the Bundle below only gets it when present.
        ringList = (ArrayList<Ring>) startIntent.getSerializableExtra("ringListData");
        fromPage = startIntent.getStringExtra("fromPage");
        packageRingFlag = startIntent.getIntExtra("isPackageRing", 0);
        toPage = startIntent.getStringExtra("toPage");
        pageTitle = startIntent.getStringExtra("pageTitle");
        categoryId = startIntent.getLongExtra("categoryId", 0);
        // The ring field is only assigned when the extra exists, so it otherwise keeps its
        // previous value (null on a fresh instance); it is not forwarded to the fragment.
        if (startIntent.getSerializableExtra("ring") != null) {
            ring = (Ring) startIntent.getSerializableExtra("ring");
        }
        RingListFragment secondFragment = new RingListFragment();
        fragment = secondFragment;
        Bundle bundle = new Bundle();
        if (ringList != null) {
            bundle.putSerializable("ringListData", ringList);
        }
        bundle.putString("fromPage", fromPage);
        bundle.putString("pageTitle", pageTitle);
        bundle.putInt("isPackageRing", packageRingFlag);
        bundle.putLong("categoryId", categoryId);
        // A missing "toPage" becomes the empty string, so the fragment never reads null for that
        // key.
        if (toPage != null) {
            bundle.putString("toPage", toPage);
        } else {
            bundle.putString("toPage", "");
        }
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // secondFragment was created a few lines above, so isAdded() is false here and the add
        // branch is the one taken.
        if (!secondFragment.isAdded()) {
            transaction.hide(fragment).add(R.id.ring_container, secondFragment).show(secondFragment).commit();
        } else {
            transaction.hide(fragment).hide(fragment).show(secondFragment).commit();
        }
        fragment = secondFragment;
    }

    @Override
    public final void onDestroy() {
        // The identity check keeps an older instance's onDestroy from clearing a fragment that a
        // newer SecondFragmentActivity has since stored in the shared static.
        if (fragment != null && fragment.getActivity() == this) {
            fragment = null;
        }
        super.onDestroy();
        // The billing hook is called with this activity after the superclass teardown has run.
        onResumeBilling(this);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
