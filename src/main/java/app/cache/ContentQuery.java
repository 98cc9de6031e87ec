/*
 * Runs one query against a content Uri and returns its Cursor.
 */
package app.cache;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
    Cursor query(Uri uri);
}
