/*
 * Immutable bus event tying a card id to a flag for whether a loader should show. Only the flag
 * has a getter; cardId takes part solely in equals, hashCode and toString.
 */
package app.events2;

import app.bus.BusEvent;

public final class UploadProgressEvent implements BusEvent {
    private final long cardId;
    private final boolean showLoader;

    public UploadProgressEvent(long cardId, boolean showLoader) {
        this.cardId = cardId;
        this.showLoader = showLoader;
    }

    public final boolean isShowLoader() {
        return this.showLoader;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UploadProgressEvent)) {
            return false;
        }
        UploadProgressEvent uploadProgressEvent = (UploadProgressEvent) object;
        // The same card with a different showLoader value counts as a different event.
        return this.cardId == uploadProgressEvent.cardId && this.showLoader == uploadProgressEvent.showLoader;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For cardId 3 the result is 3 ×
        // 31 + 1231 = 1324 when true and 93 + 1237 = 1330 when false.
        return (Long.hashCode(this.cardId) * 31) + Boolean.hashCode(this.showLoader);
    }

    @Override
    public String toString() {
        return "UploadProgressEvent(cardId=" + this.cardId + ", showLoader=" + this.showLoader + ")";
    }
}
