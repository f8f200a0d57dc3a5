/*
 * Immutable bus event pairing an attachment id with a progress count. No getters are declared, so
 * subscribers can only compare the event, hash it or print it.
 */
package app.events2;

import app.bus.BusEvent;

public final class DownloadProgressEvent implements BusEvent {
    private final long attachmentId;
    private final long progress;

    public DownloadProgressEvent(long attachmentId, long progress) {
        this.attachmentId = attachmentId;
        this.progress = progress;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DownloadProgressEvent)) {
            return false;
        }
        DownloadProgressEvent downloadProgressEvent = (DownloadProgressEvent) object;
        // Both fields must match; the same attachment at a different progress is a different
        // event.
        return this.attachmentId == downloadProgressEvent.attachmentId && this.progress == downloadProgressEvent.progress;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the multiplier 31. For example, attachmentId 2 and progress
        // 5 give 2 × 31 + 5 = 67.
        return (Long.hashCode(this.attachmentId) * 31) + Long.hashCode(this.progress);
    }

    @Override
    public String toString() {
        return "DownloadProgressEvent(attachmentId=" + this.attachmentId + ", progress=" + this.progress + ")";
    }
}
