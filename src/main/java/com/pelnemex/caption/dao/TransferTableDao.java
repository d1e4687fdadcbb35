/*
 * Declares insert and lookup operations for TransferTable rows, implemented by
 * TransferTableDaoImpl.
 */
package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.TransferTable;

public abstract class TransferTableDao {

    public abstract long insert(TransferTable transferTable);

    public abstract TransferTable getById(long id);

    public abstract TransferTable getByEffectEnum(String effectEnum);
}
