/*
 * Decodes one yearly transition rule from a packed int and any trailing ints, and wraps
 * threetenbp's ZoneOffsetTransitionRule, which does the date arithmetic. a(year) turns the rule
 * into this package's ZoneTransition for that year. Equality and hashing follow the wrapped rule,
 * so two rules read from equal bytes compare equal.
 */
package app.timezone;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.zone.ZoneOffsetTransition;
import org.threeten.bp.zone.ZoneOffsetTransitionRule;
import org.threeten.bp.zone.ZoneOffsetTransitionRule.TimeDefinition;

import java.io.DataInput;
import java.io.IOException;

/**
 * A yearly transition, e.g. the last Sunday of March at 01:00 UTC. StandardZoneRules uses these
 * after its last stored transition.
 */
final class ZoneTransitionRule {

    private final ZoneOffsetTransitionRule rule;

    private ZoneTransitionRule(ZoneOffsetTransitionRule rule) {
        this.rule = rule;
    }

    /**
     * One int holds, from the top bit: month (4 bits), day of month + 32 (6), day of week or 0 (3),
     * hour (5), time definition (2), standard offset / 900 + 128 (8), offsets before and after as
     * half hours over standard (2 each). Hour 31, offset 255 and half hours 3 mean that an int of
     * seconds follows, in that order.
     */
    static ZoneTransitionRule read(DataInput in) throws IOException {
        int data = in.readInt();
        // Month.of rejects the values 0 and 13 to 15 with a DateTimeException.
        Month month = Month.of(data >>> 28);
        // The +32 bias lets six bits hold -32 to 31; negative values count back from the month's
        // end, -1 being the last day.
        int dayOfMonth = ((data >>> 22) & 63) - 32;
        int dayOfWeek = (data >>> 19) & 7;
        int hour = (data >>> 14) & 31;
        TimeDefinition definition = TimeDefinition.values()[(data >>> 12) & 3];
        int standardByte = (data >>> 4) & 255;
        int beforeByte = (data >>> 2) & 3;
        int afterByte = data & 3;

        // Extra ints are read in field order, time, standard, before, after, each only when its
        // marker is set.
        int seconds = hour == 31 ? in.readInt() : hour * 3600;
        // E.g. a byte of 132 gives (132 - 128) * 900 = 3600, and an after field of 2 then adds
        // 3600 more, giving +02:00.
        ZoneOffset standard = ZoneOffset.ofTotalSeconds(standardByte == 255 ? in.readInt() : (standardByte - 128) * 900);
        ZoneOffset before = ZoneOffset.ofTotalSeconds(beforeByte == 3 ? in.readInt() : standard.getTotalSeconds() + beforeByte * 1800);
        ZoneOffset after = ZoneOffset.ofTotalSeconds(afterByte == 3 ? in.readInt() : standard.getTotalSeconds() + afterByte * 1800);

        // Hour 24 gives 86400, which LocalTime cannot hold, so it becomes midnight with the
        // end-of-day flag set.
        boolean endOfDay = seconds == 86400;
        return new ZoneTransitionRule(ZoneOffsetTransitionRule.of(month, dayOfMonth,
                dayOfWeek == 0 ? null : DayOfWeek.of(dayOfWeek),
                LocalTime.ofSecondOfDay(endOfDay ? 0 : seconds), endOfDay,
                definition, standard, before, after));
    }

    ZoneTransition a(int year) {
        ZoneOffsetTransition transition = rule.createTransition(year);
        return new ZoneTransition(transition.getDateTimeBefore(), transition.getOffsetBefore(), transition.getOffsetAfter());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZoneTransitionRule && rule.equals(((ZoneTransitionRule) other).rule);
    }

    @Override
    public int hashCode() {
        return rule.hashCode();
    }

}
