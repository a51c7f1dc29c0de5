/*
 * Maps IcNumberTable objects to SQLite rows for DBFlow. It names the table and its columns, binds
 * fields into insert, update and delete statements by position, fills objects from a cursor, and
 * stores the row id SQLite assigns. The column order here is id, username, userIcNum, userId,
 * unlike the field order in IcNumberTable. The Property fields, the SQL strings and the bind
 * methods all follow this order, so all of them must change together.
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
public final class IcNumberTable_Table extends ModelAdapter<IcNumberTable> {
    /**
     * Typed column handles for building conditions, such as userIcNum.eq(...) and userId.eq(...)
     * in IcNumberOpt.
     */
    public static final Property<Integer> id = new Property<Integer>(IcNumberTable.class, "id");

    public static final Property<String> username = new Property<String>(IcNumberTable.class, "username");

    public static final Property<String> userIcNum = new Property<String>(IcNumberTable.class, "userIcNum");

    public static final Property<String> userId = new Property<String>(IcNumberTable.class, "userId");

    /**
     * Order matches the columns of the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, username, userIcNum, userId};

    public IcNumberTable_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<IcNumberTable> getModelClass() {
        return IcNumberTable.class;
    }

    @Override
    public final String getTableName() {
        return "`IcNumberTable`";
    }

    @Override
    public final IcNumberTable newInstance() {
        return new IcNumberTable();
    }

    @Override
    public final Property getProperty(String columnName) {
        // After quoting, plain and backticked names both match. An unknown name throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`username`": {
                return username;
            }
            case "`userIcNum`": {
                return userIcNum;
            }
            case "`userId`": {
                return userId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(IcNumberTable model, Number id) {
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(IcNumberTable model) {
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
    public final void bindToInsertValues(ContentValues values, IcNumberTable model) {
        values.put("`username`", model.username);
        values.put("`userIcNum`", model.userIcNum);
        values.put("`userId`", model.userId);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, IcNumberTable model) {
        // Indexes 1 to 4 fill SET in the order id, username, userIcNum, userId, and index 5 fills
        // WHERE. For id 3, the value 3 is bound at 1 and again at 5.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.username);
        statement.bindStringOrNull(3, model.userIcNum);
        statement.bindStringOrNull(4, model.userId);
        statement.bindLong(5, model.id);
    }

    @Override
    public final void bindToContentValues(ContentValues values, IcNumberTable model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, IcNumberTable model, int start) {
        statement.bindStringOrNull(1 + start, model.username);
        statement.bindStringOrNull(2 + start, model.userIcNum);
        statement.bindStringOrNull(3 + start, model.userId);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, IcNumberTable model) {
        // id at position 1 followed by the fields from offset 1 covers the four placeholders of
        // getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, IcNumberTable model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, IcNumberTable model) {
        // Columns are read by name, so their order in the cursor does not matter. Missing or null
        // values take the cursor defaults.
        model.id = cursor.getIntOrDefault("id");
        model.username = cursor.getStringOrDefault("username");
        model.userIcNum = cursor.getStringOrDefault("userIcNum");
        model.userId = cursor.getStringOrDefault("userId");
    }

    @Override
    public final boolean exists(IcNumberTable model, DatabaseWrapper wrapper) {
        // For an id of 0 or less this returns false with no query, which makes save insert a new
        // object instead of updating it.
        return model.id > 0 && SQLite.selectCountOf()
            .from(IcNumberTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(IcNumberTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key condition uses only id.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `IcNumberTable`(`username`,`userIcNum`,`userId`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `IcNumberTable`(`id`,`username`,`userIcNum`,`userId`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `IcNumberTable` SET `id`=?,`username`=?,`userIcNum`=?,`userId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `IcNumberTable` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS turns this into a no-op when the table already exists. AUTOINCREMENT keeps
        // SQLite from reusing ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `IcNumberTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `userIcNum` TEXT, `userId` TEXT)";
    }

    @Override
    public final ModelSaver<IcNumberTable> createSingleModelSaver() {
        // DBFlow's auto-increment saver records the new id through updateAutoIncrement after
        // inserting.
        return new AutoIncrementModelSaver<IcNumberTable>();
    }
}
