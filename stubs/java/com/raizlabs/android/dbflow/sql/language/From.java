// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: called members only.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

public class From<TModel> {
    final String statement;
    final Class<TModel> table;

    From(String statement, Class<TModel> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public AsyncQuery<TModel> async() {
        return where().async();
    }
}
