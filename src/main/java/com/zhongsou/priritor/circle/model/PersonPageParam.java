/*
 * A serializable pair of the uid whose profile is requested and an int from value; ProfileLoader
 * and ContentFragment build their request paths from the uid.
 */
package com.zhongsou.priritor.circle.model;

import java.io.Serializable;

public class PersonPageParam implements Serializable {
    private long viewerUid;
    private int from;

    public long getViewerUid() {
        return viewerUid;
    }

    public void setViewerUid(long viewerUid) {
        this.viewerUid = viewerUid;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
