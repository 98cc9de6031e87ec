/*
 * Stores, reads and updates statistics events in a SQLite database reached through one shared
 * helper. The single instance comes from getInstance. insertEvents writes events whose dbId is
 * negative, queryEvents rebuilds the events of one type along with their row ids, and
 * executeForSaved runs a per-row statement for events that already carry a row id. Table, column
 * and statement text all come from StringTable lookups, and toContentValues supplies the column
 * values for inserts.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mx.evnelia.pro.statistics.database.StatDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import app.stat.StatEvent;

import app.strings2.StringTable;

public final class StatRepository {

	public static Object lock = new Object();
	/**
	 * Volatile so that the double-checked test in getInstance sees a fully built instance from
	 * other threads.
	 */
	public static volatile StatRepository instance;

	public StatDatabaseHelper helper;

	public StatRepository(Context context) {
		// The helper keeps the application context rather than the caller's, so the repository
		// does not hold on to whatever context first asked for it.
		helper = new StatDatabaseHelper(context.getApplicationContext());
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static StatRepository getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new StatRepository(context);
				}
			}
		}
		return instance;
	}

	/** Runs a statement for every event that is already stored (dbId >= 0). */
	public void executeForSaved(List<StatEvent> list) throws Exception {
		if (list == null) {
			return;
		}
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// All statements share one transaction. If any of them fails, the wrapped exception is
			// thrown before setTransactionSuccessful, so endTransaction rolls every one of them
			// back.
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).dbId >= 0) {
					// The row id is appended to a looked-up statement prefix. For dbIds -1, 4 and
					// 7, two statements run, ending in 4 and 7.
					db.execSQL(StringTable.lookup(-18940671048574L) + list.get(i).dbId);
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception exception) {
			throw new Exception(exception);
		} finally {
			if (db != null) {
				try {
					db.endTransaction();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null, not an empty list, when the query finds no rows or throws, so callers must
	 * check for null.
	 */
	public List<StatEvent> queryEvents(int type) {
		List<StatEvent> list = null;
		Cursor cursor = null;
		try {
			String sql = StringTable.lookup(-18567008893822L) + type;
			cursor = helper.getReadableDatabase().rawQuery(sql, null);
			if (cursor != null && cursor.moveToFirst()) {
				list = new ArrayList<>();
				do {
					// Each column is looked up by name. A missing column (index -1) keeps its
					// default: 0 for numbers and a looked-up string for text.
					int id_dbId = cursor.getColumnIndex(StringTable.lookup(-18751692487550L));
					int dbId = 0;
					if (id_dbId != -1) {
						dbId = cursor.getInt(id_dbId);
					}
					int type_type = cursor.getColumnIndex(StringTable.lookup(-18768872356734L));
					int eventType = 0;
					if (type_type != -1) {
						eventType = cursor.getInt(type_type);
					}
					int name_type = cursor.getColumnIndex(StringTable.lookup(-18798937127806L));
					String name = StringTable.lookup(-18833296866174L);
					if (name_type != -1) {
						name = cursor.getString(name_type);
					}
					int value_type = cursor.getColumnIndex(StringTable.lookup(-18837591833470L));
					String value = StringTable.lookup(-18876246539134L);
					if (value_type != -1) {
						value = cursor.getString(value_type);
					}
					int count_type = cursor.getColumnIndex(StringTable.lookup(-18880541506430L));
					int count = 0;
					if (count_type != -1) {
						count = cursor.getInt(count_type);
					}
					int timestamp_type = cursor.getColumnIndex(StringTable.lookup(-18919196212094L));
					int timestamp = 0;
					if (timestamp_type != -1) {
						// The timestamp is read as an int, to match StatEvent's int field.
						timestamp = cursor.getInt(timestamp_type);
					}
					StatEvent statEvent = new StatEvent(eventType, name, value, count, timestamp);
					statEvent.dbId = dbId;
					list.add(statEvent);
				} while (cursor.moveToNext());
			}
		} catch (SQLException sqlException) {
			sqlException.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	public long insertEvents(List<StatEvent> list) throws Exception {
		if (list == null) {
			return 0;
		}
		SQLiteDatabase db = null;
		// Holds the row id of the most recent insert only. It stays 0 when nothing is inserted,
		// and db.insert gives -1 for a row that fails. The events' own dbId fields are not updated
		// here.
		long dbId = 0;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				StatEvent statEvent = list.get(i);
				// Only events not yet stored (dbId below 0) are inserted, so a list that mixes
				// saved and new events inserts just the new ones.
				if (statEvent.dbId < 0) {
					dbId = db.insert(StringTable.lookup(-18511174318974L), null, toContentValues(statEvent));
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception exception) {
			throw new Exception(exception);
		} finally {
			if (db != null) {
				try {
					db.endTransaction();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return dbId;
	}

	/**
	 * Puts the five event fields under looked-up column names; dbId is not included.
	 */
	public ContentValues toContentValues(StatEvent event) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(StringTable.lookup(-19262793595774L), event.type);
		contentValues.put(StringTable.lookup(-19292858366846L), event.name);
		contentValues.put(StringTable.lookup(-19327218105214L), event.value);
		contentValues.put(StringTable.lookup(-19365872810878L), event.count);
		contentValues.put(StringTable.lookup(-19404527516542L), event.timestamp);
		return contentValues;
	}

}
