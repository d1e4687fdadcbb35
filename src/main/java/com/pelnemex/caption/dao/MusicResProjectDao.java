/*
 * Abstract DAO for the music tracks of a project: read them by project id, insert one, or delete a
 * list.
 */
package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.MusicResProject;

import java.util.List;

public abstract class MusicResProjectDao {

    public abstract List<MusicResProject> getByProjectId(long projectId);

    public abstract long insert(MusicResProject musicResProject);

    public abstract void deleteAll(List<MusicResProject> infoList);
}
