package com.crittercism.pblf;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class EventMessage {
    private static l.g fileDescriptor;
    private static final l.a_2 firstDescriptor;
    private static final u.f_2 firstAccessorTable;
    private static final l.a_2 secondDescriptor;
    private static final u.f_2 secondAccessorTable;
    private static final l.a_2 thirdDescriptor;
    private static final u.f_2 thirdAccessorTable;
    private static final u.f_2 fourthAccessorTable;
    private static final l.a_2 fourthDescriptor;
    private static final u.f_2 fifthAccessorTable;
    private static final l.a_2 fifthDescriptor;
    private static final l.a_2 sixthDescriptor;
    private static final u.f_2 sixthAccessorTable;
    private static final l.a_2 seventhDescriptor;
    private static final u.f_2 seventhAccessorTable;
    private static final l.a_2 eighthDescriptor;
    private static final u.f_2 eighthAccessorTable;
    private static final l.a_2 ninthDescriptor;
    private static final l.a_2 eventDescriptor;
    private static final u.f_2 eventAccessorTable;
    private static final l.a_2 attributesEntryDescriptor;
    private static final u.f_2 ninthAccessorTable;
    private static final u.f_2 tenthAccessorTable;
    private static final u.f_2 eleventhAccessorTable;

    public interface EntityExtensionOrBuilder extends ai {}

    public interface EventExtensionOrBuilder extends ai {}

    public static final class Event extends u implements EventOrBuilder {
        private static final Event defaultInstance = new Event();
        /**
         * The parser delegates to the parsing constructor. On a failure, the partial message
         * travels inside the thrown exception.
         */
        private static final t.b_2<Event> PARSER = new com.crittercism.pblf.d_2() {
            @Override
            public final Object b(com.crittercism.pblf.i input, r extensionRegistry) throws w {
                return new Event(input, extensionRegistry);
            }
        };
        private int bitField0;
        /**
         * The oneof case is 0 when unset, 10 for the event extension and 11 for the entity
         * extension. extension_ is cast to the type that matches this value, so the two must
         * always be set together.
         */
        private int oneofCase_ = 0;
        private byte memoizedIsInitialized = -1;
        /**
         * This holds either a String or the byte form. Each getter converts the value and stores
         * its own form back, so it flips between the two when both getters are called. It is
         * volatile so the stored conversion is visible to other threads.
         */
        private volatile Object eventName_;
        private Object extension_;
        private ad<String, ValueField> attributes_;
        private Timestamp timestamp_;

        /**
         * When no map was ever created, an empty map built from defaultEntry is returned, so
         * callers never get null.
         */
        private ad<String, ValueField> internalGetAttributes() {
            ad<String, ValueField> attributes = this.attributes_;
            return attributes == null ? ad.b(AttributeDefaults.defaultEntry) : attributes;
        }

        public static Event getDefaultInstance() {
            return defaultInstance;
        }

        public static final l.a_2 getDescriptor() {
            return EventMessage.eventDescriptor;
        }

        public static Builder newBuilder() {
            return defaultInstance.d();
        }

        public static t.b_2<Event> parser() {
            return PARSER;
        }

        @Override
        public final Builder d() {
            // A builder from the default instance starts empty. Merging the default would be a
            // no-op anyway, because mergeFromEvent returns early for it.
            if (this == defaultInstance) {
                return new Builder();
            }
            return new Builder().mergeFromEvent(this);
        }

        @Override
        public final u.f_2 U() {
            return EventMessage.eventAccessorTable.c(Event.class, Builder.class);
        }

        /**
         * Field 3 is the only map field. Any other number is a caller error.
         */
        @Override
        public final ad V(int number) {
            if (number != 3) {
                throw new RuntimeException("Invalid map field number: " + number);
            }
            return internalGetAttributes();
        }

        @Override
        public final af.a_2 W(u.b_2 parent) {
            return new Builder(parent);
        }

        /**
         * The size is memoised in b, with -1 meaning not yet computed. A field at its default
         * (empty name, absent timestamp, unset oneof) adds nothing, which matches what x() writes.
         * The two methods must stay in step.
         */
        @Override
        public final int e() {
            int size = b;
            if (size != -1) {
                return size;
            }
            boolean nameEmpty = getEventNameBytes().y();
            int total = 0;
            if (!nameEmpty) {
                total = 0 + u.F(1, eventName_);
            }
            if (timestamp_ != null) {
                total += com.crittercism.pblf.j.N(2, getTimestamp());
            }
            // Each map entry is sized as a whole entry message under field 3, built from
            // defaultEntry with this key and value.
            for (Map.Entry entry : internalGetAttributes().d().entrySet()) {
                total += com.crittercism.pblf.j.N(3,
                        ((ab.a_2) ((ab.a_2) AttributeDefaults.defaultEntry.F()).Q(entry.getKey())).S(entry.getValue()).a());
            }
            if (oneofCase_ == 10) {
                total += com.crittercism.pblf.j.N(10, (EventExtension) extension_);
            }
            if (oneofCase_ == 11) {
                total += com.crittercism.pblf.j.N(11, (EntityExtension) extension_);
            }
            // Unknown fields kept from parsing are counted, and x() writes them too.
            int serializedSize = total + d.e();
            b = serializedSize;
            return serializedSize;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Event)) {
                return super.equals(o);
            }
            Event event = (Event) o;
            // Presence is compared first, so an absent timestamp never equals a present one that
            // holds default values.
            boolean equal = getEventName().equals(event.getEventName()) && hasTimestamp() == event.hasTimestamp();
            if (hasTimestamp()) {
                equal = equal && getTimestamp().equals(event.getTimestamp());
            }
            boolean sameFields = (equal && internalGetAttributes().equals(event.internalGetAttributes())) && getExtensionCase().equals(event.getExtensionCase());
            if (!sameFields) {
                return false;
            }
            // The cases are already known to match, so only the active case's value needs
            // comparing.
            int extensionCase = this.oneofCase_;
            if (extensionCase != 10) {
                if (extensionCase == 11) {
                    sameFields = sameFields && getEntityExt().equals(event.getEntityExt());
                }
            } else {
                sameFields = sameFields && getEventExt().equals(event.getEventExt());
            }
            // Unknown fields also take part in equality.
            if (!sameFields || !d.equals(event.d)) {
                return false;
            }
            return true;
        }

        /**
         * No field here is checked, so the memo only ever moves from -1 to 1 and this always
         * returns true.
         */
        @Override
        public final boolean h() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is memoised in a_5, with 0 meaning not computed. A real hash of 0 is
            // therefore recomputed on every call.
            int hash = this.a_5;
            if (hash != 0) {
                return hash;
            }
            // Each present field mixes in 37 * its field number and then 53 * its value hash. An
            // empty map and an unset oneof are skipped, so they hash the same as the default.
            int result = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + getEventName().hashCode();
            if (hasTimestamp()) {
                result = (result * 37 + 2) * 53 + getTimestamp().hashCode();
            }
            if (!internalGetAttributes().d().isEmpty()) {
                result = (result * 37 + 3) * 53 + internalGetAttributes().hashCode();
            }
            int extensionCase = this.oneofCase_;
            if (extensionCase != 10) {
                if (extensionCase == 11) {
                    result = (result * 37 + 11) * 53 + getEntityExt().hashCode();
                }
            } else {
                result = (result * 37 + 10) * 53 + getEventExt().hashCode();
            }
            return this.a_5 = result * 29 + d.hashCode();
        }

        public final Map<String, ValueField> getAttributesMap() {
            return internalGetAttributes().d();
        }

        @Override
        public final Event c() {
            return defaultInstance;
        }

        public final EntityExtension getEntityExt() {
            // When the other case is active, or none is, this returns the default instance, never
            // null.
            if (oneofCase_ == 11) {
                return (EntityExtension) extension_;
            }
            return EntityExtension.getDefaultInstance();
        }

        @Override
        public final t.b_2<Event> r() {
            return PARSER;
        }

        public final EventExtension getEventExt() {
            if (oneofCase_ == 10) {
                return (EventExtension) extension_;
            }
            return EventExtension.getDefaultInstance();
        }

        public final ExtensionCase getExtensionCase() {
            return ExtensionCase.forNumber(oneofCase_);
        }

        @Override
        public final ax t() {
            return d;
        }

        public final Timestamp getTimestamp() {
            Timestamp timestamp = this.timestamp_;
            // An absent timestamp reads as Timestamp.c0(). Use hasTimestamp() to tell absent from
            // set.
            return timestamp == null ? Timestamp.c0() : timestamp;
        }

        public final String getEventName() {
            Object name = this.eventName_;
            if (name instanceof String) {
                return (String) name;
            }
            // The decoded String is stored back, so later calls skip decoding.
            String decoded = ((com.crittercism.pblf.h) name).z();
            this.eventName_ = decoded;
            return decoded;
        }

        public final com.crittercism.pblf.h getEventNameBytes() {
            Object name = this.eventName_;
            if (name instanceof String) {
                // The encoded form is stored back, so sizing and writing reuse it.
                com.crittercism.pblf.h bytes = com.crittercism.pblf.h.i((String) name);
                this.eventName_ = bytes;
                return bytes;
            }
            return (com.crittercism.pblf.h) name;
        }

        public final boolean hasTimestamp() {
            return timestamp_ != null;
        }

        /**
         * The write order is fields 1, 2, 3, 10, 11 and then the unknown fields. The sizes in e()
         * assume exactly these conditions.
         */
        @Override
        public final void x(com.crittercism.pblf.j output) throws IOException {
            if (!getEventNameBytes().y()) {
                u.L(output, 1, eventName_);
            }
            if (timestamp_ != null) {
                output.m(2, getTimestamp());
            }
            u.M(output, internalGetAttributes(), AttributeDefaults.defaultEntry, 3);
            if (oneofCase_ == 10) {
                output.m(10, (EventExtension) extension_);
            }
            if (oneofCase_ == 11) {
                output.m(11, (EntityExtension) extension_);
            }
            d.x(output);
        }

        @Override
        public final Builder f() {
            return newBuilder();
        }

        @Override
        public final ag c_5() {
            return c();
        }

        @Override
        public final ag.a_2 d_5() {
            return d();
        }

        private Event(u.a_2<?> builder) {
            super(builder);
        }

        private Event() {
            // The name starts as an empty String, so neither getter ever sees null.
            eventName_ = "";
        }

        // Reads fields until tag 0 or until an unknown field ends the message.
        private Event(com.crittercism.pblf.i input, r extensionRegistry) throws w {
            this();
            // A null registry fails here, before any input is read.
            Objects.requireNonNull(extensionRegistry);
            ax.a_2 unknownFieldsBuilder = ax.b();
            boolean done = false;
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        // Tag 0 means the end of input. The other tags are the field number
                        // shifted left by 3, ORed with wire type 2 (length-delimited): 10 = 1<<3|2
                        // for the name, 18 for field 2, 26 for field 3, 82 for field 10 and 90 for
                        // field 11.
                        int tag = input.a();
                        if (tag != 0) {
                            if (tag == 10) {
                                // A repeated name field simply overwrites, so the last one wins.
                                eventName_ = input.w();
                                continue;
                            }
                            EntityExtension.Builder entityBuilder = null;
                            EventExtension.Builder eventBuilder = null;
                            Timestamp.Builder timestampBuilder = null;
                            if (tag == 18) {
                                // When field 2 appears more than once, the new timestamp is merged
                                // into the earlier one rather than replacing it.
                                Timestamp current = this.timestamp_;
                                if (current != null) {
                                    timestampBuilder = current.d();
                                }
                                Timestamp timestamp = this.timestamp_ = (Timestamp) input.c(Timestamp.k0(), extensionRegistry);
                                if (timestampBuilder != null) {
                                    timestampBuilder.l0(timestamp);
                                    this.timestamp_ = timestampBuilder.i();
                                }
                                continue;
                            }
                            if (tag == 26) {
                                // Bit 4 records that this parse has already created the map. It is
                                // created once, so every later entry is added to the same map.
                                if ((mutableBits & 4) != 4) {
                                    attributes_ = ad.f(AttributeDefaults.defaultEntry);
                                    mutableBits |= 4;
                                }
                                ab entry = (ab) input.c(AttributeDefaults.defaultEntry.r(), extensionRegistry);
                                ((Map) attributes_.h()).put(entry.c, entry.d);
                                continue;
                            }
                            if (tag == 82) {
                                // A repeat of the same oneof field merges into the earlier value.
                                // A value for the other case replaces extension_ and switches
                                // oneofCase_, so reading 90 after 82 discards the field 10 value.
                                if (oneofCase_ == 10) {
                                    eventBuilder = ((EventExtension) extension_).d();
                                }
                                ag parsed = (ag) (extension_ = input.c(EventExtension.parser(), extensionRegistry));
                                if (eventBuilder != null) {
                                    eventBuilder.mergeFromEventExtension((EventExtension) parsed);
                                    extension_ = eventBuilder.i();
                                }
                                oneofCase_ = 10;
                                continue;
                            }
                            if (tag == 90) {
                                if (oneofCase_ == 11) {
                                    entityBuilder = ((EntityExtension) extension_).d();
                                }
                                ag parsed = (ag) (extension_ = input.c(EntityExtension.parser(), extensionRegistry));
                                if (entityBuilder != null) {
                                    entityBuilder.mergeFromEntityExtension((EntityExtension) parsed);
                                    extension_ = entityBuilder.i();
                                }
                                oneofCase_ = 11;
                                continue;
                            }
                            if (R(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (w e) {
                        // The partly built message rides on the exception, so Builder.B can still
                        // merge whatever was read before the failure.
                        e.a = this;
                        throw e;
                    } catch (IOException e) {
                        w wrapped = new w(e);
                        wrapped.a = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    // This runs on every failure path as well, so the partly read message attached
                    // to the exception gets the unknown fields and the Y() call that a complete
                    // parse gets.
                    d = unknownFieldsBuilder.I();
                    Y();
                    throw e;
                }
            }
            d = unknownFieldsBuilder.I();
            Y();
        }

        /**
         * Each field lives either directly in the builder or, once one exists, in a nested aq
         * builder. Setters and mergers branch on which holds it.
         */
        public static final class Builder extends u.a_2 implements EventOrBuilder {
            private Object extension_;
            private aq<Timestamp, Timestamp.Builder, k.a_2.c_2> timestampBuilder_;
            private ad<String, ValueField> attributes_;
            private aq<EventExtension, EventExtension.Builder, EventExtensionOrBuilder> eventExtBuilder_;
            private aq<EntityExtension, EntityExtension.Builder, EntityExtensionOrBuilder> entityExtBuilder_;
            private int extensionCase_ = 0;
            private Object eventName_ = "";
            private Timestamp timestamp_ = null;

            private ad<String, ValueField> internalGetAttributes() {
                ad<String, ValueField> attributes = attributes_;
                return attributes == null ? ad.b(AttributeDefaults.defaultEntry) : attributes;
            }

            private ad<String, ValueField> internalGetMutableAttributes() {
                X();
                if (attributes_ == null) {
                    attributes_ = ad.f(AttributeDefaults.defaultEntry);
                }
                // A map whose flag a was cleared is the one handed to an Event in i(). It is
                // replaced before any change is made to it.
                if (!attributes_.a) {
                    attributes_ = attributes_.i();
                }
                return attributes_;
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
                return EventMessage.eventAccessorTable.c(Event.class, Builder.class);
            }

            @Override
            public final ad b0(int number) {
                if (number != 3) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetAttributes();
            }

            @Override
            public final af c() {
                return getDefaultInstanceForType();
            }

            @Override
            public final ad c0(int number) {
                if (number != 3) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetMutableAttributes();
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

            /**
             * With h() as shown, the check always passes. i() builds without it.
             */
            @Override
            public final Event a() {
                Event event = i();
                if (!event.h()) {
                    throw com.crittercism.pblf.b_2.a_2.I(event);
                }
                return event;
            }

            @Override
            public final Event i() {
                Event event = new Event(this);
                event.eventName_ = eventName_;
                aq<Timestamp, Timestamp.Builder, k.a_2.c_2> timestampBuilder = timestampBuilder_;
                if (timestampBuilder == null) {
                    event.timestamp_ = timestamp_;
                } else {
                    event.timestamp_ = timestampBuilder.f();
                }
                // The built Event shares this map object. Clearing flag a makes
                // internalGetMutableAttributes swap in attributes_.i() before the builder's next
                // change, so later puts go to the builder's replacement map rather than to the one
                // the Event holds.
                event.attributes_ = internalGetAttributes();
                event.attributes_.a = false;
                // Only the active case's value is copied. With case 0, extension_ stays unset and
                // getters return default instances.
                if (extensionCase_ == 10) {
                    aq<EventExtension, EventExtension.Builder, EventExtensionOrBuilder> eventExtBuilder = this.eventExtBuilder_;
                    if (eventExtBuilder == null) {
                        event.extension_ = extension_;
                    } else {
                        event.extension_ = eventExtBuilder.f();
                    }
                }
                if (extensionCase_ == 11) {
                    aq<EntityExtension, EntityExtension.Builder, EntityExtensionOrBuilder> entityExtBuilder = this.entityExtBuilder_;
                    if (entityExtBuilder == null) {
                        event.extension_ = extension_;
                    } else {
                        event.extension_ = entityExtBuilder.f();
                    }
                }
                // No field in this message uses the bit field.
                event.bitField0 = 0;
                event.oneofCase_ = extensionCase_;
                V();
                return event;
            }

            @Override
            public final l.a_2 k() {
                return EventMessage.eventDescriptor;
            }

            @Override
            public final Builder F_2() {
                return (Builder) super.F_2();
            }

            public final Event getDefaultInstanceForType() {
                return Event.getDefaultInstance();
            }

            public final Builder mergeEntityExt(EntityExtension entityExtension) {
                aq<EntityExtension, EntityExtension.Builder, EntityExtensionOrBuilder> entityExtBuilder = this.entityExtBuilder_;
                if (entityExtBuilder == null) {
                    // The incoming value is merged into the existing one only when that is the
                    // same case and not the default instance. Otherwise it replaces extension_, so
                    // switching from case 10 discards the event extension.
                    if (extensionCase_ == 11 && extension_ != EntityExtension.getDefaultInstance()) {
                        extension_ = EntityExtension.newBuilder((EntityExtension) extension_).mergeFromEntityExtension(entityExtension).i();
                    } else {
                        extension_ = entityExtension;
                    }
                    X();
                } else {
                    if (extensionCase_ == 11) {
                        entityExtBuilder.d(entityExtension);
                    }
                    this.entityExtBuilder_.c(entityExtension);
                }
                extensionCase_ = 11;
                return this;
            }

            public final Builder mergeEventExt(EventExtension eventExtension) {
                aq<EventExtension, EventExtension.Builder, EventExtensionOrBuilder> eventExtBuilder = this.eventExtBuilder_;
                if (eventExtBuilder == null) {
                    // This mirrors mergeEntityExt: merge into an existing case 10 value, otherwise
                    // replace it and switch to case 10.
                    if (extensionCase_ == 10 && extension_ != EventExtension.getDefaultInstance()) {
                        extension_ = EventExtension.newBuilder((EventExtension) extension_).mergeFromEventExtension(eventExtension).i();
                    } else {
                        extension_ = eventExtension;
                    }
                    X();
                } else {
                    if (extensionCase_ == 10) {
                        eventExtBuilder.d(eventExtension);
                    }
                    this.eventExtBuilder_.c(eventExtension);
                }
                extensionCase_ = 10;
                return this;
            }

            public final Builder mergeFromEvent(Event event) {
                // The default instance has nothing to contribute, so the merge returns at once.
                if (event == Event.getDefaultInstance()) {
                    return this;
                }
                // An empty name is not copied, so merging never clears a name that is already set.
                // The raw object is copied in whichever form it holds.
                if (!event.getEventName().isEmpty()) {
                    eventName_ = event.eventName_;
                    X();
                }
                if (event.hasTimestamp()) {
                    mergeTimestamp(event.getTimestamp());
                }
                internalGetMutableAttributes().e(event.internalGetAttributes());
                // When the other message has no case set, this builder keeps its own case and
                // value.
                switch (event.getExtensionCase()) {
                    case EVENTEXT:
                        {
                            mergeEventExt(event.getEventExt());
                            break;
                        }
                    case ENTITYEXT:
                        {
                            mergeEntityExt(event.getEntityExt());
                            break;
                        }
                    default:
                        break;
                }
                // Unknown fields from the other message are merged as well.
                P(event.d);
                X();
                return this;
            }

            @Override
            public final Builder M_2(af other) {
                if (other instanceof Event) {
                    return mergeFromEvent((Event) other);
                }
                super.M_2(other);
                return this;
            }

            /**
             * On a parse failure, whatever part was read is merged into this builder before e.a()
             * is thrown. The builder keeps the partial data.
             */
            @Override
            public final Builder B(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                Event partial = null;
                Event parsed;
                try {
                    try {
                        parsed = (Event) Event.PARSER.b(input, extensionRegistry);
                    } catch (w e) {
                        partial = (Event) e.a;
                        throw e.a();
                    }
                } catch (Throwable e) {
                    if (partial != null) {
                        mergeFromEvent(partial);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFromEvent(parsed);
                }
                return this;
            }

            @Override
            public final af.a_2 s(af other) {
                return M_2(other);
            }

            /**
             * An existing timestamp is merged with the given one. When none is set, the given one
             * is adopted as is.
             */
            public final Builder mergeTimestamp(Timestamp timestamp) {
                aq<Timestamp, Timestamp.Builder, k.a_2.c_2> timestampBuilder = timestampBuilder_;
                if (timestampBuilder == null) {
                    Timestamp current = timestamp_;
                    if (current != null) {
                        timestamp_ = Timestamp.i0(current).l0(timestamp).i();
                    } else {
                        timestamp_ = timestamp;
                    }
                    X();
                } else {
                    timestampBuilder.d(timestamp);
                }
                return this;
            }

            @Override
            public final Builder P(ax unknownFields) {
                return (Builder) super.d0_3(unknownFields);
            }

            public final Builder putAllAttributes(Map<String, ValueField> map) {
                internalGetMutableAttributes().h().putAll(map);
                return this;
            }

            @Override
            public final af.a_2 v(ax unknownFields) {
                return f0_2(unknownFields);
            }

            /**
             * Null is rejected only when the value is held directly. With a nested builder the
             * call goes straight to c().
             */
            public final Builder setEventExt(EventExtension eventExtension) {
                aq<EventExtension, EventExtension.Builder, EventExtensionOrBuilder> eventExtBuilder = this.eventExtBuilder_;
                if (eventExtBuilder == null) {
                    Objects.requireNonNull(eventExtension);
                    extension_ = eventExtension;
                    X();
                } else {
                    eventExtBuilder.c(eventExtension);
                }
                extensionCase_ = 10;
                return this;
            }

            @Override
            public final af.a_2 w(l.f_2 field, Object value) {
                return e0_2(field, value);
            }

            @Override
            public final Builder e0_2(l.f_2 field, Object value) {
                return (Builder) super.e0_2(field, value);
            }

            /**
             * Null is rejected only when the value is held directly. With a nested builder the
             * call goes straight to c().
             */
            public final Builder setTimestamp(Timestamp timestamp) {
                aq<Timestamp, Timestamp.Builder, k.a_2.c_2> timestampBuilder = timestampBuilder_;
                if (timestampBuilder == null) {
                    Objects.requireNonNull(timestamp);
                    timestamp_ = timestamp;
                    X();
                } else {
                    timestampBuilder.c(timestamp);
                }
                return this;
            }

            /**
             * An empty name is accepted, but it is not written out and it reads back the same as
             * unset.
             */
            public final Builder setEventName(String eventName) {
                Objects.requireNonNull(eventName);
                eventName_ = eventName;
                X();
                return this;
            }

            @Override
            public final Builder f0_2(ax unknownFields) {
                return (Builder) super.Q(unknownFields);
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
            }

            private Builder(u.b_2 parent) {
                super(parent);
            }
        }

        /**
         * The entry template has a String key defaulting to "" and a message value defaulting to
         * the ValueField default instance. It is used to create, size, write and parse the
         * attributes map.
         */
        static final class AttributeDefaults {
            static final ab<String, ValueField> defaultEntry = ab.G(EventMessage.attributesEntryDescriptor, bb.a_2.STRING, "", bb.a_2.MESSAGE,
                    ValueField.getDefaultInstance());
        }

        /**
         * Each constant's value equals the field number of its oneof member, with 0 meaning unset.
         */
        public enum ExtensionCase implements v.a_2 {
            EVENTEXT(10),
            ENTITYEXT(11),
            EXTENSION_NOT_SET(0);

            private final int value;

            ExtensionCase(int value) {
                this.value = value;
            }

            /**
             * Any number other than 0, 10 or 11 gives null. The shown code only ever assigns those
             * three values to the case fields.
             */
            public static ExtensionCase forNumber(int number) {
                if (number == 0) {
                    return EXTENSION_NOT_SET;
                }
                if (number == 10) {
                    return EVENTEXT;
                }
                if (number != 11) {
                    return null;
                }
                return ENTITYEXT;
            }

            @Override
            public final int j() {
                return value;
            }
        }
    }

    public interface EventOrBuilder extends ai {}
}
