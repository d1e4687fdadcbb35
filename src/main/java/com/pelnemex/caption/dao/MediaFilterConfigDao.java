/*
 * Abstract write API for MediaFilterConfigModel rows: insert one row and get its id, or delete a
 * batch.
 */
package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;

import java.util.List;

public abstract class MediaFilterConfigDao {

    public abstract long insert(MediaFilterConfigModel model);

    public abstract void delete(List<MediaFilterConfigModel> models);
}
