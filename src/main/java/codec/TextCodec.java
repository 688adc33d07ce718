/*
 * Packs bytes and text into sequences of small numeric codewords appended to a StringBuilder as
 * chars, and turns digit strings into base-900 values. encodeBytes writes a leading mode value and
 * then six-byte groups as five base-900 codewords. encodeText maps characters through four
 * submodes and packs value pairs in base 30. decodeChunks converts up to 44 decimal digits at a
 * time into base 900. The static tables give the text encoder its reverse lookups for characters
 * outside the letter and space ranges.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class TextCodec {
    public static final byte[] c40Table1;
    public static final byte[] c40Table2;
    public static final byte[] textTable1;
    public static final byte[] textTable2;
    public static final Charset latin1Charset;

    static {
        // Each reverse table has 128 entries, one per 7-bit character, filled with -1 and then
        // mapped from each positive byte of its source to that byte's index.
        byte[] source1 = new byte[0];
        c40Table1 = source1;
        byte[] source2 = new byte[0];
        c40Table2 = source2;
        // Reverse lookups: character -> index in the raw table, -1 when absent
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        int i = 0;
        int length = source1.length;
        while (i < length) {
            byte value = source1[i];
            // Only positive values are indexed, so zero and negative bytes never appear in a
            // lookup; for a repeated value the later index wins.
            if (value > 0) {
                table[value] = (byte) i;
            }
            i++;
        }
        textTable1 = table;
        byte[] table2 = new byte[128];
        Arrays.fill(table2, (byte) -1);
        int j = 0;
        int length2 = source2.length;
        while (j < length2) {
            byte value2 = source2[j];
            if (value2 > 0) {
                table2[value2] = (byte) j;
            }
            j++;
        }
        textTable2 = table2;
        Charset charset = StandardCharsets.ISO_8859_1;
        latin1Charset = charset;
    }

    /**
     * Chooses the leading value from the length: 913 for one byte when initCodewordPosition is 0,
     * 924 when the length is a multiple of 6, and 901 otherwise. Only the first endIndex bytes are
     * read.
     */
    public static void encodeBytes(byte[] bytes, int endIndex, int initCodewordPosition, StringBuilder sb) {
        if (endIndex == 1 && initCodewordPosition == 0) {
            sb.append((char) 913);
        } else if (endIndex % 6 == 0) {
            sb.append((char) 924);
        } else {
            sb.append((char) 901);
        }
        int i = 0;
        // Under six bytes, each byte is written as its own unsigned value from 0 to 255.
        if (endIndex < 6) {
            int pos = i;
            while (pos < endIndex) {
                sb.append((char) (bytes[pos] & 255));
                pos++;
            }
        } else {
            // Every 6 bytes become 5 base-900 codewords
            char[] c = new char[5];
            // Six bytes form a 48-bit big-endian number, which fits in a long and in five base-900
            // digits, written most significant first. Bytes 00 00 00 00 03 84 give 900, whose
            // digits come out as 0, 0, 0, 1, 0.
            while (endIndex - i >= 6) {
                long t = 0;
                for (int i3 = 0; i3 < 6; i3++) {
                    t = (t << 8) + ((long) (bytes[i3 + i] & 255));
                }
                for (int i4 = 0; i4 < 5; i4++) {
                    c[i4] = (char) ((int) (t % ((long) 900)));
                    t /= (long) 900;
                }
                for (int i5 = 4; i5 >= 0; i5--) {
                    sb.append(c[i5]);
                }
                i += 6;
            }
            // Bytes left after the last full group of six are written one per codeword,
            // unconverted; with 14 bytes, two groups give ten codewords and the last two bytes
            // follow as they are.
            for (int i6 = i; i6 < endIndex; i6++) {
                sb.append((char) (bytes[i6] & 255));
            }
        }
    }

    /**
     * Reads encodeCount digits of message starting at c40EndIndex and appends their base-900
     * digits to result, converting 44 digits per chunk.
     */
    public static void decodeChunks(int c40EndIndex, int encodeCount, String message, StringBuilder result) {
        StringBuilder temp = new StringBuilder((encodeCount / 3) + 1);
        BigInteger c900 = BigInteger.valueOf(900);
        BigInteger c0 = BigInteger.valueOf(0);
        int encodeIndex = 0;
        while (encodeIndex < encodeCount) {
            temp.setLength(0);
            int subCount = Math.min(44, encodeCount - encodeIndex);
            String string = message.substring(c40EndIndex + encodeIndex, c40EndIndex + encodeIndex + subCount);
            // The leading 1 keeps zeros at the front of a chunk from being lost and becomes the
            // top base-900 digit; for the chunk 123, 1123 gives 223 then 1, which are appended as
            // 1, 223. A non-digit makes the BigInteger constructor throw NumberFormatException.
            BigInteger valBig = new BigInteger("1" + string);
            do {
                temp.append((char) valBig.mod(c900).intValue());
                valBig = valBig.divide(c900);
            } while (!valBig.equals(c0));
            encodeIndex += subCount;
            // Digits are produced least significant first, so temp is copied to result starting
            // from its end.
            int i = temp.length() - 1;
            if (i >= 0) {
                while (true) {
                    int next = i - 1;
                    result.append(temp.charAt(i));
                    if (next < 0) {
                        break;
                    }
                    i = next;
                }
            }
        }
    }

    /**
     * Encodes count characters of msg from startPos, starting in submode initCodewordPosition, and
     * returns the submode in force at the end. Submode 0 holds A-Z and space, 1 holds a-z and
     * space, and 2 and 3 hold the characters found in textTable1 and textTable2. One character is
     * read before count is checked. Any character that reaches a table lookup must be below 128,
     * or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public static int encodeText(String msg, int startPos, int count, StringBuilder sb, int initCodewordPosition) {
        StringBuilder tmp = new StringBuilder(count);
        int idx = 0;
        int currentTextBit = initCodewordPosition;
        while (true) {
            int i = startPos + idx;
            char c = msg.charAt(i);
            byte[] table1 = textTable1;
            byte[] table2 = textTable2;
            // After a latch the same character is encoded again in the new submode
            if (currentTextBit == 0) {
                if (isUpperOrSpace(c)) {
                    if (c == ' ') {
                        tmp.append((char) 26);
                    } else {
                        tmp.append((char) (c - 'A'));
                    }
                } else if (isLowerOrSpace(c)) {
                    tmp.append((char) 27);
                    currentTextBit = 1;
                    continue;
                } else if (table1[c] != -1) {
                    tmp.append((char) 28);
                    currentTextBit = 2;
                    continue;
                } else {
                    tmp.append((char) 29);
                    tmp.append((char) table2[c]);
                }
            } else if (currentTextBit != 1) {
                if (currentTextBit != 2) {
                    if (table2[c] != -1) {
                        tmp.append((char) table2[c]);
                    } else {
                        tmp.append((char) 29);
                        currentTextBit = 0;
                        continue;
                    }
                } else if (table1[c] != -1) {
                    tmp.append((char) table1[c]);
                } else if (isUpperOrSpace(c)) {
                    tmp.append((char) 28);
                    currentTextBit = 0;
                    continue;
                } else if (isLowerOrSpace(c)) {
                    tmp.append((char) 27);
                    currentTextBit = 1;
                    continue;
                } else if (i + 1 >= count || table2[msg.charAt(i + 1)] == -1) {
                    tmp.append((char) 29);
                    tmp.append((char) table2[c]);
                } else {
                    tmp.append((char) 25);
                    currentTextBit = 3;
                    continue;
                }
            } else if (isLowerOrSpace(c)) {
                if (c == ' ') {
                    tmp.append((char) 26);
                } else {
                    tmp.append((char) (c - 'a'));
                }
            } else if (isUpperOrSpace(c)) {
                tmp.append((char) 27);
                tmp.append((char) (c - 'A'));
            } else if (table1[c] != -1) {
                tmp.append((char) 28);
                currentTextBit = 2;
                continue;
            } else {
                tmp.append((char) 29);
                tmp.append((char) table2[c]);
            }
            idx++;
            if (idx >= count) {
                break;
            }
        }
        // Pack pairs of values into single codewords (first * 30 + second)
        int length = tmp.length();
        int pos = 0;
        char prev = 0;
        // Values pair up as first * 30 + second; in submode 0, HI gives 7 and 8, which pack to
        // 218.
        while (pos < length) {
            if (pos % 2 != 0) {
                prev = (char) (tmp.charAt(pos) + (prev * 30));
                sb.append(prev);
            } else {
                prev = tmp.charAt(pos);
            }
            pos++;
        }
        // An odd count pads the last value with 29: a lone A, value 0, becomes 29.
        if (length % 2 != 0) {
            sb.append((char) (29 + (prev * 30)));
        }
        return currentTextBit;
    }

    /**
     * '[' follows 'Z', so the letter range is A-Z.
     */
    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || ('A' <= c && c < '[');
    }

    /**
     * '{' follows 'z', so the letter range is a-z.
     */
    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || ('a' <= c && c < '{');
    }
}
