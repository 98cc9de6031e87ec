package com.github.dranorix.services;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import decoding.StringDecoder;

/**
 * Every operation does nothing: query and insert return null, and delete and update report zero
 * affected rows.
 */
public class LiveAccountProvider extends ContentProvider {
    // Decodes the constants when the class loads; the results are not kept.
    static {
        StringDecoder.decode(-21051754750126L);
        StringDecoder.decode(-21167718867118L);
        StringDecoder.decode(-21326632657070L);
        Uri.parse(StringDecoder.decode(-21348107493550L));
    }

    @Nullable
    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Nullable
    @Override
    public final String getType(Uri uri) {
        return new String();
    }

    @Nullable
    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        // Returning false tells the system that this provider did not load successfully.
        return false;
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
