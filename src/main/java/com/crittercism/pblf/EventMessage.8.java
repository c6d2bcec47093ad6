package com.crittercism.pblf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds the descriptors and field accessor tables that the nested message classes and their
 * builders share.
 */
public final class EventMessage {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor firstMessageDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable firstMessageAccessorTable;
    private static final Descriptors.Descriptor attributeMapListWrapperDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable attributeListWrapperFieldAccessorTable;
    private static final Descriptors.Descriptor attributeListWrapperDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable stringSetAccessorTable;
    private static final Descriptors.Descriptor fourthMessageDescriptor;
    private static final Descriptors.Descriptor fifthMessageDescriptor;
    private static final Descriptors.Descriptor sixthMessageDescriptor;
    private static final Descriptors.Descriptor seventhMessageDescriptor;
    private static final Descriptors.Descriptor eighthMessageDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable eighthMessageAccessorTable;
    private static final Descriptors.Descriptor ninthMessageDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable ninthMessageAccessorTable;
    private static final Descriptors.Descriptor tenthMessageDescriptor;
    private static final Descriptors.Descriptor eleventhMessageDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable twelfthMessageAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable thirteenthMessageAccessorTable;
    private static final Descriptors.Descriptor fourteenthMessageDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fourteenthMessageAccessorTable;

    /**
     * Message with two long fields, numbers 1 and 2. It is built through Builder or read through
     * PARSER, and its fields do not change afterwards.
     */
    public static final class UUIDWrapper extends GeneratedMessageV3 implements UUIDWrapperOrBuilder {
        // Use UUIDWrapper.newBuilder() to construct.
        private UUIDWrapper(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static Parser<UUIDWrapper> parser() {
            return PARSER;
        }

        @Override
        public final UUIDWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return stringSetAccessorTable.ensureFieldAccessorsInitialized(
                    UUIDWrapper.class,
                    Builder.class
            );
        }

        @Override
        public final Message.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent
        ) {
            return new Builder(parent);
        }

        @Override
        public final boolean isInitialized() {
            // memoizedIsInitialized is only ever set to 1 in this class, so this always returns
            // true.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Zero is the default and is not written. Parsing input without field 1 leaves it at
            // 0, so the value survives a round trip.
            if (this.mostSigBits_ != 0L) {
                output.F(1, this.mostSigBits_);
            }
            if (this.leastSigBits_ != 0L) {
                output.F(2, this.leastSigBits_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSize;
            // Any value other than -1 is a cached size. Fields are not changed after construction,
            // so the cache stays valid.
            if (size != -1) return size;

            size = 0;
            if (this.mostSigBits_ != 0L) {
                size += CodedOutputStream.d0(1, this.mostSigBits_);
            }
            if (this.leastSigBits_ != 0L) {
                size += CodedOutputStream.d0(2, this.leastSigBits_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) return true;
            // Arguments that are not a UUIDWrapper are left to the superclass comparison.
            if (!(obj instanceof UUIDWrapper)) return super.equals(obj);
            UUIDWrapper other = (UUIDWrapper)obj;

            boolean result = true;
            result = result &&
                    (getMostSigBits() == other.getMostSigBits());
            result = result &&
                    (getLeastSigBits() == other.getLeastSigBits());
            // Unknown fields take part, so two messages with equal known fields but different
            // unread data are unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public final int hashCode() {
            // 0 marks "not computed", so a hash that really equals 0 is recomputed on every call,
            // with the same result.
            if (this.memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // The descriptor is mixed in so that messages of different types with equal fields
            // tend to hash apart.
            hash = 19 * hash + getDescriptor().hashCode();
            // Each field adds its number (times 37) and then its value (times 53). Both fields
            // count even when zero, unlike in writeTo.
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(
                    getMostSigBits()
            );
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(
                    getLeastSigBits()
            );
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public final long getMostSigBits() {
            return this.mostSigBits_;
        }

        public final long getLeastSigBits() {
            return this.leastSigBits_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static UUIDWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<UUIDWrapper> PARSER = new AbstractParser<UUIDWrapper>() {
            @Override
            public UUIDWrapper parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UUIDWrapper(input, extensionRegistry);
            }
        };

        public static final Descriptors.Descriptor getDescriptor() {
            return attributeListWrapperDescriptor;
        }

        private static final UUIDWrapper DEFAULT_INSTANCE = new UUIDWrapper();

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                UUIDWrapper prototype
        ) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private UUIDWrapper() {
            mostSigBits_ = 0L;
            leastSigBits_ = 0L;
        }

        private UUIDWrapper(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
            this();
            // A null registry fails here, before any input is consumed.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // field 1, 64-bit wire type
                        case 9: {
                            // 9 is (1 << 3) | 1 and 17 is (2 << 3) | 1. A field that repeats in
                            // the input is overwritten, so its last occurrence wins.
                            mostSigBits_ = input.s();
                            break;
                        }
                        // field 2, 64-bit wire type
                        case 17: {
                            leastSigBits_ = input.s();
                            break;
                        }
                        default: {
                            // A false return ends parsing, and bytes after that tag are left
                            // unread.
                            if (!parseUnknownFieldProto3(
                                    input,
                                    unknownFields,
                                    extensionRegistry,
                                    tag
                            )) {
                                done = true;
                            }
                            break;
                        }
                    }

                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message travels with the exception, so a caller can keep what
                // was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // This sits in finally so that a message cut short by an error still carries the
                // unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public final Parser<UUIDWrapper> getParserForType() {
            return PARSER;
        }

        @Override
        public final Builder newBuilderForType() { return newBuilder(); }

        @Override
        public final Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a bare builder.
            return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        private byte memoizedIsInitialized = -1;
        private long mostSigBits_;
        private long leastSigBits_;

        public static final class Builder extends GeneratedMessageV3.Builder< Builder > implements
                UUIDWrapperOrBuilder {
            @Override
            public final GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return stringSetAccessorTable.ensureFieldAccessorsInitialized(
                        UUIDWrapper.class,
                        Builder.class
                );
            }

            // Construct using UUIDWrapper.newBuilder()
            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public final Descriptors.Descriptor
                    getDescriptorForType() {
                return attributeListWrapperDescriptor;
            }

            @Override
            public final UUIDWrapper getDefaultInstanceForType() {
                return UUIDWrapper.getDefaultInstance();
            }

            @Override
            public final UUIDWrapper build() {
                UUIDWrapper built = buildPartial();
                // isInitialized always returns true for this type, so this check never throws.
                if (!built.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(built);
                }
                return built;
            }

            @Override
            public final UUIDWrapper buildPartial() {
                // The two fields are copied by value, so later builder changes do not reach the
                // built message.
                UUIDWrapper built = new UUIDWrapper(this);
                built.mostSigBits_ = this.mostSigBits_;
                built.leastSigBits_ = this.leastSigBits_;
                onBuilt();
                return built;
            }

            @Override
            public final Builder clone() {
                return (Builder)super.clone();
            }

            @Override
            public final Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value
            ) {
                return (Builder)super.setField(field, value);
            }

            @Override
            public final Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value
            ) {
                return (Builder)super.addRepeatedField(field, value);
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof UUIDWrapper) {
                    return mergeFrom((UUIDWrapper)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(UUIDWrapper other) {
                // Merging the default instance returns at once, without calling onChanged.
                if (other == UUIDWrapper.getDefaultInstance()) {
                    return this;
                }
                // Only nonzero fields overwrite. Merging a message whose field is 0 never clears a
                // value already set here.
                if (other.getMostSigBits() != 0L) {
                    setMostSigBits(other.getMostSigBits());
                }
                if (other.getLeastSigBits() != 0L) {
                    setLeastSigBits(other.getLeastSigBits());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) throws IOException {
                UUIDWrapper parsedMessage = null;
                try {
                    parsedMessage = UUIDWrapper.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Fields read before the error are merged in the finally block before the
                    // exception is rethrown, so the builder keeps a partial result.
                    parsedMessage = (UUIDWrapper)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields
            ) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder setUnknownFields(
                    UnknownFieldSet unknownFields
            ) {
                return (Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            private long mostSigBits_ ;

            public final Builder setMostSigBits(long value) {
                this.mostSigBits_ = value;
                onChanged();
                return this;
            }

            private long leastSigBits_ ;

            public final Builder setLeastSigBits(long value) {
                this.leastSigBits_ = value;
                onChanged();
                return this;
            }

        }

    }

    public interface UUIDWrapperOrBuilder extends MessageOrBuilder {
    }

    /**
     * Message with one repeated long field, number 1. It is written in packed form and read in
     * either packed or one-value-per-key form.
     */
    public static final class NumberListWrapper extends GeneratedMessageV3 implements NumberListWrapperOrBuilder {
        // Use NumberListWrapper.newBuilder() to construct.
        private NumberListWrapper(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static Parser<NumberListWrapper> parser() {
            return PARSER;
        }

        @Override
        public final NumberListWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return attributeListWrapperFieldAccessorTable.ensureFieldAccessorsInitialized(
                    NumberListWrapper.class,
                    Builder.class
            );
        }

        @Override
        public final Message.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent
        ) {
            return new Builder(parent);
        }

        public static NumberListWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * This returns the stored list itself, not a copy.
         */
        public final List<Long> getValuesList() {
            return this.values_;
        }

        public final int getValuesCount() {
            return this.values_.size();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = (byte)1;
                return true;
            }
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // computes memoizedSerializedSize, the length of the packed values
            this.getSerializedSize();
            // The length prefix below comes from memoizedSerializedSize, which the
            // getSerializedSize call above fills in. Writing before that call would emit its
            // initial -1. An empty list writes neither tag nor length, matching the size count.
            if (this.getValuesList().size() > 0) {
                // 10 is the key of field 1 with wire type 2, the length-delimited type: (1 << 3) |
                // 2.
                output.writeUInt32NoTag(10);
                // This is the length of the packed payload only. It leaves out this tag and the
                // length itself.
                output.writeUInt32NoTag(this.memoizedSerializedSize);
            }
            for(int i = 0; i < this.values_.size(); ++i) {
                output.q((Long)this.values_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                int dataSize = 0;
                for(int i = 0; i < this.values_.size(); ++i) {
                    long element = (Long)this.values_.get(i);
                    dataSize += CodedOutputStream.Z(element);
                }
                size += dataSize;
                // The packed form costs one tag byte plus the varint length of the payload. For
                // example, a 130-byte payload needs a 2-byte length, giving 130 + 1 + 2 = 133
                // before unknown fields. An empty list adds nothing.
                if (!this.getValuesList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }
                // This is kept apart from memoizedSize because writeTo needs the payload length
                // alone for the prefix.
                this.memoizedSerializedSize = dataSize;
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof NumberListWrapper)) {
                return super.equals(obj);
            } else {
                NumberListWrapper other = (NumberListWrapper)obj;
                boolean result = true;
                // List equality compares element by element in order, so the same values in
                // another order are unequal.
                result = result && this.getValuesList().equals(other.getValuesList());
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        @Override
        public final int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                // An empty list leaves out both the field number and the list hash, so it hashes
                // as if the field were absent.
                if (this.getValuesCount() > 0) {
                    hash *= 37;
                    hash += 1;
                    hash *= 53;
                    hash += this.getValuesList().hashCode();
                }

                hash *= 29;
                hash += this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static final Descriptors.Descriptor
                getDescriptor() {
            return attributeMapListWrapperDescriptor;
        }

        private static final NumberListWrapper DEFAULT_INSTANCE = new NumberListWrapper();

        @Override
        public final Parser<NumberListWrapper> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        private static final Parser<NumberListWrapper> PARSER = new AbstractParser<NumberListWrapper>() {
            @Override
            public NumberListWrapper parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NumberListWrapper(input, extensionRegistry);
            }
        };

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Builder newBuilder(NumberListWrapper prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private NumberListWrapper() {
            // Every message without values shares this empty list until a value is read.
            this.values_ = Collections.emptyList();
        }

        private NumberListWrapper(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            int mutable_bitField0_ = 0;

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        // a single value
                        case 8:
                            // Key 8 is field 1 as a lone varint: (1 << 3) | 0. Values in this form
                            // and in packed form land in the same list, in input order. The list
                            // is allocated on the first value only, so a message without values
                            // keeps the shared empty list.
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.values_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            this.values_.add(input.q());
                            break;
                        // packed values: a length, then the values
                        case 10: {
                            // The length bounds the packed run. pushLimit keeps the inner loop
                            // from reading past it, and popLimit restores the outer limit
                            // afterwards.
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            // A zero-length packed run allocates nothing, so the empty list stays
                            // shared.
                            if ((mutable_bitField0_ & 1) != 1
                                    && input.getBytesUntilLimit() > 0) {
                                this.values_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            // Several packed runs for this field append to one list rather than
                            // replacing it.
                            while(input.getBytesUntilLimit() > 0) {
                                this.values_.add(input.q());
                            }

                            input.popLimit(limit);
                            break;
                        }
                        default:
                            // A false return ends parsing, and bytes after that tag are left
                            // unread.
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // This runs on failure too. The unfinished message attached to the exception then
                // holds an unmodifiable list and the unknown fields read so far.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.values_ = Collections.unmodifiableList(this.values_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private int memoizedSerializedSize = -1;
        private byte memoizedIsInitialized = -1;
        private List<Long> values_;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NumberListWrapperOrBuilder {
            private int bitField0;
            private List<Long> values_;

            @Override
            public final GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return attributeListWrapperFieldAccessorTable.ensureFieldAccessorsInitialized(
                        NumberListWrapper.class,
                        Builder.class
                );
            }

            private Builder() {
                // The builder starts on the shared empty list with bit 0 clear, so the first
                // change makes its own copy.
                this.values_ = Collections.emptyList();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.values_ = Collections.emptyList();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return attributeMapListWrapperDescriptor;
            }

            @Override
            public final NumberListWrapper getDefaultInstanceForType() {
                return NumberListWrapper.getDefaultInstance();
            }

            @Override
            public final NumberListWrapper build() {
                NumberListWrapper result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public final NumberListWrapper buildPartial() {
                NumberListWrapper result = new NumberListWrapper(this);
                // This freezes the list and clears bit 0 (-2 is ~1), so the message and the
                // builder share one unmodifiable list. The next builder change copies it first
                // through ensureValuesIsMutable.
                if ((this.bitField0 & 1) == 1) {
                    this.values_ = Collections.unmodifiableList(this.values_);
                    this.bitField0 &= -2;
                }

                result.values_ = this.values_;
                this.onBuilt();
                return result;
            }

            @Override
            public final Builder clone() {
                return (Builder)super.clone();
            }

            @Override
            public final Builder setField(
                    Descriptors.FieldDescriptor field, Object value
            ) {
                return (Builder)super.setField(field, value);
            }

            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof NumberListWrapper) {
                    return this.mergeFrom((NumberListWrapper)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(NumberListWrapper other) {
                if (other == NumberListWrapper.getDefaultInstance()) {
                    return this;
                } else {
                    // Values are appended in order: [1, 2] merged with [3] gives [1, 2, 3]. When
                    // this side is empty it takes the other list by reference. Clearing bit 0
                    // makes the next change copy that list instead of writing into one the other
                    // message holds.
                    if (!other.values_.isEmpty()) {
                        if (this.values_.isEmpty()) {
                            this.values_ = other.values_;
                            this.bitField0 &= -2;
                        } else {
                            this.ensureValuesIsMutable();
                            this.values_.addAll(other.values_);
                        }

                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NumberListWrapper parsedMessage = null;

                try {
                    parsedMessage = NumberListWrapper.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NumberListWrapper)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // Fields read before the error are merged here before the exception
                        // propagates, so the builder keeps a partial result.
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields
            ) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder setUnknownFields(
                    UnknownFieldSet unknownFields
            ) {
                return (Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            // Copies the list before the first change, so a list shared with a message is never modified.
            private void ensureValuesIsMutable() {
                if ((this.bitField0 & 1) != 1) {
                    this.values_ = new ArrayList<>(this.values_);
                    this.bitField0 |= 1;
                }

            }
        }

    }

    public interface NumberListWrapperOrBuilder extends MessageOrBuilder {
    }
}
