/*
 * Holds a type, a target and one argument, and run casts the target and the argument to the pair
 * that type selects, then hands the argument to a call on or about the target. Types 0 to 2 have
 * their own branches and any other value goes to the last one.
 */
package app.ui.tasks;

import com.ironsource.ld;
import com.renlarix.sdk.RenlaRixOmniAd;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;
import io.bidmachine.rendering.internal.controller.b;
import io.bidmachine.rendering.model.AdPhaseParams;

import kotlin.jvm.internal.Intrinsics;

public final class ParamRunnable implements Runnable {
   public final int type;
   public final Object target;
   public final Object argument;

   @Override
   public final void run() {
      switch (this.type) {
         case 0:
            ld webController = (ld)this.target;
            String script = (String)this.argument;
            // Both checks throw before loadUrl is reached if the target or the script is null.
            Intrinsics.checkNotNullParameter(webController, "this$0");
            Intrinsics.checkNotNullParameter(script, "$script");
            // The script is passed to loadUrl as a javascript: URL, for example "javascript:"
            // followed by the script text.
            webController.OooO0OO.loadUrl("javascript:" + script);
            break;
         case 1:
            RenlaRixOmniAd.OooO0oo((RenlaRixOmniAd)this.target, (RenlaRixOmniAd.Position)this.argument);
            break;
         case 2:
            DefaultDrmSessionManager.OooO0o_2.OooO0OO((DefaultDrmSessionManager.OooO0o_2)this.target, (Format)this.argument);
            break;
         // Every type other than 0, 1 or 2, negatives included, ends up here.
         default:
            b.OooO00o((b)this.target, (AdPhaseParams)this.argument);
      }
   }

   /**
    * The order is target, argument, then type.
    */
   public ParamRunnable(Object obj, Object obj2, int i) {
      this.type = i;
      this.target = obj;
      this.argument = obj2;
   }
}
