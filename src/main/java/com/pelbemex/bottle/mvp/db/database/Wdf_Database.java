/*
 * Defines the DBFlow database named Wdf, at version 2, holding the card-number and IC-number
 * tables, and registers each table's adapter with the holder. Its migrations are keyed to version
 * 2, so DBFlow runs them when an older database is upgraded to this version.
 */
package com.pelbemex.bottle.mvp.db.database;

import com.pelbemex.bottle.mvp.db.table.CardNumberT;
import com.pelbemex.bottle.mvp.db.table.CardNumberTable;
import com.pelbemex.bottle.mvp.db.table.CardNumberTable_Table;
import com.pelbemex.bottle.mvp.db.table.IcNumberT;
import com.pelbemex.bottle.mvp.db.table.IcNumberTable;
import com.pelbemex.bottle.mvp.db.table.IcNumberTable_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class Wdf_Database extends DatabaseDefinition {
    public Wdf_Database(DatabaseHolder holder) {
        // Writing for: Migration
        List<Migration> migrations2 = new ArrayList<Migration>();
        // Key 2 matches getDatabaseVersion; later schema changes go under the new version's key.
        migrationMap.put(2, migrations2);
        migrations2.add(new CardNumberT(CardNumberTable.class));
        migrations2.add(new IcNumberT(IcNumberTable.class));
        addModelAdapter(new CardNumberTable_Table(this), holder);
        addModelAdapter(new IcNumberTable_Table(this), holder);
    }

    @Override
    public final int getDatabaseVersion() {
        return 2;
    }

    @Override
    public final String getDatabaseName() {
        return "Wdf";
    }
}
