/*
 * A RecyclerView that overrides onTouchEvent to log coordinates. It logs the position on
 * ACTION_DOWN and consumes that event, and it logs offsets on ACTION_HOVER_MOVE. All other actions
 * fall through to RecyclerView's own handling.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        int startX = (int) ev.getX();
        int startY = (int) ev.getY();
        // Both pairs are read from the same event, so startX equals currentX and startY equals
        // currentY.
        int currentX = (int) ev.getX();
        int currentY = (int) ev.getY();

        switch (action){
            case MotionEvent.ACTION_DOWN:
                Log.d("Xposition",startX+"");
                Log.d("Yposition",startY+"");
                // Returning true consumes the down event, so RecyclerView's own handling of it
                // never runs.
                return true;

            case MotionEvent.ACTION_HOVER_MOVE:
                Log.d("offsetXposition",(startX-currentX)+"");
                Log.d("offsetYposition",(startY-currentY)+"");
                return true;


        }

        // Move, up, cancel and every other action reach the base class unchanged.
        return super.onTouchEvent(ev);
    }
}
