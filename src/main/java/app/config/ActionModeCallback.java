/*
 * Supplies a contextual action-mode menu. Creating the mode inflates menu_action_mode, and
 * preparing it strips every item whose id is 0. Clicks and teardown do nothing.
 */
package app.config;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.mx.evnelia.pro.R;

public final class ActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            int itemId = menu.getItem(i).getItemId();
            if (itemId == 0) {
                // removeItem takes an id, not a position, and stepping i back re-reads the slot
                // the next item shifted into, so ids [5,0,0,9] end as [5,9].
                menu.removeItem(0);
                i--;
            }
        }
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
