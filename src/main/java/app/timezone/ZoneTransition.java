/*
 * Stores one offset change as the local date-time where it begins, measured in the old offset,
 * plus the offsets before and after. The local time after, the epoch second, the gap test and the
 * valid offsets are all computed from these three fields on each call.
 */
package app.timezone;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A transition between two offsets: a gap when the offset grows, so local times are skipped, and an
 * overlap when it shrinks, so local times repeat.
 */
final class ZoneTransition {

    private final LocalDateTime transition;

    private final ZoneOffset offsetBefore;

    private final ZoneOffset offsetAfter;

    ZoneTransition(long epochSecond, ZoneOffset offsetBefore, ZoneOffset offsetAfter) {
        // The epoch second becomes local time in the old offset, which l() reverses.
        this(LocalDateTime.ofEpochSecond(epochSecond, 0, offsetBefore), offsetBefore, offsetAfter);
    }

    ZoneTransition(LocalDateTime dateTimeBefore, ZoneOffset offsetBefore, ZoneOffset offsetAfter) {
        this.transition = dateTimeBefore;
        this.offsetBefore = offsetBefore;
        this.offsetAfter = offsetAfter;
    }

    /**
     * Epoch second, offset before, offset after, each in ZoneRulesReader's forms.
     */
    static ZoneTransition read(DataInput in) throws IOException {
        long epochSecond = ZoneRulesReader.b(in);
        ZoneOffset before = ZoneRulesReader.readOffset(in);
        ZoneOffset after = ZoneRulesReader.readOffset(in);
        return new ZoneTransition(epochSecond, before, after);
    }

    boolean j() {
        return offsetAfter.getTotalSeconds() > offsetBefore.getTotalSeconds();
    }

    LocalDateTime c() {
        return transition;
    }

    LocalDateTime b() {
        // Shifts by the change in offset, e.g. 01:00 going from +00:00 to +01:00 gives 02:00,
        // while 01:00 going from +01:00 to +00:00 gives 00:00.
        return transition.plusSeconds(offsetAfter.getTotalSeconds() - offsetBefore.getTotalSeconds());
    }

    ZoneOffset h() {
        return offsetBefore;
    }

    ZoneOffset g() {
        return offsetAfter;
    }

    long l() {
        return transition.toEpochSecond(offsetBefore);
    }

    /**
     * None in a gap, both offsets in an overlap.
     */
    List<ZoneOffset> i() {
        return j() ? Collections.<ZoneOffset>emptyList() : Arrays.asList(offsetBefore, offsetAfter);
    }

}
