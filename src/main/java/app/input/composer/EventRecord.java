/*
 * Records one input event with its settings object, timestamp and start and end positions, plus
 * status flags that other code sets while the event is handled. Every mark method only sets its
 * flag to true and nothing here clears one, so a flag once set stays set for the life of the
 * record.
 */
package app.input.composer;

import app.settings.KeyboardSettings2;

public class EventRecord {
    private com.ixtebex.keyboard.input.wordcomposer.WordComposer composer;
    public final KeyAction event;
    private boolean ended = false;
    public final int endPos;
    private boolean committed = false;
    private int maxCount = 0;
    private boolean rejected = false;
    private boolean reverted = false;
    public final KeyboardSettings2 session;
    private boolean started = false;
    public final int startPos;
    public final long timestamp;

    public EventRecord(KeyboardSettings2 session2, KeyAction event2, long timestamp2, int startPos2, int endPos2) {
        this.session = session2;
        this.event = event2;
        this.timestamp = timestamp2;
        this.startPos = startPos2;
        this.endPos = endPos2;
    }

    public boolean isCommitted() {
        return this.committed;
    }

    public boolean isRejected() {
        return this.rejected;
    }

    public boolean isReverted() {
        return this.reverted;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public boolean isEnded() {
        return this.ended;
    }

    public boolean isStarted() {
        return this.started;
    }

    public com.ixtebex.keyboard.input.wordcomposer.WordComposer getComposer() {
        return this.composer;
    }

    /**
     * Keeps the largest count seen: from 3, update(2) leaves 3 and update(5) gives 5; since it
     * starts at 0, negative counts never lower it.
     */
    public void updateMaxCount(int count) {
        this.maxCount = Math.max(this.maxCount, count);
    }

    public void markCommitted() {
        this.committed = true;
    }

    public void markRejected() {
        this.rejected = true;
    }

    public void markReverted() {
        this.reverted = true;
    }

    public void markEnded() {
        this.ended = true;
    }

    public void markStarted() {
        this.started = true;
    }

    /**
     * The word composer is null until this is called.
     */
    public void setComposer(com.ixtebex.keyboard.input.wordcomposer.WordComposer composer2) {
        this.composer = composer2;
    }
}
