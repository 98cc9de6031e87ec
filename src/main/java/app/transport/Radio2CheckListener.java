/*
 * Checked-change handler owned by a SelectDialog that always sets the dialog's radio2 to the
 * opposite state of the button it listens to, so checking that button unchecks radio2 and
 * unchecking it checks radio2.
 */
package app.transport;

import android.widget.CompoundButton;

import app.dialog.SelectDialog;
import kotlin.jvm.internal.Intrinsics;

public final class Radio2CheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final SelectDialog owner;

    public Radio2CheckListener(SelectDialog selectDialog)
    {
        this.owner = selectDialog;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z)
    {
        SelectDialog dialog = this.owner;

        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // z is the new checked state of the listened button; radio2 receives its negation.
        if (z)
        {
            CompoundButton compoundButton2 = dialog.radio2;
            if (compoundButton2 != null)
                compoundButton2.setChecked(false);
            else
            {
                // radio2 is a late-set property, so a change event before it is assigned throws
                // Kotlin's uninitialized-property exception; the dialog's views must be bound
                // before this listener can fire.
                Intrinsics.throwUninitializedPropertyAccessException("radio2");
                throw null;
            }
        } else
        {
            CompoundButton compoundButton2 = dialog.radio2;
            if (compoundButton2 != null)
                compoundButton2.setChecked(true);
            else
            {
                Intrinsics.throwUninitializedPropertyAccessException("radio2");
                throw null;
            }
        }
    }
}
