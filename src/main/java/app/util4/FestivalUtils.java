/*
 * Decides which stored festival, if any, to show as a banner, dialog or icon, and downloads,
 * caches and plays its Lottie animation. getFestivalList parses a JSON list from preferences, and
 * findCurrentFestival picks the first entry running now. Each get*Festival method then filters it
 * by VIP status, a per-surface switch, isUserTypeMatch and a picture check. Banner and dialog also
 * enforce a per-festival count limit kept as JSON maps in preferences, and each rejection logs an
 * event. Remote animation files go to the app cache under a name from buildFileName, through a
 * temporary sibling file, and are later loaded from that zip.
 */
package app.util4;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.github.dranorix.activity.BrowserActivity;
import com.github.dranorix.activity.FestivalActivity;
import com.github.dranorix.beans.ResponseFestival;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mx.evnelia.pro.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import app.analytics.EventTracker;
import app.host.AppBridge;
import app.time.TimeUtils;
import handlers.Network2;
import ui.ActionCallback;
import ui.FileCopyAction;
import ui.StreamToFileAction;

/**
 * Utility class for festival-related functionality including caching and animation loading.
 */
public final class FestivalUtils {

    /**
     * Finds the currently active festival based on current time.
     *
     * @return ResponseFestival that is currently active, or null if no festival is ongoing
     */
    public static ResponseFestival findCurrentFestival() {
        // getFestivalList falls back to an empty list when nothing is stored or the JSON does not
        // parse, and this method then returns null.
        List<ResponseFestival> festivalList = getFestivalList();
        for (ResponseFestival festival : festivalList) {
            // Both ends are inclusive and list order breaks ties, so with overlapping festivals
            // the earlier entry wins. Example: begin 1000, end 2000 and now 2000 matches.
            if (festival.getFestivalBeginDate() <= System.currentTimeMillis()
                    && System.currentTimeMillis() <= festival.getFestivalEndDate()) {
                return festival;
            }
        }
        return null;
    }

    /**
     * Gets the banner festival that should be displayed to the current user.
     * Considers user type, banner switch, and banner count limits.
     *
     * @return ResponseFestival for banner display, or null if none should be shown
     */
    public static ResponseFestival getBannerFestival() {
        ResponseFestival festival = findCurrentFestival();
        if (festival == null) {
            return null;
        }

        // VIP users are excluded before any other check, so no event is logged for them.
        if(AppBridge.getInstance().appContext.isVip()){
            return null;
        }

        if (festival.getFestivalBannerSwitch() == 0) {
            EventTracker.logEvent(TimeUtils.formatDuration(-58933052728448L));
            return null;
        }

        if (!isUserTypeMatch(festival)) {
            EventTracker.logEvent(TimeUtils.formatDuration(-58731189265536L));
            return null;
        }

        if (festival.getFestivalBannerPic() == null) {
            EventTracker.logEvent(TimeUtils.formatDuration(-58821383578752L));
            return null;
        }

        // The counts are a JSON object mapping festival id to a count, stored under a key of their
        // own.
        String storedCounts = PrefsManager.getInstance().getString(
                TimeUtils.formatDuration(-58417656652928L),
                TimeUtils.formatDuration(-58305987503232L)
        );

        Map<Integer, Integer> countMap = new HashMap<>();
        if (!TextUtils.isEmpty(storedCounts)) {
            Gson gson = new Gson();
            // If parsing throws, the error is printed and countMap stays the empty map, so every
            // festival starts at zero.
            try {
                Type type = new IntMapTypeToken().getType();
                countMap = gson.fromJson(storedCounts, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A festival missing from the map counts as zero.
        Integer currentCount = countMap.get(festival.getFestivalId());
        if (currentCount == null) {
            currentCount = 0;
        }

        int limit = festival.getFestivalBannerLimit();
        // Example: a limit of 3 rejects a count of 3 and passes a count of 2; with no stored
        // count, a limit of 0 rejects.
        if (currentCount >= limit) {
            EventTracker.logEvent(TimeUtils.formatDuration(-58761254036608L));
            return null;
        }

        return festival;
    }

    /**
     * Gets the dialog festival that should be displayed.
     * Considers user type, dialog switch, and display limits.
     *
     * @return ResponseFestival for dialog display, or null if none should be shown
     */
    public static ResponseFestival getDialogFestival() {
        ResponseFestival festival = findCurrentFestival();
        if (festival == null) {
            return null;
        }

        if(AppBridge.getInstance().appContext.isVip()){
            return null;
        }

        if (festival.getFestivalDialogSwitch() == 0) {
            EventTracker.logEvent(TimeUtils.formatDuration(-59474218607744L));
            return null;
        }

        if (!isUserTypeMatch(festival)) {
            EventTracker.logEvent(TimeUtils.formatDuration(-59298124948608L));
            return null;
        }

        if (festival.getFestivalDialogPic() == null) {
            EventTracker.logEvent(TimeUtils.formatDuration(-59250880308352L));
            return null;
        }

        // getDialogCounts reads the same key that saveCounts writes, so counts saved there drive
        // this limit.
        Map<Integer, Integer> storedCountMap = getDialogCounts();

        Integer currentCount = storedCountMap.get(festival.getFestivalId());
        if (currentCount == null) {
            currentCount = 0;
        }

        int limit = festival.getFestivalDialogLimit();
        // Example: a limit of 2 with a stored count of 1 returns the festival; once the count
        // reaches 2 this returns null.
        if (currentCount >= limit) {
            EventTracker.logEvent(TimeUtils.formatDuration(-59341074621568L));
            return null;
        }

        return festival;
    }

    /**
     * Gets the icon festival that should be displayed.
     * Considers user type and icon switch.
     *
     * @return ResponseFestival for icon display, or null if none should be shown
     */
    public static ResponseFestival getIconFestival() {
        ResponseFestival festival = findCurrentFestival();
        if (festival == null) {
            return null;
        }

        if(AppBridge.getInstance().appContext.isVip()){
            return null;
        }

        if (festival.getFestivalIconSwitch() == 0) {
            EventTracker.logEvent(TimeUtils.formatDuration(-59628837430400L));
            return null;
        }

        if (!isUserTypeMatch(festival)) {
            EventTracker.logEvent(TimeUtils.formatDuration(-59435563902080L));
            return null;
        }

        if (festival.getFestivalIconPic() == null) {
            EventTracker.logEvent(TimeUtils.formatDuration(-59388319261824L));
            return null;
        }

        // The icon has no count limit, unlike banner and dialog; only the switch, user type and
        // picture decide.
        return festival;
    }


    /**
     * Checks if the current user type matches the festival's target user type.
     *
     * @param festival the festival to check
     * @return true if user type matches, false otherwise
     */
    public static boolean isUserTypeMatch(ResponseFestival festival) {
        // A festival with user type 3 also targets users of type 0 or 2, besides an exact match.
        // Example: festival 3 with user 2 matches, and festival 1 with user 0 does not.
        return festival.getFestivalUserType() == getUserType()
                || (festival.getFestivalUserType() == 3 && (getUserType() == 0 || getUserType() == 2));
    }


    public static int getUserType() {
        // getInstance is called only so the singleton gets created, which fills the static
        // preferences field read next; users with nothing stored read as type 0.
        PrefsManager.getInstance();
        String key = TimeUtils.formatDuration(-59577297822848L);
        SharedPreferences preferences = PrefsManager.preferences;
        return preferences != null ? preferences.getInt(key, 0) : 0;
    }


    /**
     * Builds a safe file name from URL.
     *
     * @param url the URL string
     * @return safe file name
     */
    public static String buildFileName(String url) {
        // A null or empty URL yields the current time in milliseconds, which is how generateImage
        // gets a time-based title.
        if (TextUtils.isEmpty(url)) {
            return String.valueOf(System.currentTimeMillis());
        }

        String name = null;
        try {
            // Keeps the text after the last occurrence of a separator (the whole URL when it is
            // absent, since lastIndexOf gives -1), cuts it at a second marker when present, then
            // applies a regex replacement.
            name = url.substring(url.lastIndexOf(TimeUtils.formatDuration(-57829246133376L)) + 1);
            int index0 = name.indexOf(TimeUtils.formatDuration(-57820656198784L));
            if (index0 != -1) {
                name = name.substring(0, index0);
            }
            name = name.replaceAll(
                    TimeUtils.formatDuration(-57812066264192L),
                    TimeUtils.formatDuration(-57653152474240L));
        } catch (Exception e) {
            // If the first substring step throws, name stays null and the fallback below builds it
            // from the whole URL.
            e.printStackTrace();
        }

        // The fallback applies a replacement to the whole URL and keeps only the last 50
        // characters. Example: a 120-character result keeps characters 70 to 119.
        if (name == null || name.equals(TimeUtils.formatDuration(-57644562539648L))) {
            name = url.replaceAll(
                    TimeUtils.formatDuration(-57640267572352L),
                    TimeUtils.formatDuration(-57618792735872L)
            );
            if (name.length() > 50) {
                name = name.substring(name.length() - 50);
            }
        }

        return name;
    }


    /**
     * Loads animation from file.
     *
     * @param lottieAnimationView whose LottieTask listener is to be set
     * @param file                the zip file containing animation
     */
    public static void loadAnimationFromFile(LottieAnimationView lottieAnimationView, File file) {
        // A printing failure listener is installed first, so a failed composition load is reported
        // to the log.
        setFailureListenerSafely(lottieAnimationView);

        try {
            FileInputStream inputStream = new FileInputStream(file);
            // The file name is formatted into a pattern to form the composition's cache key, so
            // each file gets its own key.
            LottieTask<LottieComposition> task = LottieCompositionFactory.fromZipStream(
                    new ZipInputStream(inputStream),
                    String.format(TimeUtils.formatDuration(-57584432997504L), file.getName())
            );

            Class<LottieAnimationView> viewClass = LottieAnimationView.class;
            // The composition task is handed to the view through a declared method found by
            // reflection, by a name from TimeUtils.formatDuration with a LottieTask parameter. If
            // the lookup or call fails, the exception is printed.
            Method setCompositionTask = viewClass.getDeclaredMethod(TimeUtils.formatDuration(-57545778291840L),
                    LottieTask.class);
            setCompositionTask.setAccessible(true);
            setCompositionTask.invoke(lottieAnimationView, task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Downloads festival Lottie files to cache.
     *
     * @param festivalUrl the URL string
     */
    public static void cacheRemoteFile(String festivalUrl) {
        // Only URLs ending in one of the two animation suffixes are downloaded; others return at
        // once.
        if (!isAnimationFile(festivalUrl)) {
            return;
        }

        try {
            Application application = AppBridge.getInstance().appContext.getApplication();
            File appCacheDir = application.getCacheDir();
            File targetFile = new File(appCacheDir, buildFileName(festivalUrl));
            // If the target already exists, nothing is fetched again.
            if (targetFile.exists()) {
                return;
            }

            // The body is fetched into a temporary sibling named by appending a suffix;
            // FileCopyAction gets both files and ActionCallback gets the temporary one.
            File cacheFile = new File(appCacheDir, targetFile.getName() + TimeUtils.formatDuration(-57588727964800L));
            HashMap<String, String> headers = new HashMap<>();
            FileCopyAction action = new FileCopyAction(cacheFile, targetFile);
            ActionCallback callback = new ActionCallback(cacheFile);
            Network2.requester.fetch(
                    festivalUrl,
                    headers,
                    action,
                    callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the counts map to SharedPreferences.
     *
     * @param storedCountMap map of festival id to count
     */
    public static void saveCounts(Map<Integer, Integer> storedCountMap) {
        // Replaces the whole stored map with a synchronous commit. Callers must pass the full map
        // from getDialogCounts with their change applied, or other festivals' counts are lost.
        Gson gson = new Gson();
        try {
            String countsString = gson.toJson(storedCountMap);
            PrefsManager.getInstance().putString(
                    TimeUtils.formatDuration(-58301692535936L),
                    countsString
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the stored counts map.
     *
     * @return Map of festival id to count
     */
    public static Map<Integer, Integer> getDialogCounts() {
        String storedCounts = PrefsManager.getInstance().getString(
                TimeUtils.formatDuration(-58301692535936L),
                TimeUtils.formatDuration(-58190023386240L)
        );
        Map<Integer, Integer> storedCountMap;
        // Missing or unparsable data gives a fresh empty map, so callers can read and modify the
        // result.
        if (TextUtils.isEmpty(storedCounts)) {
            storedCountMap = new HashMap<>();
        } else {
            Gson gson = new Gson();
            try {
                Type type = new TypeToken<Map<Integer, Integer>>() {
                }.getType();
                storedCountMap = gson.fromJson(storedCounts, type);
            } catch (Exception e) {
                e.printStackTrace();
                storedCountMap = new HashMap<>();
            }
        }
        return storedCountMap;
    }

    /**
     * Gets another stored counts map.
     *
     * @return Map of Integer to Integer
     */
    public static Map<Integer, Integer> getStoredCounts() {
        // Parsed the same way as getDialogCounts, but from a separate preferences key.
        String storedCounts = PrefsManager.getInstance().getString(
                TimeUtils.formatDuration(-58185728418944L),
                TimeUtils.formatDuration(-58052584432768L)
        );
        Map<Integer, Integer> storedCountMap;
        if (TextUtils.isEmpty(storedCounts)) {
            storedCountMap = new HashMap<>();
        } else {
            Gson gson = new Gson();
            try {
                Type type = new TypeToken<Map<Integer, Integer>>() {
                }.getType();
                storedCountMap = gson.fromJson(storedCounts, type);
            } catch (Exception e) {
                e.printStackTrace();
                storedCountMap = new HashMap<>();
            }
        }
        return storedCountMap;
    }


    /**
     * Plays the cached animation for url when its file exists. Otherwise it starts a download into
     * the cache and plays the bundled anim_spring_steam animation in the meantime;
     * StreamToFileAction gets the context and view along with both files.
     */
    public static void playCachedAnimation(Context context, LottieAnimationView lotAnimation, String url) {
        try {
            File appCacheDir = AppBridge.getInstance().appContext.getApplication().getCacheDir();
            File targetFile = new File(appCacheDir, buildFileName(url));
            if (targetFile.exists()) {
                loadAnimationFromFile(lotAnimation, targetFile);
                lotAnimation.playAnimation();
            } else {
                File cacheFile = new File(appCacheDir, targetFile.getName() + TimeUtils.formatDuration(-57610202801280L));
                HashMap<String, String> headers = new HashMap<>();
                StreamToFileAction action = new StreamToFileAction(cacheFile, targetFile, context, lotAnimation);
                ActionCallback callback = new ActionCallback(cacheFile);
                Network2.requester.fetch(
                        url,
                        headers,
                        action,
                        callback);
                // The bundled animation is set before playing, so the view is not empty while the
                // download runs.
                setFailureListenerSafely(lotAnimation);
                try {
                    lotAnimation.setAnimation(R.raw.anim_spring_steam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lotAnimation.playAnimation();
            }
        } catch (Exception e) {
            // Any failure above also falls back to the bundled animation, so the view always ends
            // up playing something.
            e.printStackTrace();
            setFailureListenerSafely(lotAnimation);
            try {
                lotAnimation.setAnimation(R.raw.anim_spring_steam);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            lotAnimation.playAnimation();
        }
    }

    /**
     * Checks if the URL points to a supported animation file.
     *
     * @param url the URL string
     * @return true if the URL points to a supported animation file, false otherwise
     */
    public static boolean isAnimationFile(String url) {
        // A null url throws NullPointerException; the two suffixes come from
        // TimeUtils.formatDuration.
        return url.endsWith(TimeUtils.formatDuration(-57395454436480L)) || url.endsWith(TimeUtils.formatDuration(-57236540646528L));
    }

    public static void setFailureListenerSafely(LottieAnimationView animationView) {
        LottieListener<Throwable> failureListener = null;
        try {
            Class<LottieAnimationView> viewClass = LottieAnimationView.class;
            // Reads the view's listener field by reflection so that a listener already set is not
            // replaced; if reflection fails it reads as null and the printing listener is
            // installed.
            Field field = viewClass.getDeclaredField(TimeUtils.formatDuration(-57326734959744L));
            field.setAccessible(true);
            failureListener = (LottieListener<Throwable>) field.get(animationView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (failureListener == null) {
            animationView.setFailureListener(Throwable::printStackTrace);
        }
    }


    /**
     * Gets the list of available festivals from SharedPreferences.
     *
     * @return List of ResponseFestival, or empty list if none available
     */
    public static List<ResponseFestival> getFestivalList() {
        String festivalsJson = PrefsManager.getInstance().getString(
                TimeUtils.formatDuration(-59658902201472L),
                TimeUtils.formatDuration(-59719031743616L)
        );
        List<ResponseFestival> festivals;
        // The stored default is used when the key is absent; empty or unparsable JSON gives an
        // empty list.
        if (!TextUtils.isEmpty(festivalsJson)) {
            Gson gson = new Gson();
            try {
                Type listType = new TypeToken<List<ResponseFestival>>() {
                }.getType();
                festivals = gson.fromJson(festivalsJson, listType);
            } catch (Exception e) {
                e.printStackTrace();
                festivals = new ArrayList<>();
            }
        } else {
            festivals = new ArrayList<>();
        }
        return festivals;
    }

    public static void openFestival(Activity activity, @NonNull ResponseFestival festival) {
        // Type 0 opens FestivalActivity with the festival as an extra. Any other type opens the
        // festival URL in BrowserActivity, and does nothing when the URL is empty.
        if (festival.getFestivalType() == 0) {
            Intent intent = new Intent(activity, FestivalActivity.class);
            intent.putExtra(TimeUtils.formatDuration(-67935304180864L), festival);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(festival.getFestivalUrl())) {
                String festivalUrl = festival.getFestivalUrl();
                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_url", festivalUrl);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Saves a picture of the page, its window as drawn, to the gallery.
     */
    public static void generateImage(Activity activity) {
        View page = activity.getWindow().getDecorView();
        // The window must already be laid out, since a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // The title is a timestamp because buildFileName(null) takes its empty-URL branch; no
        // description is passed.
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, buildFileName(null), null);
    }
}
