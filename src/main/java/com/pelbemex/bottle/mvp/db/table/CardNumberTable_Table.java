/*
 * Maps CardNumberTable objects to SQLite rows for DBFlow. It names the table and its four columns,
 * binds object fields into insert, update and delete statements by position, reads rows back from
 * a cursor, and writes the row id SQLite assigns back into the object. The column order id,
 * username, userId, userCardNum is shared by the Property fields, the SQL strings and every bind
 * method, so a change in one must be matched in all the others.
 */
package com.pelbemex.bottle.mvp.db.table;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class CardNumberTable_Table extends ModelAdapter<CardNumberTable> {
    /**
     * Typed column handles used to build conditions, such as userCardNum.eq(...) in CardNumberOpt.
     */
    public static final Property<Integer> id = new Property<Integer>(CardNumberTable.class, "id");

    public static final Property<String> username = new Property<String>(CardNumberTable.class, "username");

    public static final Property<String> userId = new Property<String>(CardNumberTable.class, "userId");

    public static final Property<String> userCardNum = new Property<String>(CardNumberTable.class, "userCardNum");

    /**
     * Same order as the columns in the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, username, userId, userCardNum};

    public CardNumberTable_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<CardNumberTable> getModelClass() {
        return CardNumberTable.class;
    }

    @Override
    public final String getTableName() {
        return "`CardNumberTable`";
    }

    @Override
    public final CardNumberTable newInstance() {
        return new CardNumberTable();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both id and `id` reach the same case. Any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`username`": {
                return username;
            }
            case "`userId`": {
                return userId;
            }
            case "`userCardNum`": {
                return userCardNum;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(CardNumberTable model, Number id) {
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(CardNumberTable model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CardNumberTable model) {
        values.put("`username`", model.username);
        values.put("`userId`", model.userId);
        values.put("`userCardNum`", model.userCardNum);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CardNumberTable model) {
        // Positions follow getUpdateStatementQuery: 1 to 4 fill SET and 5 fills WHERE. For id 7,
        // the value 7 is bound at both 1 and 5.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.username);
        statement.bindStringOrNull(3, model.userId);
        statement.bindStringOrNull(4, model.userCardNum);
        statement.bindLong(5, model.id);
    }

    @Override
    public final void bindToContentValues(ContentValues values, CardNumberTable model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CardNumberTable model, int start) {
        statement.bindStringOrNull(1 + start, model.username);
        statement.bindStringOrNull(2 + start, model.userId);
        statement.bindStringOrNull(3 + start, model.userCardNum);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CardNumberTable model) {
        // id at 1 plus the fields from offset 1 fill all four placeholders of
        // getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CardNumberTable model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CardNumberTable model) {
        // Columns are read by name, so their order in the cursor does not matter. Absent or null
        // values fall back to the cursor defaults.
        model.id = cursor.getIntOrDefault("id");
        model.username = cursor.getStringOrDefault("username");
        model.userId = cursor.getStringOrDefault("userId");
        model.userCardNum = cursor.getStringOrDefault("userCardNum");
    }

    @Override
    public final boolean exists(CardNumberTable model, DatabaseWrapper wrapper) {
        // An id of 0 or less answers false without querying, so a fresh object with id 0 is always
        // treated as new and inserted by save.
        return model.id > 0 && SQLite.selectCountOf()
            .from(CardNumberTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CardNumberTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Rows are identified by id alone.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CardNumberTable`(`username`,`userId`,`userCardNum`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CardNumberTable`(`id`,`username`,`userId`,`userCardNum`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CardNumberTable` SET `id`=?,`username`=?,`userId`=?,`userCardNum`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CardNumberTable` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this do nothing when the table is already there. AUTOINCREMENT stops
        // SQLite from reusing the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `CardNumberTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `userId` TEXT, `userCardNum` TEXT)";
    }

    @Override
    public final ModelSaver<CardNumberTable> createSingleModelSaver() {
        // Uses DBFlow's auto-increment saver, which records the new row id through
        // updateAutoIncrement after an insert.
        return new AutoIncrementModelSaver<CardNumberTable>();
    }
}
