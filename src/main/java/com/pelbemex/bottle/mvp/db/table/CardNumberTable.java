/*
 * DBFlow row model for CardNumberTable in the Wdf database, with an auto-incrementing int id and
 * text columns username, userId and userCardNum. An id of 0 marks an object that has not been
 * inserted yet.
 */
package com.pelbemex.bottle.mvp.db.table;

import com.pelbemex.bottle.mvp.db.database.Wdf;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(
        database = Wdf.class,
        name = "CardNumberTable")
public class CardNumberTable extends BaseModel {

    @PrimaryKey(autoincrement = true)
    public int id;

    @Column
    public String username;

    @Column
    public String userId;

    @Column
    public String userCardNum;

}
