package com.crittercism.pblf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the Attribute and AttributeList message types, each with a builder, a shared default
 * instance and a parser, plus the static descriptors and accessor tables they look up.
 */
public final class EventMessage {
    private static final l.a_2 entityDescriptorPlaceholder;
    private static final u.f_2 eventExtensionFieldAccessorTable;
    private static final l.a_2 attributeMapListWrapperDescriptor;
    private static final u.f_2 attributeListWrapperFieldAccessorTable;
    private static final l.a_2 stringSetDescriptor;
    private static final u.f_2 bytesSetAccessorTable;
    private static final u.f_2 numberSetFieldAccessorTable;
    private static final l.a_2 fourthDescriptor;
    private static final l.a_2 fifthDescriptor;
    private static final l.a_2 sixthDescriptor;
    private static final l.a_2 attributeListDescriptor;
    private static final u.f_2 attributeListAccessorTable;
    private static final l.a_2 attributeDescriptor;
    private static final u.f_2 attributeAccessorTable;
    private static final l.a_2 ninthDescriptor;
    private static final u.f_2 seventhAccessorTable;
    private static final l.a_2 tenthDescriptor;
    private static final l.a_2 eleventhDescriptor;
    private static final u.f_2 eighthAccessorTable;
    private static final u.f_2 ninthAccessorTable;
    private static final u.f_2 tenthAccessorTable;
    private static final u.f_2 eleventhAccessorTable;

    public interface ValueFieldOrBuilder extends ai {
    }

    /**
     * Message with a name (field 1) and an optional ValueField (field 2). Built instances are read
     * through getters only and cache their size and hash.
     */
    public static final class Attribute extends u implements AttributeOrBuilder {
        private static final Attribute defaultInstance = new Attribute();
        private static final t.b_2<Attribute> PARSER = new com.crittercism.pblf.d_2() {
            @Override
            public final Object b(com.crittercism.pblf.i input, r extensionRegistry) throws w {
                return new Attribute(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * -1 means not yet checked and 1 means checked. The shown code never stores 0, so h()
         * always returns true and a() in the builder never throws for this type.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or an h, and each getter swaps it for the form it returns. It is
         * volatile so the cached conversion written by one thread is seen by others.
         */
        private volatile Object name;
        private ValueField valueField;

        Attribute(com.crittercism.pblf.i codedInputStream, r extensionRegistryLite, byte b) throws w {
            this(codedInputStream, extensionRegistryLite);
        }

        public static Attribute getDefaultInstance() {
            return defaultInstance;
        }

        public static final l.a_2 getDescriptor() {
            return EventMessage.attributeDescriptor;
        }

        public static Builder newBuilder() {
            return defaultInstance.d();
        }

        public static t.b_2<Attribute> parser() {
            return PARSER;
        }

        @Override
        public final u.f_2 U() {
            return EventMessage.attributeAccessorTable.c(Attribute.class, Builder.class);
        }

        @Override
        public final af.a_2 W(u.b_2 builderParent) {
            return new Builder(builderParent, (byte) 0);
        }

        @Override
        public final int e() {
            // -1 means the size has not been computed. The stored value is never reset, so the
            // fields must not change after the first call.
            int size = this.b;
            if (size != -1) {
                return size;
            }
            // This condition must match the one in x(). If it differs, the cached size and the
            // bytes actually written disagree.
            size = getNameBytes().y() ? 0 : u.F(1, this.name);
            if (this.valueField != null) {
                size += com.crittercism.pblf.j.N(2, getValueField());
            }
            size = size + this.d.e();
            this.b = size;
            return size;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Attribute)) {
                return super.equals(obj);
            }
            Attribute attribute = (Attribute) obj;
            // Presence is compared as well as value. A message holding an explicit default
            // ValueField is therefore not equal to one with no ValueField, even though
            // getValueField() returns the same content for both.
            boolean same = (getName().equals(attribute.getName())) && hasValueField() == attribute.hasValueField();
            if (hasValueField()) {
                same = same && getValueField().equals(attribute.getValueField());
            }
            if (!(same && this.d.equals(attribute.d))) {
                result = false;
            }
            return result;
        }

        @Override
        public final Attribute c() {
            return defaultInstance;
        }

        @Override
        public final boolean h() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == (byte) 1) {
                return true;
            }
            if (initialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public final int hashCode() {
            // 0 means not yet computed. A hash that works out to exactly 0 is recomputed on every
            // call, with the same result.
            int hash = this.a_5;
            if (hash != 0) {
                return hash;
            }
            // Field 1 is mixed in as (h * 37 + 1) * 53. The name is always included, even when
            // empty, while field 2 is mixed in only when present.
            hash = (((getDescriptor().hashCode() + 779) * 37) + 1) * 53;
            hash = hash + getName().hashCode();
            if (hasValueField()) {
                hash = (((hash * 37) + 2) * 53) + getValueField().hashCode();
            }
            hash = (hash * 29) + this.d.hashCode();
            this.a_5 = hash;
            return hash;
        }

        public final String getName() {
            // The first call after parsing converts the bytes to a String and keeps it, so later
            // calls skip the conversion.
            Object obj = this.name;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((com.crittercism.pblf.h) obj).z();
            this.name = stringUtf8;
            return stringUtf8;
        }

        public final com.crittercism.pblf.h getNameBytes() {
            // Converts a String name to UTF-8 bytes once and keeps that form. Serialisation and
            // the size check both go through here.
            Object obj = this.name;
            if (!(obj instanceof String)) {
                return (com.crittercism.pblf.h) obj;
            }
            com.crittercism.pblf.h copyFromUtf8 = com.crittercism.pblf.h.i((String) obj);
            this.name = copyFromUtf8;
            return copyFromUtf8;
        }

        public final ValueField getValueField() {
            // Never returns null. An unset field reads as the default instance, so use
            // hasValueField() to tell the two apart.
            return this.valueField == null ? ValueField.getDefaultInstance() : this.valueField;
        }

        public final boolean hasValueField() {
            return this.valueField != null;
        }

        @Override
        public final Builder f() {
            return newBuilder();
        }

        @Override
        public final Builder d() {
            // The default instance has nothing to copy, so a fresh builder is returned without a
            // merge.
            return this == defaultInstance ? new Builder((byte) 0) : new Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final t.b_2<Attribute> r() {
            return PARSER;
        }

        @Override
        public final ax t() {
            return this.d;
        }

        @Override
        public final void x(com.crittercism.pblf.j codedOutputStream) throws IOException {
            // Same skip rule as e(), so an empty name adds no bytes.
            if (!getNameBytes().y()) {
                u.L(codedOutputStream, 1, this.name);
            }
            if (this.valueField != null) {
                codedOutputStream.m(2, getValueField());
            }
            this.d.x(codedOutputStream);
        }

        Attribute(u.a_2 builder, byte b) {
            this(builder);
        }

        @Override
        public final ag c_5() {
            return c();
        }

        @Override
        public final ag.a_2 d_5() {
            return d();
        }

        private Attribute(u.a_2<?> builder) {
            super(builder);
        }

        private Attribute() {
            this.name = "";
        }

        /**
         * Reads tags until a tag of 0 or one that R() declines. In both cases the loop stops
         * without an error.
         */
        private Attribute(com.crittercism.pblf.i codedInputStream, r extensionRegistryLite) throws w {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            ax.a_2 newBuilder = ax.b();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.a();
                        if (readTag != 0) {
                            // 10 is field 1 with the length-delimited wire type: (1 << 3) | 2. A
                            // later occurrence replaces the earlier name.
                            if (readTag == 10) {
                                this.name = codedInputStream.w();
                                continue;
                            }
                            // 18 is field 2, (2 << 3) | 2. If field 2 appears more than once, each
                            // new value is merged into the one already read rather than replacing
                            // it.
                            if (readTag == 18) {
                                ValueField valueField = this.valueField;
                                ValueField.Builder builder = valueField != null ? valueField.d() : null;
                                valueField = codedInputStream.c(ValueField.parser(), extensionRegistryLite);
                                this.valueField = valueField;
                                if (builder != null) {
                                    builder.mergeFromValueField(valueField);
                                    this.valueField = builder.i();
                                }
                                continue;
                            }
                            if (R(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        // Reached both at the end tag and when R() rejects a tag. The rest of the
                        // input is then left unread.
                        done = true;
                    } catch (w e) {
                        // The partly filled message travels with the exception, so a caller can
                        // still recover the fields read before the failure.
                        e.a = this;
                        throw e;
                    } catch (IOException e2) {
                        w wrapped = new w(e2);
                        wrapped.a = this;
                        throw wrapped;
                    }
                } catch (Throwable th) {
                    // The failure path repeats the two closing steps. This way the message
                    // attached to the exception has d set, just as a normally parsed one does.
                    this.d = newBuilder.I();
                    Y();
                    throw th;
                }
            }
            this.d = newBuilder.I();
            Y();
        }

        // Field builders are never forced for this message.
        static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static final class Builder extends u.a_2 implements AttributeOrBuilder {
            private aq<ValueField, ValueField.Builder, ValueFieldOrBuilder> valueFieldBuilder;
            private Object name = "";
            private ValueField valueField = null;

            Builder(byte b) {
                this();
            }

            @Override
            public final com.crittercism.pblf.c_2.a_2 H_2(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                return B(input, extensionRegistry);
            }

            @Override
            public final com.crittercism.pblf.b_2.a_2 L_2() {
                return F_2();
            }

            @Override
            public final com.crittercism.pblf.b_2.a_2 O_2(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                return B(input, extensionRegistry);
            }

            @Override
            public final u.a_2 S_2(l.f_2 field, Object value) {
                return D(field, value);
            }

            @Override
            public final u.f_2 a0() {
                return EventMessage.attributeAccessorTable.c(Attribute.class, Builder.class);
            }

            @Override
            public final af c() {
                return getDefaultInstanceForTypeInternal();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return F_2();
            }

            @Override
            public final u.a_2 d0_3(ax unknownFieldSet) {
                return P(unknownFieldSet);
            }

            @Override
            public final Builder D(l.f_2 fieldDescriptor, Object obj) {
                return (Builder) super.S_2(fieldDescriptor, obj);
            }

            @Override
            public final Attribute a() {
                Attribute buildPartial = i();
                if (buildPartial.h()) {
                    return buildPartial;
                }
                throw com.crittercism.pblf.b_2.a_2.I(buildPartial);
            }

            @Override
            public final Attribute i() {
                // The name is handed over in whatever form the builder holds, String or h. No
                // conversion happens here.
                Attribute attribute = new Attribute(this, (byte) 0);
                attribute.name = this.name;
                if (this.valueFieldBuilder == null) {
                    attribute.valueField = this.valueField;
                } else {
                    attribute.valueField = this.valueFieldBuilder.f();
                }
                V();
                return attribute;
            }

            @Override
            public final Builder F_2() {
                return (Builder) super.F_2();
            }

            @Override
            public final l.a_2 k() {
                return EventMessage.attributeDescriptor;
            }

            public final Attribute getDefaultInstanceForTypeInternal() {
                return Attribute.getDefaultInstance();
            }

            public final Builder mergeFrom(Attribute attribute) {
                // Merging the shared default instance changes nothing, so it returns at once.
                if (attribute == Attribute.getDefaultInstance()) {
                    return this;
                }
                // An empty name in the source never clears a name already set on this builder.
                if (!attribute.getName().isEmpty()) {
                    this.name = attribute.name;
                    X();
                }
                // The value field is merged field by field, not overwritten. See mergeValueField.
                if (attribute.hasValueField()) {
                    mergeValueField(attribute.getValueField());
                }
                P(attribute.d);
                X();
                return this;
            }

            @Override
            public final Builder M_2(af message) {
                if (message instanceof Attribute) {
                    return mergeFrom((Attribute) message);
                }
                super.M_2(message);
                return this;
            }

            @Override
            public final Builder B(com.crittercism.pblf.i codedInputStream, r extensionRegistryLite) throws IOException {
                Attribute attribute = null;
                Attribute parsePartialFrom;
                try {
                    try {
                        // If parsing fails, the partial message carried by the exception is merged
                        // into this builder before the exception propagates. Fields read before
                        // the error are therefore kept.
                        parsePartialFrom = (Attribute) Attribute.PARSER.b(codedInputStream, extensionRegistryLite);
                    } catch (w e) {
                        attribute = (Attribute) e.a;
                        throw e.a();
                    }
                } catch (Throwable th) {
                    if (attribute != null) {
                        mergeFrom(attribute);
                    }
                    throw th;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public final Builder P(ax unknownFieldSet) {
                return (Builder) super.d0_3(unknownFieldSet);
            }

            public final Builder mergeValueField(ValueField valueField) {
                // Without a field builder, an existing value is combined with the incoming one
                // through a new builder. Only when nothing is set yet is the incoming value stored
                // as it is.
                if (this.valueFieldBuilder == null) {
                    if (this.valueField != null) {
                        valueField = ValueField.newBuilderFrom(this.valueField).mergeFromValueField(valueField).i();
                    }
                    this.valueField = valueField;
                    X();
                } else {
                    this.valueFieldBuilder.d(valueField);
                }
                return this;
            }

            @Override
            public final Builder e0_2(l.f_2 fieldDescriptor, Object obj) {
                return (Builder) super.e0_2(fieldDescriptor, obj);
            }

            @Override
            public final Builder f0_2(ax unknownFieldSet) {
                return (Builder) super.Q(unknownFieldSet);
            }

            @Override
            public final af.a_2 s(af message) {
                return M_2(message);
            }

            @Override
            public final af.a_2 v(ax unknownFieldSet) {
                return f0_2(unknownFieldSet);
            }

            @Override
            public final af.a_2 w(l.f_2 field, Object value) {
                return e0_2(field, value);
            }

            Builder(u.b_2 builderParent, byte b) {
                this(builderParent);
            }

            @Override
            public final ag a_6() {
                return a();
            }

            @Override
            public final ag i_4() {
                return i();
            }

            private Builder() {
                Attribute.alwaysUseFieldBuilders();
            }

            private Builder(u.b_2 builderParent) {
                super(builderParent);
                Attribute.alwaysUseFieldBuilders();
            }
        }
    }

    public interface AttributeOrBuilder extends ai {
    }

    /**
     * Message holding a repeated field 1 of Attribute. The list is empty by default and is never
     * null.
     */
    public static final class AttributeList extends u implements AttributeListOrBuilder {
        private static final AttributeList defaultInstance = new AttributeList();
        private static final t.b_2<AttributeList> PARSER = new com.crittercism.pblf.d_2() {
            @Override
            public final Object b(com.crittercism.pblf.i input, r extensionRegistry) throws w {
                return new AttributeList(input, extensionRegistry, (byte) 0);
            }
        };
        private byte memoizedIsInitialized = (byte) -1;
        private List<Attribute> attributes;

        AttributeList(com.crittercism.pblf.i input, r extensionRegistry, byte marker) throws w {
            this(input, extensionRegistry);
        }

        public static AttributeList getDefaultInstance() {
            return defaultInstance;
        }

        public static final l.a_2 getDescriptor() {
            return EventMessage.attributeListDescriptor;
        }

        public static Builder newBuilder() {
            return defaultInstance.d();
        }

        public static t.b_2<AttributeList> parser() {
            return PARSER;
        }

        @Override
        public final u.f_2 U() {
            return EventMessage.attributeListAccessorTable.c(AttributeList.class, Builder.class);
        }

        @Override
        public final af.a_2 W(u.b_2 builderParent) {
            return new Builder(builderParent, (byte) 0);
        }

        @Override
        public final int e() {
            int size = this.b;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each element is sized as its own field 1 entry, so n attributes add n tagged
            // entries.
            for (int i = 0; i < this.attributes.size(); i++) {
                size += com.crittercism.pblf.j.N(1, this.attributes.get(i));
            }
            size += this.d.e();
            this.b = size;
            return size;
        }

        @Override
        public final boolean equals(Object other) {
            boolean equals;
            if (other == this) {
                return true;
            }
            if (!(other instanceof AttributeList)) {
                return super.equals(other);
            }
            AttributeList attributeList = (AttributeList) other;
            // List equality is order-sensitive, so the same attributes in a different order are
            // not equal.
            if (getAttributesList().equals(attributeList.getAttributesList())) {
                equals = this.d.equals(attributeList.d);
            } else {
                equals = false;
            }
            return equals;
        }

        @Override
        public final AttributeList c() {
            return defaultInstance;
        }

        @Override
        public final boolean h() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == (byte) 1) {
                return true;
            }
            if (initialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = this.a_5;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode() + 779;
            // An empty list adds nothing to the hash, matching the default instance.
            if (getAttributeCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getAttributesList().hashCode();
            }
            hash = (hash * 29) + this.d.hashCode();
            this.a_5 = hash;
            return hash;
        }

        public final int getAttributeCount() {
            return this.attributes.size();
        }

        public final List<Attribute> getAttributesList() {
            return this.attributes;
        }

        @Override
        public final Builder f() {
            return newBuilder();
        }

        @Override
        public final Builder d() {
            return this == defaultInstance ? new Builder((byte) 0) : new Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final t.b_2<AttributeList> r() {
            return PARSER;
        }

        @Override
        public final ax t() {
            return this.d;
        }

        @Override
        public final void x(com.crittercism.pblf.j output) throws IOException {
            int i = 0;
            while (i < this.attributes.size()) {
                output.m(1, this.attributes.get(i));
                i++;
            }
            this.d.x(output);
        }

        AttributeList(u.a_2 generatedBuilder, byte marker) {
            this(generatedBuilder);
        }

        @Override
        public final ag c_5() {
            return c();
        }

        @Override
        public final ag.a_2 d_5() {
            return d();
        }

        private AttributeList(u.a_2<?> generatedBuilder) {
            super(generatedBuilder);
        }

        private AttributeList() {
            this.attributes = Collections.emptyList();
        }

        private AttributeList(com.crittercism.pblf.i input, r extensionRegistry) throws w {
            this();
            Objects.requireNonNull(extensionRegistry);
            ax.a_2 newBuilder = ax.b();
            boolean done = false;
            // Bit 1 records that attributes has been replaced by a list this parse owns. The
            // starting empty list is shared and cannot be added to.
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int readTag = input.a();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                // The ArrayList is created only on the first element. Input with
                                // no field 1 keeps the shared empty list.
                                if ((mutableBits & 1) != 1) {
                                    this.attributes = new ArrayList<>();
                                    mutableBits |= 1;
                                }
                                this.attributes.add(input.c(Attribute.parser(), extensionRegistry));
                                continue;
                            }
                            if (R(input, newBuilder, extensionRegistry, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (w e) {
                        e.a = this;
                        throw e;
                    } catch (IOException e2) {
                        w invalidProtocolBufferException = new w(e2);
                        invalidProtocolBufferException.a = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    // Only a list this parse created is wrapped as unmodifiable. The shared empty
                    // list is left as it is.
                    if ((mutableBits & 1) == 1) {
                        this.attributes = Collections.unmodifiableList(this.attributes);
                    }
                    this.d = newBuilder.I();
                    Y();
                    throw th;
                }
            }
            // Same wrapping as on the failure path. The list a built message exposes cannot be
            // changed by callers.
            if ((mutableBits & 1) == 1) {
                this.attributes = Collections.unmodifiableList(this.attributes);
            }
            this.d = newBuilder.I();
            Y();
        }

        // Decides whether a new builder creates its field builder right away; always false.
        static boolean forceFieldBuildersOnInit() {
            return false;
        }

        // Decides whether a merge recreates the field builder; always false.
        static boolean useFieldBuildersOnMerge() {
            return false;
        }

        public static final class Builder extends u.a_2 implements AttributeListOrBuilder {
            /**
             * Bit 1 set means this builder owns a private, mutable attributes list. When clear,
             * the list may be shared with a built message or the empty list and must be copied
             * before any write.
             */
            private int bitField;
            private ao<Attribute, Attribute.Builder, AttributeOrBuilder> attributesBuilder;
            private List<Attribute> attributes = Collections.emptyList();

            Builder(byte b) {
                this();
            }

            private void maybeForceBuilderInitialization() {
                if (AttributeList.forceFieldBuildersOnInit()) {
                    getAttributesFieldBuilder();
                }
            }

            /**
             * Copy-on-write. The first change after sharing copies the list, so a message built
             * earlier is not altered.
             */
            private void ensureAttributesIsMutable() {
                if ((this.bitField & 1) != 1) {
                    this.attributes = new ArrayList<>(this.attributes);
                    this.bitField |= 1;
                }
            }

            private ao<Attribute, Attribute.Builder, AttributeOrBuilder> getAttributesFieldBuilder() {
                if (this.attributesBuilder == null) {
                    // The ownership bit is passed along, so ao knows whether it may change the
                    // list in place.
                    this.attributesBuilder = new ao<>(this.attributes, (this.bitField & 1) == 1, W(), this.c);
                    // From here on, attributes is null and all access must go through
                    // attributesBuilder. The other methods check attributesBuilder first for this
                    // reason.
                    this.attributes = null;
                }
                return this.attributesBuilder;
            }

            @Override
            public final com.crittercism.pblf.c_2.a_2 H_2(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                return B(input, extensionRegistry);
            }

            @Override
            public final com.crittercism.pblf.b_2.a_2 L_2() {
                return F_2();
            }

            @Override
            public final com.crittercism.pblf.b_2.a_2 O_2(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                return B(input, extensionRegistry);
            }

            @Override
            public final u.a_2 S_2(l.f_2 field, Object value) {
                return D(field, value);
            }

            @Override
            public final u.f_2 a0() {
                return EventMessage.attributeListAccessorTable.c(AttributeList.class, Builder.class);
            }

            @Override
            public final af c() {
                return getDefaultInstanceForTypeInternal();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return F_2();
            }

            @Override
            public final u.a_2 d0_3(ax unknownFields) {
                return P(unknownFields);
            }

            @Override
            public final Builder D(l.f_2 field, Object value) {
                return (Builder) super.S_2(field, value);
            }

            @Override
            public final AttributeList a() {
                AttributeList buildPartial = i();
                if (buildPartial.h()) {
                    return buildPartial;
                }
                throw com.crittercism.pblf.b_2.a_2.I(buildPartial);
            }

            @Override
            public final AttributeList i() {
                AttributeList attributeList = new AttributeList(this, (byte) 0);
                if (this.attributesBuilder == null) {
                    if ((this.bitField & 1) == 1) {
                        this.attributes = Collections.unmodifiableList(this.attributes);
                        // -2 is ~1, so this clears only bit 1; for example, 3 & -2 = 2. The built
                        // message now shares the unmodifiable list, and the next change in this
                        // builder will copy it.
                        this.bitField &= -2;
                    }
                    attributeList.attributes = this.attributes;
                } else {
                    attributeList.attributes = this.attributesBuilder.g();
                }
                V();
                return attributeList;
            }

            @Override
            public final l.a_2 k() {
                return EventMessage.attributeListDescriptor;
            }

            @Override
            public final Builder F_2() {
                return (Builder) super.F_2();
            }

            public final AttributeList getDefaultInstanceForTypeInternal() {
                return AttributeList.getDefaultInstance();
            }

            public final Builder mergeFrom(AttributeList attributeList) {
                if (attributeList == AttributeList.getDefaultInstance()) {
                    return this;
                }
                if (this.attributesBuilder == null) {
                    if (!attributeList.attributes.isEmpty()) {
                        if (this.attributes.isEmpty()) {
                            // The incoming list is shared without copying, and the bit is cleared
                            // below. A later add therefore copies first and leaves the source
                            // message unchanged.
                            this.attributes = attributeList.attributes;
                            this.bitField &= -2;
                        } else {
                            ensureAttributesIsMutable();
                            this.attributes.addAll(attributeList.attributes);
                        }
                        X();
                    }
                } else if (!attributeList.attributes.isEmpty()) {
                    // When f() is true, the field builder is dropped and the incoming list is
                    // shared directly. Because useFieldBuildersOnMerge() returns false,
                    // attributesBuilder ends null and the plain list is used again.
                    if (this.attributesBuilder.f()) {
                        this.attributesBuilder.a = null;
                        this.attributesBuilder = null;
                        this.attributes = attributeList.attributes;
                        this.bitField &= -2;
                        this.attributesBuilder = AttributeList.useFieldBuildersOnMerge() ? getAttributesFieldBuilder() : null;
                    } else {
                        this.attributesBuilder.d(attributeList.attributes);
                    }
                }
                P(attributeList.d);
                X();
                return this;
            }

            @Override
            public final Builder M_2(af message) {
                if (message instanceof AttributeList) {
                    return mergeFrom((AttributeList) message);
                }
                super.M_2(message);
                return this;
            }

            @Override
            public final Builder B(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                AttributeList attributeList = null;
                AttributeList parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = (AttributeList) AttributeList.PARSER.b(input, extensionRegistry);
                    } catch (w e) {
                        attributeList = (AttributeList) e.a;
                        throw e.a();
                    }
                } catch (Throwable th) {
                    if (attributeList != null) {
                        mergeFrom(attributeList);
                    }
                    throw th;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public final Builder P(ax unknownFields) {
                return (Builder) super.d0_3(unknownFields);
            }

            @Override
            public final af.a_2 s(af message) {
                return M_2(message);
            }

            @Override
            public final Builder e0_2(l.f_2 field, Object value) {
                return (Builder) super.e0_2(field, value);
            }

            @Override
            public final Builder f0_2(ax unknownFields) {
                return (Builder) super.Q(unknownFields);
            }

            @Override
            public final af.a_2 v(ax unknownFields) {
                return f0_2(unknownFields);
            }

            @Override
            public final af.a_2 w(l.f_2 field, Object value) {
                return e0_2(field, value);
            }

            Builder(u.b_2 builderParent, byte b) {
                this(builderParent);
            }

            @Override
            public final ag a_6() {
                return a();
            }

            @Override
            public final ag i_4() {
                return i();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(u.b_2 builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }
        }
    }

    public interface AttributeListOrBuilder extends ai {
    }
}
