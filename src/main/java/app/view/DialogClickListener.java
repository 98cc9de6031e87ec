/*
 * Runs one of five actions chosen by type. Type 0 finishes a CollectionActivity, and type 1
 * confirms and closes a PickerDialog. Types 2 and 3 open the link in string text_02fe, from an
 * AboutActivity through ACTION_VIEW or through a SubscribeVideoPlan83BActivity's openUrl. Any
 * other value switches a PostNotificationRequest3Dialog's row from its right layout to its left.
 * Target is cast to the class its type names, so a mismatched pair throws ClassCastException.
 */
package app.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CollectionActivity;
import com.mx.evnelia.pro.ui.activity.about.AboutActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BActivity;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest3Dialog;

import app.databinding.ItemRowBinding;
import app.dialog.PickerDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                Activity activity = (CollectionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            break;
            case 1: {
                PickerDialog dialog = ((PickerDialog) (target));
                int i = PickerDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The listener may be unset. In that case the dialog is dismissed without a
                // confirm.
                PickerDialog.OnConfirmListener saveListener = dialog.listener;
                // notify only when a save listener has been set
                if (saveListener != null) {
                    if (saveListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("saveListener");
                        throw null;
                    }
                    // The confirm runs before dismiss, and the dialog is dismissed whether or not
                    // a listener was set.
                    saveListener.onConfirm();
                }
                dialog.dismiss();
            }
            break;
            case 2: {
                AboutActivity s = ((AboutActivity) (target));
                int defaultValue = AboutActivity.DEFAULT_VALUE;
                String url = s.getResources().getString(R.string.text_02fe);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // A link no app can handle throws ActivityNotFoundException, and this catch turns
                // that, or any other exception, into a click that does nothing.
                try {
                    s.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            break;
            case 3: {
                SubscribeVideoPlan83BActivity activity = ((SubscribeVideoPlan83BActivity) (target));
                int i = SubscribeVideoPlan83BActivity.initialIndex;
                String link = activity.getResources().getString(R.string.text_02fe);
                // Same link as case 2, but handed to the activity's openUrl with no catch here.
                activity.openUrl(link);
            }
            break;
            default: {
                PostNotificationRequest3Dialog dialog = ((PostNotificationRequest3Dialog) (target));
                int i2 = PostNotificationRequest3Dialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // binding must be set before the first click. If it is null, an
                // uninitialized-property exception is thrown.
                ItemRowBinding itemRowBinding = dialog.binding;
                if (itemRowBinding != null) {
                    // This hides the right side and shows the left. A second click changes
                    // nothing, since both are already in that state.
                    itemRowBinding.rightLayout.setVisibility(View.GONE);
                    ItemRowBinding itemRowBinding2 = dialog.binding;
                    if (itemRowBinding2 != null) {
                        itemRowBinding2.leftLayout.setVisibility(View.VISIBLE);
                    } else {
                        // This call always throws, so the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            break;
        }
    }
}
