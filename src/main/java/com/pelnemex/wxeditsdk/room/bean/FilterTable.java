/*
 * A filter effect record whose category is the ordinal of WXGL_EFFECT_FILTER, so the value follows
 * that enum's declaration order; both constructors pass straight to BaseEffectTable.
 */
package com.pelnemex.wxeditsdk.room.bean;

import com.pelnemex.wxeditsdk.api.WXOpenglAPI;

public class FilterTable extends BaseEffectTable {

    @Override
    public int getEffectType() {
        return WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal();
    }

    public FilterTable(String savePath, String downUrl, long createTime, long downloadTime, String backColumn) {
        super(savePath, downUrl, createTime, downloadTime, backColumn);
    }

    public FilterTable(long id, String effectEnum, String effectName, int effectNameResId) {
        super(id, effectEnum, effectName, effectNameResId);
    }
}
