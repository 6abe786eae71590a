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
     * Message with a repeated nested field 1 and four optional scalar fields, 2 to 5. A null
     * scalar means the field is absent. An absent field is not written, adds nothing to the size,
     * and equals only another null.
     */
    public static final class O00000Oo_2 extends MessageNano {

        /**
         * Zero-length array handed out as the default value of repeated fields of this type. It
         * has no elements, so every instance can share it without copying.
         */
        private static volatile O00000Oo_2[] O0000O0o;
        public O00000o0_2[] O000000o;
        public String O00000o0;
        public Long O00000o;
        public Long O00000oO;
        public Integer O00000oo;

        /**
         * Double-checked creation. The field is volatile, so a thread that sees it non-null also
         * sees the finished array. The lock on InternalNano.LAZY_INIT_LOCK, which every message
         * type here also uses, keeps it to one instance.
         */
        public static O00000Oo_2[] emptyArray() {
            if (O0000O0o == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (O0000O0o == null) {
                        O0000O0o = new O00000Oo_2[0];
                    }
                }
            }
            return O0000O0o;
        }

        public O00000Oo_2() {
            clear();
        }

        /**
         * Returns every field to its absent state and returns this for chaining. The repeated
         * field gets the shared empty array rather than null, so its length can be read at once
         * after a reset. The loops below still tolerate null.
         */
        public O00000Oo_2 clear() {
            O000000o = O00000o0_2.emptyArray();
            O00000o0 = null;
            O00000o = null;
            O00000oO = null;
            O00000oo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field number and skips nulls, including null elements inside
         * the array. The sizing method below must apply exactly the same checks and tags, or the
         * size it reports will not match the bytes written here.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null && this.O000000o.length > 0) {
                for (int i = 0; i < this.O000000o.length; i++) {
                    O00000o0_2 element = this.O000000o[i];
                    if (element != null) {
                        // Each element goes out as its own field 1 entry, so an array of three
                        // elements gives three tagged entries.
                        output.writeMessage(1, element);
                    }
                }
            }
            // Strings, Integers and nested messages go through writeString, writeInt32 and
            // writeMessage, and Longs through writeInt64. The sizing method pairs these with
            // computeStringSize, computeInt32Size, computeMessageSize and computeInt64Size.
            if (this.O00000o0 != null) {
                output.writeString(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                output.writeInt64(3, this.O00000o.longValue());
            }
            if (this.O00000oO != null) {
                output.writeInt64(4, this.O00000oO.longValue());
            }
            if (this.O00000oo != null) {
                output.writeInt32(5, this.O00000oo.intValue());
            }
            // The base class write runs after every field of this class.
            super.writeTo(output);
        }

        /**
         * Byte count for the writer above. Any change there to a condition, tag or overload must
         * be repeated here.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.O000000o != null && this.O000000o.length > 0) {
                for (int i = 0; i < this.O000000o.length; i++) {
                    O00000o0_2 element = this.O000000o[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.O00000o.longValue());
            }
            if (this.O00000oO != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.O00000oO.longValue());
            }
            if (this.O00000oo != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.O00000oo.intValue());
            }
            return size;
        }

        /**
         * Base-class entry point for parsing; it delegates so that callers of the typed method get
         * the concrete type back.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Reads tags until tag 0 or until the unknown-field handler returns false, and merges into
         * this instance without clearing it first. A tag is the field number shifted left three
         * bits plus the wire type. 10 is field 1 length-delimited (1 << 3 | 2) and 18 is field 2
         * the same way. 24, 32 and 40 are fields 3, 4 and 5 as varints (3 << 3 | 0, and so on).
         */
        public O00000Oo_2 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Number of consecutive field 1 entries, counting the one whose tag was
                        // just read. The code below requires it to be at least one.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New elements are appended after those already held, so field 1 entries
                        // spread across the input accumulate. With 2 held and a run of 3, the new
                        // array holds 5.
                        int i = this.O000000o == null ? 0 : this.O000000o.length;
                        O00000o0_2[] newArray = new O00000o0_2[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.O000000o, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by reading the next tag, with
                        // the same call the outer loop uses. The tag after the last element is
                        // left for the outer loop, which is why the last element is read outside
                        // this loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new O00000o0_2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new O00000o0_2();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every element has been read. If a read
                        // throws, the field keeps its previous array.
                        this.O000000o = newArray;
                        continue;
                    case 18:
                        this.O00000o0 = input.readString();
                        continue;
                    case 24:
                        this.O00000o = input.readInt64();
                        continue;
                    case 32:
                        this.O00000oO = input.readInt64();
                        continue;
                    case 40:
                        this.O00000oo = input.readInt32();
                        continue;
                    // Unknown tags go to the handler. A false result ends parsing and returns the
                    // message as filled so far.
                    default:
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
            if (!InternalNano.equals(this.O000000o, other.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (other.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(other.O00000o0)) {
                return false;
            }
            if (this.O00000o == null) {
                if (other.O00000o != null) {
                    return false;
                }
            } else if (!this.O00000o.equals(other.O00000o)) {
                return false;
            }
            if (this.O00000oO == null) {
                if (other.O00000oO != null) {
                    return false;
                }
            } else if (!this.O00000oO.equals(other.O00000oO)) {
                return false;
            }
            if (this.O00000oo == null) {
                if (other.O00000oo != null) {
                    return false;
                }
            } else if (!this.O00000oo.equals(other.O00000oo)) {
                return false;
            }
            return true;
        }

        /**
         * Starts from the class-name hash plus 527 (17 × 31). For each field it multiplies by 31
         * and adds the field's hash, or 0 for null, taking the fields in the order array,
         * O00000o0, O00000o, O00000oO, O00000oo. Int overflow wraps, as Java defines. It covers
         * the same fields as equals, so equal messages hash alike.
         */
        @Override
        public int hashCode() {
            return (((((this.O00000oO == null ? 0 : this.O00000oO.hashCode()) + (((this.O00000o == null ? 0 : this.O00000o.hashCode()) + (((this.O00000o0 == null ? 0 : this.O00000o0.hashCode()) + (((((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(this.O000000o)) * 31)) * 31)) * 31)) * 31) + (this.O00000oo == null ? 0 : this.O00000oo.hashCode()))));
        }
    }

    /**
     * Message with four optional fields: an Integer (field 1), two nested O0000OOo messages
     * (fields 2 and 3) and a Boolean (field 4).
     */
    public static final class O000000o_2 extends MessageNano {

        private static volatile O000000o_2[] O00000oo;
        public Integer O000000o;
        public O0000OOo O00000o0;
        public O0000OOo O00000o;
        public Boolean O00000oO;

        public static O000000o_2[] emptyArray() {
            if (O00000oo == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (O00000oo == null) {
                        O00000oo = new O000000o_2[0];
                    }
                }
            }
            return O00000oo;
        }

        public O000000o_2() {
            clear();
        }

        /**
         * Sets all four fields to null; this type has no repeated field to give a shared array.
         */
        public O000000o_2 clear() {
            O000000o = null;
            O00000o0 = null;
            O00000o = null;
            O00000oO = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 4 and absent ones are skipped. Nested messages are written
         * through writeMessage.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeInt32(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                output.writeMessage(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                output.writeMessage(3, this.O00000o);
            }
            if (this.O00000oO != null) {
                output.writeBool(4, this.O00000oO.booleanValue());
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
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.O00000o);
            }
            if (this.O00000oO != null) {
                return size + CodedOutputByteBufferNano.computeBoolSize(4, this.O00000oO.booleanValue());
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tag 8 is field 1 as a varint. Tags 18 and 26 are fields 2 and 3, length-delimited. Tag
         * 32 is field 4 as a varint.
         */
        public O000000o_2 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.O000000o = input.readInt32();
                        break;
                    case 18:
                        // A nested message that is already present is read into rather than
                        // replaced, so a second field 2 entry merges into the same object. A new
                        // instance is created only when the field is null.
                        if (this.O00000o0 == null) {
                            this.O00000o0 = new O0000OOo();
                        }
                        input.readMessage(this.O00000o0);
                        break;
                    case 26:
                        if (this.O00000o == null) {
                            this.O00000o = new O0000OOo();
                        }
                        input.readMessage(this.O00000o);
                        break;
                    case 32:
                        this.O00000oO = input.readBool();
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
            if (!(o instanceof O000000o_2)) {
                return false;
            }
            O000000o_2 other = (O000000o_2) o;
            if (this.O000000o == null) {
                if (other.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(other.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (other.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(other.O00000o0)) {
                return false;
            }
            if (this.O00000o == null) {
                if (other.O00000o != null) {
                    return false;
                }
            } else if (!this.O00000o.equals(other.O00000o)) {
                return false;
            }
            if (this.O00000oO == null) {
                if (other.O00000oO != null) {
                    return false;
                }
            } else if (!this.O00000oO.equals(other.O00000oO)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same fold as the other types: (class-name hash + 527) × 31 plus the field hashes in
            // field order, with 0 for null, each step multiplied by 31 before the next field is
            // added.
            return (((this.O00000o == null ? 0 : this.O00000o.hashCode()) + (((this.O00000o0 == null ? 0 : this.O00000o0.hashCode()) + (((this.O000000o == null ? 0 : this.O000000o.hashCode()) + (getClass().getName().hashCode() + 527) * 31) * 31)) * 31)) * 31) + (this.O00000oO == null ? 0 : this.O00000oO.hashCode());
        }
    }

    /**
     * Wrapper holding one repeated field 1 of O0000O0o messages.
     */
    public static final class O00000o_2 extends MessageNano {

        public O0000O0o[] O000000o;

        public O00000o_2() {
            clear();
        }

        /**
         * Starts from the shared empty O0000O0o array, so an empty instance writes nothing and has
         * only the base-class size.
         */
        public O00000o_2 clear() {
            this.O000000o = O0000O0o.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null && this.O000000o.length > 0) {
                for (int i = 0; i < this.O000000o.length; i++) {
                    O0000O0o element = this.O000000o[i];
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
            if (this.O000000o != null && this.O000000o.length > 0) {
                for (int i = 0; i < this.O000000o.length; i++) {
                    O0000O0o element = this.O000000o[i];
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

        /**
         * Only tag 10 (field 1, length-delimited) is known; every other tag goes to the
         * unknown-field handler. Parsed elements are appended to those already held.
         */
        public O00000o_2 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.O000000o == null ? 0 : this.O000000o.length;
                    O0000O0o[] newArray = new O0000O0o[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.O000000o, 0, newArray, 0, i);
                    }
                    // Same run reading as the other repeated message fields: the last element is
                    // read after the loop, so the tag that follows it stays with the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = new O0000O0o();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new O0000O0o();
                    input.readMessage(newArray[i]);
                    this.O000000o = newArray;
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
            if (InternalNano.equals(this.O000000o, other.O000000o)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With one field the hash is (class-name hash + 527) × 31 plus the array hash.
            return ((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(this.O000000o);
        }
    }

    /**
     * Message with six optional scalar fields: Longs in fields 1 and 4, Strings in 2 and 3, a
     * Float in 5 and a Double in 6.
     */
    public static final class O0000Oo0 extends MessageNano {

        private static volatile O0000Oo0[] O0000OOo;
        public Long O000000o;
        public String O00000o0;
        public String O00000o;
        public Long O00000oO;
        public Float O00000oo;
        public Double O0000O0o;

        public static O0000Oo0[] emptyArray() {
            if (O0000OOo == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (O0000OOo == null) {
                        O0000OOo = new O0000Oo0[0];
                    }
                }
            }
            return O0000OOo;
        }

        public O0000Oo0() {
            clear();
        }

        public O0000Oo0 clear() {
            O000000o = null;
            O00000o0 = null;
            O00000o = null;
            O00000oO = null;
            O00000oo = null;
            O0000O0o = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The Float and Double go through writeFloat and writeDouble. The parser
         * reads them with the fixed-width calls matching their tags.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeInt64(1, this.O000000o.longValue());
            }
            if (this.O00000o0 != null) {
                output.writeString(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                output.writeString(3, this.O00000o);
            }
            if (this.O00000oO != null) {
                output.writeInt64(4, this.O00000oO.longValue());
            }
            if (this.O00000oo != null) {
                output.writeFloat(5, this.O00000oo.floatValue());
            }
            if (this.O0000O0o != null) {
                output.writeDouble(6, this.O0000O0o.doubleValue());
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.O000000o.longValue());
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.O00000o);
            }
            if (this.O00000oO != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.O00000oO.longValue());
            }
            if (this.O00000oo != null) {
                size += CodedOutputByteBufferNano.computeFloatSize(5, this.O00000oo.floatValue());
            }
            if (this.O0000O0o != null) {
                return size + CodedOutputByteBufferNano.computeDoubleSize(6, this.O0000O0o.doubleValue());
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tags 45 and 49 use fixed-width wire types. 45 is field 5 as a 32-bit value (5 << 3 | 5),
         * read into the Float, and 49 is field 6 as a 64-bit value (6 << 3 | 1), read into the
         * Double. Tags 8 and 32 are varints, and 18 and 26 are length-delimited strings.
         */
        public O0000Oo0 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.O000000o = input.readInt64();
                        break;
                    case 18:
                        this.O00000o0 = input.readString();
                        break;
                    case 26:
                        this.O00000o = input.readString();
                        break;
                    case 32:
                        this.O00000oO = input.readInt64();
                        break;
                    case 45:
                        this.O00000oo = input.readFloat();
                        break;
                    case 49:
                        this.O0000O0o = input.readDouble();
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
            if (this.O000000o == null) {
                if (other.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(other.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (other.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(other.O00000o0)) {
                return false;
            }
            if (this.O00000o == null) {
                if (other.O00000o != null) {
                    return false;
                }
            } else if (!this.O00000o.equals(other.O00000o)) {
                return false;
            }
            if (this.O00000oO == null) {
                if (other.O00000oO != null) {
                    return false;
                }
            } else if (!this.O00000oO.equals(other.O00000oO)) {
                return false;
            }
            if (this.O00000oo == null) {
                if (other.O00000oo != null) {
                    return false;
                }
            } else if (!this.O00000oo.equals(other.O00000oo)) {
                return false;
            }
            if (this.O0000O0o == null) {
                if (other.O0000O0o != null) {
                    return false;
                }
            } else if (!this.O0000O0o.equals(other.O0000O0o)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (((this.O00000oo == null ? 0 : this.O00000oo.hashCode()) + (((this.O00000oO == null ? 0 : this.O00000oO.hashCode()) + (((this.O00000o == null ? 0 : this.O00000o.hashCode()) + (((this.O00000o0 == null ? 0 : this.O00000o0.hashCode()) + (((this.O000000o == null ? 0 : this.O000000o.hashCode()) + (getClass().getName().hashCode() + 527) * 31) * 31)) * 31)) * 31)) * 31)) * 31) + (this.O0000O0o == null ? 0 : this.O0000O0o.hashCode());
        }
    }

    /**
     * Message with Strings in fields 1 and 2, a Long in 3, a Float in 4 and a Double in 5.
     */
    public static final class O00000o0_2 extends MessageNano {

        private static volatile O00000o0_2[] O0000O0o;
        public String O000000o;
        public String O00000o0;
        public Long O00000o;
        public Float O00000oO;
        public Double O00000oo;

        public static O00000o0_2[] emptyArray() {
            if (O0000O0o == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (O0000O0o == null) {
                        O0000O0o = new O00000o0_2[0];
                    }
                }
            }
            return O0000O0o;
        }

        public O00000o0_2() {
            clear();
        }

        public O00000o0_2 clear() {
            O000000o = null;
            O00000o0 = null;
            O00000o = null;
            O00000oO = null;
            O00000oo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeString(1, this.O000000o);
            }
            if (this.O00000o0 != null) {
                output.writeString(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                output.writeInt64(3, this.O00000o.longValue());
            }
            if (this.O00000oO != null) {
                output.writeFloat(4, this.O00000oO.floatValue());
            }
            if (this.O00000oo != null) {
                output.writeDouble(5, this.O00000oo.doubleValue());
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.O000000o);
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.O00000o.longValue());
            }
            if (this.O00000oO != null) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.O00000oO.floatValue());
            }
            if (this.O00000oo != null) {
                return size + CodedOutputByteBufferNano.computeDoubleSize(5, this.O00000oo.doubleValue());
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tag 37 is field 4 with the 32-bit wire type (4 << 3 | 5). Tag 41 is field 5 with the
         * 64-bit wire type (5 << 3 | 1). This is the same Float and Double pairing as O0000Oo0, at
         * lower field numbers.
         */
        public O00000o0_2 readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.O000000o = input.readString();
                        break;
                    case 18:
                        this.O00000o0 = input.readString();
                        break;
                    case 24:
                        this.O00000o = input.readInt64();
                        break;
                    case 37:
                        this.O00000oO = input.readFloat();
                        break;
                    case 41:
                        this.O00000oo = input.readDouble();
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
            if (this.O000000o == null) {
                if (other.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(other.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (other.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(other.O00000o0)) {
                return false;
            }
            if (this.O00000o == null) {
                if (other.O00000o != null) {
                    return false;
                }
            } else if (!this.O00000o.equals(other.O00000o)) {
                return false;
            }
            if (this.O00000oO == null) {
                if (other.O00000oO != null) {
                    return false;
                }
            } else if (!this.O00000oO.equals(other.O00000oO)) {
                return false;
            }
            if (this.O00000oo == null) {
                if (other.O00000oo != null) {
                    return false;
                }
            } else if (!this.O00000oo.equals(other.O00000oo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (((this.O00000oO == null ? 0 : this.O00000oO.hashCode()) + (((this.O00000o == null ? 0 : this.O00000o.hashCode()) + (((this.O00000o0 == null ? 0 : this.O00000o0.hashCode()) + (((this.O000000o == null ? 0 : this.O000000o.hashCode()) + (getClass().getName().hashCode() + 527) * 31) * 31)) * 31)) * 31)) * 31) + (this.O00000oo == null ? 0 : this.O00000oo.hashCode());
        }
    }

    /**
     * Two repeated long fields, 1 and 2, held as primitive arrays. The parser accepts each field
     * either as one value per tag or packed into one length-delimited entry. The writer always
     * emits one tag per value.
     */
    public static final class O0000OOo extends MessageNano {

        public long[] O000000o;
        public long[] O00000o0;

        public O0000OOo() {
            clear();
        }

        /**
         * Both arrays start as WireFormatNano.EMPTY_LONG_ARRAY. The parser always allocates a
         * new array and copies into it, and never writes into an existing one, so this class never
         * modifies that shared instance.
         */
        public O0000OOo clear() {
            this.O000000o = WireFormatNano.EMPTY_LONG_ARRAY;
            this.O00000o0 = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // i serves only the second loop; the first loop has its own counter.
            int i = 0;
            if (this.O000000o != null && this.O000000o.length > 0) {
                for (int i2 = 0; i2 < this.O000000o.length; i2++) {
                    // One tagged value per element, not packed; the sizing method depends on this.
                    output.writeInt64(1, this.O000000o[i2]);
                }
            }
            if (this.O00000o0 != null && this.O00000o0.length > 0) {
                while (i < this.O00000o0.length) {
                    output.writeInt64(2, this.O00000o0[i]);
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
            if (this.O000000o != null && this.O000000o.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.O000000o.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.O000000o[i]);
                }
                size = (size + dataSize) + (this.O000000o.length * 1);
            }
            // A null or empty second array adds nothing, matching the writer's condition.
            if (this.O00000o0 == null || this.O00000o0.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.O00000o0.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.O00000o0[i]);
            }
            return (size + dataSize) + (this.O00000o0.length * 1);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as single varints (wire type 0). Tags 10 and 18 are the
         * same fields packed (wire type 2: 1 << 3 | 2 and 2 << 3 | 2). Both forms append to
         * whatever the field already holds.
         */
        public O0000OOo readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // The count includes the value whose tag was just read. The last value is read
                    // after the loop, so the following tag is left for the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.O000000o == null ? 0 : this.O000000o.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.O000000o, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readInt64();
                    // Assigned only once every value has been read; if a read throws, the field
                    // keeps its old array.
                    this.O000000o = newArray;
                } else if (tag == 10) {
                    // packed values: count them first, rewind, then read them into the array
                    int length = input.pushLimit(input.readRawVarint32());
                    // Position of the first packed value, saved so the counting pass can be
                    // undone.
                    int pos = input.getPosition();
                    int arrayLength = 0;
                    // The values read in this pass are only counted and then discarded.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Rewinds to pos so that the fill pass reads the same bytes again into an
                    // array of exactly the right size.
                    input.rewindToPosition(pos);
                    int i2 = this.O000000o == null ? 0 : this.O000000o.length;
                    long[] newArray2 = new long[(i2 + arrayLength)];
                    if (i2 != 0) {
                        System.arraycopy(this.O000000o, 0, newArray2, 0, i2);
                    }
                    // Unlike the unpacked path, there is no read after the loop. An empty packed
                    // entry gives a count of zero, and the existing values are only copied.
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readInt64();
                        i2++;
                    }
                    this.O000000o = newArray2;
                    // Passes back the value pushLimit returned when this entry began, after all of
                    // its values have been consumed. The field 2 case closes with the same
                    // pairing.
                    input.popLimit(length);
                } else if (tag == 16) {
                    // Same as the unpacked field 1 case, applied to O00000o0.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i3 = this.O00000o0 == null ? 0 : this.O00000o0.length;
                    long[] newArray3 = new long[(i3 + arrayLength2)];
                    if (i3 != 0) {
                        System.arraycopy(this.O00000o0, 0, newArray3, 0, i3);
                    }
                    while (i3 < newArray3.length - 1) {
                        newArray3[i3] = input.readInt64();
                        input.readTag();
                        i3++;
                    }
                    newArray3[i3] = input.readInt64();
                    this.O00000o0 = newArray3;
                } else if (tag == 18) {
                    // Same count, rewind and fill sequence as the packed field 1 case, applied to
                    // O00000o0.
                    int length2 = input.pushLimit(input.readRawVarint32());
                    int pos2 = input.getPosition();
                    int arrayLength3 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength3++;
                    }
                    input.rewindToPosition(pos2);
                    int i4 = this.O00000o0 == null ? 0 : this.O00000o0.length;
                    long[] newArray4 = new long[(i4 + arrayLength3)];
                    if (i4 != 0) {
                        System.arraycopy(this.O00000o0, 0, newArray4, 0, i4);
                    }
                    while (i4 < newArray4.length) {
                        newArray4[i4] = input.readInt64();
                        i4++;
                    }
                    this.O00000o0 = newArray4;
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
            // Arrays are compared by their values, so two instances holding equal values in
            // separate arrays are equal.
            if (!InternalNano.equals(this.O000000o, other.O000000o)) {
                return false;
            }
            if (InternalNano.equals(this.O00000o0, other.O00000o0)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two rounds of the usual fold: (class-name hash + 527) × 31 plus the first array's
            // hash, then × 31 plus the second array's hash.
            return (((((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(this.O000000o)) * 31) + InternalNano.hashCode(this.O00000o0));
        }
    }

    /**
     * The largest message type: 32 fields numbered 1 to 34, with no field 15 or 27. Declaration
     * order does not follow field numbers: O0000OOo is field 26 and O0000oOo is field 20. Take a
     * field's number from the writer, not from its position here.
     */
    public static final class O0000O0o extends MessageNano {

        /**
         * Shared zero-length default for repeated fields of this type, created under the same lock
         * as the others.
         */
        private static volatile O0000O0o[] O000O0oO;
        public Integer O000000o;
        public O00000Oo_2[] O00000o0;
        public O0000Oo0[] O00000o;
        public Long O00000oO;
        public Long O00000oo;
        public Long O0000O0o;
        public Long O0000Oo0_2;
        public String O0000Oo;
        public String O0000OoO;
        public String O0000Ooo;
        public String O0000o00_2;
        public Integer O0000o0;
        public String O0000o0O;
        public String O0000o0o;
        public String O0000o;
        public Long O0000oO0;
        public Long O0000oO;
        public String O0000oOO;
        public String O0000oo0;
        public Long O0000oo;
        public Integer O0000ooO;
        public Integer O000O0Oo;
        public Integer O00oOoOo;
        public String O0000ooo;
        public String O00oOooO;
        public Long O0000OOo;
        public Boolean O00oOooo;
        public O000000o_2[] O000O00o;
        public String O000O0OO_2;
        public Integer O000O0o0;
        public String O000O0o;
        public Boolean O0000oOo;

        public static O0000O0o[] emptyArray() {
            if (O000O0oO == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (O000O0oO == null) {
                        O000O0oO = new O0000O0o[0];
                    }
                }
            }
            return O000O0oO;
        }

        public O0000O0o() {
            clear();
        }

        /**
         * Resets all 32 fields. The three repeated fields (2, 3 and 29) get their types' shared
         * empty arrays; the rest become null. A field added to the class must also be added here,
         * or a reset instance keeps its old value.
         */
        public O0000O0o clear() {
            this.O000000o = null;
            this.O00000o0 = O00000Oo_2.emptyArray();
            this.O00000o = O0000Oo0.emptyArray();
            this.O00000oO = null;
            this.O00000oo = null;
            this.O0000O0o = null;
            this.O0000OOo = null;
            this.O0000Oo0_2 = null;
            this.O0000Oo = null;
            this.O0000OoO = null;
            this.O0000Ooo = null;
            this.O0000o00_2 = null;
            this.O0000o0 = null;
            this.O0000o0O = null;
            this.O0000o0o = null;
            this.O0000o = null;
            this.O0000oO0 = null;
            this.O0000oO = null;
            this.O0000oOO = null;
            this.O0000oOo = null;
            this.O0000oo0 = null;
            this.O0000oo = null;
            this.O0000ooO = null;
            this.O0000ooo = null;
            this.O00oOooO = null;
            this.O00oOooo = null;
            this.O000O00o = O000000o_2.emptyArray();
            this.O000O0OO_2 = null;
            this.O000O0Oo = null;
            this.O00oOoOo = null;
            this.O000O0o0 = null;
            this.O000O0o = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in ascending field number regardless of declaration order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeInt32(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null && this.O00000o0.length > 0) {
                for (int i = 0; i < this.O00000o0.length; i++) {
                    O00000Oo_2 element = this.O00000o0[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.O00000o != null && this.O00000o.length > 0) {
                for (int i2 = 0; i2 < this.O00000o.length; i2++) {
                    O0000Oo0 element2 = this.O00000o[i2];
                    if (element2 != null) {
                        output.writeMessage(3, element2);
                    }
                }
            }
            if (this.O00000oO != null) {
                output.writeInt64(4, this.O00000oO.longValue());
            }
            if (this.O00000oo != null) {
                output.writeInt64(5, this.O00000oo.longValue());
            }
            if (this.O0000O0o != null) {
                output.writeInt64(6, this.O0000O0o.longValue());
            }
            if (this.O0000Oo0_2 != null) {
                output.writeInt64(7, this.O0000Oo0_2.longValue());
            }
            if (this.O0000Oo != null) {
                output.writeString(8, this.O0000Oo);
            }
            if (this.O0000OoO != null) {
                output.writeString(9, this.O0000OoO);
            }
            if (this.O0000Ooo != null) {
                output.writeString(10, this.O0000Ooo);
            }
            if (this.O0000o00_2 != null) {
                output.writeString(11, this.O0000o00_2);
            }
            if (this.O0000o0 != null) {
                output.writeInt32(12, this.O0000o0.intValue());
            }
            if (this.O0000o0O != null) {
                output.writeString(13, this.O0000o0O);
            }
            if (this.O0000o0o != null) {
                output.writeString(14, this.O0000o0o);
            }
            // Field 16 follows 14 directly; the writer, the sizing method and the parser all lack
            // a field 15.
            if (this.O0000o != null) {
                output.writeString(16, this.O0000o);
            }
            if (this.O0000oO0 != null) {
                output.writeInt64(17, this.O0000oO0.longValue());
            }
            if (this.O0000oO != null) {
                output.writeInt64(18, this.O0000oO.longValue());
            }
            if (this.O0000oOO != null) {
                output.writeString(19, this.O0000oOO);
            }
            if (this.O0000oOo != null) {
                output.writeBool(20, this.O0000oOo.booleanValue());
            }
            if (this.O0000oo0 != null) {
                output.writeString(21, this.O0000oo0);
            }
            if (this.O0000oo != null) {
                output.writeInt64(22, this.O0000oo.longValue());
            }
            if (this.O0000ooO != null) {
                output.writeInt32(23, this.O0000ooO.intValue());
            }
            if (this.O0000ooo != null) {
                output.writeString(24, this.O0000ooo);
            }
            if (this.O00oOooO != null) {
                output.writeString(25, this.O00oOooO);
            }
            if (this.O0000OOo != null) {
                output.writeInt64(26, this.O0000OOo.longValue());
            }
            // Field 28 follows 26; none of the three handles a field 27.
            if (this.O00oOooo != null) {
                output.writeBool(28, this.O00oOooo.booleanValue());
            }
            // Field 29 entries are written one per non-null element. Its tag, 234, takes two
            // bytes.
            if (this.O000O00o != null && this.O000O00o.length > 0) {
                for (int i3 = 0; i3 < this.O000O00o.length; i3++) {
                    O000000o_2 element3 = this.O000O00o[i3];
                    if (element3 != null) {
                        output.writeMessage(29, element3);
                    }
                }
            }
            if (this.O000O0OO_2 != null) {
                output.writeString(30, this.O000O0OO_2);
            }
            if (this.O000O0Oo != null) {
                output.writeInt32(31, this.O000O0Oo.intValue());
            }
            if (this.O00oOoOo != null) {
                output.writeInt32(32, this.O00oOoOo.intValue());
            }
            if (this.O000O0o0 != null) {
                output.writeInt32(33, this.O000O0o0.intValue());
            }
            if (this.O000O0o != null) {
                output.writeString(34, this.O000O0o);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors the writer line for line, with the same tags, the same null and empty checks,
         * and the matching size call for each writer overload.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null && this.O00000o0.length > 0) {
                for (int i = 0; i < this.O00000o0.length; i++) {
                    O00000Oo_2 element = this.O00000o0[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.O00000o != null && this.O00000o.length > 0) {
                for (int i2 = 0; i2 < this.O00000o.length; i2++) {
                    O0000Oo0 element2 = this.O00000o[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element2);
                    }
                }
            }
            if (this.O00000oO != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.O00000oO.longValue());
            }
            if (this.O00000oo != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.O00000oo.longValue());
            }
            if (this.O0000O0o != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.O0000O0o.longValue());
            }
            if (this.O0000Oo0_2 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.O0000Oo0_2.longValue());
            }
            if (this.O0000Oo != null) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.O0000Oo);
            }
            if (this.O0000OoO != null) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.O0000OoO);
            }
            if (this.O0000Ooo != null) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.O0000Ooo);
            }
            if (this.O0000o00_2 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.O0000o00_2);
            }
            if (this.O0000o0 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.O0000o0.intValue());
            }
            if (this.O0000o0O != null) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.O0000o0O);
            }
            if (this.O0000o0o != null) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.O0000o0o);
            }
            if (this.O0000o != null) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.O0000o);
            }
            if (this.O0000oO0 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.O0000oO0.longValue());
            }
            if (this.O0000oO != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, this.O0000oO.longValue());
            }
            if (this.O0000oOO != null) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.O0000oOO);
            }
            if (this.O0000oOo != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, this.O0000oOo.booleanValue());
            }
            if (this.O0000oo0 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.O0000oo0);
            }
            if (this.O0000oo != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(22, this.O0000oo.longValue());
            }
            if (this.O0000ooO != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, this.O0000ooO.intValue());
            }
            if (this.O0000ooo != null) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.O0000ooo);
            }
            if (this.O00oOooO != null) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.O00oOooO);
            }
            if (this.O0000OOo != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(26, this.O0000OOo.longValue());
            }
            if (this.O00oOooo != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(28, this.O00oOooo.booleanValue());
            }
            if (this.O000O00o != null && this.O000O00o.length > 0) {
                for (int i3 = 0; i3 < this.O000O00o.length; i3++) {
                    O000000o_2 element3 = this.O000O00o[i3];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(29, element3);
                    }
                }
            }
            if (this.O000O0OO_2 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(30, this.O000O0OO_2);
            }
            if (this.O000O0Oo != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(31, this.O000O0Oo.intValue());
            }
            if (this.O00oOoOo != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(32, this.O00oOoOo.intValue());
            }
            if (this.O000O0o0 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(33, this.O000O0o0.intValue());
            }
            if (this.O000O0o != null) {
                return size + CodedOutputByteBufferNano.computeStringSize(34, this.O000O0o);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tags for fields 16 and up are 128 or more: 130 is 16 << 3 | 2 and 274 is 34 << 3 | 2.
         * The switch matches the full tag value returned by the read.
         */
        public O0000O0o readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.O000000o = input.readInt32();
                        break;
                    case 18:
                        // Appends a run of field 2 entries as the other repeated message fields
                        // do, keeping the existing elements.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.O00000o0 == null ? 0 : this.O00000o0.length;
                        O00000Oo_2[] newArray = new O00000Oo_2[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.O00000o0, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new O00000Oo_2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new O00000Oo_2();
                        input.readMessage(newArray[i]);
                        this.O00000o0 = newArray;
                        break;
                    case 26:
                        // Tag 26 here is field 3, length-delimited (3 << 3 | 2). This is unrelated
                        // to field 26, whose tag is 208.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i2 = this.O00000o == null ? 0 : this.O00000o.length;
                        O0000Oo0[] newArray2 = new O0000Oo0[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.O00000o, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new O0000Oo0();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new O0000Oo0();
                        input.readMessage(newArray2[i2]);
                        this.O00000o = newArray2;
                        break;
                    case 32:
                        this.O00000oO = input.readInt64();
                        break;
                    case 40:
                        this.O00000oo = input.readInt64();
                        break;
                    case 48:
                        this.O0000O0o = input.readInt64();
                        break;
                    case 56:
                        this.O0000Oo0_2 = input.readInt64();
                        break;
                    case 66:
                        this.O0000Oo = input.readString();
                        break;
                    case 74:
                        this.O0000OoO = input.readString();
                        break;
                    case 82:
                        this.O0000Ooo = input.readString();
                        break;
                    case 90:
                        this.O0000o00_2 = input.readString();
                        break;
                    case 96:
                        this.O0000o0 = input.readInt32();
                        break;
                    case 106:
                        this.O0000o0O = input.readString();
                        break;
                    case 114:
                        this.O0000o0o = input.readString();
                        break;
                    case 130:
                        this.O0000o = input.readString();
                        break;
                    case 136:
                        this.O0000oO0 = input.readInt64();
                        break;
                    case 144:
                        this.O0000oO = input.readInt64();
                        break;
                    case 154:
                        this.O0000oOO = input.readString();
                        break;
                    case 160:
                        this.O0000oOo = input.readBool();
                        break;
                    case 170:
                        this.O0000oo0 = input.readString();
                        break;
                    case 176:
                        this.O0000oo = input.readInt64();
                        break;
                    case 184:
                        this.O0000ooO = input.readInt32();
                        break;
                    case 194:
                        this.O0000ooo = input.readString();
                        break;
                    case 202:
                        this.O00oOooO = input.readString();
                        break;
                    case 208:
                        this.O0000OOo = input.readInt64();
                        break;
                    case 224:
                        this.O00oOooo = input.readBool();
                        break;
                    case 234:
                        // 234 is field 29, length-delimited (29 << 3 | 2); its run is appended
                        // like the other repeated message fields.
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                        int i3 = this.O000O00o == null ? 0 : this.O000O00o.length;
                        O000000o_2[] newArray3 = new O000000o_2[(i3 + arrayLength3)];
                        if (i3 != 0) {
                            System.arraycopy(this.O000O00o, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new O000000o_2();
                            input.readMessage(newArray3[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = new O000000o_2();
                        input.readMessage(newArray3[i3]);
                        this.O000O00o = newArray3;
                        break;
                    case 242:
                        this.O000O0OO_2 = input.readString();
                        break;
                    case 248:
                        this.O000O0Oo = input.readInt32();
                        break;
                    // 256 is field 32 as a varint (32 << 3 | 0). 264 is field 33 the same way.
                    case 256:
                        this.O00oOoOo = input.readInt32();
                        break;
                    case 264:
                        this.O000O0o0 = input.readInt32();
                        break;
                    case 274:
                        this.O000O0o = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Checks all 32 fields. The order differs from hashCode in places, for example O0000o
         * before O0000o0, which does not change the result. A new field must appear in both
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
            if (this.O000000o == null) {
                if (other.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(other.O000000o)) {
                return false;
            }
            if (!InternalNano.equals(this.O00000o0, other.O00000o0)) {
                return false;
            }
            if (!InternalNano.equals(this.O00000o, other.O00000o)) {
                return false;
            }
            if (this.O00000oO == null) {
                if (other.O00000oO != null) {
                    return false;
                }
            } else if (!this.O00000oO.equals(other.O00000oO)) {
                return false;
            }
            if (this.O00000oo == null) {
                if (other.O00000oo != null) {
                    return false;
                }
            } else if (!this.O00000oo.equals(other.O00000oo)) {
                return false;
            }
            if (this.O0000O0o == null) {
                if (other.O0000O0o != null) {
                    return false;
                }
            } else if (!this.O0000O0o.equals(other.O0000O0o)) {
                return false;
            }
            if (this.O0000OOo == null) {
                if (other.O0000OOo != null) {
                    return false;
                }
            } else if (!this.O0000OOo.equals(other.O0000OOo)) {
                return false;
            }
            if (this.O0000Oo0_2 == null) {
                if (other.O0000Oo0_2 != null) {
                    return false;
                }
            } else if (!this.O0000Oo0_2.equals(other.O0000Oo0_2)) {
                return false;
            }
            if (this.O0000Oo == null) {
                if (other.O0000Oo != null) {
                    return false;
                }
            } else if (!this.O0000Oo.equals(other.O0000Oo)) {
                return false;
            }
            if (this.O0000OoO == null) {
                if (other.O0000OoO != null) {
                    return false;
                }
            } else if (!this.O0000OoO.equals(other.O0000OoO)) {
                return false;
            }
            if (this.O0000Ooo == null) {
                if (other.O0000Ooo != null) {
                    return false;
                }
            } else if (!this.O0000Ooo.equals(other.O0000Ooo)) {
                return false;
            }
            if (this.O0000o == null) {
                if (other.O0000o != null) {
                    return false;
                }
            } else if (!this.O0000o.equals(other.O0000o)) {
                return false;
            }
            if (this.O0000o0 == null) {
                if (other.O0000o0 != null) {
                    return false;
                }
            } else if (!this.O0000o0.equals(other.O0000o0)) {
                return false;
            }
            if (this.O0000o00_2 == null) {
                if (other.O0000o00_2 != null) {
                    return false;
                }
            } else if (!this.O0000o00_2.equals(other.O0000o00_2)) {
                return false;
            }
            if (this.O0000o0O == null) {
                if (other.O0000o0O != null) {
                    return false;
                }
            } else if (!this.O0000o0O.equals(other.O0000o0O)) {
                return false;
            }
            if (this.O0000o0o == null) {
                if (other.O0000o0o != null) {
                    return false;
                }
            } else if (!this.O0000o0o.equals(other.O0000o0o)) {
                return false;
            }
            if (this.O0000oO == null) {
                if (other.O0000oO != null) {
                    return false;
                }
            } else if (!this.O0000oO.equals(other.O0000oO)) {
                return false;
            }
            if (this.O0000oO0 == null) {
                if (other.O0000oO0 != null) {
                    return false;
                }
            } else if (!this.O0000oO0.equals(other.O0000oO0)) {
                return false;
            }
            if (this.O0000oOO == null) {
                if (other.O0000oOO != null) {
                    return false;
                }
            } else if (!this.O0000oOO.equals(other.O0000oOO)) {
                return false;
            }
            if (this.O0000oOo == null) {
                if (other.O0000oOo != null) {
                    return false;
                }
            } else if (!this.O0000oOo.equals(other.O0000oOo)) {
                return false;
            }
            if (this.O0000oo == null) {
                if (other.O0000oo != null) {
                    return false;
                }
            } else if (!this.O0000oo.equals(other.O0000oo)) {
                return false;
            }
            if (this.O0000oo0 == null) {
                if (other.O0000oo0 != null) {
                    return false;
                }
            } else if (!this.O0000oo0.equals(other.O0000oo0)) {
                return false;
            }
            if (this.O0000ooO == null) {
                if (other.O0000ooO != null) {
                    return false;
                }
            } else if (!this.O0000ooO.equals(other.O0000ooO)) {
                return false;
            }
            if (this.O0000ooo == null) {
                if (other.O0000ooo != null) {
                    return false;
                }
            } else if (!this.O0000ooo.equals(other.O0000ooo)) {
                return false;
            }
            if (this.O00oOooO == null) {
                if (other.O00oOooO != null) {
                    return false;
                }
            } else if (!this.O00oOooO.equals(other.O00oOooO)) {
                return false;
            }
            if (this.O00oOooo == null) {
                if (other.O00oOooo != null) {
                    return false;
                }
            } else if (!this.O00oOooo.equals(other.O00oOooo)) {
                return false;
            }
            if (!InternalNano.equals(this.O000O00o, other.O000O00o)) {
                return false;
            }
            if (this.O000O0OO_2 == null) {
                if (other.O000O0OO_2 != null) {
                    return false;
                }
            } else if (!this.O000O0OO_2.equals(other.O000O0OO_2)) {
                return false;
            }
            if (this.O000O0Oo == null) {
                if (other.O000O0Oo != null) {
                    return false;
                }
            } else if (!this.O000O0Oo.equals(other.O000O0Oo)) {
                return false;
            }
            if (this.O00oOoOo == null) {
                if (other.O00oOoOo != null) {
                    return false;
                }
            } else if (!this.O00oOoOo.equals(other.O00oOoOo)) {
                return false;
            }
            if (this.O000O0o0 == null) {
                if (other.O000O0o0 != null) {
                    return false;
                }
            } else if (!this.O000O0o0.equals(other.O000O0o0)) {
                return false;
            }
            if (this.O000O0o == null) {
                if (other.O000O0o != null) {
                    return false;
                }
            } else if (!this.O000O0o.equals(other.O000O0o)) {
                return false;
            }
            return true;
        }

        /**
         * Starts at 527 plus the class-name hash, then does 32 rounds of multiplying by 31 and
         * adding the field hash, with 0 for null. Int overflow wraps, as Java defines. Reordering
         * these lines changes the values produced but not which messages hash alike.
         */
        @Override
        public int hashCode() {
            int result = 527 + getClass().getName().hashCode();
            result = result * 31 + (this.O000000o == null ? 0 : this.O000000o.hashCode());
            result = result * 31 + InternalNano.hashCode(this.O00000o0);
            result = result * 31 + InternalNano.hashCode(this.O00000o);
            result = result * 31 + (this.O00000oO == null ? 0 : this.O00000oO.hashCode());
            result = result * 31 + (this.O00000oo == null ? 0 : this.O00000oo.hashCode());
            result = result * 31 + (this.O0000O0o == null ? 0 : this.O0000O0o.hashCode());
            result = result * 31 + (this.O0000OOo == null ? 0 : this.O0000OOo.hashCode());
            result = result * 31 + (this.O0000Oo0_2 == null ? 0 : this.O0000Oo0_2.hashCode());
            result = result * 31 + (this.O0000Oo == null ? 0 : this.O0000Oo.hashCode());
            result = result * 31 + (this.O0000OoO == null ? 0 : this.O0000OoO.hashCode());
            result = result * 31 + (this.O0000Ooo == null ? 0 : this.O0000Ooo.hashCode());
            result = result * 31 + (this.O0000o00_2 == null ? 0 : this.O0000o00_2.hashCode());
            result = result * 31 + (this.O0000o0 == null ? 0 : this.O0000o0.hashCode());
            result = result * 31 + (this.O0000o0O == null ? 0 : this.O0000o0O.hashCode());
            result = result * 31 + (this.O0000o0o == null ? 0 : this.O0000o0o.hashCode());
            result = result * 31 + (this.O0000o == null ? 0 : this.O0000o.hashCode());
            result = result * 31 + (this.O0000oO0 == null ? 0 : this.O0000oO0.hashCode());
            result = result * 31 + (this.O0000oO == null ? 0 : this.O0000oO.hashCode());
            result = result * 31 + (this.O0000oOO == null ? 0 : this.O0000oOO.hashCode());
            result = result * 31 + (this.O0000oOo == null ? 0 : this.O0000oOo.hashCode());
            result = result * 31 + (this.O0000oo0 == null ? 0 : this.O0000oo0.hashCode());
            result = result * 31 + (this.O0000oo == null ? 0 : this.O0000oo.hashCode());
            result = result * 31 + (this.O0000ooO == null ? 0 : this.O0000ooO.hashCode());
            result = result * 31 + (this.O0000ooo == null ? 0 : this.O0000ooo.hashCode());
            result = result * 31 + (this.O00oOooO == null ? 0 : this.O00oOooO.hashCode());
            result = result * 31 + (this.O00oOooo == null ? 0 : this.O00oOooo.hashCode());
            result = result * 31 + InternalNano.hashCode(this.O000O00o);
            result = result * 31 + (this.O000O0OO_2 == null ? 0 : this.O000O0OO_2.hashCode());
            result = result * 31 + (this.O000O0Oo == null ? 0 : this.O000O0Oo.hashCode());
            result = result * 31 + (this.O00oOoOo == null ? 0 : this.O00oOoOo.hashCode());
            result = result * 31 + (this.O000O0o0 == null ? 0 : this.O000O0o0.hashCode());
            result = result * 31 + (this.O000O0o == null ? 0 : this.O000O0o.hashCode());
            return result;
        }
    }
}
