/*
 * Gson type token that carries the generic map type used by LocalDialogStore when it parses JSON.
 */
package pushutil;

import com.google.gson.reflect.TypeToken;
import com.evtavia.fcm.beans.LocalDialogBeans;

import java.util.Map;

class DialogMapTypeToken extends TypeToken<Map<String, LocalDialogBeans>> {
    public DialogMapTypeToken() {
    }
}
