/*
 * Describes how a zone maps instants and local date-times to offsets: callers ask for the offset
 * at an instant, and for the transition, the valid offsets or the validity of an offset at a local
 * date-time. Fixed answers every query from one stored offset, so it never has a transition, and
 * every local time has exactly that one valid offset.
 */
package app.timezone;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import java.util.Collections;
import java.util.List;

/**
 * The rules of a zone. getTransition gives null outside gaps and overlaps, and isFixedOffset tells
 * whether the offset never changes.
 */
abstract class ZoneRules {

    public abstract ZoneOffset getOffset(Instant instant);

    public abstract ZoneTransition getTransition(LocalDateTime dt);

    public abstract List getValidOffsets(LocalDateTime dt);

    public abstract boolean isDaylightSavings(Instant instant);

    public abstract boolean isFixedOffset();

    public abstract boolean isValidOffset(LocalDateTime dt, ZoneOffset offset);

    /**
     * The rules of one fixed offset.
     */
    static final class Fixed extends ZoneRules {

        private final ZoneOffset offset;

        Fixed(ZoneOffset offset) {
            this.offset = offset;
        }

        @Override
        public ZoneOffset getOffset(Instant instant) {
            return offset;
        }

        @Override
        public ZoneTransition getTransition(LocalDateTime dt) {
            return null;
        }

        @Override
        public List getValidOffsets(LocalDateTime dt) {
            // Always exactly one entry, since one offset never skips or repeats a local time.
            return Collections.singletonList(offset);
        }

        @Override
        public boolean isDaylightSavings(Instant instant) {
            return false;
        }

        @Override
        public boolean isFixedOffset() {
            return true;
        }

        @Override
        public boolean isValidOffset(LocalDateTime dt, ZoneOffset offset) {
            // Compares with the stored offset, so a null argument gives false rather than an
            // exception.
            return this.offset.equals(offset);
        }

    }

}
