/*
 * Answers time-zone offset queries from arrays that m reads off a DataInput. The epoch-second
 * arrays c and e each pair with an offset array, d and g, that is one entry longer, and the rule
 * array h covers times after the stored data. Instant lookups binary-search e, or c for the
 * standard offset. Local date-time lookups go through k, which searches the pairs in f and returns
 * a ZoneOffset or a ZoneTransition as an Object that getTransition and getValidOffsets unpack.
 * Times past the stored data use i, which builds and caches transitions per year from h.
 */
package app.timezone;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.jdk8.Jdk8Methods;

import java.io.DataInput;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class StandardZoneRules
        extends ZoneRules
        implements Serializable {


    /**
     * getStandardOffset binary-searches these epoch seconds, so they must be ascending. d has one
     * more entry: d[k + 1] applies from c[k] on, and d[0] applies before c[0].
     */
    private final long[] c;

    private final ZoneOffset[] d;


    /**
     * e and g share the same layout: getOffset returns g[k + 1] from e[k] on and g[0] before e[0].
     * An empty e makes isFixedOffset true.
     */
    private final long[] e;

    private final ZoneOffset[] g;


    private final ZoneTransitionRule[] h;

    private final ConcurrentMap<Integer, ZoneTransition[]> i =
            new ConcurrentHashMap<Integer, ZoneTransition[]>();

    /**
     * Holds two local date-times per entry of e. k binary-searches it, so it must be ascending,
     * and its even length guarantees that f[index + 1] exists for an even index.
     */
    private final LocalDateTime[] f;


    private StandardZoneRules(
            long[] transitionEpochs, ZoneOffset[] standardOffsets,
            long[] savingsEpochs, ZoneOffset[] wallOffsets, ZoneTransitionRule[] lastRules) {
        super();
        this.c = transitionEpochs;
        this.d = standardOffsets;
        this.e = savingsEpochs;
        this.g = wallOffsets;
        this.h = lastRules;

        List<LocalDateTime> dateTimes = new ArrayList<LocalDateTime>();
        // Reads wallOffsets[i + 1], so wallOffsets needs savingsEpochs.length + 1 entries, which m
        // supplies. Each pair goes in as c() then b() when j() is true, and as b() then c()
        // otherwise, the same order h treats as earlier then later.
        for (int i = 0; i < savingsEpochs.length; i++) {
            ZoneTransition trans = new ZoneTransition(savingsEpochs[i],
                    wallOffsets[i], wallOffsets[i + 1]);
            if (trans.j()) {
                dateTimes.add(trans.c());
                dateTimes.add(trans.b());
            } else {
                dateTimes.add(trans.b());
                dateTimes.add(trans.c());
            }
        }
        this.f = dateTimes.toArray(new LocalDateTime[dateTimes.size()]);

    }

    /**
     * Places dt against trans.c() and trans.b(), taking c() as the earlier one when trans.j() is
     * true and b() otherwise. Before the earlier gives trans.h(); from the earlier up to the later
     * gives trans itself; from the later on gives trans.g().
     */
    private Object h(final LocalDateTime dt, final ZoneTransition trans) {
        LocalDateTime before = trans.c();
        boolean overlap = trans.j();

        boolean dtIsBeforeTransition = dt.isBefore(before);
        if (overlap) {
            return dtIsBeforeTransition ?
                    trans.h() :
                    dt.isBefore(trans.b()) ?
                            trans :
                            trans.g();
        } else {
            return dtIsBeforeTransition ?
                    dt.isBefore(trans.b()) ?
                            trans.h() :
                            trans :
                    trans.g();
        }


    }

    /**
     * Builds one entry per element of h, in h's order, through a(year). Only years below 2100 are
     * cached, and putIfAbsent keeps the first array stored when two threads build the same year.
     */
    private ZoneTransition[] i(int year) {
        Integer yearObj = Integer.valueOf(year);
        ZoneTransition[] transArray = i.get(yearObj);
        if (transArray != null) {
            return transArray;
        }
        transArray = new ZoneTransition[h.length];
        for (int index = 0; index < h.length; index++) {
            transArray[index] = h[index].a(year);
        }

        // only years before 2100 are cached
        if (year < 2100) {
            i.putIfAbsent(yearObj, transArray);
        }
        return transArray;
    }

    private int j(long epochSecond, ZoneOffset offset) {
        // floorDiv rounds toward negative infinity, so instants before 1970 land on the right day:
        // epochSecond -1 with offset 0 gives epoch day -1, which is 1969-12-31, year 1969.
        long zoneEpochDay = Jdk8Methods.floorDiv(epochSecond + offset.getTotalSeconds(), 86400L);
        return LocalDate.ofEpochDay(zoneEpochDay).getYear();
    }

    private Object k(LocalDateTime dt) {
        // Past the last entry of f, the year's transitions from i are tried in order. The first
        // result that is a ZoneTransition or equals trans.h() is returned; otherwise the last
        // trans.g() is returned.
        if (h.length > 0 && dt.isAfter(f[f.length - 1])) {
            ZoneTransition[] transArray = i(dt.getYear());
            Object info = null;
            for (ZoneTransition trans : transArray) {
                info = h(dt, trans);
                if (info instanceof ZoneTransition || info.equals(trans.h())) {
                    return info;
                }
            }
            return info;
        }



        int index = Arrays.binarySearch(f, dt);
        if (index == -1) {

            return g[0];
        }
        if (index < 0) {

            // binarySearch returned -p - 1 for insertion point p, so this gives p - 1, the last
            // entry below dt. With dt between f[1] and f[2], it returns -3 and index becomes 1.
            index = -index - 2;
        } else if (index < f.length - 1 && f[index].equals(f[index + 1])) {

            index++;
        }
        // Even index means dt lies inside a pair, so a ZoneTransition is returned. Odd index means it lies
        // between pairs, e.g. 3 returns g[2]. f[index + 1] exists because f has even length.
        if ((index & 1) == 0) {

            LocalDateTime dateTimeBefore = f[index];
            LocalDateTime dateTimeAfter = f[index + 1];
            ZoneOffset offsetBefore = g[index / 2];
            ZoneOffset offsetAfter = g[index / 2 + 1];
            // The ZoneTransition starts at the first date-time of the pair when the offset rises,
            // and at the second when the offset falls or stays equal.
            if (offsetAfter.getTotalSeconds() > offsetBefore.getTotalSeconds()) {

                return new ZoneTransition(dateTimeBefore, offsetBefore, offsetAfter);
            } else {

                return new ZoneTransition(dateTimeAfter, offsetBefore, offsetAfter);
            }
        } else {

            return g[index / 2 + 1];
        }
    }

    static StandardZoneRules m(DataInput in) throws IOException {

        // Stream layout: an int count, that many values from ZoneRulesReader.b, then count + 1
        // offsets; the same again for savings; then a one-byte rule count and the rules. readByte
        // is signed, so the rule count must be between 0 and 127.
        int stdSize = in.readInt();
        long[] stdTrans = new long[stdSize];
        for (int i = 0; i < stdSize; i++) {
            stdTrans[i] = ZoneRulesReader.b(in);
        }
        ZoneOffset[] stdOffsets = new ZoneOffset[stdSize + 1];
        for (int i = 0; i < stdOffsets.length; i++) {
            stdOffsets[i] = ZoneRulesReader.readOffset(in);
        }

        int savSize = in.readInt();
        long[] savTrans = new long[savSize];
        for (int i = 0; i < savSize; i++) {
            savTrans[i] = ZoneRulesReader.b(in);
        }
        ZoneOffset[] savOffsets = new ZoneOffset[savSize + 1];
        for (int i = 0; i < savOffsets.length; i++) {
            savOffsets[i] = ZoneRulesReader.readOffset(in);
        }

        int ruleSize = in.readByte();
        ZoneTransitionRule[] rules = new ZoneTransitionRule[ruleSize];
        for (int i = 0; i < ruleSize; i++) {
            rules[i] = ZoneTransitionRule.read(in);
        }
        return new StandardZoneRules(stdTrans, stdOffsets, savTrans, savOffsets, rules);
    }


    @Override
    public ZoneOffset getOffset(Instant instant) {
        long epochSec = instant.getEpochSecond();
        // Beyond the last stored savings epoch, the year is taken in the final wall offset
        // g[g.length - 1]. The result is h() of the first transition whose l() is after epochSec,
        // or g() of the last transition.
        if (h.length > 0 && epochSec > e[e.length - 1]) {
            int year = j(epochSec, g[g.length - 1]);
            ZoneTransition[] transArray = i(year);
            ZoneTransition trans = null;
            for (int index = 0; index < transArray.length; index++) {
                trans = transArray[index];
                if (epochSec < trans.l()) {
                    return trans.h();
                }
            }
            return trans.g();
        }
        int index = Arrays.binarySearch(e, epochSec);
        // Example with e = {100, 200} and g = {A, B, C}: 50 gives -1, so index is -1 and the
        // result is A; 150 gives -2, so index is 0 and the result is B; exactly 200 keeps index 1
        // and gives C.
        if (index < 0) {
            index = -index - 2;
        }
        return g[index + 1];
    }


    @Override
    public ZoneTransition getTransition(LocalDateTime dt) {
        Object info = k(dt);
        return info instanceof ZoneTransition ? (ZoneTransition) info : null;
    }

    @Override
    public List getValidOffsets(LocalDateTime dt) {
        Object info = k(dt);
        if (info instanceof ZoneTransition) {
            return ((ZoneTransition) info).i();
        }
        return Collections.<ZoneOffset>singletonList((ZoneOffset) info);
    }

    public ZoneOffset getStandardOffset(Instant instant) {
        long epochSec = instant.getEpochSecond();
        int index = Arrays.binarySearch(c, epochSec);
        if (index < 0) {
            index = -index - 2;
        }
        return d[index + 1];
    }

    @Override
    public boolean isDaylightSavings(Instant instant) {
        return !getStandardOffset(instant).equals(getOffset(instant));
    }

    @Override
    public boolean isFixedOffset() {
        return e.length == 0;
    }

    @Override
    public boolean isValidOffset(LocalDateTime dt, ZoneOffset offset) {
        return getValidOffsets(dt).contains(offset);
    }


    @Override
    public boolean equals(Object otherRules) {
        if (this == otherRules) {
            return true;
        }
        if (otherRules instanceof StandardZoneRules) {
            StandardZoneRules other = (StandardZoneRules) otherRules;
            // f and the cache i are left out because f is computed from e and g, and the cache
            // only holds values built from h.
            return Arrays.equals(c, other.c) &&
                    Arrays.equals(d, other.d) &&
                    Arrays.equals(e, other.e) &&
                    Arrays.equals(g, other.g) &&
                    Arrays.equals(h, other.h);

        }
        // Other rule types are equal only when isFixedOffset() is true, i.e. there are no savings transitions,
        // and the offsets match at Instant.EPOCH.
        if (otherRules instanceof ZoneRules.Fixed) {
            if (isFixedOffset()) {
                Instant now = Instant.EPOCH;
                return getOffset(now).equals(((ZoneRules.Fixed) otherRules).getOffset(now));
            }
        }
        return false;
    }


    @Override
    public int hashCode() {
        return Arrays.hashCode(c) ^ Arrays.hashCode(d) ^
                Arrays.hashCode(e) ^ Arrays.hashCode(g) ^
                Arrays.hashCode(h);

    }


    @Override
    public String toString() {
        return "StandardZoneRules[currentStandardOffset=" +
                d[d.length - 1] + "]";
    }


}
