/*
 * Reads region rules straight out of threetenbp's bundled TZDB.dat with ZoneRulesReader and
 * compares every answer with the rules threetenbp builds for the same region. Lisbon covers
 * instants before, between and after stored transitions, spring gaps and autumn overlaps in a
 * stored year and in a rule-generated year, and equality. Etc/GMT-3 covers rules with no
 * transitions, and a lone unknown type byte covers the reader's error path.
 */
package app.timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.zone.ZoneOffsetTransition;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.StreamCorruptedException;

/**
 * Reads real rules from threetenbp's TZDB.dat, which stores each region's rules in the stream
 * format that ZoneRulesReader.a reads, and checks them against threetenbp's own.
 */
public class StandardZoneRulesTest {

    /**
     * The expected answers come from threetenbp's own provider for the same region.
     */
    private static final org.threeten.bp.zone.ZoneRules LISBON = ZoneId.of("Europe/Lisbon").getRules();

    /**
     * TZDB.dat: format byte, "TZDB", version names, region names, rule byte arrays, then for each
     * version its region and rule index pairs.
     */
    private static Object read(String region) throws IOException {
        // The file is found as a resource next to ZoneId's class.
        DataInputStream in = new DataInputStream(ZoneId.class.getResourceAsStream("TZDB.dat"));
        in.readByte();
        in.readUTF();
        // Each count is a signed short read before its list.
        for (int versions = in.readShort(); versions > 0; versions--) {
            in.readUTF();
        }
        String[] regions = new String[in.readShort()];
        for (int i = 0; i < regions.length; i++) {
            regions[i] = in.readUTF();
        }
        byte[][] rules = new byte[in.readShort()][];
        for (int i = 0; i < rules.length; i++) {
            // Each rule's bytes are prefixed by their length as a short.
            rules[i] = new byte[in.readShort()];
            in.readFully(rules[i]);
        }
        // Only the first version's pairs are read, and the first pair naming the region wins.
        for (int pairs = in.readShort(); pairs > 0; pairs--) {
            int regionIndex = in.readShort();
            int ruleIndex = in.readShort();
            if (regions[regionIndex].equals(region)) {
                // Each rule array begins with its own type byte, so a() picks the reader.
                return ZoneRulesReader.a(new DataInputStream(new ByteArrayInputStream(rules[ruleIndex])));
            }
        }
        throw new IllegalArgumentException(region);
    }

    @Test
    public void lisbonAnswersAsThreetenDoes() throws IOException {
        // The cast expects the Lisbon bytes to start with type 1.
        StandardZoneRules rules = (StandardZoneRules) read("Europe/Lisbon");

        // Before the first stored transition (1911), between stored ones, after the last (1997).
        for (String at : new String[] {"1900-01-01T00:00:00Z", "1985-01-15T00:00:00Z", "1985-07-15T00:00:00Z",
                "2150-01-15T00:00:00Z", "2150-07-15T00:00:00Z"}) {
            Instant instant = Instant.parse(at);
            assertEquals(at, LISBON.getOffset(instant), rules.getOffset(instant));
            assertEquals(at, LISBON.getStandardOffset(instant), rules.getStandardOffset(instant));
            assertEquals(at, LISBON.isDaylightSavings(instant), rules.isDaylightSavings(instant));
        }

        // A spring gap and an autumn overlap, stored (1985) and from the yearly rules (2150).
        for (int year : new int[] {1985, 2150}) {
            // The first change after 1 January is the spring gap, and the next one is the autumn
            // overlap.
            ZoneOffsetTransition spring = LISBON.nextTransition(Instant.parse(year + "-01-01T00:00:00Z"));
            ZoneOffsetTransition autumn = LISBON.nextTransition(spring.getInstant());
            for (ZoneOffsetTransition expected : new ZoneOffsetTransition[] {spring, autumn}) {
                // In a gap, 30 minutes past dateTimeBefore is skipped time, e.g. 01:30 between
                // 01:00 and 02:00; in an overlap from 02:00 back to 01:00, 30 minutes past
                // dateTimeAfter gives 01:30, which occurs twice.
                LocalDateTime inside = (expected.isGap() ? expected.getDateTimeBefore() : expected.getDateTimeAfter()).plusMinutes(30);
                ZoneTransition actual = rules.getTransition(inside);
                // c() is the local time before the change and b() the local time after it.
                assertEquals(expected.getDateTimeBefore(), actual.c());
                assertEquals(expected.getDateTimeAfter(), actual.b());
                assertEquals(expected.getOffsetBefore(), actual.h());
                assertEquals(expected.getOffsetAfter(), actual.g());
                assertEquals(LISBON.getValidOffsets(inside), rules.getValidOffsets(inside));
                assertEquals(LISBON.isValidOffset(inside, ZoneOffset.UTC), rules.isValidOffset(inside, ZoneOffset.UTC));
            }
            LocalDateTime summer = LocalDateTime.of(year, 7, 1, 12, 0);
            // Midday in July lies in no gap or overlap, so no transition is expected.
            assertNull(rules.getTransition(summer));
            assertEquals(LISBON.getValidOffsets(summer), rules.getValidOffsets(summer));
        }

        assertFalse(rules.isFixedOffset());
        // Two separate reads must compare equal and share a hash code.
        assertEquals(rules, read("Europe/Lisbon"));
        assertEquals(rules.hashCode(), read("Europe/Lisbon").hashCode());
        assertNotEquals(rules, read("Europe/Madrid"));
    }

    @Test
    public void rulesWithoutTransitionsEqualTheirFixedOffset() throws IOException {
        // The Etc sign is inverted, so GMT-3 means +03:00.
        StandardZoneRules rules = (StandardZoneRules) read("Etc/GMT-3");
        assertTrue(rules.isFixedOffset());
        assertEquals(ZoneOffset.ofHours(3), rules.getOffset(Instant.parse("2150-01-15T00:00:00Z")));
        assertEquals(rules, new ZoneRules.Fixed(ZoneOffset.ofHours(3)));
        assertNotEquals(rules, new ZoneRules.Fixed(ZoneOffset.ofHours(2)));
    }

    @Test(expected = StreamCorruptedException.class)
    public void anUnknownTypeByteIsRejected() throws IOException {
        ZoneRulesReader.a(new DataInputStream(new ByteArrayInputStream(new byte[] {9})));
    }
}
