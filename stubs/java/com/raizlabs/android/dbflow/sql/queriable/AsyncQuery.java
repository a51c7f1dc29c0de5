// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: called members only.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncQuery<TModel> {

    /**
     * DBFlow's transaction queue: one thread running queued transactions in order.
     */
    private static final Executor QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final Where<TModel> queriable;

    public AsyncQuery(Where<TModel> queriable) {
        this.queriable = queriable;
    }

    /**
     * Queues the statement and returns at once.
     */
    public void execute() {
        DatabaseWrapper wrapper = FlowManager.getDatabaseForTable(queriable.getTable()).getWritableDatabase();
        QUEUE.execute(() -> queriable.execute(wrapper));
    }
}
