/*
 * Turns a metadata buffer into a MetadataGroup, and kind chooses the format. Kind 0 walks a
 * bit-packed section of applications and their tagged descriptors through ConnectionWrapper. For
 * each application it joins the strings from tags 2 and 21 into one AitEntry. It returns null when
 * the first byte isn't 116 or no application is complete. Any other kind reads two strings and two
 * longs through BillingVersion and returns them, with the remaining bytes, as one TimedEntry.
 */
package app.metadata;

import dispatch.ConnectionWrapper;
import dispatch.BillingVersion;

import decoder.BaseMetadataDecoder;

import input.MetadataInput;

import timed.TimedEntry;

import media.MetadataItem;
import media.MetadataGroup;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class MetadataDecoder extends BaseMetadataDecoder {
    public final int kind;

    public MetadataDecoder(int i) {
        this.kind = i;
    }

    @Override
    public final MetadataGroup decode(MetadataInput input, ByteBuffer byteBuffer) {
        switch (this.kind) {
            case 0:
                byte firstByte = byteBuffer.get();
                ArrayList entries = null;
                if (firstByte != 116) {
                    return null;
                }
                byte[] array = byteBuffer.array();
                int limit = byteBuffer.limit();
                ConnectionWrapper connectionWrapper = new ConnectionWrapper(array, limit);
                connectionWrapper.skipBits(12);
                int sectionLength = connectionWrapper.readBits(12);
                // sectionEnd is a byte position: a length of 100 read at position 3 gives 103, so
                // the application loop stops once the position reaches 99.
                int sectionEnd = connectionWrapper.getBytePosition() + sectionLength;
                connectionWrapper.skipBits(44);
                // This 12-bit length counts the bytes of leading descriptors, which are skipped
                // whole before 16 more bits are passed over.
                int skipLength = connectionWrapper.readBits(12);
                connectionWrapper.skipBytes(skipLength);
                connectionWrapper.skipBits(16);
                ArrayList found = new ArrayList();
                // Entries end four bytes before the end of the section.
                while (connectionWrapper.getBytePosition() < sectionEnd - 4) {
                    connectionWrapper.skipBits(48);
                    int controlCode = connectionWrapper.readBits(8);
                    connectionWrapper.skipBits(4);
                    int loopLength = connectionWrapper.readBits(12);
                    int loopEnd = connectionWrapper.getBytePosition() + loopLength;
                    // Resetting prefix and suffix for each application keeps URL parts from
                    // carrying over between applications.
                    String prefix = null;
                    String suffix = null;
                    while (connectionWrapper.getBytePosition() < loopEnd) {
                        int tag = connectionWrapper.readBits(8);
                        int length = connectionWrapper.readBits(8);
                        int end = connectionWrapper.getBytePosition() + length;
                        if (tag != 2) {
                            if (tag != 21) {
                                connectionWrapper.setPosition(end * 8);
                            } else {
                                byte[] suffixBytes = new byte[length];
                                connectionWrapper.readBytes(length, suffixBytes);
                                // A tag-21 body becomes the suffix, decoded as US-ASCII, and a
                                // later tag 21 in the same application replaces it.
                                suffix = new String(suffixBytes, StandardCharsets.US_ASCII);
                                connectionWrapper.setPosition(end * 8);
                            }
                        } else {
                            int typeId = connectionWrapper.readBits(16);
                            connectionWrapper.skipBits(8);
                            // Only typeId 3 is searched for prefixes. Each entry is a
                            // length-prefixed string followed by a count of length-prefixed byte
                            // runs that are skipped, and the last string read wins.
                            if (typeId == 3) {
                                while (connectionWrapper.getBytePosition() < end) {
                                    int prefixLength = connectionWrapper.readBits(8);
                                    byte[] prefixBytes = new byte[prefixLength];
                                    connectionWrapper.readBytes(prefixLength, prefixBytes);
                                    prefix = new String(prefixBytes, StandardCharsets.US_ASCII);
                                    int skipCount = connectionWrapper.readBits(8);
                                    for (int k = 0; k < skipCount; k++) {
                                        connectionWrapper.skipBytes(connectionWrapper.readBits(8));
                                    }
                                }
                            }
                            // Jumping to the declared end keeps the walk aligned whatever the
                            // body's bytes held.
                            connectionWrapper.setPosition(end * 8);
                        }
                    }
                    connectionWrapper.setPosition(loopEnd * 8);
                    if (prefix != null && suffix != null) {
                        String concat = prefix.concat(suffix);
                        found.add(new AitEntry(controlCode, concat));
                    }
                }
                if (!found.isEmpty()) {
                    entries = found;
                }
                if (entries != null) {
                    return new MetadataGroup(entries);
                }
                return null;
            default:
                BillingVersion billingVersion = new BillingVersion(byteBuffer.array(), byteBuffer.limit());
                String firstText = billingVersion.readString();
                // getClass() throws NullPointerException if readString returned null.
                firstText.getClass();
                String secondText = billingVersion.readString();
                secondText.getClass();
                long firstNumber = billingVersion.readLong();
                long secondNumber = billingVersion.readLong();
                byte[] data = billingVersion.data;
                // The payload copies the bytes from the reader's position after the two longs up
                // to its limit, and is empty when nothing follows.
                byte[] payload = Arrays.copyOfRange(data, billingVersion.position, billingVersion.limit);
                MetadataItem[] items = {new TimedEntry(firstText, secondText, firstNumber, secondNumber, payload)};
                return new MetadataGroup(items);
        }
    }
}
