/*
 * A mutable snapshot of ring playback progress. The constructor sets all six values together, and
 * each value can later be changed through its setter. The list is stored by reference rather than
 * copied, so later changes to the caller's list show through getRings.
 */
package com.mx.evnelia.pro.events;

import com.mx.evnelia.pro.greendao.Ring;

import java.io.Serializable;
import java.util.List;

public class RingUpdatePlayProgressEvent implements Serializable {
    private long currentPosition;
    private boolean isPlaying;
    /**
     * Index into rings of the entry being played. Nothing checks it against the list size or
     * against the ring field.
     */
    private int playPosition;
    private Ring ring;
    private List<Ring> rings;
    private long totalPosition;

    public RingUpdatePlayProgressEvent(List<Ring> rings, int playPosition, Ring ring, boolean isPlaying, long currentPosition, long totalPosition) {
        this.rings = rings;
        this.playPosition = playPosition;
        this.ring = ring;
        this.isPlaying = isPlaying;
        this.currentPosition = currentPosition;
        this.totalPosition = totalPosition;
    }

    public long getCurrentPosition() {
        return this.currentPosition;
    }

    public int getPlayPosition() {
        return this.playPosition;
    }

    public Ring getRing() {
        return this.ring;
    }

    public List<Ring> getRings() {
        return this.rings;
    }

    public long getTotalPosition() {
        return this.totalPosition;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setRing(Ring ring) {
        this.ring = ring;
    }

    public void setRings(List<Ring> rings) {
        this.rings = rings;
    }

    public void setTotalPosition(long totalPosition) {
        this.totalPosition = totalPosition;
    }
}
