/*
 * Picks a contact through the system contact picker and sets the chosen ring as that contact's
 * custom ringtone. createIntent stores the ring and context in fields that parseResult reads, so
 * it must run first on the same instance. parseResult uses the local .mp3 when it already exists;
 * otherwise it hands the download to RingDownloader with a MultiActionCallback.
 * saveContactRingtone writes the file URI into the contact and reports the outcome by toast.
 */
package app.permission.settings;

import app.gif.AppInstallerResolver;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.MultiActionCallback;

import java.io.File;

import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;
import app.misc.util.UiHelper;

/**
 * 功能：联系人铃声选择契约
 * 作用：封装联系人铃声的选择逻辑，处理读取联系人列表和设置联系人铃声
 * 职责：
 *  - 创建打开系统联系人选择界面的Intent
 *  - 解析用户选择的联系人Uri
 *  - 下载铃声文件到本地
 *  - 将本地铃声文件设置为联系人的专属铃声
 *  - 处理错误提示
 */
public final class ContactRingtonePickContract extends ActivityResultContract<Ring, Object> {
    public Context context;
    public Ring ring;

    /**
     * 创建打开系统联系人选择界面的Intent
     */
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Ring input) {
        this.ring = input;
        this.context = context;
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
        pickContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        return pickContactIntent;
    }

    /**
     * 解析用户选择的联系人结果
     * 流程：
     * 1. 获取用户选择的联系人Uri
     * 2. 检查本地是否已有铃声文件
     * 3. 如果没有，下载铃声文件
     * 4. 将铃声设置为联系人的专属铃声
     */
    @Override
    public Object parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled pick or missing result data ends here with nothing changed. The method
        // always returns null, so callers learn no outcome from the result.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            Uri contactUri = intent.getData();
            if (context != null) {
                File fileDir = com.mx.evnelia.pro.utils.RingFiles.getRingDir(context);
                // The expected local file is the ring name plus ".mp3" inside the ring folder; for
                // example, a ring named Bell maps to Bell.mp3.
                File file = new File(fileDir, String.format("%s%s", ring.getRingName(), ".mp3"));
                if (file.exists()) {
                    saveContactRingtone(context, contactUri, file);
                } else {
                    RingDownloader.downloadRing(context, ring, new MultiActionCallback(context, contactUri, 1), AppInstallerResolver.INSTANCE_B);
                }
            }
        }
        return null;
    }

    /**
     * 将铃声文件设置为联系人的专属铃声
     * @param context 上下文对象
     * @param contactUri 联系人Uri
     * @param file 铃声文件
     */
    public static void saveContactRingtone(Context context, Uri contactUri, File file) {
        Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null);
        cursor.moveToFirst();
        // Only a contact whose HAS_PHONE_NUMBER value is above zero gets the ringtone; any other
        // contact gets the str_02_28 message instead.
        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
            int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
            if (cursor.moveToFirst()) {
                Uri uri = Uri.fromFile(file);
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, String.valueOf(uri));
                values.put(ContactsContract.RawContacts.CONTACT_ID, contactId);
                context.getContentResolver().update(contactUri, values, null, null);
                // Success feedback needs an Activity. The rating prompt receives the activity, and
                // the toast, which names the contact, is posted to its UI thread.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    UiHelper.promptRateIfDue(activity);
                    activity.runOnUiThread(() -> ToastHelper.showCustomToast(context, context.getString(R.string.set_success) + " " + name, true));
                }
            } else {
                ((Activity) context).runOnUiThread(() -> ToastHelper.showCustomToast(context, "Set failed", false));
            }
        } else
            ToastHelper.showCustomToast(context, context.getString(R.string.str_02_28), false);
        cursor.close();
    }
}
