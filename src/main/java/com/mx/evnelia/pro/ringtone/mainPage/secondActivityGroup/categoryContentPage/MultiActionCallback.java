/*
 * One-argument callback whose behaviour depends on kind. For kind 0, first is a play-or-unlock
 * listener and second is its Lottie button. For any other kind, first is a Context, second is a
 * contact Uri and the argument is a file path.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import app.util2.AnimationUtils2;

import android.content.Context;
import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.io.File;
import java.util.Objects;

import app.permission.settings.ContactRingtonePickContract;

import app.misc.util.ToastHelper;

public final class MultiActionCallback implements Action1 {
  public final Object first;
  public final Object second;
  public final int kind;

  public MultiActionCallback(Object obj, Object obj2, int i) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
  }

  // kind 0 restores the button after a failed download; any other kind hands the file path on
  @Override
  public final void call(Object exc) {
    switch (this.kind) {
      case 0:
        PlayOrUnlockClickListener playOrUnlockClickListener = (PlayOrUnlockClickListener) this.first;
        LottieAnimationView lottieView = (LottieAnimationView) this.second;
        Exception e = (Exception) exc;
        Objects.requireNonNull(playOrUnlockClickListener);
        AnimationUtils2.playThenPause(lottieView);
        lottieView.setEnabled(true);
        ToastHelper.showCustomToast(playOrUnlockClickListener.adapter.activity, "Download failed", false);
        return;
      default:
        // The argument is taken as the saved file's path, wrapped in a File and stored as the
        // ringtone of the contact at the given Uri.
        ContactRingtonePickContract.saveContactRingtone((Context) this.first, (Uri) this.second, new File((String) exc));
        return;
    }
  }

}
