/*
 * Confirmation dialog that deletes a ring's stored mp3 file. A caller opens it through start,
 * which puts the Ring into the intent under KEY_RING. initViews reads the ring back, or closes the
 * dialog when it is missing, and then wires the two buttons. Yes deletes the matching file if it
 * exists; on success it shows a toast and posts a RingUpdateEvent carrying the ring. Both buttons
 * end by closing the dialog.
 */
package com.mx.evnelia.pro.ringtone.play.dialog;

import app.misc.util.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ui.common.BaseActivity;
import com.mx.evnelia.pro.utils.RingFiles;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class DeleteRingDialogActivity extends BaseActivity {

    public View yesButton, noButton;
    public Ring ring;

    private void onNoClick(View view) {
        finish();
    }


    private void onYesClick(View view) {
        File musicDir = RingFiles.getRingDir(this);
        // The path is the ring name plus .mp3 inside the ring directory, so a ring named "Bell"
        // maps to Bell.mp3; the name is used exactly as stored.
        File ringtoneFile = new File(musicDir, String.format("%s%s", ring.getRingName(), ".mp3"));

        boolean deleted = false;
        try {
            if (ringtoneFile.exists()) {
                deleted = ringtoneFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toast and update event run only when the file existed and delete() succeeded.
        if (deleted) {
            ToastHelper.showCustomToast(this, getString(R.string.delete_ringtone_successfully), true);
            EventBus.getDefault().post(new RingUpdateEvent(ring));
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_ring;
    }

    /**
     * initViews reads the ring back with getSerializableExtra, so this key and the one read there
     * must stay identical.
     */
    public static void start(Context context, Ring ring) {
        Intent intent = new Intent(context, DeleteRingDialogActivity.class);
        intent.putExtra("KEY_RING", ring);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // Without a ring there is no file to target, so the dialog closes before either button
        // gets a listener.
        ring = (Ring) intent.getSerializableExtra("KEY_RING");
        if (ring == null) {
            finish();
            return;
        }
        noButton = findViewById(R.id.btnNo);
        yesButton = findViewById(R.id.btnYes);

        noButton.setOnClickListener(this::onNoClick);
        yesButton.setOnClickListener(this::onYesClick);
    }



    @Override
    public void initData() {

    }

    @Override
    public void setupLightContent() {

    }

    @Override
    public void setupDarkContent() {

    }
}
