/*
 * For the festival page, kind 0 logs the buy tap and starts a payment for the plan that
 * selectedType holds. Any other kind passes the click to the ringtone info dialog's close handler.
 * selectedType is shared with the tab listeners, which set it to 0, 1 or 2 and redraw the page
 * before this button is pressed. A plan whose product id is empty starts no payment, but both log
 * calls have already run.
 */
package com.github.dranorix.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.time.Strings;

import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDialogActivity;

public final class FestivalSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity host;

    public FestivalSaveClickListener(Activity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    FestivalActivity activity = (FestivalActivity) host;
                    // Both log calls come before the plan check, so every tap is recorded even
                    // when no payment follows.
                    activity.festivalRepository.saveLog(Strings.decode(-66844382487680L),
                            Strings.decode(-66917396931712L), activity.pageKey,
                            Strings.decode(-66878742226048L), Strings.decode(-66689763665024L));
                    activity.festivalRepository.saveLog(Strings.decode(-66663993861248L));
                    // selectedType 0 buys the week product and 1 the month product. Any other
                    // value buys the year product.
                    int plan = activity.selectedType;
                    if (plan == 0) {
                        // TextUtils.isEmpty is true for both null and "". Either one skips the
                        // payment silently, and no other plan is tried.
                        if (!TextUtils.isEmpty(activity.festival.getFestivalWeekId())) {
                            // This listener never sees the result. payOrder is handed
                            // activity.festivalPaymentListener, the pageKey and the activity's
                            // login and callback launchers instead.
                            activity.festivalRepository.payOrder(activity, activity.festival.getFestivalWeekId(), activity.festivalPaymentListener,
                                    Strings.decode(-66732713337984L), activity.loginLauncher, activity.pageKey, activity.callbackLauncher);
                        }
                    } else if (plan == 1) {
                        if (!TextUtils.isEmpty(activity.festival.getFestivalMonthId())) {
                            activity.festivalRepository.payOrder(activity, activity.festival.getFestivalMonthId(), activity.festivalPaymentListener,
                                    Strings.decode(-66556619678848L), activity.loginLauncher, activity.pageKey, activity.callbackLauncher);
                        }
                    } else if (!TextUtils.isEmpty(activity.festival.getFestivalYearId())) {
                        // Example: the third tab sets selectedType to 2, which reaches this branch
                        // and buys the year id.
                        activity.festivalRepository.payOrder(activity, activity.festival.getFestivalYearId(), activity.festivalPaymentListener,
                                    Strings.decode(-66655403926656L), activity.loginLauncher, activity.pageKey, activity.callbackLauncher);
                    }
                    break;
                }
            default:
                {
                    // Any kind other than 0 treats host as a RingtoneInfoDialogActivity and passes
                    // the tapped view on.
                    RingtoneInfoDialogActivity activity = (RingtoneInfoDialogActivity) host;
                    activity.onCloseListener(view);
                    break;
                }
        }
    }
}
