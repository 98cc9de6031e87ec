/*
 * Implements the SDK's tracking callbacks for loading dialogs, downloads and redirections purely
 * as log points. Each method writes one string-table message, ignores its arguments and changes no
 * state.
 */
package com.mx.evnelia.pro.statistics.platform.nativead;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;
import com.mx.evnelia.pro.statistics.utils.L;

import app.strings2.StringTable;

public final class NativeMintegral$TrackingListener implements NativeListener.NativeTrackingListener {

   @Override
   public boolean onInterceptDefaultLoadingDialog() {
      L.log(StringTable.lookup(-49550902967166L));
      // Returns false after logging, so this listener does not take over the default loading
      // dialog.
      return false;
   }

   @Override
   public void onShowLoading(Campaign campaign) {
      L.log(StringTable.lookup(-49765651331966L));
   }

   @Override
   public void onDismissLoading(Campaign campaign) {
      L.log(StringTable.lookup(-49903090285438L));
   }

   @Override
   public void onDownloadStart(Campaign campaign) {
      L.log(StringTable.lookup(-50053414140798L));
   }

   @Override
   public void onDownloadFinish(Campaign campaign) {
      L.log(StringTable.lookup(-50199443028862L));
   }

   @Override
   public void onDownloadProgress(int i) {
      L.log(StringTable.lookup(-50349766884222L));
   }

   @Override
   public void onFinishRedirection(Campaign campaign, String s) {
      L.log(StringTable.lookup(-50667594464126L));
   }

   @Override
   public void onRedirectionFailed(Campaign campaign, String s) {
      L.log(StringTable.lookup(-50830803221374L));
   }

   @Override
   public void onStartRedirection(Campaign campaign, String s) {
      L.log(StringTable.lookup(-50508680674174L));
   }
}
