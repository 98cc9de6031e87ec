/*
 * Wraps one SharedPreferences file behind a lazily created singleton. getInstance builds the
 * instance from the app, and the constructor stores the preferences and a single editor in static
 * fields that every getter and setter uses. Getters return fixed fallbacks when those fields are
 * null. Setters commit each write at once and return whether it succeeded.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.mx.evnelia.pro.App;

import app.strings2.StringDecoder;

/**
 * SharedPreferences wrapper singleton.
 * <p>
 * Provides typed getters/setters for Strings, Longs, Ints and
 * Booleans backed by a single SharedPreferences file.
 */
public final class PrefsManager {

    /**
     * It is created by the first getInstance call and returned on every later call.
     */
    public static PrefsManager instance;

    /**
     * It is static even though the constructor sets it, so building another PrefsManager repoints
     * every instance at the newly opened preferences and editor.
     */
    public static SharedPreferences preferences;

    /**
     * All setters share this one editor. Because each put commits immediately, no edit is left
     * waiting for a later commit.
     */
    public static SharedPreferences.Editor editor;

    static {
        StringDecoder.decode(6201026849535269549L);
        StringDecoder.decode(6201026776520825517L);
        StringDecoder.decode(6201026630491937453L);
        StringDecoder.decode(6201026458693245613L);
        StringDecoder.decode(6201026377088866989L);
        StringDecoder.decode(6201026316959324845L);
        StringDecoder.decode(6201026243944880813L);
        StringDecoder.decode(6201026205290175149L);
        StringDecoder.decode(6201026145160633005L);
        StringDecoder.decode(6201026059261287085L);
        StringDecoder.decode(6201025990541810349L);
        StringDecoder.decode(6201025891757562541L);
        StringDecoder.decode(6201025827333053101L);
        StringDecoder.decode(6201025719958870701L);
        StringDecoder.decode(6201025659829328557L);
        StringDecoder.decode(6201025603994753709L);
        StringDecoder.decode(6201025496620571309L);
        StringDecoder.decode(6201025406426258093L);
        StringDecoder.decode(6201025320526912173L);
        StringDecoder.decode(6201025230332598957L);
        StringDecoder.decode(6201025148728220333L);
        StringDecoder.decode(6201025058533907117L);
        StringDecoder.decode(6201025002699332269L);
        StringDecoder.decode(6201024891030182573L);
        StringDecoder.decode(6201024792245934765L);
        StringDecoder.decode(6201024697756654253L);
        StringDecoder.decode(6201024607562341037L);
        StringDecoder.decode(6201024538842864301L);
        StringDecoder.decode(6201024487303256749L);
        StringDecoder.decode(6201024388519008941L);
        StringDecoder.decode(6201024328389466797L);
        StringDecoder.decode(6201024212425349805L);
        StringDecoder.decode(6201024070691429037L);
        StringDecoder.decode(6201023954727312045L);
        StringDecoder.decode(6201023851648096941L);
        StringDecoder.decode(6201023778633652909L);
        StringDecoder.decode(6201023697029274285L);
        StringDecoder.decode(6201023636899732141L);
        StringDecoder.decode(6201023581065157293L);
        StringDecoder.decode(6201023503755745965L);
        StringDecoder.decode(6201023422151367341L);
        StringDecoder.decode(6201023297597315757L);
        StringDecoder.decode(6201023241762740909L);
        StringDecoder.decode(6201023142978493101L);
        StringDecoder.decode(6201023044194245293L);
        StringDecoder.decode(6201022923935161005L);
        StringDecoder.decode(6201022833740847789L);
        StringDecoder.decode(6201022730661632685L);
        StringDecoder.decode(6201022593222679213L);
        StringDecoder.decode(6201022524503202477L);
        StringDecoder.decode(6201022468668627629L);
        StringDecoder.decode(6201022382769281709L);
        StringDecoder.decode(6201022288280001197L);
        StringDecoder.decode(6201022172315884205L);
        StringDecoder.decode(6201022043466865325L);
        StringDecoder.decode(6201021914617846445L);
        StringDecoder.decode(6201021802948696749L);
        StringDecoder.decode(6201021674099677869L);
        StringDecoder.decode(6201021562430528173L);
        StringDecoder.decode(6201021442171443885L);
        StringDecoder.decode(6201021347682163373L);
        StringDecoder.decode(6201021236013013677L);
        StringDecoder.decode(6201021150113667757L);
        StringDecoder.decode(6201021111458962093L);
        StringDecoder.decode(6201021089984125613L);
        StringDecoder.decode(6201021064214321837L);
        StringDecoder.decode(6201021021264648877L);
        StringDecoder.decode(6201020943955237549L);
        StringDecoder.decode(6201020858055891629L);
        StringDecoder.decode(6201020797926349485L);
        StringDecoder.decode(6201020716321970861L);
        StringDecoder.decode(6201020630422624941L);
        StringDecoder.decode(6201020553113213613L);
        StringDecoder.decode(6201020454328965805L);
        StringDecoder.decode(6201020329774914221L);
        StringDecoder.decode(6201020205220862637L);
        StringDecoder.decode(6201020115026549421L);
        StringDecoder.decode(6201020037717138093L);
        StringDecoder.decode(6201019904573151917L);
        StringDecoder.decode(6201019805788904109L);
        StringDecoder.decode(6201019707004656301L);
        StringDecoder.decode(6201019603925441197L);
        StringDecoder.decode(6201019479371389613L);
        StringDecoder.decode(6201019393472043693L);
        StringDecoder.decode(6201019324752566957L);
        StringDecoder.decode(6201019238853221037L);
        StringDecoder.decode(6201019170133744301L);
        StringDecoder.decode(6201019088529365677L);
        StringDecoder.decode(6201019028399823533L);
        StringDecoder.decode(6201018925320608429L);
        StringDecoder.decode(6201018865191066285L);
        StringDecoder.decode(6201018779291720365L);
        StringDecoder.decode(6201018654737668781L);
        StringDecoder.decode(6201018607493028525L);
        StringDecoder.decode(6201018513003748013L);
        StringDecoder.decode(6201018444284271277L);
        StringDecoder.decode(6201018354089958061L);
        StringDecoder.decode(6201018238125841069L);
        StringDecoder.decode(6201018139341593261L);
        StringDecoder.decode(6201018036262378157L);
        StringDecoder.decode(6201017928888195757L);
        StringDecoder.decode(6201017834398915245L);
        StringDecoder.decode(6201017731319700141L);
        StringDecoder.decode(6201017632535452333L);
        StringDecoder.decode(6201017568110942893L);
        StringDecoder.decode(6201017482211596973L);
        StringDecoder.decode(6201017439261924013L);
        StringDecoder.decode(6201017340477676205L);
        StringDecoder.decode(6201017237398461101L);
        StringDecoder.decode(6201017185858853549L);
        StringDecoder.decode(6201017031240030893L);
        StringDecoder.decode(6201016893801077421L);
        StringDecoder.decode(6201016820786633389L);
        StringDecoder.decode(6201016743477222061L);
        StringDecoder.decode(6201016648987941549L);
        StringDecoder.decode(6201016597448333997L);
        StringDecoder.decode(6201016515843955373L);
        StringDecoder.decode(6201016429944609453L);
        StringDecoder.decode(6201016335455328941L);
        StringDecoder.decode(6201016258145917613L);
        StringDecoder.decode(6201016198016375469L);
        StringDecoder.decode(6201016082052258477L);
        StringDecoder.decode(6201015927433435821L);
        StringDecoder.decode(6201015875893828269L);
        StringDecoder.decode(6201015712685071021L);
        StringDecoder.decode(6201015583836052141L);
        StringDecoder.decode(6201015386267556525L);
        StringDecoder.decode(6201015304663177901L);
        StringDecoder.decode(6201015210173897389L);
        StringDecoder.decode(6201015150044355245L);
        StringDecoder.decode(6201015021195336365L);
        StringDecoder.decode(6201014879461415597L);
        StringDecoder.decode(6201014827921808045L);
        StringDecoder.decode(6201014776382200493L);
        StringDecoder.decode(6201014630353312429L);
        StringDecoder.decode(6201014501504293549L);
        StringDecoder.decode(6201014372655274669L);
        StringDecoder.decode(6201014291050896045L);
        StringDecoder.decode(6201014209446517421L);
        StringDecoder.decode(6201014084892465837L);
        StringDecoder.decode(6201013947453512365L);
        StringDecoder.decode(6201013865849133741L);
        StringDecoder.decode(6201013775654820525L);
        StringDecoder.decode(6201013633920899757L);
        StringDecoder.decode(6201013509366848173L);
        StringDecoder.decode(6201013359042992813L);
        StringDecoder.decode(6201013298913450669L);
        StringDecoder.decode(6201013230193973933L);
        StringDecoder.decode(6201013071280183981L);
        StringDecoder.decode(6201012963906001581L);
        // Static fields are already null by default. These assignments keep preferences and editor
        // null until the constructor runs, which is the state the getters' null branches test.
        instance = null;
        preferences = null;
        editor = null;
    }

    /**
     * The first call requires App.helper to be set because it reads the app from it. Later calls
     * return the stored instance without touching App.helper.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager(App.helper.getApp());
        }
        return instance;
    }

    public PrefsManager(Context context) {
        // MODE_PRIVATE limits the file to this app. The name passed is the same on every
        // construction, so each instance opens the same file.
        preferences = context.getSharedPreferences(StringDecoder.decode(6201026926844680877L), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * When preferences is null this returns false even if the caller's default is true, so
     * getBoolean("k", true) gives false in that case. Otherwise it returns the stored value or the
     * default.
     */
    public final boolean getBoolean(String str, boolean z) {
        if (preferences == null) {
            return false;
        }
        return preferences.getBoolean(str, z);
    }

    /**
     * The null branch returns 0 rather than i. A missing key with preferences present returns i.
     */
    public final int getInt(String str, int i) {
        if (preferences == null) {
            return 0;
        }
        return preferences.getInt(str, i);
    }

    /**
     * It follows the same pattern: 0L when preferences is null, otherwise the stored long or j. A
     * value stored under the key with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public final long getLong(String str, long j) {
        if (preferences == null) {
            return 0L;
        }
        return preferences.getLong(str, j);
    }

    /**
     * The null branch returns a fixed decoded value instead of str2. A missing key returns str2
     * itself, which is null if the caller passed null.
     */
    public final String getString(String str, String str2) {
        if (preferences == null) {
            return StringDecoder.decode(6201026853830236845L);
        }
        return preferences.getString(str, str2);
    }

    /**
     * With no editor, the short-circuit writes nothing and returns false. Otherwise commit writes
     * synchronously and returns whether the write reached storage.
     */
    public final boolean putBoolean(String str, boolean z) {
        return editor != null && editor.putBoolean(str, z).commit();
    }

    /**
     * It follows the same contract as putBoolean, and the commit blocks the calling thread until
     * the write finishes.
     */
    public final boolean putInt(String str, int i) {
        return editor != null && editor.putInt(str, i).commit();
    }

    /**
     * It overwrites any earlier value under the key, as AppInfoObserver does when it records the
     * app-info fetch time in milliseconds.
     */
    public final boolean putLong(String str, long j) {
        return editor != null && editor.putLong(str, j).commit();
    }

    /**
     * Passing null as str2 removes the key, since Editor.putString treats a null value like
     * remove.
     */
    public final boolean putString(String str, String str2) {
        return editor != null && editor.putString(str, str2).commit();
    }

}
