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
import org.threeten.bp.zone.ZoneRules;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.StreamCorruptedException;

/**
 * Reads real rules from threetenbp's TZDB.dat, which stores each region's rules in the stream
 * format that a_2.a reads, and checks them against threetenbp's own.
 */
public class StandardZoneRulesTest {

    private static final ZoneRules LISBON = ZoneId.of("Europe/Lisbon").getRules();

    /**
     * TZDB.dat: format byte, "TZDB", version names, region names, rule byte arrays, then for each
     * version its region and rule index pairs.
     */
    private static Object read(String region) throws IOException {
        DataInputStream in = new DataInputStream(ZoneId.class.getResourceAsStream("TZDB.dat"));
        in.readByte();
        in.readUTF();
        for (int versions = in.readShort(); versions > 0; versions--) {
            in.readUTF();
        }
        String[] regions = new String[in.readShort()];
        for (int i = 0; i < regions.length; i++) {
            regions[i] = in.readUTF();
        }
        byte[][] rules = new byte[in.readShort()][];
        for (int i = 0; i < rules.length; i++) {
            rules[i] = new byte[in.readShort()];
            in.readFully(rules[i]);
        }
        for (int pairs = in.readShort(); pairs > 0; pairs--) {
            int regionIndex = in.readShort();
            int ruleIndex = in.readShort();
            if (regions[regionIndex].equals(region)) {
                return a_2.a(new DataInputStream(new ByteArrayInputStream(rules[ruleIndex])));
            }
        }
        throw new IllegalArgumentException(region);
    }

    @Test
    public void lisbonAnswersAsThreetenDoes() throws IOException {
        StandardZoneRules rules = (StandardZoneRules) read("Europe/Lisbon");

        // Before the first stored transition (1911), between stored ones, after the last (1997).
        for (String at : new String[] {"1900-01-01T00:00:00Z", "1985-01-15T00:00:00Z", "1985-07-15T00:00:00Z",
                "2150-01-15T00:00:00Z", "2150-07-15T00:00:00Z"}) {
            Instant instant = Instant.parse(at);
            assertEquals(at, LISBON.getOffset(instant), rules.a(instant));
            assertEquals(at, LISBON.getStandardOffset(instant), rules.l(instant));
            assertEquals(at, LISBON.isDaylightSavings(instant), rules.d(instant));
        }

        // A spring gap and an autumn overlap, stored (1985) and from the yearly rules (2150).
        for (int year : new int[] {1985, 2150}) {
            ZoneOffsetTransition spring = LISBON.nextTransition(Instant.parse(year + "-01-01T00:00:00Z"));
            ZoneOffsetTransition autumn = LISBON.nextTransition(spring.getInstant());
            for (ZoneOffsetTransition expected : new ZoneOffsetTransition[] {spring, autumn}) {
                LocalDateTime inside = (expected.isGap() ? expected.getDateTimeBefore() : expected.getDateTimeAfter()).plusMinutes(30);
                d_2 actual = rules.b(inside);
                assertEquals(expected.getDateTimeBefore(), actual.c());
                assertEquals(expected.getDateTimeAfter(), actual.b());
                assertEquals(expected.getOffsetBefore(), actual.h());
                assertEquals(expected.getOffsetAfter(), actual.g());
                assertEquals(LISBON.getValidOffsets(inside), rules.c(inside));
                assertEquals(LISBON.isValidOffset(inside, ZoneOffset.UTC), rules.f(inside, ZoneOffset.UTC));
            }
            LocalDateTime summer = LocalDateTime.of(year, 7, 1, 12, 0);
            assertNull(rules.b(summer));
            assertEquals(LISBON.getValidOffsets(summer), rules.c(summer));
        }

        assertFalse(rules.e());
        assertEquals(rules, read("Europe/Lisbon"));
        assertEquals(rules.hashCode(), read("Europe/Lisbon").hashCode());
        assertNotEquals(rules, read("Europe/Madrid"));
    }

    @Test
    public void rulesWithoutTransitionsEqualTheirFixedOffset() throws IOException {
        StandardZoneRules rules = (StandardZoneRules) read("Etc/GMT-3");
        assertTrue(rules.e());
        assertEquals(ZoneOffset.ofHours(3), rules.a(Instant.parse("2150-01-15T00:00:00Z")));
        assertEquals(rules, new f_2.a_2(ZoneOffset.ofHours(3)));
        assertNotEquals(rules, new f_2.a_2(ZoneOffset.ofHours(2)));
    }

    @Test(expected = StreamCorruptedException.class)
    public void anUnknownTypeByteIsRejected() throws IOException {
        a_2.a(new DataInputStream(new ByteArrayInputStream(new byte[] {9})));
    }
}
