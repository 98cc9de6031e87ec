/*
 * Receives the MBridge native SDK's load, error, click, impression and frame callbacks for one
 * NativeMintegral and works on that owner's shared state. A usable load picks a layout variant,
 * builds the view through NativeMintegral.inflateAdView, tags it with the handler and hands it to
 * the request's log callback. A failed or unusable load releases the handler and asks the loader
 * to load the same request again. Clicks and impressions record a stat event whose label ends with
 * adType and forward to the log callback, so onAdLoaded must set adType before those events report
 * it.
 */
package com.mx.evnelia.pro.statistics.platform.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.L;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import app.tasks2.DelayedTask;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class NativeMintegral$AdListener2 implements NativeListener.NativeAdListener {
   /**
    * Owner whose activity, handler, request and status every callback reads; onAdLoaded also
    * writes its adType.
    */
   public final NativeMintegral nativeMintegral;

   public NativeMintegral$AdListener2(final NativeMintegral nativeMintegral) {
      this.nativeMintegral = nativeMintegral;
   }

   @Override
   public void onAdLoaded(List<Campaign> list, int i) {
      L.log(StringTable.lookup(-48696204475262L));
      // A load that arrives after the activity or owner was torn down, or after the handler was
      // released, is dropped by releasing everything instead of building a view for a dead screen.
      if (this.nativeMintegral.activity.isDestroyed() || this.nativeMintegral.destroyed || this.nativeMintegral.nativeHandler == null) {
         this.nativeMintegral.onDestroy();
         L.log(StringTable.lookup(-48794988723070L));
      } else {
         if (list != null && !list.isEmpty() && this.nativeMintegral.request.getLogCallback() != null) {
            Campaign campaign = list.get(0);
            campaign.getVideoLength();
            View view;
            new View(this.nativeMintegral.loader.getContext());
            // fl_type_rate (out of 10) picks between layout variants 1 and 2
            if (this.nativeMintegral.adsStatus.type == 0) {
               view = NativeMintegral.inflateAdView(this.nativeMintegral, campaign, 0);
               this.nativeMintegral.adType = 0;
            } else if (AppConfig.fl_type_rate <= 0) {
               view = NativeMintegral.inflateAdView(this.nativeMintegral, campaign, 2);
               this.nativeMintegral.adType = 2;
            } else if (AppConfig.fl_type_rate >= 10) {
               view = NativeMintegral.inflateAdView(this.nativeMintegral, campaign, 1);
               this.nativeMintegral.adType = 1;
            } else if (new Random().nextInt(10) < AppConfig.fl_type_rate) {
               view = NativeMintegral.inflateAdView(this.nativeMintegral, campaign, 1);
               this.nativeMintegral.adType = 1;
            } else {
               view = NativeMintegral.inflateAdView(this.nativeMintegral, campaign, 2);
               this.nativeMintegral.adType = 2;
            }

            Activity activity = this.nativeMintegral.request.getActivity();
            if (activity != null) {
               // Bind the host activity to the ad view through a private View field
               try {
                  // If the reflective write fails, the error is only printed, and the view is
                  // still delivered without the activity bound.
                  Field declaredField = View.class.getDeclaredField(StringTable.lookup(-48880888068990L));
                  declaredField.setAccessible(true);
                  declaredField.set(view, activity);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // The handler travels as the view's tag so whoever receives the view can reach it.
            view.setTag(this.nativeMintegral.nativeHandler);
            this.nativeMintegral.request.getLogCallback().onAdLoadWithAdid(this.nativeMintegral, view, this.nativeMintegral.adsStatus, this.nativeMintegral.senseName, this.nativeMintegral.adid);
         } else {
            // Sends the empty-list and no-callback cases down the error path, so they also end in
            // onDestroy and a fresh loadAd.
            this.onAdLoadError(StringTable.lookup(-48919542774654L));
         }

      }
   }

   @Override
   public void onAdLoadError(String s) {
      L.log(StringTable.lookup(-48953902513022L) + s);
      // Releases the current handler before loadAd starts a new request through the loader. An
      // exception from the reload is printed and does not propagate out of this callback.
      this.nativeMintegral.onDestroy();

      try {
         this.nativeMintegral.loader.loadAd(this.nativeMintegral.request);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onAdClick(Campaign campaign) {
      L.log(StringTable.lookup(-49056981728126L));
      // The event label is the platform type name, a string-table piece, then adType; for example,
      // layout variant 2 ends the label with 2.
      StatReporter.recordEventBasic(this.nativeMintegral.activity, this.nativeMintegral.senseName, StringTable.lookup(-49147176041342L), PlatformName.getName(this.nativeMintegral.adsStatus.name), PlatformType.getName(this.nativeMintegral.adsStatus.type) + StringTable.lookup(-49155765975934L) + this.nativeMintegral.adType, this.nativeMintegral.adid);
      if (this.nativeMintegral.request.getLogCallback() != null) {
         this.nativeMintegral.request.getLogCallback().onAdClicked(this.nativeMintegral.adsStatus, this.nativeMintegral.senseName, this.nativeMintegral.adid);
      }

      try {
         (new Handler(Looper.getMainLooper())).postDelayed(new DelayedTask(this, 1), 1500L);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onLoggingImpression(int i) {
      L.log(StringTable.lookup(-49314679765886L));
      // Impressions for a destroyed activity are logged with the activity's class name, but they
      // are neither recorded nor forwarded.
      if (this.nativeMintegral.activity.isDestroyed()) {
         L.log(this.nativeMintegral.activity.getClass().getName() + StringTable.lookup(-49413464013694L));
      } else {
         StatReporter.recordEventBasic(this.nativeMintegral.loader.getContext(), this.nativeMintegral.senseName, StringTable.lookup(-49443528784766L), PlatformName.getName(this.nativeMintegral.adsStatus.name), PlatformType.getName(this.nativeMintegral.adsStatus.type) + StringTable.lookup(-49452118719358L) + this.nativeMintegral.adType, this.nativeMintegral.adid);
         if (this.nativeMintegral.request.getLogCallback() != null) {
            this.nativeMintegral.request.getLogCallback().onAdShow(this.nativeMintegral.adsStatus, this.nativeMintegral.senseName, this.nativeMintegral.adid);
         }

      }
   }

   @Override
   public void onAdFramesLoaded(List<Frame> list) {
      // Frame loads are only logged and change no state.
      L.log(StringTable.lookup(-49164355910526L));
   }
}
