/*
 * Click handler whose type picks the action, with a target that must be the matching class. Type 0
 * toggles playback from a RingtonesFragment, 1 clears a NoteEditDialog's search input, and any
 * other value dismisses a PermissionDialog2.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.view.View;

import app.model2.PlayerCommands;

import app.dialog.note.NoteEditDialog;

import ui.dialog.PermissionDialog2;

public final class RecommendClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RecommendClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.type) {
            case 0: {
                RingtonesFragment fragment = (RingtonesFragment) this.target;
                // While playing, the click sends a play state of false. When not playing and a
                // saved ring list exists, it restarts that list at playingPosition. With no saved
                // list, it sends a play state of true.
                if (fragment.isPlaying) {
                    PlayerCommands.updatePlayState(fragment.getActivity(), false);
                } else if (fragment.playingRings != null) {
                    PlayerCommands.startPlayback(fragment.getActivity(), fragment.playingRings, fragment.playingPosition, true);
                } else {
                    PlayerCommands.updatePlayState(fragment.getActivity(), true);
                }
                return;
            }
            case 1: {
                NoteEditDialog dialog = (NoteEditDialog) this.target;
                dialog.binding.searchInput.setText("");
                return;
            }
            default: {
                PermissionDialog2 dialog = (PermissionDialog2) this.target;
                dialog.dismiss();
                return;
            }
        }
    }
}
