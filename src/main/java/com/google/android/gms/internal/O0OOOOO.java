/*
 * Nano protocol buffer message types that nest into one tree: O00000o_2 holds a list of O0000O0o,
 * which holds lists of O00000Oo_2, O0000Oo0 and O000000o_2; O00000Oo_2 holds a list of O00000o0_2,
 * and O000000o_2 holds two O0000OOo messages made of int64 lists. Every type follows one cycle:
 * clear() sets the defaults and marks the cached size unknown, computeSerializedSize() must count
 * exactly the bytes writeTo() emits, and readFrom() reads tags until the end of input, merging
 * into the current instance. Nested messages are written with a length prefix taken from their
 * cached size, so a tree is sized before it is written and must not change in between. The only
 * shared state is one lazily created zero-length array per element type, created under
 * InternalNano.LAZY_INIT_LOCK.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protocol buffer message types; each field is written and read by its wire tag.
 */
public interface O0OOOOO {

    /**
     * Holds a repeated O00000o0_2 at field number 1, a string at 2, two int64 values at 3 and 4
     * and an int32 at 5, as the tags in writeTo show; O0000O0o keeps a list of these at its field
     * 2.
     */
    public static final class O00000Oo_2 extends MessageNano {

        /**
         * One zero-length array serves every instance after clear(). Sharing it is possible
         * because a zero-length array has no slots that anyone could write into.
         */
        private static volatile O00000Oo_2[] _emptyArray;
        /**
         * Never null after clear(), since it starts as the shared empty array. readFrom never
         * grows it in place; it builds a longer array and swaps it in, so the shared empty array
         * is never touched.
         */
        public O00000o0_2[] field1;
        public String field2;
        /**
         * Boxed types let null mean absent: a null field is neither written nor counted in the
         * size, and stays null after parsing when its tag never appears. A set zero is still
         * written, for example field3 = 0L costs 2 bytes, the tag byte 24 and one varint byte.
         */
        public Long field3;
        public Long field4;
        public Integer field5;

        /**
         * Double-checked creation. The field is volatile, so a thread that sees it non-null also
         * sees the finished array. The lock on InternalNano.LAZY_INIT_LOCK, which every message
         * type here also uses, keeps it to one instance.
         */
        public static O00000Oo_2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new O00000Oo_2[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here gives a new instance exactly the state that a reset gives, so both
         * paths share one set of defaults.
         */
        public O00000Oo_2() {
            clear();
        }

        /**
         * Resets every field and returns this so calls can be chained. readFrom merges into
         * whatever is present, so an instance reused for a new parse must be cleared first or old
         * values and list elements stay mixed in.
         */
        public O00000Oo_2 clear() {
            field1 = O00000o0_2.emptyArray();
            field2 = null;
            field3 = null;
            field4 = null;
            field5 = null;
            // A negative cached size marks the size as unknown; MessageNano's getCachedSize
            // recomputes it on the next request, so a reset never leaves a stale length behind.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element becomes its own length-prefixed entry with field number 1, in
            // array order. Null slots are skipped with no placeholder, so {a, null, b} reads back
            // as the two-element list {a, b}.
            if (this.field1 != null && this.field1.length > 0) {
                for (int i = 0; i < this.field1.length; i++) {
                    O00000o0_2 element = this.field1[i];
                    if (element != null) {
                        // writeMessage writes the tag, then the element's cached size as a length
                        // prefix, then the element's own bytes. That prefix comes from the size
                        // that computeMessageSize stored while sizing, so the element must not
                        // change between sizing and writing.
                        output.writeMessage(1, element);
                    }
                }
            }
            // Strings, Integers and nested messages go through writeString, writeInt32 and
            // writeMessage, and Longs through writeInt64. The sizing method pairs these with
            // computeStringSize, computeInt32Size, computeMessageSize and computeInt64Size.
            if (this.field2 != null) {
                output.writeString(2, this.field2);
            }
            if (this.field3 != null) {
                output.writeInt64(3, this.field3.longValue());
            }
            if (this.field4 != null) {
                output.writeInt64(4, this.field4.longValue());
            }
            if (this.field5 != null) {
                output.writeInt32(5, this.field5.intValue());
            }
            // MessageNano's own writeTo writes nothing, matching the 0 that
            // super.computeSerializedSize contributes to the size.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each field added below must mirror the same field in writeTo, with the same null
            // test and the same field number, since the sum is used as the length prefix whenever
            // this message is nested.
            int size = super.computeSerializedSize();
            if (this.field1 != null && this.field1.length > 0) {
                for (int i = 0; i < this.field1.length; i++) {
                    O00000o0_2 element = this.field1[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the varint length prefix and the
                        // nested size. An element with only field1 = "ab" sizes to 4 inside (tag,
                        // length, two bytes) and 6 here (tag, length 4, then those 4 bytes).
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.field2 != null) {
                // computeStringSize counts UTF-8 bytes, not chars, plus the tag and length prefix:
                // "é" is one char but two bytes, so it costs 4 bytes in all.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.field2);
            }
            if (this.field3 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.field3.longValue());
            }
            if (this.field4 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.field4.longValue());
            }
            if (this.field5 != null) {
                // A negative int32 is sign-extended to a ten-byte varint: field5 = -1 costs 11
                // bytes with its tag, while field5 = 1 costs 2.
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.field5.intValue());
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Delegates to readFrom, so mergeFrom merges into the current state: lists grow and
            // scalars present in the input overwrite the old ones.
            return readFrom(input);
        }

        public O00000Oo_2 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Each pass reads one tag, (field number << 3) | wire type, so 10 is field 1
            // length-delimited and 24 is field 3 varint. A known field number with another wire
            // type matches no case and is skipped as unknown.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, or at the end of the limit that
                    // readMessage sets around a nested message, which is how a nested parse stops
                    // at its own boundary.
                    case 0:
                        return this;
                    case 10:
                        // getRepeatedFieldArrayLength counts this entry and every entry right
                        // after it that carries the same tag, then puts the input back just after
                        // this first tag. Three back-to-back tag-10 entries give 3 and are all
                        // read in this one pass.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Starting at the existing length appends the new elements after those
                        // kept from an earlier merge instead of replacing them.
                        int i = this.field1 == null ? 0 : this.field1.length;
                        O00000o0_2[] newArray = new O00000o0_2[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.field1, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by another tag 10 in the run,
                        // which readTag consumes so the next readMessage starts at a length
                        // prefix. With 2 existing and a run of 3, the array has 5 slots, this loop
                        // fills slots 2 and 3, and slot 4 is filled below without reading a tag.
                        while (i < newArray.length - 1) {
                            newArray[i] = new O00000o0_2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new O00000o0_2();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every element has parsed; if
                        // readMessage throws, field1 keeps its old array and the partly filled one
                        // is dropped.
                        this.field1 = newArray;
                        continue;
                    case 18:
                        // A scalar tag that appears again overwrites the earlier value, so the
                        // last occurrence in the input wins.
                        this.field2 = input.readString();
                        continue;
                    case 24:
                        this.field3 = input.readInt64();
                        continue;
                    case 32:
                        this.field4 = input.readInt64();
                        continue;
                    case 40:
                        this.field5 = input.readInt32();
                        continue;
                    default:
                        // Unknown entries are skipped and not kept, so writeTo never emits them
                        // again. parseUnknownField returns false for an end-group tag, which ends
                        // this message as if the input had run out.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Compares field by field. Two nulls are equal; null and non-null are not. The arrays are
         * compared by contents through InternalNano.equals, not by reference.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O00000Oo_2)) {
                return false;
            }
            O00000Oo_2 other = (O00000Oo_2) o;
            // A null array and an array are compared by InternalNano.equals too, so no null check
            // is needed here.
            if (!InternalNano.equals(this.field1, other.field1)) {
                return false;
            }
            if (this.field2 == null) {
                if (other.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(other.field2)) {
                return false;
            }
            if (this.field3 == null) {
                if (other.field3 != null) {
                    return false;
                }
            } else if (!this.field3.equals(other.field3)) {
                return false;
            }
            if (this.field4 == null) {
                if (other.field4 != null) {
                    return false;
                }
            } else if (!this.field4.equals(other.field4)) {
                return false;
            }
            if (this.field5 == null) {
                if (other.field5 != null) {
                    return false;
                }
            } else if (!this.field5.equals(other.field5)) {
                return false;
            }
            return true;
        }

        /**
         * Starts from the class-name hash plus 527 (17 × 31). For each field it multiplies by 31
         * and adds the field's hash, or 0 for null, taking the fields in the order array,
         * field2, field3, field4, field5. Int overflow wraps, as Java defines. It covers
         * the same fields as equals, so equal messages hash alike.
         */
        @Override
        public int hashCode() {
            return (((((this.field4 == null ? 0 : this.field4.hashCode()) + (((this.field3 == null ? 0 : this.field3.hashCode()) + (((this.field2 == null ? 0 : this.field2.hashCode()) + (((((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(this.field1)) * 31)) * 31)) * 31)) * 31) + (this.field5 == null ? 0 : this.field5.hashCode()))));
        }
    }

    /**
     * Holds an int32 at field 1, two nested O0000OOo messages at 2 and 3 and a bool at 4; O0000O0o
     * keeps a list of these at its field 29.
     */
    public static final class O000000o_2 extends MessageNano {

        /**
         * Same lazily created shared empty array as in the other element types, used by
         * O0000O0o.clear for its field29.
         */
        private static volatile O000000o_2[] _emptyArray;
        public Integer field1;
        /**
         * Null means absent. When parsing, the first entry creates the instance and any later
         * entry with the same tag merges into it instead of replacing it.
         */
        public O0000OOo field2;
        public O0000OOo field3;
        public Boolean field4;

        public static O000000o_2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new O000000o_2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public O000000o_2() {
            clear();
        }

        /**
         * Drops the nested references instead of clearing the nested messages, so any O0000OOo
         * this message held stays unchanged for anyone else who holds it.
         */
        public O000000o_2 clear() {
            field1 = null;
            field2 = null;
            field3 = null;
            field4 = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 4 and absent ones are skipped. Nested messages are written
         * through writeMessage.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                // A negative field1 is written as a ten-byte varint, as for every writeInt32 in
                // this file.
                output.writeInt32(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                output.writeMessage(2, this.field2);
            }
            if (this.field3 != null) {
                output.writeMessage(3, this.field3);
            }
            if (this.field4 != null) {
                // writeBool writes a single varint byte, 0 or 1, after tag 32, so a present field4
                // always costs 2 bytes.
                output.writeBool(4, this.field4.booleanValue());
            }
            super.writeTo(output);
        }

        /**
         * Must match the writer field for field. Nested messages are sized with
         * computeMessageSize, as the repeated message elements are elsewhere.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.field2);
            }
            if (this.field3 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.field3);
            }
            if (this.field4 != null) {
                // This early return only adds the last field. A field added after field4 must be
                // sized before it, or the size would miss that field while writeTo still writes
                // it.
                return size + CodedOutputByteBufferNano.computeBoolSize(4, this.field4.booleanValue());
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O000000o_2 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Tag 8 is field 1 with the varint wire type, (1 << 3) | 0.
                        this.field1 = input.readInt32();
                        break;
                    case 18:
                        // Reuses the existing instance, so two tag-18 entries merge: O0000OOo
                        // appends to its lists, so entries with field1 {1} and {2} give
                        // field2.field1 = {1, 2}.
                        if (this.field2 == null) {
                            this.field2 = new O0000OOo();
                        }
                        input.readMessage(this.field2);
                        break;
                    case 26:
                        if (this.field3 == null) {
                            this.field3 = new O0000OOo();
                        }
                        input.readMessage(this.field3);
                        break;
                    case 32:
                        // readBool treats any nonzero varint as true, so a 2 read here re-encodes
                        // as 1.
                        this.field4 = input.readBool();
                        break;
                    default:
                        // Unknown tags are skipped and discarded; a false return ends the parse
                        // early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O000000o_2)) {
                return false;
            }
            O000000o_2 other = (O000000o_2) o;
            if (this.field1 == null) {
                if (other.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(other.field1)) {
                return false;
            }
            // The nested messages compare through O0000OOo.equals, which compares both long arrays
            // by contents.
            if (this.field2 == null) {
                if (other.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(other.field2)) {
                return false;
            }
            if (this.field3 == null) {
                if (other.field3 != null) {
                    return false;
                }
            } else if (!this.field3.equals(other.field3)) {
                return false;
            }
            if (this.field4 == null) {
                if (other.field4 != null) {
                    return false;
                }
            } else if (!this.field4.equals(other.field4)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds field1 to field4 in order, each time multiplying by 31 and adding the field's
            // hash or 0. The nested messages hash by content, so equal nested lists give equal
            // hashes, matching equals.
            return (((this.field3 == null ? 0 : this.field3.hashCode()) + (((this.field2 == null ? 0 : this.field2.hashCode()) + (((this.field1 == null ? 0 : this.field1.hashCode()) + (getClass().getName().hashCode() + 527) * 31) * 31)) * 31)) * 31) + (this.field4 == null ? 0 : this.field4.hashCode());
        }
    }

    /**
     * Holds a single repeated O0000O0o at field number 1 and has no shared empty array of its own.
     */
    public static final class O00000o_2 extends MessageNano {

        public O0000O0o[] field1;

        public O00000o_2() {
            clear();
        }

        public O00000o_2 clear() {
            // Starts from O0000O0o's shared empty array, so field1 is never null after clear().
            this.field1 = O0000O0o.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped as in the other repeated message fields, and the size loop
            // below skips the same ones so the two stay in step.
            if (this.field1 != null && this.field1.length > 0) {
                for (int i = 0; i < this.field1.length; i++) {
                    O0000O0o element = this.field1[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null && this.field1.length > 0) {
                for (int i = 0; i < this.field1.length; i++) {
                    O0000O0o element = this.field1[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O00000o_2 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // The same end-of-input rule as the switch-based parsers, written as if/else
                // because only one tag is known.
                if (tag == 0) {
                    return this;
                }
                // Any tag other than 10 is skipped, including field 1 arriving with another wire
                // type, such as tag 8.
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Same run counting and appending as in O00000Oo_2: a run of n tag-10 entries
                    // is read in one pass into an array n slots longer than the current one.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.field1 == null ? 0 : this.field1.length;
                    O0000O0o[] newArray = new O0000O0o[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.field1, 0, newArray, 0, i);
                    }
                    // The readTag after each element but the last consumes the repeated tag 10;
                    // the last element's next tag is left for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = new O0000O0o();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new O0000O0o();
                    input.readMessage(newArray[i]);
                    // Assigned only after every element has parsed, so a failed readMessage leaves
                    // the old list in place.
                    this.field1 = newArray;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O00000o_2)) {
                return false;
            }
            O00000o_2 other = (O00000o_2) o;
            // Equal exactly when the two element arrays compare equal through InternalNano.equals.
            if (InternalNano.equals(this.field1, other.field1)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Class-name hash plus 527, times 31, plus the content hash of the list; this covers
            // the one field that equals compares.
            return ((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(this.field1);
        }
    }

    /**
     * Holds int64 values at field numbers 1 and 4, strings at 2 and 3, a float at 5 and a double
     * at 6; O0000O0o keeps a list of these at its field 3.
     */
    public static final class O0000Oo0 extends MessageNano {

        private static volatile O0000Oo0[] _emptyArray;
        public Long field1;
        public String field2;
        public String field3;
        public Long field4;
        /**
         * Unlike the varint fields, the float and double take a fixed width whatever their value:
         * 4 and 8 bytes after the tag.
         */
        public Float field5;
        public Double field6;

        public static O0000Oo0[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new O0000Oo0[0];
                    }
                }
            }
            return _emptyArray;
        }

        public O0000Oo0() {
            clear();
        }

        public O0000Oo0 clear() {
            field1 = null;
            field2 = null;
            field3 = null;
            field4 = null;
            field5 = null;
            field6 = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The Float and Double go through writeFloat and writeDouble. The parser
         * reads them with the fixed-width calls matching their tags.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                // writeInt64 writes a varint, so large or negative values cost up to ten bytes
                // after the tag.
                output.writeInt64(1, this.field1.longValue());
            }
            if (this.field2 != null) {
                output.writeString(2, this.field2);
            }
            if (this.field3 != null) {
                output.writeString(3, this.field3);
            }
            if (this.field4 != null) {
                output.writeInt64(4, this.field4.longValue());
            }
            if (this.field5 != null) {
                // Tag 45 then four little-endian bytes of the float's bits: always 5 bytes in all.
                output.writeFloat(5, this.field5.floatValue());
            }
            if (this.field6 != null) {
                // Tag 49 then eight little-endian bytes: always 9 bytes in all.
                output.writeDouble(6, this.field6.doubleValue());
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.field1.longValue());
            }
            if (this.field2 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.field2);
            }
            if (this.field3 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.field3);
            }
            if (this.field4 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.field4.longValue());
            }
            if (this.field5 != null) {
                // computeFloatSize and computeDoubleSize return constants here, 5 and 9, since
                // both tags fit in one byte.
                size += CodedOutputByteBufferNano.computeFloatSize(5, this.field5.floatValue());
            }
            if (this.field6 != null) {
                // As elsewhere, this early return adds only the last field; a new field written
                // after field6 must be sized before this line.
                return size + CodedOutputByteBufferNano.computeDoubleSize(6, this.field6.doubleValue());
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O0000Oo0 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 varint; tags 18 and 26 are fields 2 and 3 with the
                    // length-delimited type.
                    case 8:
                        this.field1 = input.readInt64();
                        break;
                    case 18:
                        this.field2 = input.readString();
                        break;
                    case 26:
                        this.field3 = input.readString();
                        break;
                    case 32:
                        this.field4 = input.readInt64();
                        break;
                    // 45 is (5 << 3) | 5, the fixed32 wire type, and 49 is (6 << 3) | 1, fixed64.
                    // A field 5 sent as a varint (tag 40) matches no case and is skipped.
                    case 45:
                        this.field5 = input.readFloat();
                        break;
                    case 49:
                        this.field6 = input.readDouble();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O0000Oo0)) {
                return false;
            }
            O0000Oo0 other = (O0000Oo0) o;
            if (this.field1 == null) {
                if (other.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(other.field1)) {
                return false;
            }
            if (this.field2 == null) {
                if (other.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(other.field2)) {
                return false;
            }
            if (this.field3 == null) {
                if (other.field3 != null) {
                    return false;
                }
            } else if (!this.field3.equals(other.field3)) {
                return false;
            }
            if (this.field4 == null) {
                if (other.field4 != null) {
                    return false;
                }
            } else if (!this.field4.equals(other.field4)) {
                return false;
            }
            // Float.equals and Double.equals compare bit patterns: NaN equals NaN, and 0.0 does
            // not equal -0.0. Their hashCode uses the same bits, so equals and hashCode still
            // agree.
            if (this.field5 == null) {
                if (other.field5 != null) {
                    return false;
                }
            } else if (!this.field5.equals(other.field5)) {
                return false;
            }
            if (this.field6 == null) {
                if (other.field6 != null) {
                    return false;
                }
            } else if (!this.field6.equals(other.field6)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds field1 to field6 in declaration order with the factor 31, starting from the
            // class-name hash plus 527.
            return (((this.field5 == null ? 0 : this.field5.hashCode()) + (((this.field4 == null ? 0 : this.field4.hashCode()) + (((this.field3 == null ? 0 : this.field3.hashCode()) + (((this.field2 == null ? 0 : this.field2.hashCode()) + (((this.field1 == null ? 0 : this.field1.hashCode()) + (getClass().getName().hashCode() + 527) * 31) * 31)) * 31)) * 31)) * 31)) * 31) + (this.field6 == null ? 0 : this.field6.hashCode());
        }
    }

    /**
     * Holds strings at field numbers 1 and 2, an int64 at 3, a float at 4 and a double at 5;
     * O00000Oo_2 keeps a list of these at its field 1.
     */
    public static final class O00000o0_2 extends MessageNano {

        private static volatile O00000o0_2[] _emptyArray;
        public String field1;
        public String field2;
        public Long field3;
        public Float field4;
        public Double field5;

        /**
         * Used by O00000Oo_2.clear to give its list the shared zero-length starting value.
         */
        public static O00000o0_2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new O00000o0_2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public O00000o0_2() {
            clear();
        }

        public O00000o0_2 clear() {
            field1 = null;
            field2 = null;
            field3 = null;
            field4 = null;
            field5 = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                // Strings are written as UTF-8 with a varint length prefix after tag 10 or 18.
                output.writeString(1, this.field1);
            }
            if (this.field2 != null) {
                output.writeString(2, this.field2);
            }
            if (this.field3 != null) {
                output.writeInt64(3, this.field3.longValue());
            }
            if (this.field4 != null) {
                // Fixed four bytes after tag 37, so the float field always costs 5 bytes.
                output.writeFloat(4, this.field4.floatValue());
            }
            if (this.field5 != null) {
                output.writeDouble(5, this.field5.doubleValue());
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.field1);
            }
            if (this.field2 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.field2);
            }
            if (this.field3 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.field3.longValue());
            }
            if (this.field4 != null) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.field4.floatValue());
            }
            if (this.field5 != null) {
                // Adds only the last field and returns; a new field written after field5 must be
                // sized before this line.
                return size + CodedOutputByteBufferNano.computeDoubleSize(5, this.field5.doubleValue());
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O00000o0_2 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10 and 18 are fields 1 and 2, length-delimited; tag 24 is field 3,
                    // varint.
                    case 10:
                        this.field1 = input.readString();
                        break;
                    case 18:
                        this.field2 = input.readString();
                        break;
                    case 24:
                        this.field3 = input.readInt64();
                        break;
                    // 37 is (4 << 3) | 5 and 41 is (5 << 3) | 1. They differ from O0000Oo0's 45
                    // and 49 only because the float and double sit at lower field numbers here.
                    case 37:
                        this.field4 = input.readFloat();
                        break;
                    case 41:
                        this.field5 = input.readDouble();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O00000o0_2)) {
                return false;
            }
            O00000o0_2 other = (O00000o0_2) o;
            if (this.field1 == null) {
                if (other.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(other.field1)) {
                return false;
            }
            if (this.field2 == null) {
                if (other.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(other.field2)) {
                return false;
            }
            if (this.field3 == null) {
                if (other.field3 != null) {
                    return false;
                }
            } else if (!this.field3.equals(other.field3)) {
                return false;
            }
            // NaN equals NaN and 0.0f does not equal -0.0f, since Float.equals compares bits.
            if (this.field4 == null) {
                if (other.field4 != null) {
                    return false;
                }
            } else if (!this.field4.equals(other.field4)) {
                return false;
            }
            if (this.field5 == null) {
                if (other.field5 != null) {
                    return false;
                }
            } else if (!this.field5.equals(other.field5)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same fold as the other types: field1 to field5 in order, factor 31, null adding
            // 0.
            return (((this.field4 == null ? 0 : this.field4.hashCode()) + (((this.field3 == null ? 0 : this.field3.hashCode()) + (((this.field2 == null ? 0 : this.field2.hashCode()) + (((this.field1 == null ? 0 : this.field1.hashCode()) + (getClass().getName().hashCode() + 527) * 31) * 31)) * 31)) * 31)) * 31) + (this.field5 == null ? 0 : this.field5.hashCode());
        }
    }

    /**
     * Holds two lists of int64 values at field numbers 1 and 2. It writes them unpacked, one tag
     * per value, and reads both the unpacked and the packed form.
     */
    public static final class O0000OOo extends MessageNano {

        /**
         * Never null after clear(). The parser always swaps in a new, longer array, so a list
         * handed out earlier does not change when more values are merged in.
         */
        public long[] field1;
        public long[] field2;

        public O0000OOo() {
            clear();
        }

        /**
         * Both arrays start as WireFormatNano.EMPTY_LONG_ARRAY. The parser always allocates a
         * new array and copies into it, and never writes into an existing one, so this class never
         * modifies that shared instance.
         */
        public O0000OOo clear() {
            this.field1 = WireFormatNano.EMPTY_LONG_ARRAY;
            this.field2 = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // This counter serves the field2 loop; the field1 loop uses its own i2.
            int i = 0;
            if (this.field1 != null && this.field1.length > 0) {
                for (int i2 = 0; i2 < this.field1.length; i2++) {
                    // One tag byte 8 and one varint per value; -1 costs 11 bytes, since a negative
                    // int64 always takes ten varint bytes.
                    output.writeInt64(1, this.field1[i2]);
                }
            }
            if (this.field2 != null && this.field2.length > 0) {
                while (i < this.field2.length) {
                    output.writeInt64(2, this.field2[i]);
                    i++;
                }
            }
            super.writeTo(output);
        }

        /**
         * Per element, computeInt64SizeNoTag of the value plus one tag byte. Tags 8 and 16 are
         * below 128 and fit in one byte, so two values add 2 tag bytes to their own sizes. A field
         * number of 16 or more gives a tag of at least 128, which takes two bytes, and the
         * constant 1 would no longer hold.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null && this.field1.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.field1.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.field1[i]);
                }
                // The times-one term is the tag byte of each value. For field1 = {1, 300},
                // dataSize is 1 + 2 = 3 and the two tags add 2, giving 5.
                size = (size + dataSize) + (this.field1.length * 1);
            }
            // Returns early when field2 is null or empty, so only a non-empty field2 adds its
            // values and tags.
            if (this.field2 == null || this.field2.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.field2.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.field2[i]);
            }
            return (size + dataSize) + (this.field2.length * 1);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Both lists accept either encoding: tags 8 and 16 carry one varint value each, tags 10
         * and 18 carry a length-delimited block of packed varints. Every form appends, so the
         * forms can be mixed in one input.
         */
        public O0000OOo readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Counts the run of consecutive tag-8 entries starting with this one and
                    // rewinds, so one pass reads the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.field1 == null ? 0 : this.field1.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.field1, 0, newArray, 0, i);
                    }
                    // The readTag after each value but the last consumes the next tag 8; the final
                    // value's next tag is left for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readInt64();
                    this.field1 = newArray;
                } else if (tag == 10) {
                    // packed values: count them first, rewind, then read them into the array
                    int length = input.pushLimit(input.readRawVarint32());
                    // pushLimit caps reading at the block's end, so getBytesUntilLimit reaches 0
                    // exactly after its last value. A 4-byte block holding 1, 2 and 300 gives
                    // arrayLength 3, since 300 takes two bytes.
                    int pos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // The counting pass only skipped over the values; rewinding to the block's
                    // start lets them be read again into the new array.
                    input.rewindToPosition(pos);
                    int i2 = this.field1 == null ? 0 : this.field1.length;
                    long[] newArray2 = new long[(i2 + arrayLength)];
                    if (i2 != 0) {
                        System.arraycopy(this.field1, 0, newArray2, 0, i2);
                    }
                    // Packed values carry no tags, so unlike the unpacked loop no readTag runs
                    // between them and the loop fills every new slot.
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readInt64();
                        i2++;
                    }
                    this.field1 = newArray2;
                    // Passes back the value pushLimit returned when this entry began, after all of
                    // its values have been consumed. The field 2 case closes with the same
                    // pairing.
                    input.popLimit(length);
                } else if (tag == 16) {
                    // Same as the unpacked field 1 case, applied to field2.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    // Starting at the current length appends to field2 whatever encoding its
                    // earlier values came in.
                    int i3 = this.field2 == null ? 0 : this.field2.length;
                    long[] newArray3 = new long[(i3 + arrayLength2)];
                    if (i3 != 0) {
                        System.arraycopy(this.field2, 0, newArray3, 0, i3);
                    }
                    while (i3 < newArray3.length - 1) {
                        newArray3[i3] = input.readInt64();
                        input.readTag();
                        i3++;
                    }
                    newArray3[i3] = input.readInt64();
                    this.field2 = newArray3;
                } else if (tag == 18) {
                    // Same count, rewind and fill sequence as the packed field 1 case, applied to
                    // field2.
                    int length2 = input.pushLimit(input.readRawVarint32());
                    int pos2 = input.getPosition();
                    int arrayLength3 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength3++;
                    }
                    input.rewindToPosition(pos2);
                    int i4 = this.field2 == null ? 0 : this.field2.length;
                    long[] newArray4 = new long[(i4 + arrayLength3)];
                    if (i4 != 0) {
                        System.arraycopy(this.field2, 0, newArray4, 0, i4);
                    }
                    while (i4 < newArray4.length) {
                        newArray4[i4] = input.readInt64();
                        i4++;
                    }
                    this.field2 = newArray4;
                    input.popLimit(length2);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O0000OOo)) {
                return false;
            }
            O0000OOo other = (O0000OOo) o;
            // Both lists compare by contents through InternalNano.equals, in the same order that
            // hashCode folds them.
            if (!InternalNano.equals(this.field1, other.field1)) {
                return false;
            }
            if (InternalNano.equals(this.field2, other.field2)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Class-name hash plus 527, times 31, plus field1's content hash, times 31, plus
            // field2's; equal lists give equal hashes as equals needs.
            return (((((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(this.field1)) * 31) + InternalNano.hashCode(this.field2));
        }
    }

    /**
     * The largest message type: 32 fields numbered 1 to 34, with no field 15 or 27. Declaration
     * order does not follow field numbers: field31 and field32 come before field24. Take a
     * field's number from the writer, not from its position here.
     */
    public static final class O0000O0o extends MessageNano {

        /**
         * Used by O00000o_2.clear as the shared starting value of its list.
         */
        private static volatile O0000O0o[] _emptyArray;
        public Integer field1;
        /**
         * The three repeated message fields, field2, field3 and field29, start as their element
         * types' shared empty arrays and are replaced, never grown in place, by readFrom.
         */
        public O00000Oo_2[] field2;
        public O0000Oo0[] field3;
        /**
         * Null means absent, as for every boxed field here; a present zero is still written.
         */
        public Long field4;
        public Long field5;
        public Long field6;
        public Long field7;
        public String field8;
        public String field9;
        public String field10;
        public String field11;
        public Integer field12;
        public String field13;
        public String field14;
        public String field16;
        public Long field17;
        public Long field18;
        public String field19;
        public String field21;
        public Long field22;
        public Integer field23;
        public Integer field31;
        public Integer field32;
        public String field24;
        public String field25;
        public Long field26;
        public Boolean field28;
        public O000000o_2[] field29;
        public String field30;
        public Integer field33;
        public String field34;
        /**
         * Declared last but written as field number 20, between field19 and field21.
         */
        public Boolean field20;

        public static O0000O0o[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new O0000O0o[0];
                    }
                }
            }
            return _emptyArray;
        }

        public O0000O0o() {
            clear();
        }

        public O0000O0o clear() {
            this.field1 = null;
            // The element types' shared empty arrays, so a cleared message allocates no arrays.
            this.field2 = O00000Oo_2.emptyArray();
            this.field3 = O0000Oo0.emptyArray();
            this.field4 = null;
            this.field5 = null;
            this.field6 = null;
            // field26 is reset between field6 and field7, the same place it takes in equals and
            // hashCode.
            this.field26 = null;
            this.field7 = null;
            this.field8 = null;
            this.field9 = null;
            this.field10 = null;
            this.field11 = null;
            this.field12 = null;
            this.field13 = null;
            this.field14 = null;
            this.field16 = null;
            this.field17 = null;
            this.field18 = null;
            this.field19 = null;
            this.field20 = null;
            this.field21 = null;
            this.field22 = null;
            this.field23 = null;
            this.field24 = null;
            this.field25 = null;
            this.field28 = null;
            this.field29 = O000000o_2.emptyArray();
            this.field30 = null;
            this.field31 = null;
            this.field32 = null;
            this.field33 = null;
            this.field34 = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in ascending field number, 1 to 34, whatever order they are declared
            // in; computeSerializedSize follows the same order.
            if (this.field1 != null) {
                output.writeInt32(1, this.field1.intValue());
            }
            if (this.field2 != null && this.field2.length > 0) {
                for (int i = 0; i < this.field2.length; i++) {
                    O00000Oo_2 element = this.field2[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.field3 != null && this.field3.length > 0) {
                for (int i2 = 0; i2 < this.field3.length; i2++) {
                    O0000Oo0 element2 = this.field3[i2];
                    if (element2 != null) {
                        output.writeMessage(3, element2);
                    }
                }
            }
            if (this.field4 != null) {
                output.writeInt64(4, this.field4.longValue());
            }
            if (this.field5 != null) {
                output.writeInt64(5, this.field5.longValue());
            }
            if (this.field6 != null) {
                output.writeInt64(6, this.field6.longValue());
            }
            if (this.field7 != null) {
                output.writeInt64(7, this.field7.longValue());
            }
            if (this.field8 != null) {
                output.writeString(8, this.field8);
            }
            if (this.field9 != null) {
                output.writeString(9, this.field9);
            }
            if (this.field10 != null) {
                output.writeString(10, this.field10);
            }
            if (this.field11 != null) {
                output.writeString(11, this.field11);
            }
            if (this.field12 != null) {
                output.writeInt32(12, this.field12.intValue());
            }
            if (this.field13 != null) {
                output.writeString(13, this.field13);
            }
            if (this.field14 != null) {
                output.writeString(14, this.field14);
            }
            if (this.field16 != null) {
                // Field numbers from 16 up give tags of 128 or more, such as 130 here, which take
                // two varint bytes, one more than fields 1 to 14.
                output.writeString(16, this.field16);
            }
            if (this.field17 != null) {
                output.writeInt64(17, this.field17.longValue());
            }
            if (this.field18 != null) {
                output.writeInt64(18, this.field18.longValue());
            }
            if (this.field19 != null) {
                output.writeString(19, this.field19);
            }
            if (this.field20 != null) {
                output.writeBool(20, this.field20.booleanValue());
            }
            if (this.field21 != null) {
                output.writeString(21, this.field21);
            }
            if (this.field22 != null) {
                output.writeInt64(22, this.field22.longValue());
            }
            if (this.field23 != null) {
                output.writeInt32(23, this.field23.intValue());
            }
            if (this.field24 != null) {
                output.writeString(24, this.field24);
            }
            if (this.field25 != null) {
                output.writeString(25, this.field25);
            }
            if (this.field26 != null) {
                output.writeInt64(26, this.field26.longValue());
            }
            if (this.field28 != null) {
                output.writeBool(28, this.field28.booleanValue());
            }
            // Each non-null element is written under tag 234, (29 << 3) | 2, a two-byte tag; null
            // slots are skipped as in field2 and field3.
            if (this.field29 != null && this.field29.length > 0) {
                for (int i3 = 0; i3 < this.field29.length; i3++) {
                    O000000o_2 element3 = this.field29[i3];
                    if (element3 != null) {
                        output.writeMessage(29, element3);
                    }
                }
            }
            if (this.field30 != null) {
                output.writeString(30, this.field30);
            }
            if (this.field31 != null) {
                output.writeInt32(31, this.field31.intValue());
            }
            if (this.field32 != null) {
                output.writeInt32(32, this.field32.intValue());
            }
            if (this.field33 != null) {
                output.writeInt32(33, this.field33.intValue());
            }
            if (this.field34 != null) {
                output.writeString(34, this.field34);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must cover the same fields as writeTo, with the same null tests and field numbers,
            // since this sum becomes this message's length prefix inside O00000o_2.
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.field1.intValue());
            }
            if (this.field2 != null && this.field2.length > 0) {
                for (int i = 0; i < this.field2.length; i++) {
                    O00000Oo_2 element = this.field2[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.field3 != null && this.field3.length > 0) {
                for (int i2 = 0; i2 < this.field3.length; i2++) {
                    O0000Oo0 element2 = this.field3[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element2);
                    }
                }
            }
            if (this.field4 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.field4.longValue());
            }
            if (this.field5 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.field5.longValue());
            }
            if (this.field6 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.field6.longValue());
            }
            if (this.field7 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.field7.longValue());
            }
            if (this.field8 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.field8);
            }
            if (this.field9 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.field9);
            }
            if (this.field10 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.field10);
            }
            if (this.field11 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.field11);
            }
            if (this.field12 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.field12.intValue());
            }
            if (this.field13 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.field13);
            }
            if (this.field14 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.field14);
            }
            if (this.field16 != null) {
                // computeStringSize counts the two-byte tag for field 16 itself: field16 = "a"
                // costs 4 bytes, while field14 = "a" costs 3.
                size += CodedOutputByteBufferNano.computeStringSize(16, this.field16);
            }
            if (this.field17 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.field17.longValue());
            }
            if (this.field18 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, this.field18.longValue());
            }
            if (this.field19 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.field19);
            }
            if (this.field20 != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, this.field20.booleanValue());
            }
            if (this.field21 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.field21);
            }
            if (this.field22 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(22, this.field22.longValue());
            }
            if (this.field23 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, this.field23.intValue());
            }
            if (this.field24 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.field24);
            }
            if (this.field25 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.field25);
            }
            if (this.field26 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(26, this.field26.longValue());
            }
            if (this.field28 != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(28, this.field28.booleanValue());
            }
            if (this.field29 != null && this.field29.length > 0) {
                for (int i3 = 0; i3 < this.field29.length; i3++) {
                    O000000o_2 element3 = this.field29[i3];
                    if (element3 != null) {
                        // computeMessageSize stores each element's size as it goes, which is the
                        // cached size writeMessage later uses for its prefix.
                        size += CodedOutputByteBufferNano.computeMessageSize(29, element3);
                    }
                }
            }
            if (this.field30 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(30, this.field30);
            }
            if (this.field31 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(31, this.field31.intValue());
            }
            if (this.field32 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(32, this.field32.intValue());
            }
            if (this.field33 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(33, this.field33.intValue());
            }
            if (this.field34 != null) {
                // Adds only the last field and returns; a field numbered above 34 must be sized
                // before this line.
                return size + CodedOutputByteBufferNano.computeStringSize(34, this.field34);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O0000O0o readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // Case values are whole tags, (number << 3) | wire type: 8 is field 1 varint, 18
                // is field 2 length-delimited, and so on.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.field1 = input.readInt32();
                        break;
                    case 18:
                        // Counts the run of consecutive tag-18 entries, then reads and appends
                        // them all in this pass, as in the other repeated message fields.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.field2 == null ? 0 : this.field2.length;
                        O00000Oo_2[] newArray = new O00000Oo_2[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.field2, 0, newArray, 0, i);
                        }
                        // The readTag after each element but the last consumes the next tag 18 of
                        // the run; the last element's next tag is left for the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new O00000Oo_2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new O00000Oo_2();
                        input.readMessage(newArray[i]);
                        this.field2 = newArray;
                        break;
                    case 26:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i2 = this.field3 == null ? 0 : this.field3.length;
                        O0000Oo0[] newArray2 = new O0000Oo0[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.field3, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new O0000Oo0();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new O0000Oo0();
                        input.readMessage(newArray2[i2]);
                        this.field3 = newArray2;
                        break;
                    case 32:
                        this.field4 = input.readInt64();
                        break;
                    case 40:
                        this.field5 = input.readInt64();
                        break;
                    case 48:
                        this.field6 = input.readInt64();
                        break;
                    case 56:
                        this.field7 = input.readInt64();
                        break;
                    // 66 is (8 << 3) | 2: field 8, length-delimited.
                    case 66:
                        this.field8 = input.readString();
                        break;
                    case 74:
                        this.field9 = input.readString();
                        break;
                    case 82:
                        this.field10 = input.readString();
                        break;
                    case 90:
                        this.field11 = input.readString();
                        break;
                    case 96:
                        this.field12 = input.readInt32();
                        break;
                    case 106:
                        this.field13 = input.readString();
                        break;
                    case 114:
                        this.field14 = input.readString();
                        break;
                    // 130 is (16 << 3) | 2. readTag decodes the whole two-byte varint, so the case
                    // value is the full tag, not its first byte.
                    case 130:
                        this.field16 = input.readString();
                        break;
                    case 136:
                        this.field17 = input.readInt64();
                        break;
                    case 144:
                        this.field18 = input.readInt64();
                        break;
                    case 154:
                        this.field19 = input.readString();
                        break;
                    case 160:
                        this.field20 = input.readBool();
                        break;
                    case 170:
                        this.field21 = input.readString();
                        break;
                    case 176:
                        this.field22 = input.readInt64();
                        break;
                    case 184:
                        this.field23 = input.readInt32();
                        break;
                    case 194:
                        this.field24 = input.readString();
                        break;
                    case 202:
                        this.field25 = input.readString();
                        break;
                    case 208:
                        this.field26 = input.readInt64();
                        break;
                    case 224:
                        this.field28 = input.readBool();
                        break;
                    case 234:
                        // 234 is (29 << 3) | 2; the run counting and append follow the same steps
                        // as for field2 and field3.
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                        int i3 = this.field29 == null ? 0 : this.field29.length;
                        O000000o_2[] newArray3 = new O000000o_2[(i3 + arrayLength3)];
                        if (i3 != 0) {
                            System.arraycopy(this.field29, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new O000000o_2();
                            input.readMessage(newArray3[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = new O000000o_2();
                        input.readMessage(newArray3[i3]);
                        this.field29 = newArray3;
                        break;
                    case 242:
                        this.field30 = input.readString();
                        break;
                    case 248:
                        this.field31 = input.readInt32();
                        break;
                    // 256 is (32 << 3) | 0, varint; 248 and 264 are fields 31 and 33 with the same
                    // type.
                    case 256:
                        this.field32 = input.readInt32();
                        break;
                    case 264:
                        this.field33 = input.readInt32();
                        break;
                    case 274:
                        this.field34 = input.readString();
                        break;
                    default:
                        // Unknown tags are skipped and not kept, so writeTo never emits them
                        // again; a false return ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Checks all 32 fields. The order differs from hashCode in places, for example field16
         * before field12, which does not change the result. A new field must appear in both
         * methods.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O0000O0o)) {
                return false;
            }
            O0000O0o other = (O0000O0o) o;
            if (this.field1 == null) {
                if (other.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(other.field1)) {
                return false;
            }
            // The two repeated message fields compare by contents, each element through its own
            // equals.
            if (!InternalNano.equals(this.field2, other.field2)) {
                return false;
            }
            if (!InternalNano.equals(this.field3, other.field3)) {
                return false;
            }
            if (this.field4 == null) {
                if (other.field4 != null) {
                    return false;
                }
            } else if (!this.field4.equals(other.field4)) {
                return false;
            }
            if (this.field5 == null) {
                if (other.field5 != null) {
                    return false;
                }
            } else if (!this.field5.equals(other.field5)) {
                return false;
            }
            if (this.field6 == null) {
                if (other.field6 != null) {
                    return false;
                }
            } else if (!this.field6.equals(other.field6)) {
                return false;
            }
            // field26 is compared between field6 and field7, the same place it takes in hashCode
            // and clear.
            if (this.field26 == null) {
                if (other.field26 != null) {
                    return false;
                }
            } else if (!this.field26.equals(other.field26)) {
                return false;
            }
            if (this.field7 == null) {
                if (other.field7 != null) {
                    return false;
                }
            } else if (!this.field7.equals(other.field7)) {
                return false;
            }
            if (this.field8 == null) {
                if (other.field8 != null) {
                    return false;
                }
            } else if (!this.field8.equals(other.field8)) {
                return false;
            }
            if (this.field9 == null) {
                if (other.field9 != null) {
                    return false;
                }
            } else if (!this.field9.equals(other.field9)) {
                return false;
            }
            if (this.field10 == null) {
                if (other.field10 != null) {
                    return false;
                }
            } else if (!this.field10.equals(other.field10)) {
                return false;
            }
            if (this.field16 == null) {
                if (other.field16 != null) {
                    return false;
                }
            } else if (!this.field16.equals(other.field16)) {
                return false;
            }
            if (this.field12 == null) {
                if (other.field12 != null) {
                    return false;
                }
            } else if (!this.field12.equals(other.field12)) {
                return false;
            }
            if (this.field11 == null) {
                if (other.field11 != null) {
                    return false;
                }
            } else if (!this.field11.equals(other.field11)) {
                return false;
            }
            if (this.field13 == null) {
                if (other.field13 != null) {
                    return false;
                }
            } else if (!this.field13.equals(other.field13)) {
                return false;
            }
            if (this.field14 == null) {
                if (other.field14 != null) {
                    return false;
                }
            } else if (!this.field14.equals(other.field14)) {
                return false;
            }
            if (this.field18 == null) {
                if (other.field18 != null) {
                    return false;
                }
            } else if (!this.field18.equals(other.field18)) {
                return false;
            }
            if (this.field17 == null) {
                if (other.field17 != null) {
                    return false;
                }
            } else if (!this.field17.equals(other.field17)) {
                return false;
            }
            if (this.field19 == null) {
                if (other.field19 != null) {
                    return false;
                }
            } else if (!this.field19.equals(other.field19)) {
                return false;
            }
            if (this.field20 == null) {
                if (other.field20 != null) {
                    return false;
                }
            } else if (!this.field20.equals(other.field20)) {
                return false;
            }
            if (this.field22 == null) {
                if (other.field22 != null) {
                    return false;
                }
            } else if (!this.field22.equals(other.field22)) {
                return false;
            }
            if (this.field21 == null) {
                if (other.field21 != null) {
                    return false;
                }
            } else if (!this.field21.equals(other.field21)) {
                return false;
            }
            if (this.field23 == null) {
                if (other.field23 != null) {
                    return false;
                }
            } else if (!this.field23.equals(other.field23)) {
                return false;
            }
            if (this.field24 == null) {
                if (other.field24 != null) {
                    return false;
                }
            } else if (!this.field24.equals(other.field24)) {
                return false;
            }
            if (this.field25 == null) {
                if (other.field25 != null) {
                    return false;
                }
            } else if (!this.field25.equals(other.field25)) {
                return false;
            }
            if (this.field28 == null) {
                if (other.field28 != null) {
                    return false;
                }
            } else if (!this.field28.equals(other.field28)) {
                return false;
            }
            // field29's elements compare through O000000o_2.equals, which compares their nested
            // O0000OOo messages by contents.
            if (!InternalNano.equals(this.field29, other.field29)) {
                return false;
            }
            if (this.field30 == null) {
                if (other.field30 != null) {
                    return false;
                }
            } else if (!this.field30.equals(other.field30)) {
                return false;
            }
            if (this.field31 == null) {
                if (other.field31 != null) {
                    return false;
                }
            } else if (!this.field31.equals(other.field31)) {
                return false;
            }
            if (this.field32 == null) {
                if (other.field32 != null) {
                    return false;
                }
            } else if (!this.field32.equals(other.field32)) {
                return false;
            }
            if (this.field33 == null) {
                if (other.field33 != null) {
                    return false;
                }
            } else if (!this.field33.equals(other.field33)) {
                return false;
            }
            if (this.field34 == null) {
                if (other.field34 != null) {
                    return false;
                }
            } else if (!this.field34.equals(other.field34)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The fold takes the same steps as the nested expressions of the smaller types,
            // written one field per line: start from the class-name hash plus 527, then multiply
            // by 31 and add each field's hash. Int overflow wraps.
            int result = 527 + getClass().getName().hashCode();
            result = result * 31 + (this.field1 == null ? 0 : this.field1.hashCode());
            result = result * 31 + InternalNano.hashCode(this.field2);
            result = result * 31 + InternalNano.hashCode(this.field3);
            result = result * 31 + (this.field4 == null ? 0 : this.field4.hashCode());
            result = result * 31 + (this.field5 == null ? 0 : this.field5.hashCode());
            result = result * 31 + (this.field6 == null ? 0 : this.field6.hashCode());
            // field26 is folded in right after field6, matching the order in equals.
            result = result * 31 + (this.field26 == null ? 0 : this.field26.hashCode());
            result = result * 31 + (this.field7 == null ? 0 : this.field7.hashCode());
            result = result * 31 + (this.field8 == null ? 0 : this.field8.hashCode());
            result = result * 31 + (this.field9 == null ? 0 : this.field9.hashCode());
            result = result * 31 + (this.field10 == null ? 0 : this.field10.hashCode());
            result = result * 31 + (this.field11 == null ? 0 : this.field11.hashCode());
            result = result * 31 + (this.field12 == null ? 0 : this.field12.hashCode());
            result = result * 31 + (this.field13 == null ? 0 : this.field13.hashCode());
            result = result * 31 + (this.field14 == null ? 0 : this.field14.hashCode());
            result = result * 31 + (this.field16 == null ? 0 : this.field16.hashCode());
            result = result * 31 + (this.field17 == null ? 0 : this.field17.hashCode());
            result = result * 31 + (this.field18 == null ? 0 : this.field18.hashCode());
            result = result * 31 + (this.field19 == null ? 0 : this.field19.hashCode());
            result = result * 31 + (this.field20 == null ? 0 : this.field20.hashCode());
            result = result * 31 + (this.field21 == null ? 0 : this.field21.hashCode());
            result = result * 31 + (this.field22 == null ? 0 : this.field22.hashCode());
            result = result * 31 + (this.field23 == null ? 0 : this.field23.hashCode());
            result = result * 31 + (this.field24 == null ? 0 : this.field24.hashCode());
            result = result * 31 + (this.field25 == null ? 0 : this.field25.hashCode());
            result = result * 31 + (this.field28 == null ? 0 : this.field28.hashCode());
            // The content hash of field29 keeps equal lists hashing alike, as equals needs.
            result = result * 31 + InternalNano.hashCode(this.field29);
            result = result * 31 + (this.field30 == null ? 0 : this.field30.hashCode());
            result = result * 31 + (this.field31 == null ? 0 : this.field31.hashCode());
            result = result * 31 + (this.field32 == null ? 0 : this.field32.hashCode());
            result = result * 31 + (this.field33 == null ? 0 : this.field33.hashCode());
            result = result * 31 + (this.field34 == null ? 0 : this.field34.hashCode());
            return result;
        }
    }
}
