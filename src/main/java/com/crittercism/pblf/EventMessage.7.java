package com.crittercism.pblf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds message types with a single repeated field numbered 1: StringSetWrapper for strings,
 * NumberSetWrapper for Long values. Despite the names, both keep order and duplicates.
 */
public final class EventMessage {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor firstDescriptor;
    private static final u.FieldAccessorTable firstAccessorTable;
    private static final Descriptors.Descriptor secondDescriptor;
    private static final u.FieldAccessorTable secondAccessorTable;
    private static final Descriptors.Descriptor thirdDescriptor;
    private static final u.FieldAccessorTable thirdAccessorTable;
    private static final Descriptors.Descriptor stringSetDescriptor;
    private static final u.FieldAccessorTable stringSetAccessorTable;
    private static final Descriptors.Descriptor numberSetDescriptor;
    private static final u.FieldAccessorTable numberSetAccessorTable;
    private static final Descriptors.Descriptor sixthDescriptor;
    private static final Descriptors.Descriptor seventhDescriptor;
    private static final Descriptors.Descriptor eighthDescriptor;
    private static final Descriptors.Descriptor ninthDescriptor;
    private static final u.FieldAccessorTable sixthAccessorTable;
    private static final Descriptors.Descriptor tenthDescriptor;
    private static final u.FieldAccessorTable seventhAccessorTable;
    private static final Descriptors.Descriptor eleventhDescriptor;
    private static final Descriptors.Descriptor twelfthDescriptor;
    private static final u.FieldAccessorTable eighthAccessorTable;
    private static final u.FieldAccessorTable ninthAccessorTable;
    private static final Descriptors.Descriptor thirteenthDescriptor;

    /**
     * Message with one repeated string field, number 1. Instances are unmodifiable once built or
     * parsed; build them through Builder.
     */
    public static final class StringSetWrapper extends u implements
        StringSetWrapperOrBuilder {
        // Use StringSetWrapper.newBuilder() to construct.
        private StringSetWrapper(u.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts from the shared EMPTY list, so a message with no strings allocates nothing.
         */
        private StringSetWrapper() {
            strings_ = LazyStringArrayList.EMPTY;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private StringSetWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            // A null extensionRegistry fails here, before any input is read.
            Objects.requireNonNull(extensionRegistry);
            int mutableBitField0 = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 marks the end of input.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Tags not handled above are passed on together with unknownFields;
                            // when the call returns false, reading stops.
                            if (!R(input, unknownFields,
                                extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with length-delimited wire type, which is how each
                        // string arrives. Repeated tags append in order, and duplicates are kept.
                        case 10: {
                            String s = input.w();
                            // Bit 0 of mutableBitField0 marks that strings_ has been swapped for a
                            // private mutable list. Until then it is the shared EMPTY list, which
                            // must never be added to.
                            if ((mutableBitField0 & 0x00000001) != 0x00000001) {
                                strings_ = new LazyStringArrayList();
                                mutableBitField0 |= 0x00000001;
                            }
                            strings_.add(s);
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message rides on the exception so
                // Builder.mergeFrom(CodedInputStream, ...) can keep what was read before the
                // failure.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                exception.unfinishedMessage = this;
                throw exception;
            } finally {
                if ((mutableBitField0 & 0x00000001) == 0x00000001) {
                    strings_ = strings_.getUnmodifiableView();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return stringSetDescriptor;
        }

        @Override
        public final u.FieldAccessorTable internalGetFieldAccessorTable() {
            return stringSetAccessorTable
                .ensureFieldAccessorsInitialized(StringSetWrapper.class,
                    StringSetWrapper.Builder.class);
        }

        /**
         * -1 means unchecked, 1 true, 0 false. No field is required, so the check always settles
         * on true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
            throws IOException {
            for (int i = 0; i < strings_.size(); i++) {
                u.writeString(output, 1, strings_.getRaw(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // -1 means not yet computed. The message does not change after construction, so the
            // cached size stays valid.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < strings_.size(); i++) {
                    dataSize += u.computeStringSizeNoTag(strings_.getRaw(i));
                }
                size += dataSize;
                // One tag byte per element, since tag 10 fits in one byte. Two strings add 2 bytes
                // here on top of their encoded data.
                size += 1 * getStringsList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Messages of another type are compared by the inherited equals rather than rejected
            // here.
            if (!(obj instanceof StringSetWrapper)) {
                return super.equals(obj);
            }
            StringSetWrapper other = (StringSetWrapper) obj;

            if (!getStringsList().equals(other.getStringsList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A value of 0 means not yet computed. A message whose hash really is 0 is rehashed on
            // every call, with the same result.
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779 + getDescriptor().hashCode();
            // The field number is mixed in only for a non-empty list, so an empty message hashes
            // the same as the default instance.
            if (getStringsCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getStringsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public final int getStringsCount() {
            return strings_.size();
        }

        public final ProtocolStringList getStringsList() {
            return strings_;
        }

        public static StringSetWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StringSetWrapper prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private static final StringSetWrapper DEFAULT_INSTANCE =
            new StringSetWrapper();

        @Override
        public final StringSetWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final t.Parser<StringSetWrapper>
            PARSER = new AbstractParser() {
            @Override
            public final StringSetWrapper parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return new StringSetWrapper(input, extensionRegistry);
            }
        };

        public static t.Parser<StringSetWrapper> parser() {
            return PARSER;
        }

        @Override
        public final t.Parser<StringSetWrapper> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends u.Builder implements
            StringSetWrapperOrBuilder {
            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return stringSetDescriptor;
            }

            @Override
            public final u.FieldAccessorTable internalGetFieldAccessorTable() {
                return stringSetAccessorTable
                    .ensureFieldAccessorsInitialized(StringSetWrapper.class,
                        StringSetWrapper.Builder.class);
            }

            // Construct using EventMessage.StringSetWrapper.newBuilder()
            private Builder() {
                super();

            }

            private Builder(u.BuilderParent parent) {
                super(parent);

            }

            public final StringSetWrapper getDefaultInstanceForType() {
                return StringSetWrapper.getDefaultInstance();
            }

            @Override
            public final StringSetWrapper build() {
                StringSetWrapper result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final StringSetWrapper buildPartial() {
                StringSetWrapper result = new StringSetWrapper(this);
                int from_bitField0_ = bitField0_;
                if ((from_bitField0_ & 0x00000001) == 0x00000001) {
                    // The built message gets the builder's list itself, wrapped as unmodifiable.
                    // Clearing bit 0 forces ensureStringsIsMutable to copy before the builder
                    // changes it again, so the built message never sees later edits.
                    strings_ = strings_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.strings_ = strings_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public final u.Builder S_2(
                Descriptors.FieldDescriptor field,
                Object value) {
                return D(field, value);
            }

            @Override
            public final Builder D(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.S_2(field, value);
            }

            @Override
            public final Builder e0_2(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.e0_2(field, value);
            }

            @Override
            public final Message.Builder w(
                Descriptors.FieldDescriptor field,
                Object value) {
                return e0_2(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.Q(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof StringSetWrapper) {
                    return mergeFrom((StringSetWrapper) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(StringSetWrapper other) {
                // Merging the default instance changes nothing, so it returns before touching the
                // list or unknown fields.
                if (other == StringSetWrapper.getDefaultInstance()) {
                    return this;
                }
                if (!other.strings_.isEmpty()) {
                    // An empty builder list simply takes the other message's list, which is not
                    // modified in place. Bit 0 is cleared so a later add copies it first;
                    // otherwise the lists are concatenated, keeping duplicates.
                    if (strings_.isEmpty()) {
                        strings_ = other.strings_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureStringsIsMutable();
                        strings_.addAll(other.strings_);
                    }
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                StringSetWrapper parsedMessage = null;
                try {
                    parsedMessage = (StringSetWrapper) PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StringSetWrapper) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts out shared with EMPTY, with bit 0 clear, so it is copied before the first
             * add.
             */
            private LazyStringList strings_ = LazyStringArrayList.EMPTY;

            /**
             * Bit 0 set means strings_ is a list this builder owns and may modify. Clear means it
             * may be shared with a built message or EMPTY and has to be copied first.
             */
            private void ensureStringsIsMutable() {
                if ((bitField0_ & 0x00000001) != 0x00000001) {
                    strings_ = new LazyStringArrayList(strings_);
                    bitField0_ |= 0x00000001;
                }
            }

        }

        private LazyStringList strings_;

        @Override
        public final Message.Builder
        newBuilderForType(
            u.BuilderParent parent) {
            return new StringSetWrapper.Builder(parent);
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            // The default instance has nothing to merge, so it gets a bare builder.
            return this == DEFAULT_INSTANCE ? new Builder()
                : new Builder().mergeFrom(this);
        }
    }

    public interface StringSetWrapperOrBuilder extends MessageOrBuilder {}

    /**
     * Message with one repeated field of Long values, number 1, written in packed form and read in
     * either packed or unpacked form.
     */
    public static final class NumberSetWrapper extends u implements
        NumberSetWrapperOrBuilder {
        // Use NumberSetWrapper.newBuilder() to construct.
        private NumberSetWrapper(u.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts from an empty immutable list; parsing replaces it only when at least one value is
         * present.
         */
        private NumberSetWrapper() {
            numbers_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private NumberSetWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutableBitField0 = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!R(input, unknownFields,
                                extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Each unpacked value gets its own tag; the first one swaps the empty list
                        // for a private ArrayList.
                        case 8: {
                            if ((mutableBitField0 & 0x00000001) != 0x00000001) {
                                numbers_ = new ArrayList<Long>();
                                mutableBitField0 |= 0x00000001;
                            }
                            numbers_.add(input.q());
                            break;
                        }
                        // Tag 10 is field 1 with length-delimited wire type, the packed form; tag
                        // 8 above is the same field sent one value at a time. Both forms append to
                        // the same list in arrival order, so a stream may mix them.
                        case 10: {
                            // Packed encoding: a length followed by the values.
                            int length = input.readRawVarint32();
                            // The limit keeps the loop below from reading past this packed run
                            // into the next field. It must be popped after the loop, or later
                            // fields would be cut off.
                            int limit = input.pushLimit(length);
                            // A zero-length run allocates nothing, so the shared empty list is
                            // kept and never mutated.
                            if (!((mutableBitField0 & 0x00000001) == 0x00000001)
                                && input.getBytesUntilLimit() > 0) {
                                numbers_ = new ArrayList<Long>();
                                mutableBitField0 |= 0x00000001;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                numbers_.add(input.q());
                            }
                            input.popLimit(limit);
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                exception.unfinishedMessage = this;
                throw exception;
            } finally {
                // Wraps the list even on failure, so the partial message attached to the exception
                // cannot be modified.
                if ((mutableBitField0 & 0x00000001) == 0x00000001) {
                    // Only a list created during this parse is wrapped; otherwise numbers_ is
                    // still the empty list from the no-argument constructor.
                    numbers_ = Collections.unmodifiableList(numbers_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return numberSetDescriptor;
        }

        @Override
        public final u.FieldAccessorTable internalGetFieldAccessorTable() {
            return numberSetAccessorTable
                .ensureFieldAccessorsInitialized(NumberSetWrapper.class,
                    NumberSetWrapper.Builder.class);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
            throws IOException {
            // getSerializedSize() must run before the length is written, because it fills
            // memoizedSerializedSize; on a fresh message that field still holds -1, which would go
            // out as the length.
            getSerializedSize();
            if (getNumbersList().size() > 0) {
                output.R(10);
                output.R(memoizedSerializedSize);
            }
            for (int i = 0; i < numbers_.size(); i++) {
                output.q(numbers_.get(i));
            }
            unknownFields.writeTo(output);
        }

        // Size of the packed values alone, written as their length prefix.
        private int memoizedSerializedSize = -1;

        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < numbers_.size(); i++) {
                    dataSize += CodedOutputStream.Z(numbers_.get(i));
                }
                size += dataSize;
                // Tag and length are counted only for a non-empty list, matching writeTo, which
                // skips both when there are no numbers. The single added byte is tag 10, which
                // fits in one byte.
                if (!getNumbersList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.n0(dataSize);
                }
                memoizedSerializedSize = dataSize;
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NumberSetWrapper)) {
                return super.equals(obj);
            }
            NumberSetWrapper other = (NumberSetWrapper) obj;

            if (!getNumbersList().equals(other.getNumbersList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779 + getDescriptor().hashCode();
            if (getNumbersCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getNumbersList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public final int getNumbersCount() {
            return numbers_.size();
        }

        public static NumberSetWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NumberSetWrapper prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private static final NumberSetWrapper DEFAULT_INSTANCE =
            new NumberSetWrapper();

        @Override
        public final NumberSetWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final t.Parser<NumberSetWrapper>
            PARSER = new AbstractParser() {
            @Override
            public final NumberSetWrapper parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return new NumberSetWrapper(input, extensionRegistry);
            }
        };

        public static t.Parser<NumberSetWrapper> parser() {
            return PARSER;
        }

        @Override
        public final t.Parser<NumberSetWrapper> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends u.Builder implements
            NumberSetWrapperOrBuilder {
            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return numberSetDescriptor;
            }

            @Override
            public final u.FieldAccessorTable internalGetFieldAccessorTable() {
                return numberSetAccessorTable
                    .ensureFieldAccessorsInitialized(NumberSetWrapper.class,
                        NumberSetWrapper.Builder.class);
            }

            // Construct using EventMessage.NumberSetWrapper.newBuilder()
            private Builder() {
                super();

            }

            private Builder(u.BuilderParent parent) {
                super(parent);

            }

            public final NumberSetWrapper getDefaultInstanceForType() {
                return NumberSetWrapper.getDefaultInstance();
            }

            @Override
            public final NumberSetWrapper build() {
                NumberSetWrapper result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final NumberSetWrapper buildPartial() {
                NumberSetWrapper result = new NumberSetWrapper(this);
                int from_bitField0_ = bitField0_;
                // Same handoff as in StringSetWrapper: the built message gets an unmodifiable view
                // of this list, and the cleared bit makes the builder copy before any further
                // change.
                if ((from_bitField0_ & 0x00000001) == 0x00000001) {
                    numbers_ = Collections.unmodifiableList(numbers_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.numbers_ = numbers_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public final u.Builder S_2(
                Descriptors.FieldDescriptor field,
                Object value) {
                return D(field, value);
            }

            @Override
            public final Builder D(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.S_2(field, value);
            }

            @Override
            public final Builder e0_2(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.e0_2(field, value);
            }

            @Override
            public final Message.Builder w(
                Descriptors.FieldDescriptor field,
                Object value) {
                return e0_2(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.Q(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof NumberSetWrapper) {
                    return mergeFrom((NumberSetWrapper) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(NumberSetWrapper other) {
                if (other == NumberSetWrapper.getDefaultInstance()) {
                    return this;
                }
                if (!other.numbers_.isEmpty()) {
                    // Shares the other message's list when this one is empty, or copies then
                    // appends. Values are concatenated, not deduplicated.
                    if (numbers_.isEmpty()) {
                        numbers_ = other.numbers_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureNumbersIsMutable();
                        numbers_.addAll(other.numbers_);
                    }
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                NumberSetWrapper parsedMessage = null;
                try {
                    parsedMessage = (NumberSetWrapper) PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NumberSetWrapper) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts out as the shared empty list, with bit 0 clear, so it is copied before the
             * first change.
             */
            private List<Long> numbers_ = Collections.emptyList();

            /**
             * Bit 0 clear means numbers_ may be shared with a built message or be the empty list,
             * so it is copied before the first change.
             */
            private void ensureNumbersIsMutable() {
                if ((bitField0_ & 0x00000001) != 0x00000001) {
                    numbers_ = new ArrayList<Long>(numbers_);
                    bitField0_ |= 0x00000001;
                }
            }

        }

        private List<Long> numbers_;

        public final List<Long> getNumbersList() {
            return numbers_;
        }

        @Override
        public final Message.Builder
        newBuilderForType(
            u.BuilderParent parent) {
            return new NumberSetWrapper.Builder(parent);
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder()
                : new Builder().mergeFrom(this);
        }
    }

    public interface NumberSetWrapperOrBuilder extends MessageOrBuilder {}
}
