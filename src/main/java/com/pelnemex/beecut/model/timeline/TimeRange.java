/*
 * Holds a start and an end timestamp as mutable longs; equality compares both ends, while ordering
 * uses the start alone.
 */
package com.pelnemex.beecut.model.timeline;

// 时间戳
public class TimeRange implements Comparable<TimeRange>{
    private long start; // 起始时间戳
    private long end; // 结束时间戳

    /**
     * Stores both ends as given, with no check between them.
     */
    public TimeRange(long start, long end){
        this.start = start;
        this.end = end;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void reset(long diff){

    }

    /**
     * Equal only when start and end both match; e.g. (0, 10) and (0, 20) are unequal, although
     * compareTo returns 0 for them.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimeRange){
            TimeRange Timerang = (TimeRange)obj;
            if (Timerang == null) return false;
            return Timerang.getStart() == this.start && Timerang.getEnd() == this.end;
        }
        return false;
    }

    /**
     * Orders by start alone; a null argument returns -1, which places this range before it.
     */
    @Override
    public int compareTo(TimeRange timeRange) {
        if (timeRange == null) return -1;
        return Long.compare(this.start, timeRange.getStart());
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
