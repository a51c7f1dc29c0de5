// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: called members only.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {
    private static Context context;
    private static DatabaseHolder databaseHolder;

    /**
     * Loads the generated GeneratedDatabaseHolder; each database opens on first use.
     */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        try {
            databaseHolder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot find GeneratedDatabaseHolder", e);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (databaseHolder == null) {
            throw new IllegalStateException("The global database holder is not initialized. Ensure you call FlowManager.init() before accessing the database.");
        }
        // An unregistered class gives null here, so getModelAdapter fails with a
        // NullPointerException; DBFlow throws InvalidDBConfiguration instead.
        return databaseHolder.getDatabaseForTable(table);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
