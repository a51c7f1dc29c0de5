/*
 * Builds a version-1 Wdf.db by hand with one old card row, then uses the stores. It checks that
 * the file has become version 2, that the new columns hold data and that the old row is kept.
 */
package com.pelbemex.bottle.mvp.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.pelbemex.bottle.mvp.db.model.CardNumberOpt;
import com.pelbemex.bottle.mvp.db.model.IcNumberOpt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Database Wdf found at version 1 is brought to version 2 by the migrations CardNumberT and IcNumberT. */
@RunWith(RobolectricTestRunner.class)
public class CardStoreUpgradeTest {

    @Test
    public void upgradeFromVersion1AddsColumnsAndKeepsRows() {
        Context app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("Wdf.db");
        file.getParentFile().mkdirs();
        // Created before any store call, so the app finds this file instead of making a fresh one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `CardNumberTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT)");
        old.execSQL("CREATE TABLE `IcNumberTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT)");
        old.execSQL("INSERT INTO `CardNumberTable`(`username`) VALUES ('Old')");
        old.setVersion(1);
        old.close();

        // The first store access opens the file and runs the upgrade; the userId and customerName
        // columns do not exist at version 1.
        CardNumberOpt.addCardNumber("Ann", "u1", "1001");
        IcNumberOpt.addIcCardNumber("Ann", "u1", "A1");
        assertEquals("u1", CardNumberOpt.selectOneCardNumber("1001").userId);
        assertEquals("Ann", IcNumberOpt.selectOneInfo("A1").customerName);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(2, db.getVersion());
        // Two rows: the old 'Old' row plus Ann's card.
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "CardNumberTable"));
        db.close();
    }
}
