package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds message classes only. Each class keeps its size, write, parse, equals and hashCode methods
 * in step over the same field numbers.
 */
public interface O0OOO0O {

    /**
     * Message with field 1 an O0000OOo, field 2 an O00000o_2, field 3 a boolean and field 4 a
     * string. Field numbers do not follow declaration order, so match fields by name.
     */
    public static final class O00000o0_2 extends MessageNano {
        private static volatile O00000o0_2[] O00000oo;
        public Boolean O00000o;
        public String O00000oO;
        public O0000OOo O000000o;
        public O00000o_2 O00000o0;

        /**
         * Lazily creates one zero-length array shared by all callers. The volatile field plus the
         * second null check inside the lock means only one array is ever stored. A zero-length
         * array has no elements to change, so one instance can serve every message.
         */
        public static O00000o0_2[] emptyArray() {
            if (O00000oo == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (O00000oo == null) {
                        O00000oo = new O00000o0_2[0];
                    }
                }
            }
            return O00000oo;
        }

        /**
         * The constructor runs the reset so that fields start unset. A null field is left out of
         * the size, the output, equals and hashCode.
         */
        public O00000o0_2() {
            clear();
        }

        public O00000o0_2 clear() {
            this.O000000o = null;
            this.O00000o0 = null;
            this.O00000o = null;
            this.O00000oO = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Must visit the same fields, with the same numbers and null checks, as the writer
            // below. Otherwise the computed size and the bytes written disagree. The inherited
            // part is counted first here and written last by the writer.
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.O000000o);
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.O00000o.booleanValue());
            }
            if (this.O00000oO != null) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.O00000oO);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeMessage(1, this.O000000o);
            }
            if (this.O00000o0 != null) {
                output.writeMessage(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                output.writeBool(3, this.O00000o.booleanValue());
            }
            if (this.O00000oO != null) {
                output.writeString(4, this.O00000oO);
            }
            // Inherited content goes after all known fields.
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Delegates to the typed parse so callers holding this class get the concrete type
            // back.
            return readFrom(input);
        }

        public O00000o0_2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                MessageNano message;
                switch (tag) {
                    // A tag of 0 ends parsing and returns this message with whatever was read.
                    case 0:
                        return this;
                    // A tag is the field number times 8 plus the wire type. 10 is field 1 with
                    // type 2 (length-delimited), 18 is field 2 with type 2, 24 is field 3 with
                    // type 0 (varint) and 34 is field 4 with type 2.
                    case 10:
                        // An existing sub-message is reused, so a second occurrence of field 1 is
                        // merged into it rather than replacing it. The scalar fields below are
                        // simply overwritten by the last occurrence.
                        message = this.O000000o == null ? new O0000OOo() : this.O000000o;
                        this.O000000o = (O0000OOo) message;
                        input.readMessage(this.O000000o);
                        break;
                    case 18:
                        message = this.O00000o0 == null ? new O00000o_2() : this.O00000o0;
                        this.O00000o0 = (O00000o_2) message;
                        input.readMessage(this.O00000o0);
                        break;
                    case 24:
                        this.O00000o = Boolean.valueOf(input.readBool());
                        break;
                    case 34:
                        this.O00000oO = input.readString();
                        break;
                    default:
                        // Unknown tags go to WireFormatNano.parseUnknownField. When it returns
                        // false, parsing stops and the message is returned as filled so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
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
            // Each field must be null on both sides or equal. A null on only one side makes the
            // messages unequal.
            O00000o0_2 configItem = (O00000o0_2) o;
            if (this.O000000o == null) {
                if (configItem.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(configItem.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (configItem.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(configItem.O00000o0)) {
                return false;
            }
            if (this.O00000o == null) {
                if (configItem.O00000o != null) {
                    return false;
                }
            } else if (!this.O00000o.equals(configItem.O00000o)) {
                return false;
            }
            if (this.O00000oO == null) {
                if (configItem.O00000oO != null) {
                    return false;
                }
            } else if (!this.O00000oO.equals(configItem.O00000oO)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fields are combined in the same order that equals checks them. The class name seeds
            // the hash, so two message types with equal field values still hash apart. 527 is 17 *
            // 31.
            return ((((((((getClass().getName().hashCode() + 527) * 31) + (this.O000000o == null ? 0 : this.O000000o.hashCode())) * 31) + (this.O00000o0 == null ? 0 : this.O00000o0.hashCode())) * 31) + (this.O00000o == null ? 0 : this.O00000o.hashCode())) * 31) + (this.O00000oO == null ? 0 : this.O00000oO.hashCode());
        }
    }

    /**
     * Message with field 1 an int, field 2 a string, field 3 a repeated O00000o0_2, field 4 a
     * boolean and field 5 an O00000o_2.
     */
    public static final class O00000Oo_2 extends MessageNano {
        private static volatile O00000Oo_2[] O0000O0o;
        public O00000o0_2[] O00000o;
        public Integer O000000o;
        public Boolean O00000oO;
        public O00000o_2 O00000oo;
        public String O00000o0;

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

        public O00000Oo_2 clear() {
            this.O000000o = null;
            this.O00000o0 = null;
            // The repeated field resets to the shared empty array rather than null. The size and
            // write code skip both null and zero-length arrays, so either one means no field 3
            // output.
            this.O00000o = O00000o0_2.emptyArray();
            this.O00000oO = null;
            this.O00000oo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int total;
            // Mirrors the writer field for field. A field added to one of the two methods must
            // also be added to the other.
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.O00000o0);
            }
            // Null array elements are skipped here and in the writer, so they are neither counted
            // nor written.
            if (this.O00000o != null && this.O00000o.length > 0) {
                total = size;
                for (int i = 0; i < this.O00000o.length; i++) {
                    O00000o0_2 configItem = this.O00000o[i];
                    if (configItem != null) {
                        total += CodedOutputByteBufferNano.computeMessageSize(3, configItem);
                    }
                }
                size = total;
            }
            if (this.O00000oO != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.O00000oO.booleanValue());
            }
            if (this.O00000oo != null) {
                total = size + CodedOutputByteBufferNano.computeMessageSize(5, this.O00000oo);
                size = total;
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeInt32(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                output.writeString(2, this.O00000o0);
            }
            if (this.O00000o != null && this.O00000o.length > 0) {
                // Each element is written as its own field 3 entry, in array order. The parser's
                // append logic reads them back in that same order.
                for (O00000o0_2 configItem : this.O00000o) {
                    if (configItem != null) {
                        output.writeMessage(3, configItem);
                    }
                }
            }
            if (this.O00000oO != null) {
                output.writeBool(4, this.O00000oO.booleanValue());
            }
            if (this.O00000oo != null) {
                output.writeMessage(5, this.O00000oo);
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O00000Oo_2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int count;
                int i;
                O00000o0_2[] configItemArr;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Any int is accepted here; no value filter is applied, unlike the enum
                        // fields in O00000o_2 and O0000OOo.
                        this.O000000o = Integer.valueOf(input.readInt32());
                        break;
                    case 18:
                        this.O00000o0 = input.readString();
                        break;
                    case 26:
                        // Repeated field: append the new elements to the existing ones.
                        count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        i = this.O00000o == null ? 0 : this.O00000o.length;
                        // The new array holds the old elements followed by the newly counted ones.
                        // A field that appears in several runs across the input therefore
                        // accumulates instead of being replaced.
                        configItemArr = new O00000o0_2[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.O00000o, 0, configItemArr, 0, i);
                        }
                        // Every element except the last is followed by a read of the next tag. The
                        // last one is read below without that extra read, so the outer loop's own
                        // tag read picks up whatever follows. Example: with 2 elements held and a
                        // count of 3, the length is 5; indices 2 and 3 are filled here and index 4
                        // after the loop.
                        while (i < configItemArr.length - 1) {
                            configItemArr[i] = new O00000o0_2();
                            input.readMessage(configItemArr[i]);
                            input.readTag();
                            i++;
                        }
                        configItemArr[i] = new O00000o0_2();
                        input.readMessage(configItemArr[i]);
                        this.O00000o = configItemArr;
                        break;
                    case 32:
                        this.O00000oO = Boolean.valueOf(input.readBool());
                        break;
                    case 42:
                        // A field 5 message already present is merged into rather than replaced.
                        if (this.O00000oo == null) {
                            this.O00000oo = new O00000o_2();
                        }
                        input.readMessage(this.O00000oo);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O00000Oo_2)) {
                return false;
            }
            O00000Oo_2 configSet = (O00000Oo_2) o;
            if (this.O000000o == null) {
                if (configSet.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(configSet.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (configSet.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(configSet.O00000o0)) {
                return false;
            }
            // Repeated fields are compared as arrays through InternalNano.equals. Its matching
            // hash is used in hashCode below, keeping the two consistent.
            if (!InternalNano.equals(this.O00000o, configSet.O00000o)) {
                return false;
            }
            if (this.O00000oO == null) {
                if (configSet.O00000oO != null) {
                    return false;
                }
            } else if (!this.O00000oO.equals(configSet.O00000oO)) {
                return false;
            }
            if (this.O00000oo == null) {
                if (configSet.O00000oo != null) {
                    return false;
                }
            } else if (!this.O00000oo.equals(configSet.O00000oo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Integer fields contribute intValue(), which equals Integer.hashCode(). The result is
            // the same as hashing the boxed value.
            int hashCode = (((((((((getClass().getName().hashCode() + 527) * 31) + (this.O000000o == null ? 0 : this.O000000o.intValue())) * 31) + (this.O00000o0 == null ? 0 : this.O00000o0.hashCode())) * 31) + InternalNano.hashCode(this.O00000o)) * 31) + (this.O00000oO == null ? 0 : this.O00000oO.hashCode())) * 31;
            if (this.O00000oo != null) {
                i = this.O00000oo.hashCode();
            }
            return hashCode + i;
        }
    }

    /**
     * Message with field 1 an enum-like int limited to 0 to 4, field 2 a boolean, and fields 3, 4
     * and 5 strings.
     */
    public static final class O00000o_2 extends MessageNano {
        public String O00000o;
        public Boolean O00000o0;
        public String O00000oO;
        public Integer O000000o;
        public String O00000oo;

        public O00000o_2() {
            clear();
        }

        public O00000o_2 clear() {
            this.O000000o = null;
            this.O00000o0 = null;
            this.O00000o = null;
            this.O00000oO = null;
            this.O00000oo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.O00000o0.booleanValue());
            }
            if (this.O00000o != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.O00000o);
            }
            if (this.O00000oO != null) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.O00000oO);
            }
            if (this.O00000oo != null) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.O00000oo);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeInt32(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                output.writeBool(2, this.O00000o0.booleanValue());
            }
            if (this.O00000o != null) {
                output.writeString(3, this.O00000o);
            }
            if (this.O00000oO != null) {
                output.writeString(4, this.O00000oO);
            }
            if (this.O00000oo != null) {
                output.writeString(5, this.O00000oo);
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O00000o_2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        value = input.readInt32();
                        // Only the known enum values are kept.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.O000000o = Integer.valueOf(value);
                                break;
                            // A value outside 0 to 4, such as 7, is dropped without error. The
                            // field keeps what it held before, which is null if it was never set.
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.O00000o0 = Boolean.valueOf(input.readBool());
                        break;
                    case 26:
                        this.O00000o = input.readString();
                        break;
                    case 34:
                        this.O00000oO = input.readString();
                        break;
                    case 42:
                        this.O00000oo = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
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
            O00000o_2 resourceInfo = (O00000o_2) o;
            if (this.O000000o == null) {
                if (resourceInfo.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(resourceInfo.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (resourceInfo.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(resourceInfo.O00000o0)) {
                return false;
            }
            if (this.O00000o == null) {
                if (resourceInfo.O00000o != null) {
                    return false;
                }
            } else if (!this.O00000o.equals(resourceInfo.O00000o)) {
                return false;
            }
            if (this.O00000oO == null) {
                if (resourceInfo.O00000oO != null) {
                    return false;
                }
            } else if (!this.O00000oO.equals(resourceInfo.O00000oO)) {
                return false;
            }
            if (this.O00000oo == null) {
                if (resourceInfo.O00000oo != null) {
                    return false;
                }
            } else if (!this.O00000oo.equals(resourceInfo.O00000oo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((((((((((getClass().getName().hashCode() + 527) * 31) + (this.O000000o == null ? 0 : this.O000000o.intValue())) * 31) + (this.O00000o0 == null ? 0 : this.O00000o0.hashCode())) * 31) + (this.O00000o == null ? 0 : this.O00000o.hashCode())) * 31) + (this.O00000oO == null ? 0 : this.O00000oO.hashCode())) * 31) + (this.O00000oo == null ? 0 : this.O00000oo.hashCode());
        }
    }

    /**
     * Message with field 1 an enum-like int limited to 0 to 6, field 2 a string, field 3 a boolean
     * and field 4 a repeated string.
     */
    public static final class O0000OOo extends MessageNano {
        public Boolean O00000o;
        public String O00000o0;
        public String[] O00000oO;
        public Integer O000000o;

        public O0000OOo() {
            clear();
        }

        public O0000OOo clear() {
            this.O000000o = null;
            this.O00000o0 = null;
            this.O00000o = null;
            // Resets the repeated string field to WireFormatNano.EMPTY_STRING_ARRAY, not null.
            // The size and write code skip null and zero-length arrays alike.
            this.O00000oO = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.O00000o.booleanValue());
            }
            if (this.O00000oO == null || this.O00000oO.length <= 0) {
                return size;
            }
            // Field 4 strings use tag 34, which is below 128 and so takes one byte as a varint.
            // That is why the tag cost is just the count of non-null strings.
            int count = 0;
            int dataSize = 0;
            // Null elements are skipped here and in the writer alike, so they add neither data nor
            // tag bytes. Example: {"a", null, "b"} adds 2 tag bytes plus the data size of the two
            // strings.
            for (int i = 0; i < this.O00000oO.length; i++) {
                String str = this.O00000oO[i];
                if (str != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                }
            }
            // One tag byte per non-null element.
            return size + dataSize + (count * 1);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeInt32(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                output.writeString(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                output.writeBool(3, this.O00000o.booleanValue());
            }
            if (this.O00000oO != null && this.O00000oO.length > 0) {
                for (String str : this.O00000oO) {
                    if (str != null) {
                        output.writeString(4, str);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O0000OOo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int count;
                int i;
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        value = input.readInt32();
                        // Only the known enum values are kept.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.O000000o = Integer.valueOf(value);
                                break;
                            // A value outside 0 to 6 is ignored and the field keeps its earlier
                            // value. An 8 read after a 3 leaves the field at 3.
                            default:
                                break;
                        }
                        break;
                    case 18:
                        this.O00000o0 = input.readString();
                        break;
                    case 24:
                        this.O00000o = Boolean.valueOf(input.readBool());
                        break;
                    case 34:
                        // Repeated field: append the new elements to the existing ones.
                        count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        i = this.O00000oO == null ? 0 : this.O00000oO.length;
                        // Old strings come first and new ones are appended, so field 4 entries
                        // from separate runs in the input end up in one array, in input order.
                        String[] strArr = new String[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.O00000oO, 0, strArr, 0, i);
                        }
                        // Same pattern as the message arrays: a tag is consumed between strings
                        // but not after the last one, so the outer loop reads the tag that
                        // follows. Example: 1 string held and a count of 2 gives length 3; index 1
                        // is read here and index 2 after the loop.
                        while (i < strArr.length - 1) {
                            strArr[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        strArr[i] = input.readString();
                        this.O00000oO = strArr;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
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
            O0000OOo clientSettings = (O0000OOo) o;
            if (this.O000000o == null) {
                if (clientSettings.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(clientSettings.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (clientSettings.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(clientSettings.O00000o0)) {
                return false;
            }
            if (this.O00000o == null) {
                if (clientSettings.O00000o != null) {
                    return false;
                }
            } else if (!this.O00000o.equals(clientSettings.O00000o)) {
                return false;
            }
            // The string array is compared through InternalNano.equals, which hashCode mirrors with
            // InternalNano.hashCode.
            if (!InternalNano.equals(this.O00000oO, clientSettings.O00000oO)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((((((((getClass().getName().hashCode() + 527) * 31) + (this.O000000o == null ? 0 : this.O000000o.intValue())) * 31) + (this.O00000o0 == null ? 0 : this.O00000o0.hashCode())) * 31) + (this.O00000o == null ? 0 : this.O00000o.hashCode())) * 31) + InternalNano.hashCode(this.O00000oO);
        }
    }

    /**
     * Message with field 1 an int, field 2 a repeated O0000O0o and field 3 a repeated O00000Oo_2.
     */
    public static final class O000000o_2 extends MessageNano {
        private static volatile O000000o_2[] O00000oO;
        public O0000O0o[] O00000o0;
        public O00000Oo_2[] O00000o;
        public Integer O000000o;

        public static O000000o_2[] emptyArray() {
            if (O00000oO == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (O00000oO == null) {
                        O00000oO = new O000000o_2[0];
                    }
                }
            }
            return O00000oO;
        }

        public O000000o_2() {
            clear();
        }

        public O000000o_2 clear() {
            this.O000000o = null;
            this.O00000o0 = O0000O0o.emptyArray();
            this.O00000o = O00000Oo_2.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int total;
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.O000000o.intValue());
            }
            // Field 2 entries are sized before field 3 entries, matching the order the writer
            // emits them.
            if (this.O00000o0 != null && this.O00000o0.length > 0) {
                for (int i = 0; i < this.O00000o0.length; i++) {
                    O0000O0o configGroup = this.O00000o0[i];
                    if (configGroup != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, configGroup);
                    }
                }
            }
            if (this.O00000o != null && this.O00000o.length > 0) {
                for (int i2 = 0; i2 < this.O00000o.length; i2++) {
                    O00000Oo_2 configSet = this.O00000o[i2];
                    if (configSet != null) {
                        total = size + CodedOutputByteBufferNano.computeMessageSize(3, configSet);
                        size = total;
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeInt32(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null && this.O00000o0.length > 0) {
                for (O0000O0o configGroup : this.O00000o0) {
                    if (configGroup != null) {
                        output.writeMessage(2, configGroup);
                    }
                }
            }
            if (this.O00000o != null && this.O00000o.length > 0) {
                for (O00000Oo_2 configSet : this.O00000o) {
                    if (configSet != null) {
                        output.writeMessage(3, configSet);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O000000o_2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int count;
                int i;
                O0000O0o[] configGroupArr;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Any int is kept as read, with no range check.
                        this.O000000o = Integer.valueOf(input.readInt32());
                        break;
                    case 18:
                        // Repeated field: append the new elements to the existing ones.
                        count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        i = this.O00000o0 == null ? 0 : this.O00000o0.length;
                        configGroupArr = new O0000O0o[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.O00000o0, 0, configGroupArr, 0, i);
                        }
                        // Elements before the last are followed by a tag read; the last is read
                        // after the loop, which leaves the next tag for the outer loop.
                        while (i < configGroupArr.length - 1) {
                            configGroupArr[i] = new O0000O0o();
                            input.readMessage(configGroupArr[i]);
                            input.readTag();
                            i++;
                        }
                        configGroupArr[i] = new O0000O0o();
                        input.readMessage(configGroupArr[i]);
                        this.O00000o0 = configGroupArr;
                        break;
                    case 26:
                        count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        i = this.O00000o == null ? 0 : this.O00000o.length;
                        O00000Oo_2[] configSetArr = new O00000Oo_2[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.O00000o, 0, configSetArr, 0, i);
                        }
                        // Same append pattern as field 2: existing O00000Oo_2 entries are copied
                        // first and the new ones are parsed into the tail.
                        while (i < configSetArr.length - 1) {
                            configSetArr[i] = new O00000Oo_2();
                            input.readMessage(configSetArr[i]);
                            input.readTag();
                            i++;
                        }
                        configSetArr[i] = new O00000Oo_2();
                        input.readMessage(configSetArr[i]);
                        this.O00000o = configSetArr;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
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
            O000000o_2 configBundle = (O000000o_2) o;
            if (this.O000000o == null) {
                if (configBundle.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(configBundle.O000000o)) {
                return false;
            }
            // Both repeated fields are compared as arrays through InternalNano.equals, in the same
            // order hashCode combines them.
            if (!InternalNano.equals(this.O00000o0, configBundle.O00000o0)) {
                return false;
            }
            if (!InternalNano.equals(this.O00000o, configBundle.O00000o)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((((((getClass().getName().hashCode() + 527) * 31) + (this.O000000o == null ? 0 : this.O000000o.intValue())) * 31) + InternalNano.hashCode(this.O00000o0)) * 31) + InternalNano.hashCode(this.O00000o);
        }
    }

    /**
     * Message with field 1 an int, field 2 a string and field 3 an O00000o0_2.
     */
    public static final class O0000O0o extends MessageNano {
        private static volatile O0000O0o[] O00000oO;
        public Integer O000000o;
        public O00000o0_2 O00000o;
        public String O00000o0;

        public static O0000O0o[] emptyArray() {
            if (O00000oO == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (O00000oO == null) {
                        O00000oO = new O0000O0o[0];
                    }
                }
            }
            return O00000oO;
        }

        public O0000O0o() {
            clear();
        }

        public O0000O0o clear() {
            this.O000000o = null;
            this.O00000o0 = null;
            this.O00000o = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.O000000o != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.O00000o);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.O000000o != null) {
                output.writeInt32(1, this.O000000o.intValue());
            }
            if (this.O00000o0 != null) {
                output.writeString(2, this.O00000o0);
            }
            if (this.O00000o != null) {
                output.writeMessage(3, this.O00000o);
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public O0000O0o readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.O000000o = Integer.valueOf(input.readInt32());
                        break;
                    case 18:
                        this.O00000o0 = input.readString();
                        break;
                    case 26:
                        // A repeated field 3 occurrence merges into the existing O00000o0_2
                        // instead of discarding it.
                        if (this.O00000o == null) {
                            this.O00000o = new O00000o0_2();
                        }
                        input.readMessage(this.O00000o);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof O0000O0o)) {
                return false;
            }
            O0000O0o configGroup = (O0000O0o) o;
            if (this.O000000o == null) {
                if (configGroup.O000000o != null) {
                    return false;
                }
            } else if (!this.O000000o.equals(configGroup.O000000o)) {
                return false;
            }
            if (this.O00000o0 == null) {
                if (configGroup.O00000o0 != null) {
                    return false;
                }
            } else if (!this.O00000o0.equals(configGroup.O00000o0)) {
                return false;
            }
            if (this.O00000o == null) {
                if (configGroup.O00000o != null) {
                    return false;
                }
            } else if (!this.O00000o.equals(configGroup.O00000o)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((((((getClass().getName().hashCode() + 527) * 31) + (this.O000000o == null ? 0 : this.O000000o.hashCode())) * 31) + (this.O00000o0 == null ? 0 : this.O00000o0.hashCode())) * 31) + (this.O00000o == null ? 0 : this.O00000o.hashCode());
        }
    }
}
