/*
 * Defines protobuf nano message classes that encode to and decode from the protobuf wire format.
 * Envelope is the outer message and holds the other classes as nested messages or as repeated
 * elements. Each class has the same lifecycle: the constructor calls clear() to set field
 * defaults, and computeSerializedSize() and writeTo() emit only the fields that differ from those
 * defaults. readFrom() merges tagged input into the current values, and equals() and hashCode()
 * compare field by field. computeSerializedSize and writeTo must agree on every field, because the
 * library sizes the output buffer from the first and then fills it with the second.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Serves only as a container: member classes of an interface are implicitly public and static, so
 * each message is created without an outer instance.
 */
public interface ProtoMessages {
    /**
     * Message with an int code as field 1 and two strings, name as field 2 and description as
     * field 3; code is taken from the wire only when it lies between 0 and 26.
     */
    public final class StatusInfo extends ExtendableMessageNano<StatusInfo> {
        public int code;
        public String description;
        public String name;

        public StatusInfo() {
            clear();
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's size for stored unknown fields and extensions, then
            // adds each known field under the same condition writeTo uses to emit it.
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            // name and description must be non-null here, because calling equals on a null string
            // throws NullPointerException, even though equals() and hashCode() tolerate null.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            // Example: code 3, empty name and description "x" give 2 bytes for field 1 (tag 8,
            // varint 3) plus 3 for field 3 (tag 26, length 1, one byte of text), so 5 bytes plus
            // any unknown fields.
            if (this.description.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.description);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Delegates to readFrom, which does not clear first; call clear() beforehand to parse
            // into a fresh instance instead of merging.
            return readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order with defaults left out, so a reader that
            // starts from clear() values rebuilds the same state.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.description.equals("")) {
                output.writeString(3, this.description);
            }
            // The base class writes stored unknown fields after the known ones, so they come out
            // last even if they arrived between known fields.
            super.writeTo(output);
        }

        /**
         * Merges into the current values instead of resetting them. Scalars are overwritten, and a
         * field absent from the input keeps its value. Parsing stops on tag 0 or when
         * storeUnknownField returns false.
         */
        public StatusInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, or at a limit set by an enclosing
                // readMessage, which is how a nested StatusInfo stops at its length prefix.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with varint wire type, (1 << 3) | 0.
                    case 8:
                        int value = input.readInt32();
                        // A value outside 0 to 26 is consumed and dropped without reaching code or
                        // the unknown-field store; e.g. reading 27 onto a code of 5 leaves 5.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                                this.code = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tags 18 and 26 are fields 2 and 3 with length-delimited wire type 2; a later
                    // occurrence replaces the string read earlier.
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.description = input.readString();
                        break;
                    default:
                        // storeUnknownField keeps the raw bytes of any tag not matched above, so
                        // writeTo can emit them again.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Resets each field to the value that writeTo skips, and sets cachedSize to -1 so the
         * library recomputes the size instead of reusing a stale cached one.
         */
        public StatusInfo clear() {
            this.code = 0;
            this.name = "";
            this.description = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof StatusInfo)) {
                return false;
            }
            StatusInfo other = (StatusInfo) o;
            if (this.code != other.code) {
                return false;
            }
            // The null checks let equals work on instances whose strings were set to null
            // directly, although serializing such an instance would throw.
            if (this.name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!this.name.equals(other.name)) {
                return false;
            }
            if (this.description == null) {
                if (other.description != null) {
                    return false;
                }
            } else if (!this.description.equals(other.description)) {
                return false;
            }
            // A null unknown-field store and an empty one count as equal, matching hashCode, which
            // adds 0 for both.
            if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
                return this.unknownFieldData.equals(other.unknownFieldData);
            }
            if (other.unknownFieldData == null) {
                return true;
            }
            return other.unknownFieldData.isEmpty();
        }

        @Override
        public int hashCode() {
            // Folds the class name, code, name and description with multiplier 31 starting from
            // 527 (17 * 31), then adds the unknown-field hash only when the store is non-empty.
            return 31 * ((((527 + getClass().getName().hashCode()) * 31 + this.code) * 31
                    + (this.name == null ? 0 : this.name.hashCode())) * 31
                    + (this.description == null ? 0 : this.description.hashCode()))
                    + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0);
        }
    }

    /**
     * Message with a bytes payload as field 1, a repeated bytes list in to as field 2 and a flag
     * tb as field 3.
     */
    public final class ByteBlobs extends ExtendableMessageNano<ByteBlobs> {
        public byte[] payload;
        public boolean tb;
        public byte[][] to;

        public ByteBlobs() {
            clear();
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Compared by content, so any array equal to WireFormatNano.EMPTY_BYTES is left out, not
            // only that exact instance.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            // Each non-null element of to costs one tag byte, since tag 18 fits in one varint
            // byte, plus its length prefix and bytes. Null elements are skipped here and in
            // writeTo, so the two counts match. Example: elements of 3 and 0 bytes give (1+3) +
            // (1+0) = 5 data bytes plus 2 tag bytes = 7.
            if (this.to != null && this.to.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (byte[] element : this.to) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size = size + dataSize + 1 * dataCount;
            }
            // tb is counted only when true, because false is its default; true adds 2 bytes, a tag
            // and a one-byte varint.
            if (this.tb) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.tb);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses the same content comparison as computeSerializedSize, so an empty payload
            // produces no output and reads back as the EMPTY_BYTES default.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            if (this.to != null && this.to.length > 0) {
                // Each element becomes its own field-2 entry, the one-tag-per-value form that
                // readFrom's case 18 reads.
                for (byte[] element : this.to) {
                    if (element != null) {
                        output.writeBytes(2, element);
                    }
                }
            }
            if (this.tb) {
                output.writeBool(3, this.tb);
            }
            super.writeTo(output);
        }

        public ByteBlobs readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited; a new payload replaces the old one.
                    case 10:
                        this.payload = input.readBytes();
                        break;
                    case 18:
                        // getRepeatedFieldArrayLength counts how many field-2 entries follow back
                        // to back, including this one, and returns the stream to the first value,
                        // so the array is sized once. Existing elements stay in front: with 2
                        // present and 3 consecutive entries, bArr has 5 slots and indexes 2 to 4
                        // are filled.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.to == null ? 0 : this.to.length;
                        byte[][] bArr = new byte[(i + arrayLength)][];
                        if (i != 0) {
                            System.arraycopy(this.to, 0, bArr, 0, i);
                        }
                        // The tag between values is consumed because it is known to be 18; the
                        // last value is read without this step so that the outer loop reads the
                        // next tag itself.
                        while (i < bArr.length - 1) {
                            bArr[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        bArr[i] = input.readBytes();
                        this.to = bArr;
                        break;
                    // Tag 24 is field 3 with varint wire type.
                    case 24:
                        this.tb = input.readBool();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * to starts as the library's shared zero-length EMPTY_BYTES_ARRAY, so the first merge in
         * readFrom copies nothing and allocates a new array.
         */
        public ByteBlobs clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.to = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.tb = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ByteBlobs)) {
                return false;
            }
            ByteBlobs other = (ByteBlobs) o;
            // Byte arrays are compared by content rather than identity, so two separately parsed
            // messages with the same bytes are equal.
            if (!Arrays.equals(this.payload, other.payload)) {
                return false;
            }
            if (!InternalNano.equals(this.to, other.to)) {
                return false;
            }
            if (this.tb != other.tb) {
                return false;
            }
            return (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? other.unknownFieldData == null ? true : other.unknownFieldData.isEmpty() : this.unknownFieldData.equals(other.unknownFieldData);
        }

        @Override
        public int hashCode() {
            // tb contributes 1231 when true and 1237 when false, the same values Boolean.hashCode
            // uses.
            return 31 * ((((527 + getClass().getName().hashCode()) * 31 + Arrays.hashCode(this.payload)) * 31
                    + InternalNano.hashCode(this.to)) * 31 + (this.tb ? 1231 : 1237))
                    + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0);
        }
    }

    /**
     * Wraps one int whose default is -1 rather than 0, so an unset value is not written and 0 is
     * written as an explicit value.
     */
    public final class IntOption extends ExtendableMessageNano<IntOption> {
        public int value;

        public IntOption() {
            clear();
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: value 0 costs 2 bytes (tag 8 plus varint 0), while -1 costs nothing here; a
            // negative int32 is sign-extended to a 10-byte varint, so writing it would cost 11.
            if (this.value != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.value);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.value != -1) {
                output.writeInt32(1, this.value);
            }
            super.writeTo(output);
        }

        public IntOption readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        int value = input.readInt32();
                        // Accepts only -1 through 17; any other value is read and discarded, and
                        // value stays unchanged.
                        switch (value) {
                            case -1:
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                                this.value = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public IntOption clear() {
            // -1 must match the skip test in writeTo and computeSerializedSize; changing this
            // default means changing both checks as well.
            this.value = -1;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof IntOption)) {
                return false;
            }
            IntOption other = (IntOption) o;
            if (this.value != other.value) {
                return false;
            }
            if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
                return this.unknownFieldData.equals(other.unknownFieldData);
            }
            if (other.unknownFieldData == null) {
                return true;
            }
            return other.unknownFieldData.isEmpty();
        }

        @Override
        public int hashCode() {
            return 31 * ((527 + getClass().getName().hashCode()) * 31 + this.value)
                    + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0);
        }
    }

    /**
     * Outer message combining scalars, strings and byte arrays with the nested StatusInfo,
     * ByteBlobs, IntOption and ArrayBundle messages, repeated KeyValue entries and repeated int
     * order values.
     */
    public final class Envelope extends ExtendableMessageNano<Envelope> {
        /**
         * Nested-message fields default to null, are written only when set, and are created by
         * readFrom the first time their tag appears.
         */
        public ArrayBundle bundle;
        public KeyValue[] entries;
        public boolean flags;
        public String from;
        /**
         * Default is 180000 rather than 0, and only other values are written, as an unsigned
         * varint under field 15.
         */
        public long fts;
        public byte[] ftx;
        public byte[] fxa;
        public byte[] key;
        public IntOption option;
        public int[] order;
        public long sentAt;
        public int state;
        public StatusInfo status;
        /**
         * timestamp, sentAt, updatedAt and xfl default to 0 and are written as signed int64
         * varints, so a negative value costs 10 bytes plus its tag.
         */
        public long timestamp;
        public byte[] token;
        public String tsm;
        public ByteBlobs ttl;
        public long updatedAt;
        public long xfl;
        public int xpi;
        public int xpv;

        public Envelope() {
            clear();
        }

        @Override
        protected int computeSerializedSize() {
            int num;
            int size = super.computeSerializedSize();
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (!this.from.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.from);
            }
            // Null entries are skipped; each non-null entry adds its tag, its length prefix and
            // its own serialized size through computeMessageSize.
            if (this.entries != null && this.entries.length > 0) {
                for (KeyValue element : this.entries) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            // Field numbers jump from 3 to 6, so tags for fields 4 and 5 reach storeUnknownField
            // in readFrom and are kept as unknown fields.
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.key);
            }
            if (this.bundle != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.bundle);
            }
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.token);
            }
            if (this.status != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.status);
            }
            if (this.flags) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.flags);
            }
            if (this.xpv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.xpv);
            }
            if (this.xpi != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.xpi);
            }
            if (!Arrays.equals(this.ftx, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.ftx);
            }
            if (!this.tsm.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.tsm);
            }
            // fts is sized as an unsigned 64-bit varint, matching writeUInt64 and readUInt64, and
            // is skipped when it equals its default of 180000.
            if (this.fts != 180000L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(15, this.fts);
            }
            if (this.ttl != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.ttl);
            }
            if (this.xfl != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.xfl);
            }
            if (!Arrays.equals(this.fxa, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(18, this.fxa);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.state);
            }
            // Each order value gets its own field-20 tag; tag 160 is 20 << 3, which needs two
            // varint bytes, hence length * 2. Example: values 1 and -1 cost 1 + 10 data bytes plus
            // 4 tag bytes, 15 in all.
            if (this.order != null && this.order.length > 0) {
                num = 0;
                for (int value : this.order) {
                    num += CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
                }
                size += num + (this.order.length * 2);
            }
            if (this.sentAt != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(21, this.sentAt);
            }
            if (this.updatedAt != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(22, this.updatedAt);
            }
            // option has the highest field number; the early return leaves size unchanged when it
            // is absent.
            if (this.option == null) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeMessageSize(23, this.option);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0L) {
                output.writeInt64(1, this.timestamp);
            }
            if (!this.from.equals("")) {
                output.writeString(2, this.from);
            }
            if (this.entries != null && this.entries.length > 0) {
                for (KeyValue element : this.entries) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.key);
            }
            if (this.bundle != null) {
                output.writeMessage(7, this.bundle);
            }
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.token);
            }
            if (this.status != null) {
                output.writeMessage(9, this.status);
            }
            if (this.flags) {
                output.writeBool(10, this.flags);
            }
            if (this.xpv != 0) {
                output.writeInt32(11, this.xpv);
            }
            if (this.xpi != 0) {
                output.writeInt32(12, this.xpi);
            }
            if (!Arrays.equals(this.ftx, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.ftx);
            }
            if (!this.tsm.equals("")) {
                output.writeString(14, this.tsm);
            }
            if (this.fts != 180000L) {
                output.writeUInt64(15, this.fts);
            }
            if (this.ttl != null) {
                output.writeMessage(16, this.ttl);
            }
            if (this.xfl != 0L) {
                output.writeInt64(17, this.xfl);
            }
            if (!Arrays.equals(this.fxa, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(18, this.fxa);
            }
            if (this.state != 0) {
                output.writeInt32(19, this.state);
            }
            // order is written one tag per value, although readFrom also accepts the packed form
            // under tag 162.
            if (this.order != null && this.order.length > 0) {
                for (int value : this.order) {
                    output.writeInt32(20, value);
                }
            }
            if (this.sentAt != 0L) {
                output.writeInt64(21, this.sentAt);
            }
            if (this.updatedAt != 0L) {
                output.writeInt64(22, this.updatedAt);
            }
            if (this.option != null) {
                output.writeMessage(23, this.option);
            }
            super.writeTo(output);
        }

        public Envelope readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Scalars, strings and byte arrays are replaced, repeated fields are appended to,
                // and nested messages are merged into any instance already present.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Each tag is the field number shifted left by 3 plus the wire type: 8 is
                    // field 1 varint, 18 is field 2 length-delimited, and so on up to 186 for
                    // field 23.
                    case 8:
                        this.timestamp = input.readInt64();
                        break;
                    case 18:
                        this.from = input.readString();
                        break;
                    case 26: {
                        // Appends to entries in the same count, copy and fill way as ByteBlobs'
                        // field 2; two merges of one entry each leave two entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.entries == null ? 0 : this.entries.length;
                        KeyValue[] newEntries = new KeyValue[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.entries, 0, newEntries, 0, i);
                        }
                        while (i < newEntries.length - 1) {
                            // Each element is a fresh KeyValue parsed by readMessage, which bounds
                            // it to its length prefix, so earlier entries are left untouched.
                            newEntries[i] = new KeyValue();
                            input.readMessage(newEntries[i]);
                            input.readTag();
                            i++;
                        }
                        newEntries[i] = new KeyValue();
                        input.readMessage(newEntries[i]);
                        this.entries = newEntries;
                        break;
                    }
                    case 50:
                        this.key = input.readBytes();
                        break;
                    case 58:
                        // An existing bundle is reused, so a second field-7 occurrence merges into
                        // it instead of replacing it; status, ttl and option work the same way.
                        if (this.bundle == null) {
                            this.bundle = new ArrayBundle();
                        }
                        input.readMessage(this.bundle);
                        break;
                    case 66:
                        this.token = input.readBytes();
                        break;
                    case 74:
                        if (this.status == null) {
                            this.status = new StatusInfo();
                        }
                        input.readMessage(this.status);
                        break;
                    case 80:
                        this.flags = input.readBool();
                        break;
                    case 88:
                        this.xpv = input.readInt32();
                        break;
                    case 96:
                        this.xpi = input.readInt32();
                        break;
                    case 106:
                        this.ftx = input.readBytes();
                        break;
                    case 114:
                        this.tsm = input.readString();
                        break;
                    // Tag 120 is field 15 varint; reading an explicit 180000 sets the same value
                    // the default already holds.
                    case 120:
                        this.fts = input.readUInt64();
                        break;
                    // Tag 130 is field 16, (16 << 3) | 2 = 130, which needs two varint bytes.
                    case 130:
                        if (this.ttl == null) {
                            this.ttl = new ByteBlobs();
                        }
                        input.readMessage(this.ttl);
                        break;
                    case 136:
                        this.xfl = input.readInt64();
                        break;
                    case 146:
                        this.fxa = input.readBytes();
                        break;
                    // state accepts only 0, 1 and 2; other values are consumed and ignored, so
                    // state keeps its earlier value.
                    case 152: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.state = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Tag 160 is the form of field 20 with one value per tag; values are appended
                    // after any existing ones.
                    case 160: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 160);
                        int i = this.order == null ? 0 : this.order.length;
                        int[] iArr = new int[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.order, 0, iArr, 0, i);
                        }
                        while (i < iArr.length - 1) {
                            iArr[i] = input.readInt32();
                            input.readTag();
                            i++;
                        }
                        iArr[i] = input.readInt32();
                        this.order = iArr;
                        break;
                    }
                    case 162: {
                        // packed encoding: count the values first, then read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int arrayLength = 0;
                        // pushLimit confines reading to the packed payload, so getBytesUntilLimit
                        // reaches 0 exactly at its end. Example: a 3-byte payload holding 1 (one
                        // byte) and 300 (two bytes) gives arrayLength 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // rewindToPosition goes back to the first value so the second pass reads
                        // the same bytes into the array; popLimit then restores the enclosing
                        // message's limit.
                        input.rewindToPosition(position);
                        int i = this.order == null ? 0 : this.order.length;
                        int[] iArr = new int[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.order, 0, iArr, 0, i);
                        }
                        while (i < iArr.length) {
                            iArr[i] = input.readInt32();
                            i++;
                        }
                        this.order = iArr;
                        input.popLimit(limit);
                        break;
                    }
                    case 168:
                        this.sentAt = input.readInt64();
                        break;
                    case 176:
                        this.updatedAt = input.readInt64();
                        break;
                    case 186:
                        if (this.option == null) {
                            this.option = new IntOption();
                        }
                        input.readMessage(this.option);
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * entries takes KeyValue's shared empty array and order the library's EMPTY_INT_ARRAY;
         * both have length 0, so readFrom allocates new arrays rather than writing into them.
         */
        public Envelope clear() {
            this.timestamp = 0L;
            this.xfl = 0L;
            this.sentAt = 0L;
            this.from = "";
            this.xpv = 0;
            this.xpi = 0;
            this.flags = false;
            this.entries = KeyValue.emptyArray();
            this.status = null;
            this.key = WireFormatNano.EMPTY_BYTES;
            this.token = WireFormatNano.EMPTY_BYTES;
            this.ftx = WireFormatNano.EMPTY_BYTES;
            this.bundle = null;
            this.tsm = "";
            this.fts = 180000L;
            this.ttl = null;
            this.fxa = WireFormatNano.EMPTY_BYTES;
            this.state = 0;
            this.order = WireFormatNano.EMPTY_INT_ARRAY;
            this.updatedAt = 0L;
            this.option = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Envelope)) {
                return false;
            }
            Envelope other = (Envelope) o;
            if (this.timestamp != other.timestamp) {
                return false;
            }
            if (this.xfl != other.xfl) {
                return false;
            }
            if (this.sentAt != other.sentAt) {
                return false;
            }
            if (this.from == null) {
                if (other.from != null) {
                    return false;
                }
            } else if (!this.from.equals(other.from)) {
                return false;
            }
            if (this.xpv != other.xpv) {
                return false;
            }
            if (this.xpi != other.xpi) {
                return false;
            }
            if (this.flags != other.flags) {
                return false;
            }
            // equals compares all 21 fields; a new field has to be added here, in hashCode, in
            // clear, in both serialization methods and in readFrom.
            if (!InternalNano.equals(this.entries, other.entries)) {
                return false;
            }
            if (this.status == null) {
                if (other.status != null) {
                    return false;
                }
            } else if (!this.status.equals(other.status)) {
                return false;
            }
            if (!Arrays.equals(this.key, other.key)) {
                return false;
            }
            if (!Arrays.equals(this.token, other.token)) {
                return false;
            }
            if (!Arrays.equals(this.ftx, other.ftx)) {
                return false;
            }
            if (this.bundle == null) {
                if (other.bundle != null) {
                    return false;
                }
            } else if (!this.bundle.equals(other.bundle)) {
                return false;
            }
            if (this.tsm == null) {
                if (other.tsm != null) {
                    return false;
                }
            } else if (!this.tsm.equals(other.tsm)) {
                return false;
            }
            if (this.fts != other.fts) {
                return false;
            }
            if (this.ttl == null) {
                if (other.ttl != null) {
                    return false;
                }
            } else if (!this.ttl.equals(other.ttl)) {
                return false;
            }
            if (!Arrays.equals(this.fxa, other.fxa)) {
                return false;
            }
            if (this.state != other.state) {
                return false;
            }
            if (!InternalNano.equals(this.order, other.order)) {
                return false;
            }
            if (this.updatedAt != other.updatedAt) {
                return false;
            }
            if (this.option == null) {
                if (other.option != null) {
                    return false;
                }
            } else if (!this.option.equals(other.option)) {
                return false;
            }
            if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
                return this.unknownFieldData.equals(other.unknownFieldData);
            }
            if (other.unknownFieldData == null) {
                return true;
            }
            return other.unknownFieldData.isEmpty();
        }

        @Override
        public int hashCode() {
            // Mixes the fields in the same order that equals checks them; each long is reduced
            // with x ^ (x >>> 32), as Long.hashCode does, so equal messages hash equally.
            return 31 * ((((((((((((((((((((((527 + getClass().getName().hashCode()) * 31
                    + (int) (this.timestamp ^ this.timestamp >>> 32)) * 31 + (int) (this.xfl ^ this.xfl >>> 32)) * 31
                    + (int) (this.sentAt ^ this.sentAt >>> 32)) * 31 + (this.from == null ? 0 : this.from.hashCode())) * 31
                    + this.xpv) * 31 + this.xpi) * 31 + (this.flags ? 1231 : 1237)) * 31 + InternalNano.hashCode(this.entries))
                    * 31 + (this.status == null ? 0 : this.status.hashCode())) * 31 + Arrays.hashCode(this.key)) * 31
                    + Arrays.hashCode(this.token)) * 31 + Arrays.hashCode(this.ftx)) * 31
                    + (this.bundle == null ? 0 : this.bundle.hashCode())) * 31 + (this.tsm == null ? 0 : this.tsm.hashCode()))
                    * 31 + (int) (this.fts ^ this.fts >>> 32)) * 31 + (this.ttl == null ? 0 : this.ttl.hashCode())) * 31
                    + Arrays.hashCode(this.fxa)) * 31 + this.state) * 31 + InternalNano.hashCode(this.order)) * 31
                    + (int) (this.updatedAt ^ this.updatedAt >>> 32)) * 31 + (this.option == null ? 0 : this.option.hashCode()))
                    + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0);
        }
    }

    /**
     * Holds four repeated fields: the strings pluri and plprefix as fields 1 and 2, the ints plien
     * as field 3 and the longs pl as field 4.
     */
    public final class ArrayBundle extends ExtendableMessageNano<ArrayBundle> {
        public long[] pl;
        public int[] plien;
        public String[] plprefix;
        public String[] pluri;

        public ArrayBundle() {
            clear();
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null string costs one tag byte plus its length-prefixed UTF-8 text; null
            // elements are skipped here and in writeTo.
            if (this.pluri != null && this.pluri.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (String element : this.pluri) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size = size + dataSize + dataCount * 1;
            }
            if (this.plprefix != null && this.plprefix.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (String element : this.plprefix) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size = size + dataSize + dataCount * 1;
            }
            // plien and pl are primitive arrays with no null elements to skip, so every value adds
            // one tag byte.
            if (this.plien != null && this.plien.length > 0) {
                int dataSize = 0;
                for (int value : this.plien) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
                }
                size = size + dataSize + this.plien.length * 1;
            }
            if (this.pl != null && this.pl.length > 0) {
                int dataSize = 0;
                for (long value : this.pl) {
                    // Any long gives the same varint byte count whether sized as unsigned or
                    // signed 64-bit, since both encode all 64 bits, so this matches writeInt64
                    // below. Example: 300 takes 2 bytes and -1 takes 10.
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(value);
                }
                size = size + dataSize + 1 * this.pl.length;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pluri != null && this.pluri.length > 0) {
                for (String element : this.pluri) {
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            if (this.plprefix != null && this.plprefix.length > 0) {
                for (String element : this.plprefix) {
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            // plien and pl are written one tag per value, while readFrom also accepts their packed
            // forms under tags 26 and 34.
            if (this.plien != null && this.plien.length > 0) {
                for (int value : this.plien) {
                    output.writeInt32(3, value);
                }
            }
            if (this.pl != null && this.pl.length > 0) {
                for (long value : this.pl) {
                    output.writeInt64(4, value);
                }
            }
            super.writeTo(output);
        }

        public ArrayBundle readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // length, arrayLength and i are reused across cases; in the packed cases length
                // holds the old limit returned by pushLimit, not an array length.
                int length;
                int arrayLength;
                int i;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Same count, copy and fill steps as ByteBlobs' repeated field: earlier
                        // strings are kept and new ones follow.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        length = this.pluri == null ? 0 : this.pluri.length;
                        String[] strArr = new String[(length + arrayLength)];
                        if (length != 0) {
                            System.arraycopy(this.pluri, 0, strArr, 0, length);
                        }
                        while (length < strArr.length - 1) {
                            strArr[length] = input.readString();
                            input.readTag();
                            length++;
                        }
                        strArr[length] = input.readString();
                        this.pluri = strArr;
                        break;
                    case 18:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        length = this.plprefix == null ? 0 : this.plprefix.length;
                        String[] strArr2 = new String[(length + arrayLength)];
                        if (length != 0) {
                            System.arraycopy(this.plprefix, 0, strArr2, 0, length);
                        }
                        while (length < strArr2.length - 1) {
                            strArr2[length] = input.readString();
                            input.readTag();
                            length++;
                        }
                        strArr2[length] = input.readString();
                        this.plprefix = strArr2;
                        break;
                    case 24:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        length = this.plien == null ? 0 : this.plien.length;
                        int[] iArr = new int[(length + arrayLength)];
                        if (length != 0) {
                            System.arraycopy(this.plien, 0, iArr, 0, length);
                        }
                        while (length < iArr.length - 1) {
                            iArr[length] = input.readInt32();
                            input.readTag();
                            length++;
                        }
                        iArr[length] = input.readInt32();
                        this.plien = iArr;
                        break;
                    case 26:
                        // packed encoding: count the values first, then read them
                        length = input.pushLimit(input.readRawVarint32());
                        i = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(i);
                        i = this.plien == null ? 0 : this.plien.length;
                        int[] iArr2 = new int[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.plien, 0, iArr2, 0, i);
                        }
                        while (i < iArr2.length) {
                            iArr2[i] = input.readInt32();
                            i++;
                        }
                        this.plien = iArr2;
                        input.popLimit(length);
                        break;
                    // Tag 32 is field 4 varint; values are read as int64 and appended after the
                    // existing longs.
                    case 32:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        length = this.pl == null ? 0 : this.pl.length;
                        long[] jArr = new long[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.pl, 0, jArr, 0, length);
                        }
                        while (length < jArr.length - 1) {
                            jArr[length] = input.readInt64();
                            input.readTag();
                            length++;
                        }
                        jArr[length] = input.readInt64();
                        this.pl = jArr;
                        break;
                    case 34:
                        // packed encoding: count the values first, then read them
                        length = input.pushLimit(input.readRawVarint32());
                        // Uses the same two-pass count and read as case 26, with int64 varints.
                        i = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(i);
                        i = this.pl == null ? 0 : this.pl.length;
                        long[] jArr2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.pl, 0, jArr2, 0, i);
                        }
                        while (i < jArr2.length) {
                            jArr2[i] = input.readInt64();
                            i++;
                        }
                        this.pl = jArr2;
                        input.popLimit(length);
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Uses the library's shared zero-length arrays; readFrom never writes into them, because
         * it allocates a new array sized as the old length plus the new count.
         */
        public ArrayBundle clear() {
            this.pluri = WireFormatNano.EMPTY_STRING_ARRAY;
            this.plprefix = WireFormatNano.EMPTY_STRING_ARRAY;
            this.plien = WireFormatNano.EMPTY_INT_ARRAY;
            this.pl = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ArrayBundle)) {
                return false;
            }
            ArrayBundle other = (ArrayBundle) o;
            if (!InternalNano.equals(this.pluri, other.pluri)) {
                return false;
            }
            if (!InternalNano.equals(this.plprefix, other.plprefix)) {
                return false;
            }
            if (!InternalNano.equals(this.plien, other.plien)) {
                return false;
            }
            if (!InternalNano.equals(this.pl, other.pl)) {
                return false;
            }
            return (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? other.unknownFieldData == null ? true : other.unknownFieldData.isEmpty() : this.unknownFieldData.equals(other.unknownFieldData);
        }

        @Override
        public int hashCode() {
            return 31 * (((((527 + getClass().getName().hashCode()) * 31 + InternalNano.hashCode(this.pluri)) * 31
                    + InternalNano.hashCode(this.plprefix)) * 31 + InternalNano.hashCode(this.plien)) * 31 + InternalNano.hashCode(this.pl))
                    + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0);
        }
    }

    /**
     * A string pair, key as field 1 and value as field 2, used for Envelope's repeated entries.
     */
    public final class KeyValue extends ExtendableMessageNano<KeyValue> {
        /**
         * Lazily created zero-length array shared by all callers of emptyArray; volatile, so a
         * thread that sees it as non-null also sees the finished array.
         */
        private static volatile KeyValue[] _emptyArray;
        public String key;
        public String value;

        public KeyValue() {
            clear();
        }

        /**
         * Double-checked locking on the library's LAZY_INIT_LOCK: the outer check avoids locking
         * after the first call, and the inner one keeps two threads from each creating an array.
         */
        public static KeyValue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValue[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // key and value must be non-null here, as with StatusInfo's strings. Example: key "a"
            // and value "bc" cost 3 + 4 = 7 bytes.
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        /**
         * A repeated occurrence of a field replaces the string read earlier rather than adding to
         * it.
         */
        public KeyValue readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        break;
                    case 18:
                        this.value = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public KeyValue clear() {
            this.key = "";
            this.value = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof KeyValue)) {
                return false;
            }
            KeyValue other = (KeyValue) o;
            if (this.key == null) {
                if (other.key != null) {
                    return false;
                }
            } else if (!this.key.equals(other.key)) {
                return false;
            }
            if (this.value == null) {
                if (other.value != null) {
                    return false;
                }
            } else if (!this.value.equals(other.value)) {
                return false;
            }
            if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
                return this.unknownFieldData.equals(other.unknownFieldData);
            }
            if (other.unknownFieldData == null) {
                return true;
            }
            return other.unknownFieldData.isEmpty();
        }

        @Override
        public int hashCode() {
            return 31 * (((527 + getClass().getName().hashCode()) * 31 + (this.key == null ? 0 : this.key.hashCode()))
                    * 31 + (this.value == null ? 0 : this.value.hashCode()))
                    + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0);
        }
    }
}
