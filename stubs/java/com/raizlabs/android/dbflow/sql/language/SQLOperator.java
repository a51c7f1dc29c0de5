// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: called members only.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends this condition with a ? for each value, and the values to args in the same order.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
