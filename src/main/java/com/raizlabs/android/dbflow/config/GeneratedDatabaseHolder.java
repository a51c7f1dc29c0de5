package com.raizlabs.android.dbflow.config;

import com.pelbemex.bottle.mvp.db.database.Wdf_Database;

/**
 * This is generated code. Please do not modify
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new Wdf_Database(this);
    }
}
