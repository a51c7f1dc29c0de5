/*
 * DBFlow row model for IcNumberTable in the Wdf database, with text columns username, userId and
 * userIcNum and an auto-incrementing int id. An id of 0 means the object has not been inserted
 * yet.
 */
package com.pelbemex.bottle.mvp.db.table;

import com.pelbemex.bottle.mvp.db.database.Wdf;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(
        database = Wdf.class,
        name = "IcNumberTable")
public class IcNumberTable extends BaseModel {

	@Column
	public String username;

    @Column
    public String userId;

    @Column
    public String userIcNum;

    @PrimaryKey(autoincrement = true)
    public int id;

}
