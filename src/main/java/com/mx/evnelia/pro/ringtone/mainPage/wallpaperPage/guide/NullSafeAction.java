/*
 * Action0 wrapper that calls its wrapped action only when that action is not null. The kind value
 * picks between two branches that both behave this way, so a null action is a no-op whichever kind
 * is set.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

public final class NullSafeAction implements Action0 {
  public final Action0 action;
  public final int kind;

  public NullSafeAction(Action0 action0, int i) {
    this.kind = i;
    this.action = action0;
  }

  @Override
  public final void call() {
    switch (this.kind) {
      case 0:
        Action0 action0 = this.action;
        if (action0 != null) {
          action0.call();
          return;
        }
        return;
      default:
        Action0 dialogAction = this.action;
        int i2 = PermissionBottomDialog.DEFAULT_FLAG;
        if (dialogAction != null) {
          dialogAction.call();
          return;
        }
        return;
    }
  }
}
