/*
 * Click listener shared by two adapters, where mode picks the behaviour. Mode 0 treats owner as a
 * WallpaperAdapter and item as a WallPaper, and opens VideoPreviewActivity at that wallpaper's
 * position in the adapter's list. Any other mode treats them as a PermissionBottomAdapter and a
 * PermissionBottom, and forwards the item to the adapter's onItemClick action. Because of the
 * casts, a mode that does not match its owner and item throws ClassCastException when clicked.
 */
package app.util4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.beans.PermissionBottom;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.io.Serializable;
import java.util.List;

import app.permission.bottom.PermissionBottomAdapter;
import app.wallpaper2.WallpaperAdapter;

public final class ClickHandler implements View.OnClickListener {
    public ClickHandler(BaseQuickAdapter owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                WallpaperAdapter self = (WallpaperAdapter) owner;
                WallPaper wallPaper = (WallPaper) item;
                final Activity activity = self.activity;
                Intent intent = new Intent();
                intent.setClass(activity, VideoPreviewActivity.class);
                List<WallPaper> wallPapers = self.wallpapers;
                Bundle bundle = new Bundle();
                // The whole list goes to the preview so it can page through it; the cast requires
                // the runtime list to be Serializable.
                bundle.putSerializable("preViewList", (Serializable) wallPapers);
                intent.putExtras(bundle);
                intent.putExtra("isLikedFragment", true);
                // The position is looked up at click time rather than captured when the listener
                // was made, so it reflects the list as it is now.
                int i = self.getItemPosition(wallPaper);
                intent.putExtra("preViewPosition", i);
                intent.setClass(activity, VideoPreviewActivity.class);
                activity.startActivity(intent);
                return;
            }
            default:
                PermissionBottomAdapter self = (PermissionBottomAdapter) owner;
                PermissionBottom item = (PermissionBottom) this.item;
                Action1<PermissionBottom> onItemClick = self.onItemClick;
                // The action is optional; when none is set the click is ignored.
                if (null != onItemClick) {
                    onItemClick.call(item);
                }
        }
    }

    public final int mode;
    public final BaseQuickAdapter owner;
    public final Object item;
}
