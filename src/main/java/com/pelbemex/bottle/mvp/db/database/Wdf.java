/*
 * Declares the DBFlow database Wdf at schema version 2. Tables and migrations attach to it through
 * this class.
 */
package com.pelbemex.bottle.mvp.db.database;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = Wdf.NAME, version = Wdf.VERSION, generatedClassSeparator = "_")
public class Wdf {

	public static final String NAME = "Wdf";
	public static final int VERSION = 2;
}
