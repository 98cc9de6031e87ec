/*
 * Fields are filled one after another inside nested try blocks. If a step fails, every later field
 * keeps its Java default (null or 0) and every earlier field keeps its value. getDefaultName reads
 * the stored fields together with a campaign value fetched when it is called. The joined string is
 * passed through a substitution, encrypted, then wrapped in a prefix and suffix.
 */
package com.mx.evnelia.pro.adad.utils;

import app.config.PrefsManager;
import app.stats.AesCipherUtil;
import app.stats.AppUtils;
import app.util4.DeviceInfo2;

import strings.codec.impl.StringDecoder;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.StatConstants;
import com.mx.evnelia.pro.statistics.repository.beans.BaseStatisticsBean;
import com.mx.evnelia.pro.statistics.utils.AppUtil;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.SharedPreferencesUtil;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.services.VideoWallpaperService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Statistics payload gathered once in the constructor and serialized by getDefaultName into one
 * separator-joined, encrypted string.
 */
public class DataStatLearnBean extends BaseStatisticsBean {
    public String androidId;       //设备ID
    public String userChannel;     //渠道
    public String productId;       //产品ID
    public String deviceModel;     //设备型号
    public String osVersion;       //系统 版本
    public String versionCode;     //应用 versionCode_App版本
    public int installDay;         //安装天数
    /**
     * Read from preferences with -1 as the default, so -1 means no count is stored.
     */
    public int launchCount;
    public int wallpaperRunning;   //视频壁纸服务是否在运行
    public String lastVersion;
    public String country;          //当前国家
    public String currentDate;     //当前时间

    public String cachedSetting;   //最多500个字符
    public String sessionInfo;
    public String screenSize;      //屏幕尺寸
    public String deviceConfig;    //最多500个字符
    /**
     * sessionInfo gets a value before the try blocks, so it stays set even if the first lookup
     * throws; later it is overwritten once the inner block reaches it.
     */
    public DataStatLearnBean(Context context) {
        super(context);
        StringDecoder.decode(1035479195336796610L);
        sessionInfo = StringDecoder.decode(1035479173861960130L);
        // The outer catch takes Throwable, so errors from any lookup do not escape the
        // constructor.
        try {
            androidId = StatManager.getInstance().getStatisticsApi().getAndroidId(context);
            userChannel = UserManager.getInstance().getBuyUserChannel();
            // productId and versionCode are stored as strings by appending a decoded suffix to the
            // numeric value.
            productId = StatManager.getInstance().getStatisticsApi().getProductId() + StringDecoder.decode(1035479152387123650L);
            deviceModel = Build.MODEL; //android.os.Build
            osVersion = Build.VERSION.RELEASE;
            versionCode = DeviceInfo2.getVersionCode(context) + StringDecoder.decode(1035479156682090946L);
            installDay = AppUtil.getInstallDay();
            launchCount = PrefsManager.getInstance().getInt(StringDecoder.decode(1035479160977058242L), -1);
            lastVersion = StringDecoder.decode(1035479105142483394L);
            country = DeviceInfo2.getLocale().getCountry();
            currentDate = formatCurrentDate();
            // Inner block: an Exception here keeps every field already set above.
            try {
                wallpaperRunning = AppUtils.isServiceRunning(App.getContext(), VideoWallpaperService.class.getName()) ? 1 : 0;
                cachedSetting = SharedPreferencesUtil.get(StringDecoder.decode(1035479109437450690L)).getString(StringDecoder.decode(1035479014948170178L), StringDecoder.decode(1035478967703529922L));
                // Guards the substring below, which would throw on null.
                if (cachedSetting == null) {
                    cachedSetting = StringDecoder.decode(1035478971998497218L);
                }
                // Caps the length at 500: a 620-character value keeps its first 500, and a
                // 40-character value is kept whole.
                cachedSetting = cachedSetting.substring(0, Math.min(cachedSetting.length(), 500));
                sessionInfo = PrefsManager.getInstance().getInt(StringDecoder.decode(1035478941933726146L), -1) + StringDecoder.decode(1035478890394118594L);
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // Width comes first, then height, joined by a decoded separator.
                screenSize = dm.widthPixels + StringDecoder.decode(1035478894689085890L) + dm.heightPixels;
                deviceConfig = PrefsManager.getInstance().getString(StringDecoder.decode(1035478903279020482L), StringDecoder.decode(1035478851739412930L));
                if (deviceConfig == null) {
                    deviceConfig = StringDecoder.decode(1035478821674641858L);
                }
                deviceConfig = deviceConfig.substring(0, Math.min(deviceConfig.length(), 500));
            }catch (Exception e) {
                // 忽略，保留已取得的字段
            }
        }catch (Throwable e) {
            // 忽略，保留已取得的字段
        }
    }

    /**
     * Builds a new SimpleDateFormat on each call, because that class is not thread-safe when
     * shared. Locale.ENGLISH keeps any locale-dependent parts of the pattern the same on every
     * device.
     */
    public static String formatCurrentDate() {
        return new SimpleDateFormat(StringDecoder.decode(1035478387882944962L), Locale.ENGLISH).format(new Date());
    }

    @Override
    public String getDefaultName() {
        // The order here is the output order, and a trailing separator follows deviceConfig. Null
        // fields are written as the text null by string concatenation.
        String paramStr = StringDecoder.decode(1035478825969609154L) + androidId + StatConstants.SEPARATOR + userChannel + StatConstants.SEPARATOR + productId
                + StatConstants.SEPARATOR + deviceModel + StatConstants.SEPARATOR + osVersion
                + StatConstants.SEPARATOR + versionCode + StatConstants.SEPARATOR + installDay + StatConstants.SEPARATOR + launchCount
                + StatConstants.SEPARATOR + wallpaperRunning + StatConstants.SEPARATOR + lastVersion + StatConstants.SEPARATOR
                + country + StatConstants.SEPARATOR + currentDate + StatConstants.SEPARATOR
                + cachedSetting + StatConstants.SEPARATOR + sessionInfo + StatConstants.SEPARATOR
                + screenSize + StatConstants.SEPARATOR + UserManager.getInstance().getCampaign() + StatConstants.SEPARATOR
                + deviceConfig+ StatConstants.SEPARATOR;
        // The substitution runs over the whole joined string, so it also changes matching text
        // inside field values.
        paramStr = paramStr.replace(StringDecoder.decode(1035478834559543746L), StringDecoder.decode(1035478808789739970L));
        // Only the joined string is encrypted; the decoded prefix and suffix added next stay
        // outside the ciphertext.
        String tmp = AesCipherUtil.encrypt(paramStr);
        tmp = StringDecoder.decode(1035478813084707266L) + tmp + StringDecoder.decode(1035478787314903490L);
        return tmp;
    }

    @Override
    public String toString() {
        // Debug text covering only some fields: userChannel, cachedSetting, sessionInfo,
        // screenSize and deviceConfig are left out.
        return StringDecoder.decode(1035478795904838082L) + androidId + '\'' +
                StringDecoder.decode(1035478710005492162L) + productId + '\'' +
                StringDecoder.decode(1035478675645753794L) + versionCode + '\'' +
                StringDecoder.decode(1035478615516211650L) + deviceModel +
                StringDecoder.decode(1035478581156473282L) + osVersion + '\'' +
                StringDecoder.decode(1035478576861505986L) + installDay +
                StringDecoder.decode(1035478533911833026L) + launchCount +
                StringDecoder.decode(1035478499552094658L) + wallpaperRunning +
                StringDecoder.decode(1035478465192356290L) + lastVersion +
                StringDecoder.decode(1035478426537650626L) + country +
                StringDecoder.decode(1035478417947716034L) + currentDate +
                StringDecoder.decode(1035478374998043074L);
    }
}
