/*
 * Opens the news feed screen from the ring info screen using an explicit Intent with default
 * flags. The info screen is not finished, so it stays beneath the feed on the back stack.
 */
package app.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.ui.activity.news.NewsFeedActivity;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenNewsFeedListener implements View.OnClickListener {
    public final RingtoneInfoActivity activity;

    public OpenNewsFeedListener(RingtoneInfoActivity ringtoneInfoActivity) {
        this.activity = ringtoneInfoActivity;
    }

    @Override 
    public final void onClick(View view) {
        Context context = this.activity;
        int i = RingtoneInfoActivity.initialIndex;
        // A null activity is rejected here with a Kotlin null-parameter exception before any
        // Intent is built.
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intent intent = new Intent();
        intent.setClass(context, NewsFeedActivity.class);
        context.startActivity(intent);
    }
}
