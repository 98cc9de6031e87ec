/*
 * Builds SQL text for the statistics tables from StringTable pieces. The static block performs
 * eight lookups first, and then both wrapped strings are built through wrap at class load.
 * createTables joins five more pieces into one statement and runs it on the given database.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import app.strings2.StringTable;

public final class StatSchema {

	// Decoded here, results are not used
	static {
		StringTable.lookup(-20194801499006L);
		StringTable.lookup(-20250636073854L);
		StringTable.lookup(-20327945485182L);
		StringTable.lookup(-20345125354366L);
		StringTable.lookup(-20375190125438L);
		StringTable.lookup(-20409549863806L);
		StringTable.lookup(-20448204569470L);
		StringTable.lookup(-20469679405950L);
	}

	public static final String firstWrapped = wrap(StringTable.lookup(-20508334111614L));
	public static final String secondWrapped = wrap(StringTable.lookup(-20564168686462L));

	/**
	 * Places the given part after a looked-up prefix and before six fixed pieces, so both wrapped
	 * fields share the same surrounding text.
	 */
	public static String wrap(String part) {
		return StringTable.lookup(-19426002353022L) + part + StringTable.lookup(-19546261437310L)
				+ StringTable.lookup(-19559146339198L)
				+ StringTable.lookup(-19670815488894L)
				+ StringTable.lookup(-19743829932926L)
				+ StringTable.lookup(-19808254442366L)
				+ StringTable.lookup(-19876973919102L)
				+ StringTable.lookup(-19958578297726L);
	}

	public static void createTables(SQLiteDatabase db) {
		StringBuilder statement = new StringBuilder();
		statement.append(StringTable.lookup(-20018707839870L))
				.append(StringTable.lookup(-20070247447422L))
				.append(StringTable.lookup(-20121787054974L))
				.append(StringTable.lookup(-20130376989566L))
				.append(StringTable.lookup(-20186211564414L));
		// Runs as a single execSQL call, so the five pieces must form exactly one statement.
		db.execSQL(statement.toString());
	}

}
