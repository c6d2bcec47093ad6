package com.crittercism.pblf;

import java.io.IOException;
import java.util.Objects;

public final class EventMessage {
    private static l.g descriptor;
    private static final l.a_2 stringListWrapperDescriptor;
    private static final u.f_2 stringListWrapperFieldAccessorTable;
    // Descriptors and field accessor tables of the other message types in this file.
    private static final l.a_2 secondMessageDescriptor;
    private static final u.f_2 secondFieldAccessorTable;
    private static final l.a_2 thirdMessageDescriptor;
    private static final u.f_2 thirdFieldAccessorTable;
    private static final l.a_2 fourthMessageDescriptor;
    private static final l.a_2 fifthMessageDescriptor;
    private static final u.f_2 fourthFieldAccessorTable;
    private static final l.a_2 sixthMessageDescriptor;
    private static final u.f_2 fifthFieldAccessorTable;
    private static final l.a_2 seventhMessageDescriptor;
    private static final u.f_2 sixthFieldAccessorTable;
    private static final l.a_2 eighthMessageDescriptor;
    private static final l.a_2 ninthMessageDescriptor;
    private static final l.a_2 tenthMessageDescriptor;
    private static final u.f_2 seventhFieldAccessorTable;
    private static final u.f_2 eighthFieldAccessorTable;

    public static final class StringListWrapper extends u
            implements
            StringListWrapperOrBuilder {

        // Use StringListWrapper.newBuilder() to construct.
        private StringListWrapper(u.a_2<?> builder) {
            super(builder);
        }

        private StringListWrapper() {
            values = z.c;
        }

        @Override
        public final ax t() {
            return this.d;
        }

        private StringListWrapper(com.crittercism.pblf.i input,
                r extensionRegistry)
                throws w {
            this();
            // A null registry fails here, before any input is read.
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            ax.a_2 unknownFields = ax.b();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        // A tag of 0 ends the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!R(input, unknownFields, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                        // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
                        // 10. Any other field number or wire type goes to the default branch
                        // instead.
                        case 10: {
                            String s = input.w();
                            // Bit 0 records that values is a list owned by this instance. It
                            // starts as the static z.c, so the first string swaps in a new z and
                            // the static list is never appended to.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                values = new z();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            values.add(s);
                            break;
                        } // case 10
                    } // switch (tag)
                } // while (!done)
            } catch (w e) {
                // The partly parsed message rides on the exception so a caller can still use what
                // was read. Builder.B merges it from e.a.
                e.a = this;
                throw e;
            } catch (IOException e) {
                w x = new w(e);
                x.a = this;
                throw x;
            } finally {
                // This runs in finally, so the instance attached to a thrown exception also gets
                // its list and unknown fields set, just like a fully parsed one.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    values = values.d();
                }
                this.d = unknownFields.I();
                Y();
            }
        }
        public static final l.a_2
        getDescriptor() {
            return EventMessage.stringListWrapperDescriptor;
        }

        @Override
        public final u.f_2
        U() {
            return EventMessage.stringListWrapperFieldAccessorTable
                    .c(
                            StringListWrapper.class, Builder.class);
        }

        private aa values;
        /**
         * Values of the repeated string field 1.
         */
        public final an
        getValueList() {
            return values;
        }
        /**
         * Number of values of the repeated string field 1.
         */
        public final int getValueCount() {
            return values.size();
        }
        /**
         * -1 means unknown, 1 means initialized and 0 means not. h() only ever stores 1, so a()
         * never rejects this message.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean h() {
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
        public final void x(com.crittercism.pblf.j output)
                throws IOException {
            for (int i = 0; i < values.size(); i++) {
                u.L(output, 1, values.c(i));
            }
            d.x(output);
        }

        // Serialized size, memoized in b.
        @Override
        public final int e() {
            // A value of -1 means the size is not computed yet. The cached value stays correct
            // only because the message is not changed after construction.
            int size = b;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < values.size(); i++) {
                    dataSize += u.G(values.c(i));
                }
                size += dataSize;
                // Each element also costs one tag byte, because 10 fits in a single varint byte.
                // For example, three values add 3 bytes on top of their data.
                size += 1 * getValueList().size();
            }
            size += d.e();
            b = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StringListWrapper)) {
                // Objects of any other type are passed to the superclass comparison.
                return super.equals(obj);
            }
            StringListWrapper other = (StringListWrapper) obj;

            if (!getValueList()
                    .equals(other.getValueList())) {
                return false;
            }
            if (!d.equals(other.d)) {
                return false;
            }
            return true;
        }

        @Override
        public final  int hashCode() {
            // Zero means the hash is not computed yet. A hash that really is 0 is recomputed on
            // every call.
            if (this.a_5 != 0) {
                return this.a_5;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // The list counts only when it is non-empty, so all empty instances hash alike. This
            // matches equals, which compares lists directly.
            if (getValueCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getValueList().hashCode();
            }
            hash = (29 * hash) + d.hashCode();
            this.a_5 = hash;
            return hash;
        }

        public static StringListWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.d();
        }

        public static Builder newBuilder(StringListWrapper prototype) {
            return DEFAULT_INSTANCE.d().mergeFrom(prototype);
        }

        @Override
        public final af.a_2 W(u.b_2 parent) {
            return new Builder(parent);
        }

        @Override
        public final Builder f() {
            return newBuilder();
        }

        @Override
        public final Builder d() {
            // The default instance has nothing to copy, and mergeFrom would return early for it
            // anyway.
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        /**
         * This instance is built by the no-argument constructor, so its list is the static z.c.
         */
        private static final StringListWrapper DEFAULT_INSTANCE = new StringListWrapper();
        private static final t.b_2<StringListWrapper> PARSER = new
                com.crittercism.pblf.d_2() {
                    @Override
                    public final Object b(
                            com.crittercism.pblf.i input,
                            r extensionRegistry)
                            throws w {
                        return new StringListWrapper(input, extensionRegistry);
                    }
                };

        public static t.b_2<StringListWrapper>
        parser() {
            return PARSER;
        }

        @Override
        public final t.b_2<StringListWrapper>
        r() {
            return PARSER;
        }

        @Override
        public final StringListWrapper c() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final ag c_5() {
            return c();
        }

        @Override
        public final ag.a_2 d_5() {
            return d();
        }

        public static final class Builder extends
                u.a_2 implements StringListWrapperOrBuilder {

            private int bitField0;

            private aa values = z.c;
            private void ensureValuesIsMutable() {
                // Bit 0 means the builder holds a private copy. Without it, values may be shared
                // with a built message or a merged source, so it is copied before any change.
                if (!((bitField0 & 0x00000001) == 0x00000001)) {
                    values = new z(values);
                    bitField0 |= 0x00000001;
                }
            }

            @Override
            public final u.f_2
            a0() {
                return EventMessage.stringListWrapperFieldAccessorTable
                        .c(
                                StringListWrapper.class, Builder.class);
            }

            // Construct using StringListWrapper.newBuilder()
            private Builder() {

            }

            private Builder(
                    u.b_2 parent) {
                super(parent);

            }

            @Override
            public final l.a_2
            k() {
                return EventMessage.stringListWrapperDescriptor;
            }

            public final StringListWrapper getDefaultInstanceForType() {
                return StringListWrapper.getDefaultInstance();
            }

            @Override
            public final af c() {
                return getDefaultInstanceForType();
            }

            @Override
            public final StringListWrapper a() {
                // a() rejects any result for which h() is false. i() builds without this check.
                StringListWrapper result = i();
                if (!result.h()) {
                    throw com.crittercism.pblf.b_2.a_2.I(result);
                }
                return result;
            }

            @Override
            public final ag a_6() {
                return a();
            }

            @Override
            public final StringListWrapper i() {
                StringListWrapper result = new StringListWrapper(this);
                // The built message now shares this list, so bit 0 is cleared. The builder's next
                // change then copies the list instead of altering the message.
                if (((bitField0 & 0x00000001) == 0x00000001)) {
                    values = values.d();
                    bitField0 = (bitField0 & ~0x00000001);
                }
                result.values = values;
                V();
                return result;
            }

            @Override
            public final ag i_4() {
                return i();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return F_2();
            }

            @Override
            public final Builder F_2() {
                return (Builder) super.F_2();
            }

            @Override
            public final com.crittercism.pblf.b_2.a_2 L_2() {
                return F_2();
            }

            @Override
            public final Builder D(
                    l.f_2 field,
                    Object value) {
                return (Builder) super.S_2(field, value);
            }

            @Override
            public final u.a_2 S_2(l.f_2 field, Object value) {
                return D(field, value);
            }

            @Override
            public final Builder e0_2(
                    l.f_2 field,
                    Object value) {
                return (Builder) super.e0_2(field, value);
            }

            @Override
            public final af.a_2 w(l.f_2 field, Object value) {
                return e0_2(field, value);
            }

            @Override
            public final Builder M_2(af other) {
                if (other instanceof StringListWrapper) {
                    return mergeFrom((StringListWrapper)other);
                } else {
                    super.M_2(other);
                    return this;
                }
            }

            @Override
            public final af.a_2 s(af other) {
                return M_2(other);
            }

            public final Builder mergeFrom(StringListWrapper other) {
                // Merging the default instance changes nothing, not even unknown fields.
                if (other == StringListWrapper.getDefaultInstance()) {
                    return this;
                }
                if (!other.values.isEmpty()) {
                    // An empty builder takes the other message's list by reference. Bit 0 is
                    // cleared so a later add copies the list first and leaves the source
                    // untouched.
                    if (values.isEmpty()) {
                        values = other.values;
                        bitField0 = (bitField0 & ~0x00000001);
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(other.values);
                    }
                    X();
                }
                P(other.d);
                X();
                return this;
            }

            @Override
            public final Builder B(
                    com.crittercism.pblf.i input,
                    r extensionRegistry)
                    throws IOException {
                StringListWrapper parsedMessage = null;
                try {
                    // If parsing fails, e.a holds the partial message. The finally block merges it
                    // before the exception propagates, so the builder keeps everything read up to
                    // the error.
                    parsedMessage = (StringListWrapper) StringListWrapper.PARSER.
                            b(input, extensionRegistry);
                } catch (w e) {
                    parsedMessage = (StringListWrapper) e.a;
                    throw e.a();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final com.crittercism.pblf.c_2.a_2 H_2(com.crittercism.pblf.i input, r extensionRegistry)
                    throws IOException {
                return B(input, extensionRegistry);
            }

            @Override
            public final com.crittercism.pblf.b_2.a_2 O_2(com.crittercism.pblf.i input, r extensionRegistry)
                    throws IOException {
                return B(input, extensionRegistry);
            }

            public final Builder addAllValue(Iterable<String> values) {
                // The list is made private before adding, so a list shared with a built or merged
                // message is never changed.
                ensureValuesIsMutable();
                com.crittercism.pblf.c_2.a_2.A(values, this.values);
                X();
                return this;
            }

            @Override
            public final Builder P(
                    final ax unknownFields) {
                return (Builder) super.d0_3(unknownFields);
            }

            @Override
            public final u.a_2 d0_3(ax unknownFields) {
                return P(unknownFields);
            }

            @Override
            public final Builder f0_2(
                    final ax unknownFields) {
                return (Builder) super.Q(unknownFields);
            }

            @Override
            public final af.a_2 v(ax unknownFields) {
                return f0_2(unknownFields);
            }

        }
    }

    public interface StringListWrapperOrBuilder extends ai {}

    public enum OperationType
            implements am {
        /**
         * UNKNOWN_OPERATION = 0;
         */
        UNKNOWN_OPERATION(0),
        /**
         * DEPRECATED_INSERT = 1;
         */
        DEPRECATED_INSERT(1),
        /**
         * DEPRECATED_UPDATE = 2;
         */
        DEPRECATED_UPDATE(2),
        /**
         * DELETE = 3;
         */
        DELETE(3),
        /**
         * PATCH = 4;
         */
        PATCH(4),
        /**
         * POST = 5;
         */
        POST(5),
        /**
         * PUT = 6;
         */
        PUT(6),
        /**
         * INTEGRATION_AW_DEVICE_DELETE = 7;
         */
        INTEGRATION_AW_DEVICE_DELETE(7),
        UNRECOGNIZED(-1),
        ;

        // Enum number; unavailable for UNRECOGNIZED.
        @Override
        public final int j() {
            // UNRECOGNIZED stands for a number outside this enum. Its stored -1 is never returned.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        private static final v.b_2<
                OperationType> internalValueMap =
                new v.b_2<OperationType>() {
                };

        private static final OperationType[] VALUES = values();

        private final int value;

        private OperationType(int value) {
            this.value = value;
        }
    }

}
