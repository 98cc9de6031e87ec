/*
 * Firebase component factory that resolves the container's FirebaseApp and returns its
 * FirebaseInstallations instance, shared through INSTANCE.
 */
package ads.iab.element;

import android.content.SharedPreferences;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseInstallationsComponent implements ComponentFactory {

    public static final FirebaseInstallationsComponent INSTANCE = new FirebaseInstallationsComponent();

    /**
     * Looks up the key formed by joining str and PACKAGE with no separator, so "a" and "b" read
     * key "ab"; defaultValue is returned when that key is absent.
     */
    public static String getStringPref(String str, String PACKAGE, SharedPreferences sharedPreferences, final String defaultValue) {
        return sharedPreferences.getString(str + PACKAGE, defaultValue);
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseInstallations.getInstance(container.get(FirebaseApp.class));
    }

}
