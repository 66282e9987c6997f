/*
 * Decodes a packed binary rule format read through DataInput: a leading type byte picks the reader
 * for the rest of the record, and the helpers here decode epoch seconds and offsets in their short
 * forms for ZoneTransition and ZoneTransitionRule. Every read consumes bytes in stream order, so
 * callers must read fields in exactly the order they were written.
 */
package app.timezone;

import org.threeten.bp.ZoneOffset;

import java.io.DataInput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.StreamCorruptedException;

abstract class ZoneRulesReader implements Externalizable {

    static Object a(DataInput in) throws IOException {
        byte type = in.readByte();
        return c(type, in);
    }


    /**
     * First byte 255 means an 8-byte value follows. Otherwise three bytes form an unsigned count
     * of 900-second steps, e.g. 1,0,0 gives 65536*900 - 4575744000 = -4516761600.
     */
    static long b(DataInput in) throws IOException {
        // The mask turns readByte's signed result into 0 to 255; without it the marker byte would
        // read as -1 and never match.
        int b = in.readByte() & 255;
        if (b == 255) {
            // long form
            return in.readLong();
        } else {
            // smaller form
            long secs = ((long) b << 16) + ((in.readByte() & 255) << 8) + (in.readByte() & 255);
            return secs * 900 - 4575744000L;
        }


    }

    private static Object c(byte type, DataInput in) throws IOException {
        Object result;
        switch (type) {
            case 1: {
                result = StandardZoneRules.m(in);
                break;
            }
            case 2: {
                result = ZoneTransition.read(in);
                break;
            }
            case 3: {
                result = ZoneTransitionRule.read(in);
                break;
            }
            // Any type byte other than 1, 2 or 3, such as 9, ends the read here.
            default: {
                throw new StreamCorruptedException("Unknown serialized type");
            }
        }
        return result;

    }

    /**
     * A signed byte times 900, e.g. 4 gives 3600. 127 flags that an int follows instead.
     */
    static ZoneOffset readOffset(DataInput in) throws IOException {
        int offsetByte = in.readByte();
        // The byte stays signed, so short-form offsets run from -128*900 to 126*900 seconds, e.g.
        // -20 gives -18000.
        return offsetByte == 127 ? ZoneOffset.ofTotalSeconds(in.readInt()) : ZoneOffset.ofTotalSeconds(offsetByte * 900);

    }


}
