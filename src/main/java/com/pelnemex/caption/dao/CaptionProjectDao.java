/*
 * Declares caption storage: insert one CaptionProject and get a long back, fetch every caption for
 * a project id, and delete a list of captions.
 */
package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

import java.util.List;

/**
 * 字幕数据表操作
 */
public abstract class CaptionProjectDao {

    public abstract long insert(CaptionProject captionProject);

    public abstract List<CaptionProject> getByProjectId(long projectId);

    public abstract void delete(List<CaptionProject> captionProjectList);

}
