/*
 * Static helpers over IcNumberTable rows that tie an IC number to a user name and user id. They
 * add a row, test whether an IC number is stored, fetch its name and id as an ICNumber, and delete
 * rows by user id or all rows. Queries run synchronously on the caller's thread while deletes are
 * queued asynchronously, so a read right after a delete can still see the old row.
 */
package com.pelbemex.bottle.mvp.db.model;

import com.pelbemex.bottle.mvp.db.table.IcNumberTable;
import com.pelbemex.bottle.mvp.db.table.IcNumberTable_Table;
import com.pelbemex.bottle.mvp.model.entity.ICNumber;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class IcNumberOpt {

  /**
   * 保存IcNumberTable 表数据
   */
  public static void addIcCardNumber(String username, String userId, String userIcNum) {
    // Saving never checks for an existing IC number, so repeated calls add repeated rows.
    // Exceptions are printed and swallowed.
    try {
	    IcNumberTable icNumberTable = new IcNumberTable();

      icNumberTable.username = username;
      icNumberTable.userId = userId;
      icNumberTable.userIcNum = userIcNum;
      icNumberTable.save();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 查询 IcNumberTable 表条件数据
   *
   * @param userIcNum IC 取出的唯一标识goodNumber
   */
  public static boolean selectOne(String userIcNum) {
	  boolean is_icNumber = false;
	  // querySingle returns the first row whose userIcNum equals the argument, or null when there
	  // is none.
	  IcNumberTable data = SQLite.select().from(IcNumberTable.class)
      .where(IcNumberTable_Table.userIcNum.eq(userIcNum))
      .querySingle();
    if (data != null) {
      is_icNumber = true;
    }
    return is_icNumber;
  }

  /**
   * 通过 Ic应该返回用户名 和id
   *
   * @param clientNumber IC 卡号
   */
  public static ICNumber selectOneInfo(String clientNumber) {

	  ICNumber cNumber = new ICNumber();
	  IcNumberTable data = SQLite.select().from(IcNumberTable.class)
      .where(IcNumberTable_Table.userIcNum.eq(clientNumber))
      .querySingle();
    if (data != null) {
      cNumber.customerName = data.username;
      cNumber.userId = data.userId;
    } else {
      // Returns null for an unknown IC number, so callers must check before reading customerName
      // or userId.
      cNumber = null;
    }
    return cNumber;
  }

  /**
   * 删除IcNumberTable 通过userId
   *
   * @param userId
   */
  public static void delete(String userId) {
	  IcNumberTable data = SQLite.select().from(IcNumberTable.class)
      .where(IcNumberTable_Table.userId.eq(userId))
      .querySingle();
    // Nothing is queued when no row has this userId. Otherwise every row with it is removed.
    if (data != null) {
      // data.getClass() is IcNumberTable here, so this targets the same table as
      // IcNumberTable.class.
      SQLite.delete(data.getClass())
        .where(IcNumberTable_Table.userId.eq(userId))
        .async()
        .execute();
    }
  }

  /**
   * 删除全部IcNumberTable
   */
  public static void delete() {
    // The delete is asynchronous, so rows can remain briefly after the call returns.
    SQLite.delete(IcNumberTable.class)
      .async()
      .execute();
  }

}
