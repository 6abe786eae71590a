/*
 * Defines six protobuf-nano message classes that nest into a tree. ConfigBundle holds repeated
 * ConfigGroup and ConfigSet entries. Each ConfigGroup holds one ConfigItem, a ConfigSet holds
 * repeated ConfigItem entries plus a ResourceInfo, and each ConfigItem holds a ClientSettings and
 * a ResourceInfo. Every class runs the same cycle: clear() resets the fields and invalidates the
 * cached size, computeSerializedSize() and writeTo() walk the set fields in field-number order,
 * and readFrom() loops over wire tags until it reaches tag 0 or an unknown field it cannot skip.
 * Parsing never resets first, so readFrom merges into what the object already holds: it appends to
 * repeated arrays and merges into existing sub-messages.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds only the nested message classes and declares no methods of its own, so callers name the
 * types as ConfigMessages.ConfigItem, ConfigMessages.ConfigSet and so on.
 */
public interface ConfigMessages {

    /**
     * Message with field 1 a ClientSettings, field 2 a ResourceInfo, field 3 a boolean and field 4
     * a string. Field numbers do not follow declaration order, so match fields by name.
     */
    public static final class ConfigItem extends MessageNano {
        /**
         * Zero-length array created lazily by emptyArray() and shared by every caller. It is
         * volatile so the unlocked first read in emptyArray() sees a fully published array.
         * ConfigSet.clear() uses it as the default for its repeated ConfigItem field.
         */
        private static volatile ConfigItem[] _emptyArray;
        /**
         * Null means unset, and an unset field is neither sized nor written. Boolean.FALSE, by
         * contrast, is written as field 3 with value false, so null and false stay distinct on the
         * wire and in equals.
         */
        public Boolean field3;
        public String field4;
        /**
         * Sub-message fields start null. readFrom creates them on first sight and merges later
         * occurrences into the same instance.
         */
        public ClientSettings field1;
        public ResourceInfo field2;

        /**
         * Double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK. The first caller
         * allocates the array and later callers get the same instance. Sharing is possible because
         * a zero-length array has no elements that anyone could change.
         */
        public static ConfigItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // The second null check, inside the lock, stops two threads that both saw null
                    // outside it from each allocating an array.
                    if (_emptyArray == null) {
                        _emptyArray = new ConfigItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here means a new message starts with every field unset and cachedSize at
         * -1, the same state a reused message reaches through clear().
         */
        public ConfigItem() {
            clear();
        }

        /**
         * Resets all four fields to null and returns this for chaining. Setting cachedSize to -1
         * marks the size cached by MessageNano as stale, so the next getCachedSize call recomputes
         * it instead of returning a size from before the reset.
         */
        public ConfigItem clear() {
            this.field1 = null;
            this.field2 = null;
            this.field3 = null;
            this.field4 = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                // computeMessageSize counts the tag, the length prefix and the child's serialized
                // size. It gets that size from the child's getSerializedSize, which also caches it
                // inside the child.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.field1);
            }
            if (this.field2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.field2);
            }
            if (this.field3 != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.field3.booleanValue());
            }
            if (this.field4 != null) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.field4);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                output.writeMessage(1, this.field1);
            }
            if (this.field2 != null) {
                output.writeMessage(2, this.field2);
            }
            if (this.field3 != null) {
                output.writeBool(3, this.field3.booleanValue());
            }
            if (this.field4 != null) {
                output.writeString(4, this.field4);
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Each tag is (fieldNumber << 3) | wireType: 10 is field 1 length-delimited, 18 is field 2
         * length-delimited, 24 is field 3 varint and 34 is field 4 length-delimited. readTag
         * returns 0 at end of input, which ends the loop. A known field number that arrives with a
         * different wire type gives a different tag and falls to the default branch.
         */
        public ConfigItem readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                MessageNano message;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reuses an existing ClientSettings, so a second field-1 record merges
                        // into the first instead of replacing it. A new instance is created only
                        // when field1 is still null.
                        message = this.field1 == null ? new ClientSettings() : this.field1;
                        this.field1 = (ClientSettings) message;
                        input.readMessage(this.field1);
                        break;
                    case 18:
                        message = this.field2 == null ? new ResourceInfo() : this.field2;
                        this.field2 = (ResourceInfo) message;
                        input.readMessage(this.field2);
                        break;
                    case 24:
                        // For scalar fields a later record overwrites an earlier one; only the
                        // last value read is kept.
                        this.field3 = Boolean.valueOf(input.readBool());
                        break;
                    case 34:
                        this.field4 = input.readString();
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
            if (!(o instanceof ConfigItem)) {
                return false;
            }
            ConfigItem configItem = (ConfigItem) o;
            if (this.field1 == null) {
                if (configItem.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(configItem.field1)) {
                return false;
            }
            if (this.field2 == null) {
                if (configItem.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(configItem.field2)) {
                return false;
            }
            if (this.field3 == null) {
                if (configItem.field3 != null) {
                    return false;
                }
            } else if (!this.field3.equals(configItem.field3)) {
                return false;
            }
            if (this.field4 == null) {
                if (configItem.field4 != null) {
                    return false;
                }
            } else if (!this.field4.equals(configItem.field4)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts from the class-name hash plus 527 and folds in each field as h * 31 +
            // fieldHash, in the order equals checks them, with a null field adding 0. Equal
            // messages therefore always hash equally.
            return ((((((((getClass().getName().hashCode() + 527) * 31) + (this.field1 == null ? 0 : this.field1.hashCode())) * 31) + (this.field2 == null ? 0 : this.field2.hashCode())) * 31) + (this.field3 == null ? 0 : this.field3.hashCode())) * 31) + (this.field4 == null ? 0 : this.field4.hashCode());
        }
    }

    /**
     * Message with field 1 an int, field 2 a string, field 3 a repeated ConfigItem, field 4 a
     * boolean and field 5 a ResourceInfo.
     */
    public static final class ConfigSet extends MessageNano {
        /**
         * Lazily created shared zero-length array, built with the same double-checked pattern as
         * ConfigItem's. ConfigBundle.clear() uses it as the default for its repeated ConfigSet
         * field.
         */
        private static volatile ConfigSet[] _emptyArray;
        /**
         * Never null after clear(): it starts as the shared empty ConfigItem array. readFrom
         * replaces it with a newly allocated, longer array and never writes into the shared one.
         */
        public ConfigItem[] field3;
        public Integer field1;
        public Boolean field4;
        public ResourceInfo field5;
        public String field2;

        public static ConfigSet[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfigSet[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConfigSet() {
            clear();
        }

        /**
         * Unlike the scalar fields, field3 is reset to the shared empty ConfigItem array rather
         * than null. The size and write code skip null and zero-length arrays alike, so both
         * produce no field-3 output.
         */
        public ConfigSet clear() {
            this.field1 = null;
            this.field2 = null;
            this.field3 = ConfigItem.emptyArray();
            this.field4 = null;
            this.field5 = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int total;
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.field2);
            }
            // Each non-null element is a separate field-3 record with its own tag and length. Two
            // ConfigItems of serialized size 3 and 0 add (1+1+3) + (1+1+0) = 7. Null elements are
            // skipped here and in writeTo alike, keeping the two in step.
            if (this.field3 != null && this.field3.length > 0) {
                total = size;
                for (int i = 0; i < this.field3.length; i++) {
                    ConfigItem configItem = this.field3[i];
                    if (configItem != null) {
                        total += CodedOutputByteBufferNano.computeMessageSize(3, configItem);
                    }
                }
                size = total;
            }
            if (this.field4 != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.field4.booleanValue());
            }
            if (this.field5 != null) {
                total = size + CodedOutputByteBufferNano.computeMessageSize(5, this.field5);
                size = total;
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                output.writeInt32(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                output.writeString(2, this.field2);
            }
            if (this.field3 != null && this.field3.length > 0) {
                for (ConfigItem configItem : this.field3) {
                    if (configItem != null) {
                        output.writeMessage(3, configItem);
                    }
                }
            }
            if (this.field4 != null) {
                output.writeBool(4, this.field4.booleanValue());
            }
            if (this.field5 != null) {
                output.writeMessage(5, this.field5);
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tags handled: 8 is field 1 varint, 18 is field 2 string, 26 is a field-3 ConfigItem, 32
         * is field 4 varint and 42 is a field-5 ResourceInfo.
         */
        public ConfigSet readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int count;
                int i;
                ConfigItem[] configItemArr;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Any int is accepted here; no value filter is applied, unlike the enum
                        // fields in ResourceInfo and ClientSettings.
                        this.field1 = Integer.valueOf(input.readInt32());
                        break;
                    case 18:
                        this.field2 = input.readString();
                        break;
                    case 26:
                        // Repeated field: append the new elements to the existing ones.
                        count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        i = this.field3 == null ? 0 : this.field3.length;
                        configItemArr = new ConfigItem[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.field3, 0, configItemArr, 0, i);
                        }
                        // Worked example: field3 already holds 2 items and 3 consecutive field-3
                        // records follow, so count is 3, i is 2 and the new array has length 5.
                        // The loop fills indexes 2 and 3, each time calling readTag to consume the
                        // next record's tag.
                        while (i < configItemArr.length - 1) {
                            configItemArr[i] = new ConfigItem();
                            input.readMessage(configItemArr[i]);
                            input.readTag();
                            i++;
                        }
                        // The last element is read outside the loop with no readTag after it. That
                        // leaves the tag of whatever follows for the outer readTag at the top of
                        // the while loop.
                        configItemArr[i] = new ConfigItem();
                        input.readMessage(configItemArr[i]);
                        // Swapping in the new array keeps the earlier elements, since they were
                        // copied over by arraycopy, and places the newly parsed ones after them.
                        this.field3 = configItemArr;
                        break;
                    case 32:
                        this.field4 = Boolean.valueOf(input.readBool());
                        break;
                    case 42:
                        // field5 is created only if absent, so repeated field-5 records merge into
                        // one ResourceInfo.
                        if (this.field5 == null) {
                            this.field5 = new ResourceInfo();
                        }
                        input.readMessage(this.field5);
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
            if (!(o instanceof ConfigSet)) {
                return false;
            }
            ConfigSet configSet = (ConfigSet) o;
            // Scalar and sub-message fields use the same null-sensitive checks as
            // ConfigItem.equals: null matches only null, and otherwise the values' own equals
            // decides.
            if (this.field1 == null) {
                if (configSet.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(configSet.field1)) {
                return false;
            }
            if (this.field2 == null) {
                if (configSet.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(configSet.field2)) {
                return false;
            }
            // Repeated fields are compared as arrays through InternalNano.equals. Its matching
            // hash is used in hashCode below, keeping the two consistent.
            if (!InternalNano.equals(this.field3, configSet.field3)) {
                return false;
            }
            if (this.field4 == null) {
                if (configSet.field4 != null) {
                    return false;
                }
            } else if (!this.field4.equals(configSet.field4)) {
                return false;
            }
            if (this.field5 == null) {
                if (configSet.field5 != null) {
                    return false;
                }
            } else if (!this.field5.equals(configSet.field5)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // field1 contributes its int value directly, which equals Integer.hashCode. field5 is
            // folded in after the main expression and adds 0 when null.
            int i = 0;
            int hashCode = (((((((((getClass().getName().hashCode() + 527) * 31) + (this.field1 == null ? 0 : this.field1.intValue())) * 31) + (this.field2 == null ? 0 : this.field2.hashCode())) * 31) + InternalNano.hashCode(this.field3)) * 31) + (this.field4 == null ? 0 : this.field4.hashCode())) * 31;
            if (this.field5 != null) {
                i = this.field5.hashCode();
            }
            return hashCode + i;
        }
    }

    /**
     * Leaf message: field 1 an int restricted to 0..4 when parsed, field 2 a boolean and fields 3
     * to 5 strings. It has no sub-messages, no repeated fields and no emptyArray helper.
     */
    public static final class ResourceInfo extends MessageNano {
        /**
         * Every field is a boxed or reference type, so null can mark it unset and leave it out of
         * the output.
         */
        public String field3;
        public Boolean field2;
        public String field4;
        public Integer field1;
        public String field5;

        public ResourceInfo() {
            clear();
        }

        public ResourceInfo clear() {
            this.field1 = null;
            this.field2 = null;
            this.field3 = null;
            this.field4 = null;
            this.field5 = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.field2.booleanValue());
            }
            if (this.field3 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.field3);
            }
            if (this.field4 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.field4);
            }
            if (this.field5 != null) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.field5);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                output.writeInt32(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                output.writeBool(2, this.field2.booleanValue());
            }
            if (this.field3 != null) {
                output.writeString(3, this.field3);
            }
            if (this.field4 != null) {
                output.writeString(4, this.field4);
            }
            if (this.field5 != null) {
                output.writeString(5, this.field5);
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tags handled: 8 is field 1 varint, 16 is field 2 varint, and 26, 34 and 42 are the
         * strings of fields 3, 4 and 5. Scalar records overwrite earlier values.
         */
        public ResourceInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // The varint is consumed whether or not its value is kept. A value outside
                        // 0..4 leaves field1 as it was: if field1 was 2 and the record holds 9,
                        // field1 stays 2.
                        value = input.readInt32();
                        // Only the known enum values are kept.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.field1 = Integer.valueOf(value);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.field2 = Boolean.valueOf(input.readBool());
                        break;
                    case 26:
                        this.field3 = input.readString();
                        break;
                    case 34:
                        this.field4 = input.readString();
                        break;
                    case 42:
                        this.field5 = input.readString();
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
            if (!(o instanceof ResourceInfo)) {
                return false;
            }
            ResourceInfo resourceInfo = (ResourceInfo) o;
            if (this.field1 == null) {
                if (resourceInfo.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(resourceInfo.field1)) {
                return false;
            }
            if (this.field2 == null) {
                if (resourceInfo.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(resourceInfo.field2)) {
                return false;
            }
            if (this.field3 == null) {
                if (resourceInfo.field3 != null) {
                    return false;
                }
            } else if (!this.field3.equals(resourceInfo.field3)) {
                return false;
            }
            if (this.field4 == null) {
                if (resourceInfo.field4 != null) {
                    return false;
                }
            } else if (!this.field4.equals(resourceInfo.field4)) {
                return false;
            }
            if (this.field5 == null) {
                if (resourceInfo.field5 != null) {
                    return false;
                }
            } else if (!this.field5.equals(resourceInfo.field5)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier fold as the other classes, over all five fields in equals order,
            // with field1 contributing its int value.
            return ((((((((((getClass().getName().hashCode() + 527) * 31) + (this.field1 == null ? 0 : this.field1.intValue())) * 31) + (this.field2 == null ? 0 : this.field2.hashCode())) * 31) + (this.field3 == null ? 0 : this.field3.hashCode())) * 31) + (this.field4 == null ? 0 : this.field4.hashCode())) * 31) + (this.field5 == null ? 0 : this.field5.hashCode());
        }
    }

    /**
     * Message with field 1 an int restricted to 0..6 when parsed, field 2 a string, field 3 a
     * boolean and field 4 a repeated string.
     */
    public static final class ClientSettings extends MessageNano {
        public Boolean field3;
        public String field2;
        /**
         * Never null after clear(), but its elements may be null. Null elements are skipped by
         * both the size and the write code, so they never reach the output.
         */
        public String[] field4;
        public Integer field1;

        public ClientSettings() {
            clear();
        }

        public ClientSettings clear() {
            this.field1 = null;
            this.field2 = null;
            this.field3 = null;
            // Resets the repeated string field to WireFormatNano.EMPTY_STRING_ARRAY, not null.
            // The size and write code skip null and zero-length arrays alike.
            this.field4 = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.field2);
            }
            if (this.field3 != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.field3.booleanValue());
            }
            // Returns early for a null or empty array, so field 4 then adds nothing.
            if (this.field4 == null || this.field4.length <= 0) {
                return size;
            }
            // Worked example: field4 = {"ab", null, "c"} gives count 2 and dataSize (1+2) + (1+1)
            // = 5, adding 7 bytes. computeStringSizeNoTag counts the length varint plus the UTF-8
            // byte count.
            int count = 0;
            int dataSize = 0;
            for (int i = 0; i < this.field4.length; i++) {
                String str = this.field4[i];
                if (str != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                }
            }
            // One tag byte per non-null element.
            return size + dataSize + (count * 1);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                output.writeInt32(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                output.writeString(2, this.field2);
            }
            if (this.field3 != null) {
                output.writeBool(3, this.field3.booleanValue());
            }
            if (this.field4 != null && this.field4.length > 0) {
                for (String str : this.field4) {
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

        /**
         * Tags handled: 8 is field 1 varint, 18 is field 2 string, 24 is field 3 varint and 34 is
         * one field-4 string.
         */
        public ClientSettings readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int count;
                int i;
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Values 0 through 6 are kept. Any other value is consumed and dropped,
                        // and field1 keeps its earlier value or stays null.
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
                                this.field1 = Integer.valueOf(value);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 18:
                        this.field2 = input.readString();
                        break;
                    case 24:
                        this.field3 = Boolean.valueOf(input.readBool());
                        break;
                    case 34:
                        // Repeated field: append the new elements to the existing ones.
                        count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        i = this.field4 == null ? 0 : this.field4.length;
                        String[] strArr = new String[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.field4, 0, strArr, 0, i);
                        }
                        // Same append loop as ConfigSet's field 3. With field4 empty and two
                        // strings ahead, the array has length 2: index 0 is read inside the loop
                        // and its following tag consumed, and index 1 is read after the loop.
                        while (i < strArr.length - 1) {
                            strArr[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        strArr[i] = input.readString();
                        this.field4 = strArr;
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
            if (!(o instanceof ClientSettings)) {
                return false;
            }
            ClientSettings clientSettings = (ClientSettings) o;
            if (this.field1 == null) {
                if (clientSettings.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(clientSettings.field1)) {
                return false;
            }
            if (this.field2 == null) {
                if (clientSettings.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(clientSettings.field2)) {
                return false;
            }
            if (this.field3 == null) {
                if (clientSettings.field3 != null) {
                    return false;
                }
            } else if (!this.field3.equals(clientSettings.field3)) {
                return false;
            }
            // The string array is compared through InternalNano.equals, which hashCode mirrors with
            // InternalNano.hashCode.
            if (!InternalNano.equals(this.field4, clientSettings.field4)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds field1's int value, field2, field3 and the InternalNano hash of field4 with
            // the 31 multiplier, in the same order equals checks them.
            return ((((((((getClass().getName().hashCode() + 527) * 31) + (this.field1 == null ? 0 : this.field1.intValue())) * 31) + (this.field2 == null ? 0 : this.field2.hashCode())) * 31) + (this.field3 == null ? 0 : this.field3.hashCode())) * 31) + InternalNano.hashCode(this.field4);
        }
    }

    /**
     * Message with field 1 an int, field 2 a repeated ConfigGroup and field 3 a repeated ConfigSet.
     */
    public static final class ConfigBundle extends MessageNano {
        /**
         * Lazily created shared zero-length array, built with the same double-checked pattern as
         * the other message classes.
         */
        private static volatile ConfigBundle[] _emptyArray;
        /**
         * Both repeated fields are never null after clear(): field2 holds the ConfigGroups and
         * field3 the ConfigSets, each starting as its class's shared empty array.
         */
        public ConfigGroup[] field2;
        public ConfigSet[] field3;
        public Integer field1;

        public static ConfigBundle[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfigBundle[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConfigBundle() {
            clear();
        }

        /**
         * field1 is reset to null, and both repeated fields to the shared empty arrays of their
         * element classes, with no allocation.
         */
        public ConfigBundle clear() {
            this.field1 = null;
            this.field2 = ConfigGroup.emptyArray();
            this.field3 = ConfigSet.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int total;
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.field1.intValue());
            }
            if (this.field2 != null && this.field2.length > 0) {
                for (int i = 0; i < this.field2.length; i++) {
                    ConfigGroup configGroup = this.field2[i];
                    if (configGroup != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, configGroup);
                    }
                }
            }
            if (this.field3 != null && this.field3.length > 0) {
                for (int i2 = 0; i2 < this.field3.length; i2++) {
                    ConfigSet configSet = this.field3[i2];
                    if (configSet != null) {
                        total = size + CodedOutputByteBufferNano.computeMessageSize(3, configSet);
                        size = total;
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                output.writeInt32(1, this.field1.intValue());
            }
            if (this.field2 != null && this.field2.length > 0) {
                for (ConfigGroup configGroup : this.field2) {
                    if (configGroup != null) {
                        output.writeMessage(2, configGroup);
                    }
                }
            }
            if (this.field3 != null && this.field3.length > 0) {
                for (ConfigSet configSet : this.field3) {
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

        /**
         * Tags handled: 8 is field 1 varint with no value filter, 18 is a field-2 ConfigGroup and
         * 26 is a field-3 ConfigSet.
         */
        public ConfigBundle readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int count;
                int i;
                ConfigGroup[] configGroupArr;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.field1 = Integer.valueOf(input.readInt32());
                        break;
                    case 18:
                        // Repeated field: append the new elements to the existing ones.
                        count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        i = this.field2 == null ? 0 : this.field2.length;
                        configGroupArr = new ConfigGroup[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.field2, 0, configGroupArr, 0, i);
                        }
                        while (i < configGroupArr.length - 1) {
                            configGroupArr[i] = new ConfigGroup();
                            input.readMessage(configGroupArr[i]);
                            input.readTag();
                            i++;
                        }
                        configGroupArr[i] = new ConfigGroup();
                        input.readMessage(configGroupArr[i]);
                        this.field2 = configGroupArr;
                        break;
                    case 26:
                        // Same counting for field-3 ConfigSet records, which build a new array
                        // sized for the old entries plus the run.
                        count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        i = this.field3 == null ? 0 : this.field3.length;
                        ConfigSet[] configSetArr = new ConfigSet[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.field3, 0, configSetArr, 0, i);
                        }
                        // Same append pattern as field 2: existing ConfigSet entries are copied
                        // first and the new ones are parsed into the tail.
                        while (i < configSetArr.length - 1) {
                            configSetArr[i] = new ConfigSet();
                            input.readMessage(configSetArr[i]);
                            input.readTag();
                            i++;
                        }
                        configSetArr[i] = new ConfigSet();
                        input.readMessage(configSetArr[i]);
                        this.field3 = configSetArr;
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
            if (!(o instanceof ConfigBundle)) {
                return false;
            }
            ConfigBundle configBundle = (ConfigBundle) o;
            // field1 is compared null-sensitively before the two arrays.
            if (this.field1 == null) {
                if (configBundle.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(configBundle.field1)) {
                return false;
            }
            // Both repeated fields are compared as arrays through InternalNano.equals, in the same
            // order hashCode combines them.
            if (!InternalNano.equals(this.field2, configBundle.field2)) {
                return false;
            }
            if (!InternalNano.equals(this.field3, configBundle.field3)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds field1's int value and the InternalNano hashes of both arrays with the 31
            // multiplier, in the order equals compares them.
            return ((((((getClass().getName().hashCode() + 527) * 31) + (this.field1 == null ? 0 : this.field1.intValue())) * 31) + InternalNano.hashCode(this.field2)) * 31) + InternalNano.hashCode(this.field3);
        }
    }

    /**
     * Message with field 1 an int, field 2 a string and field 3 a ConfigItem.
     */
    public static final class ConfigGroup extends MessageNano {
        /**
         * Lazily created shared zero-length array. ConfigBundle.clear() uses it as the default for
         * its repeated ConfigGroup field.
         */
        private static volatile ConfigGroup[] _emptyArray;
        public Integer field1;
        /**
         * A single ConfigItem, null until a field-3 record is parsed or the caller assigns one.
         */
        public ConfigItem field3;
        public String field2;

        public static ConfigGroup[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfigGroup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConfigGroup() {
            clear();
        }

        /**
         * Resets all three fields to null and invalidates the cached size.
         */
        public ConfigGroup clear() {
            this.field1 = null;
            this.field2 = null;
            this.field3 = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field1 != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.field2);
            }
            if (this.field3 != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.field3);
            }
            return size;
        }

        /**
         * Writes fields in number order under the same null checks as computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field1 != null) {
                output.writeInt32(1, this.field1.intValue());
            }
            if (this.field2 != null) {
                output.writeString(2, this.field2);
            }
            if (this.field3 != null) {
                output.writeMessage(3, this.field3);
            }
            super.writeTo(output);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tags handled: 8 is field 1 varint with no value filter, 18 is field 2 string and 26 is
         * the field-3 ConfigItem.
         */
        public ConfigGroup readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.field1 = Integer.valueOf(input.readInt32());
                        break;
                    case 18:
                        this.field2 = input.readString();
                        break;
                    case 26:
                        // A repeated field 3 occurrence merges into the existing ConfigItem
                        // instead of discarding it.
                        if (this.field3 == null) {
                            this.field3 = new ConfigItem();
                        }
                        input.readMessage(this.field3);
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
            if (!(o instanceof ConfigGroup)) {
                return false;
            }
            ConfigGroup configGroup = (ConfigGroup) o;
            if (this.field1 == null) {
                if (configGroup.field1 != null) {
                    return false;
                }
            } else if (!this.field1.equals(configGroup.field1)) {
                return false;
            }
            if (this.field2 == null) {
                if (configGroup.field2 != null) {
                    return false;
                }
            } else if (!this.field2.equals(configGroup.field2)) {
                return false;
            }
            if (this.field3 == null) {
                if (configGroup.field3 != null) {
                    return false;
                }
            } else if (!this.field3.equals(configGroup.field3)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same fold as the other classes. Here field1 uses Integer.hashCode, which equals its
            // int value, so the result matches the intValue form used elsewhere.
            return ((((((getClass().getName().hashCode() + 527) * 31) + (this.field1 == null ? 0 : this.field1.hashCode())) * 31) + (this.field2 == null ? 0 : this.field2.hashCode())) * 31) + (this.field3 == null ? 0 : this.field3.hashCode());
        }
    }
}
