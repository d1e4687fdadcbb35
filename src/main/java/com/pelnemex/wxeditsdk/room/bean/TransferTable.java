/*
 * A transition effect record whose category is the ordinal of WXGL_EFFECT_TRANSITION, so it
 * follows that enum's declaration order; both constructors pass straight to BaseEffectTable.
 */
package com.pelnemex.wxeditsdk.room.bean;

import com.pelnemex.wxeditsdk.api.WXOpenglAPI;

public class TransferTable extends BaseEffectTable {

    public TransferTable(String savePath, String downUrl, long createTime, long downloadTime, String backColumn) {
        super(savePath, downUrl, createTime, downloadTime, backColumn);
    }

    @Override
    public int getEffectType() {
        return WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal();
    }

    public TransferTable(long id, String effectEnum, String effectName, int effectNameResId) {
        super(id, effectEnum, effectName, effectNameResId);
    }
}
