package app.timezone;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import java.util.Collections;
import java.util.List;

/**
 * The rules of a zone: a gives the offset at an instant, b the transition at a local date-time (null
 * outside gaps and overlaps), c the valid offsets there, d whether daylight saving is in force, e
 * whether the offset never changes, and f whether an offset is valid at a local date-time.
 */
abstract class f_2 {

    public abstract ZoneOffset a(Instant instant);

    public abstract d_2 b(LocalDateTime dt);

    public abstract List c(LocalDateTime dt);

    public abstract boolean d(Instant instant);

    public abstract boolean e();

    public abstract boolean f(LocalDateTime dt, ZoneOffset offset);

    /**
     * The rules of one fixed offset.
     */
    static final class a_2 extends f_2 {

        private final ZoneOffset offset;

        a_2(ZoneOffset offset) {
            this.offset = offset;
        }

        @Override
        public ZoneOffset a(Instant instant) {
            return offset;
        }

        @Override
        public d_2 b(LocalDateTime dt) {
            return null;
        }

        @Override
        public List c(LocalDateTime dt) {
            return Collections.singletonList(offset);
        }

        @Override
        public boolean d(Instant instant) {
            return false;
        }

        @Override
        public boolean e() {
            return true;
        }

        @Override
        public boolean f(LocalDateTime dt, ZoneOffset offset) {
            return this.offset.equals(offset);
        }

    }

}
