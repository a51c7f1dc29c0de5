/*
 * Migration for the Wdf database at version 2. It queues ALTER TABLE steps that add the TEXT
 * columns userId and userIcNum to IcNumberTable, and DBFlow applies them when the database reaches
 * that version. The names are taken from IcNumberTable_Table so they match the queries.
 */
package com.pelbemex.bottle.mvp.db.table;

import com.pelbemex.bottle.mvp.db.database.Wdf;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Migration(version = 2, database = Wdf.class)
public class IcNumberT extends AlterTableMigration<IcNumberTable> {
  public IcNumberT(Class<IcNumberTable> table) {
    super(table);
  }

  @Override
  public void onPreMigrate() {
    addColumn(SQLiteType.TEXT, IcNumberTable_Table.userId.getNameAlias().name());
    addColumn(SQLiteType.TEXT, IcNumberTable_Table.userIcNum.getNameAlias().name());
  }

}
