/*
 * Static helpers over CardNumberTable rows that tie a card number to a user name and user id. One
 * method inserts a row, two look up a card number, either as a yes/no answer or as a CardNumber,
 * and two delete rows, either by user id or all at once. Lookups run synchronously on the caller's
 * thread, but deletes are queued asynchronously, so a lookup made right after a delete may still
 * find the row.
 */
package com.pelbemex.bottle.mvp.db.model;

import com.pelbemex.bottle.mvp.db.table.CardNumberTable;
import com.pelbemex.bottle.mvp.db.table.CardNumberTable_Table;
import com.pelbemex.bottle.mvp.model.entity.CardNumber;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class CardNumberOpt {

  public static void addCardNumber(String username, String userId, String userCardNum) {
    // No duplicate check is made. Each new object has id 0, so save inserts it, and the same card
    // number saved twice gives two rows. A failure is only printed, and the caller gets no signal.
    try {
	    CardNumberTable cardNumberTable = new CardNumberTable();
      cardNumberTable.username = username;
      cardNumberTable.userId = userId;
      cardNumberTable.userCardNum = userCardNum;
      cardNumberTable.save();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 查询 CardNumberTable 表条件数据
   *
   * @param userCardNum IC 取出的唯一标识CardNumber
   */
  public static boolean selectOne(String userCardNum) {
    boolean is_cardNumber = false;
    // querySingle yields the first matching row, or null when no row matches. With duplicate rows,
    // only the first one counts.
    CardNumberTable data = SQLite.select().from(CardNumberTable.class)
      .where(CardNumberTable_Table.userCardNum.eq(userCardNum))
      .querySingle();
    if (data != null) {
      is_cardNumber = true;
    }
    return is_cardNumber;
  }

  /**
   * 通过 二点码条件判断返回用户名 和id
   *
   * @param userCardNum 卡号
   */
  public static CardNumber selectOneCardNumber(String userCardNum) {
	  CardNumber cardNumber = new CardNumber();
    CardNumberTable data = SQLite.select().from(CardNumberTable.class)
      .where(CardNumberTable_Table.userCardNum.eq(userCardNum))
      .querySingle();
    if (data != null) {
      cardNumber.userId = data.userId;
      cardNumber.customerName = data.username;

    } else {
      // An unknown card gives null, not an empty CardNumber, so callers must check for null. The
      // table's username goes into customerName.
      cardNumber = null;
    }
    return cardNumber;
  }

  /**
   * 删除CardNumberTable 通过userId
   *
   * @param userId
   */
  public static void delete(String userId) {
	  CardNumberTable data = SQLite.select().from(CardNumberTable.class)
      .where(CardNumberTable_Table.userId.eq(userId))
      .querySingle();
    // The synchronous check skips queuing a delete when no row has this userId. When a row does
    // match, the delete removes every row carrying that userId, not only the first.
    if (data != null) {
      SQLite.delete(CardNumberTable.class)
        .where(CardNumberTable_Table.userId.eq(userId))
        .async()
        .execute();
    }
  }

  /**
   * 删除全部CardNumberTable
   */
  public static void delete() {
    // Runs asynchronously, so the table may still hold rows for a short time after this returns.
    SQLite.delete(CardNumberTable.class)
      .async()
      .execute();
  }

}
