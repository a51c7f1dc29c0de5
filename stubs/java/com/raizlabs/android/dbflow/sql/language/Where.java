// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: called members only.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds SQL from the From statement, table name and AND-joined conditions, then runs it as a
 * one-row load, a count check or an update or delete.
 */
public class Where<TModel> {
    private final From<TModel> from;
    private final SQLOperator[] conditions;

    Where(From<TModel> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    public Class<TModel> getTable() {
        return from.table;
    }

    /**
     * The statement with a ? for each value; the values go to args.
     */
    private String getQuery(List<String> args) {
        StringBuilder query = new StringBuilder(from.statement).append(" FROM ")
            .append(FlowManager.getTableName(from.table));
        for (int i = 0; i < conditions.length; i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            // Here each condition adds a ? and its value goes to args, bound as text, whereas
            // DBFlow writes the values into the SQL text.
            conditions[i].appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    private FlowCursor query(DatabaseWrapper wrapper, String suffix) {
        List<String> args = new ArrayList<>();
        return wrapper.rawQuery(getQuery(args) + suffix, args.toArray(new String[0]));
    }

    /**
     * The first matching row, or null when none match.
     */
    public TModel querySingle() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(from.table);
        try (FlowCursor cursor = query(FlowManager.getDatabaseForTable(from.table).getWritableDatabase(), " LIMIT 1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TModel model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    /**
     * True when the count this query selects is above 0.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper, "")) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    public void execute(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(getQuery(args));
        try {
            statement.bindAllArgsAsStrings(args.toArray(new String[0]));
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public AsyncQuery<TModel> async() {
        return new AsyncQuery<>(this);
    }
}
