/*
 * Declares the filter resource table operations: list all entries, insert one returning a long,
 * and look one up by effect enum string or by id.
 */
package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.FilterTable;

import java.util.List;

/**
 * 滤镜资源表
 */
public abstract class FilterTableDao {

    public abstract List<FilterTable> getAll();

    public abstract long insert(FilterTable localTable);

    public abstract FilterTable getByEffectEnum(String effectEnum);

    public abstract FilterTable getById(long id);
}
