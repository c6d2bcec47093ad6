package com.crittercism.pblf;

import java.io.IOException;

public final class EventMessage {

    // Descriptors and field accessor tables of the message types.
    private static final u.f_2 message0AccessorTable;
    private static final l.a_2 message1Descriptor;
    private static final u.f_2 message1AccessorTable;
    private static final u.f_2 message2AccessorTable;
    private static final u.f_2 message3AccessorTable;
    private static final l.a_2 message4Descriptor;

    private static final l.a_2 valueFieldDescriptor;

    private static final u.f_2 valueFieldAccessorTable;

    private static final l.a_2 message6Descriptor;
    private static final u.f_2 message6AccessorTable;
    private static final l.a_2 message7Descriptor;
    private static final u.f_2 message8AccessorTable;
    private static final l.a_2 message9Descriptor;
    private static final l.a_2 message11Descriptor;
    private static final u.f_2 message13AccessorTable;
    private static final u.f_2 message14AccessorTable;

    public interface AttributeMapListWrapperOrBuilder extends
            ai {
    }

    public interface AttributeListWrapperOrBuilder extends
            ai {
    }

    public interface NumberSetWrapperOrBuilder extends
            ai {
    }

    public interface StringSetWrapperOrBuilder extends
            ai {
    }

    public interface UUIDWrapperOrBuilder extends
            ai {
    }

    public interface NumberListWrapperOrBuilder extends
            ai {
    }

    public interface StringListWrapperOrBuilder extends
            ai {
    }

    public static final class ValueField extends
            u implements
            ValueFieldOrBuilder {

        /**
         * Only one field is set at a time. valueCase_ holds its number (10 to 26, or 0 for none)
         * and value_ holds its value, so the two must always be read and written together. Setting
         * any field replaces the previous field's value.
         */
        private int valueCase_ = 0;
        private Object value_;

        /**
         * Each constant carries the number that valueCase_ stores for it. Numbers 1 to 9 are
         * unused, and 0 means no field is set.
         */
        public enum FieldTypeCase
                implements v.a_2 {
            FIELDSTRING(10),
            FIELDINTEGER(11),
            FIELDLONG(12),
            FIELDFLOAT(13),
            FIELDDOUBLE(14),
            FIELDBOOLEAN(15),
            FIELDDATETIME(16),
            DEPRECATEDFIELDBYTE(17),
            DEPRECATEDFIELDBINARY(18),
            DEPRECATEDFIELDSTRINGSET(19),
            DEPRECATEDFIELDNUMBERSET(20),
            FIELDSTRINGLIST(21),
            FIELDNUMBERLIST(22),
            FIELDUUID(23),
            FIELDATTRIBUTELISTWRAPPER(24),
            FIELDATTRIBUTEMAPLIST(25),
            FIELDTEXT(26),
            FIELDTYPE_NOT_SET(0);
            private final int value;

            private FieldTypeCase(int value) {
                this.value = value;
            }

            /**
             * Returns null for any number other than 0 and 10 to 26, so a caller decoding a stored
             * case number must handle null.
             */
            public static FieldTypeCase forNumber(
                    int value) {
                switch (value) {
                    case 10:
                        return FIELDSTRING;
                    case 11:
                        return FIELDINTEGER;
                    case 12:
                        return FIELDLONG;
                    case 13:
                        return FIELDFLOAT;
                    case 14:
                        return FIELDDOUBLE;
                    case 15:
                        return FIELDBOOLEAN;
                    case 16:
                        return FIELDDATETIME;
                    case 17:
                        return DEPRECATEDFIELDBYTE;
                    case 18:
                        return DEPRECATEDFIELDBINARY;
                    case 19:
                        return DEPRECATEDFIELDSTRINGSET;
                    case 20:
                        return DEPRECATEDFIELDNUMBERSET;
                    case 21:
                        return FIELDSTRINGLIST;
                    case 22:
                        return FIELDNUMBERLIST;
                    case 23:
                        return FIELDUUID;
                    case 24:
                        return FIELDATTRIBUTELISTWRAPPER;
                    case 25:
                        return FIELDATTRIBUTEMAPLIST;
                    case 26:
                        return FIELDTEXT;
                    case 0:
                        return FIELDTYPE_NOT_SET;
                    default:
                        return null;
                }
            }

            /**
             * Gives back the number the constant was built with; for example, FIELDUUID yields 23.
             */
            @Override
            public final int j() {
              return this.value;
            }
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Every call builds a fresh ValueField straight from the input; a parse problem surfaces
         * as w.
         */
        private static final t.b_2<ValueField>
                PARSER = new com.crittercism.pblf.d_2() {
            @Override
            public final Object b(
                    com.crittercism.pblf.i input,
                    r extensionRegistry)
                    throws w {
                return new ValueField(input, extensionRegistry, (byte) 0);
            }
        };

        public static final class Builder extends
                u.a_2 implements
                ValueFieldOrBuilder {
            private int valueCase_ = 0;
            private Object value_;

            /**
             * The byte argument is never read; it only keeps this signature apart from the private
             * no-argument constructor.
             */
            Builder(byte ignored) {
                this();
            }

            /**
             * The byte argument is never read here either; it only separates this signature from
             * the private one taking just the parent.
             */
            Builder(u.b_2 parent, byte ignored) {
                this(parent);
            }

            @Override
            public final u.f_2 a0() {
                return valueFieldAccessorTable.c(
                        ValueField.class, Builder.class);
            }

            private Builder() {
                ValueField.usesFieldBuilders();
            }

            private Builder(
                    u.b_2 parent) {
                super(parent);
                ValueField.usesFieldBuilders();
            }

            @Override
            public final Builder F_2() {
                return (Builder) super.F_2();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return F_2();
            }

            @Override
            public final com.crittercism.pblf.b_2.a_2 L_2() {
                return F_2();
            }

            @Override
            public final l.a_2 k() {
                return valueFieldDescriptor;
            }

            /**
             * This shared instance is what mergeValueField compares against by reference to skip
             * no-op merges.
             */
            public final ValueField getDefaultInstanceValue() {
                return ValueField.getDefaultInstance();
            }

            @Override
            public final af c() {
                return getDefaultInstanceValue();
            }

            /**
             * Unlike i(), this refuses to return a result whose h() check fails and throws
             * instead.
             */
            @Override
            public final ValueField a() {
                ValueField result = i();
                if (!result.h()) {
                    throw com.crittercism.pblf.b_2.a_2.I(result);
                }
                return result;
            }

            @Override
            public final ag a_6() {
                return a();
            }

            /**
             * Only the value belonging to the current case is copied; with case 0 the result's
             * value_ stays unset. For the message-valued cases (16 and 19 to 25), when a nested
             * builder exists the value comes from that builder, not from value_.
             */
            @Override
            public final ValueField i() {
                ValueField result = new ValueField(this, (byte) 0);
                if (valueCase_ == 10) {
                    result.value_ = value_;
                }
                if (valueCase_ == 11) {
                    result.value_ = value_;
                }
                if (valueCase_ == 12) {
                    result.value_ = value_;
                }
                if (valueCase_ == 13) {
                    result.value_ = value_;
                }
                if (valueCase_ == 14) {
                    result.value_ = value_;
                }
                if (valueCase_ == 15) {
                    result.value_ = value_;
                }
                if (valueCase_ == 16) {
                    if (dateTimeBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = dateTimeBuilder.f();
                    }
                }
                if (valueCase_ == 17) {
                    result.value_ = value_;
                }
                if (valueCase_ == 18) {
                    result.value_ = value_;
                }
                if (valueCase_ == 19) {
                    if (stringSetBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = stringSetBuilder.f();
                    }
                }
                if (valueCase_ == 20) {
                    if (numberSetBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = numberSetBuilder.f();
                    }
                }
                if (valueCase_ == 21) {
                    if (stringListBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = stringListBuilder.f();
                    }
                }
                if (valueCase_ == 22) {
                    if (numberListBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = numberListBuilder.f();
                    }
                }
                if (valueCase_ == 23) {
                    if (uuidBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = uuidBuilder.f();
                    }
                }
                if (valueCase_ == 24) {
                    if (attributeListBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = attributeListBuilder.f();
                    }
                }
                if (valueCase_ == 25) {
                    if (attributeMapListBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = attributeMapListBuilder.f();
                    }
                }
                if (valueCase_ == 26) {
                    result.value_ = value_;
                }
                // The case number is copied after the value, so the result's case always matches
                // the value it was given.
                result.valueCase_ = valueCase_;
                V();
                return result;
            }

            @Override
            public final ag i_4() {
                return i();
            }

            /**
             * This must call super.S_2, not S_2 itself, because S_2 below delegates back here and
             * the two would otherwise recurse forever.
             */
            @Override
            public final Builder D(l.f_2 field, Object value) {
                return (Builder) super.S_2(field, value);
            }

            @Override
            public final u.a_2 S_2(l.f_2 field, Object value) {
                return D(field, value);
            }

            /**
             * As with D, this goes to super so the typed override and the w override below do not
             * call each other in a loop.
             */
            @Override
            public final Builder e0_2(l.f_2 field, Object value) {
                return (Builder) super.e0_2(field, value);
            }

            @Override
            public final af.a_2 w(l.f_2 field, Object value) {
                return e0_2(field, value);
            }

            @Override
            public final Builder f0_2(ax unknownFields) {
                return (Builder) super.Q(unknownFields);
            }

            @Override
            public final af.a_2 v(ax unknownFields) {
                return f0_2(unknownFields);
            }

            /**
             * Calls super.d0_3, since d0_3 below delegates back to this method.
             */
            @Override
            public final Builder P(ax unknownFields) {
                return (Builder) super.d0_3(unknownFields);
            }

            @Override
            public final u.a_2 d0_3(ax unknownFields) {
                return P(unknownFields);
            }

            /**
             * Another ValueField goes through the typed merge; any other message falls back to the
             * generic merge in the superclass.
             */
            @Override
            public final Builder M_2(af other) {
                if (other instanceof ValueField) {
                    return this.mergeValueField((ValueField) other);
                } else {
                    super.M_2(other);
                    return this;
                }
            }

            @Override
            public final af.a_2 s(af other) {
                return M_2(other);
            }

            /**
             * The default instance is detected by reference and merging it changes nothing.
             * Scalar, string and byte cases overwrite the current value, while message cases merge
             * into it only when this builder already holds the same case. The other message's
             * unknown fields are merged even when its case is FIELDTYPE_NOT_SET.
             */
            public Builder mergeValueField(ValueField other) {
                if (other == ValueField.getDefaultInstance()) return this;
                switch (other.getFieldTypeCase()) {
                    // The string is taken from value_ directly, with no null check, because it
                    // comes from an already built message.
                    case FIELDSTRING: {
                        valueCase_ = 10;
                        value_ = other.value_;
                        X();
                        break;
                    }
                    case FIELDINTEGER: {
                        this.setInteger(other.getIntValue());
                        break;
                    }
                    case FIELDLONG: {
                        this.setLong(other.getLongValue());
                        break;
                    }
                    case FIELDFLOAT: {
                        this.setFloat(other.getFloatValue());
                        break;
                    }
                    case FIELDDOUBLE: {
                        this.setDouble(other.getDoubleValue());
                        break;
                    }
                    case FIELDBOOLEAN: {
                        this.setBoolean(other.getBoolValue());
                        break;
                    }
                    case FIELDDATETIME: {
                        this.mergeDateTime(other.getTimestamp());
                        break;
                    }
                    case DEPRECATEDFIELDBYTE: {
                        this.setByte(other.getByteStringValue());
                        break;
                    }
                    case DEPRECATEDFIELDBINARY: {
                        this.setBinary(other.getOtherByteStringValue());
                        break;
                    }
                    case DEPRECATEDFIELDSTRINGSET: {
                        this.mergeStringSet(other.getStringSetValue());
                        break;
                    }
                    case DEPRECATEDFIELDNUMBERSET: {
                        this.mergeNumberSet(other.getNumberSetValue());
                        break;
                    }
                    case FIELDSTRINGLIST: {
                        this.mergeStringList(other.getStringList());
                        break;
                    }
                    case FIELDNUMBERLIST: {
                        this.mergeNumberList(other.getNumberList());
                        break;
                    }
                    case FIELDUUID: {
                        this.mergeUuid(other.getUuid());
                        break;
                    }
                    case FIELDATTRIBUTELISTWRAPPER: {
                        this.mergeAttributeList(other.getAttributeListValue());
                        break;
                    }
                    case FIELDATTRIBUTEMAPLIST: {
                        this.mergeAttributeMapList(other.getAttributeMapList());
                        break;
                    }
                    // Text goes through value_ directly, like the string case, but under its own
                    // case number 26.
                    case FIELDTEXT: {
                        valueCase_ = 26;
                        value_ = other.value_;
                        X();
                        break;
                    }
                    default:
                        break;
                }
                P(other.d);
                X();
                return this;
            }

            /**
             * On a parse error, the partly read message carried by the exception is still merged
             * in the finally block before the exception propagates, so the builder keeps whatever
             * was read. If nothing was parsed, the builder stays unchanged.
             */
            @Override
            public final Builder B(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                ValueField parsedMessage = null;
                try {
                    parsedMessage = (ValueField) PARSER.b(input, extensionRegistry);
                } catch (w e) {
                    parsedMessage = (ValueField) e.a;
                    throw e.a();
                } finally {
                    if (parsedMessage != null) {
                        mergeValueField(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final com.crittercism.pblf.c_2.a_2 H_2(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                return B(input, extensionRegistry);
            }

            @Override
            public final com.crittercism.pblf.b_2.a_2 O_2(com.crittercism.pblf.i input, r extensionRegistry) throws IOException {
                return B(input, extensionRegistry);
            }

            /**
             * Null is rejected so that case 10 never pairs with a null value_.
             */
            public Builder setString(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                valueCase_ = 10;
                value_ = value;
                X();
                return this;
            }

            /**
             * Primitive values are stored boxed in value_; the numeric and boolean setters need no
             * null check.
             */
            public Builder setInteger(int value) {
                valueCase_ = 11;
                value_ = value;
                X();
                return this;
            }

            public Builder setLong(long value) {
                valueCase_ = 12;
                value_ = value;
                X();
                return this;
            }

            public Builder setFloat(float value) {
                valueCase_ = 13;
                value_ = value;
                X();
                return this;
            }

            public Builder setDouble(double value) {
                valueCase_ = 14;
                value_ = value;
                X();
                return this;
            }

            public Builder setBoolean(boolean value) {
                valueCase_ = 15;
                value_ = value;
                X();
                return this;
            }

            /**
             * The null check runs only on the path without dateTimeBuilder. The case is set to 16
             * on both paths, replacing any earlier field.
             */
            public Builder setDateTime(Timestamp value) {
                if (dateTimeBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    value_ = value;
                    X();
                } else {
                    dateTimeBuilder.c(value);
                }
                valueCase_ = 16;
                return this;
            }

            /**
             * Suppose the builder already holds case 16 and value_ is not the object returned by
             * Timestamp.c0(). Then the incoming Timestamp is merged into a copy of the current
             * one. Otherwise the incoming value simply replaces whatever field was set before,
             * including a value of another case.
             */
            public Builder mergeDateTime(Timestamp value) {
                if (dateTimeBuilder == null) {
                    if (valueCase_ == 16 &&
                            value_ != Timestamp.c0()) {
                        value_ = Timestamp.i0(
                                (Timestamp) value_)
                                .l0(value)
                                .i();
                    } else {
                        value_ = value;
                    }
                    X();
                } else {
                    if (valueCase_ == 16) {
                        dateTimeBuilder.d(value);
                    }
                    dateTimeBuilder.c(value);
                }
                valueCase_ = 16;
                return this;
            }

            /**
             * While this is null the Timestamp lives in value_; once it exists, i() reads the
             * value from it instead.
             */
            private aq<
                    Timestamp, Timestamp.Builder, k.a_2.c_2> dateTimeBuilder;

            /**
             * Null is rejected. Cases 17 and 18 hold the same type but are kept apart by their
             * case numbers.
             */
            public Builder setByte(com.crittercism.pblf.h value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                valueCase_ = 17;
                value_ = value;
                X();
                return this;
            }

            public Builder setBinary(
                    com.crittercism.pblf.h value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                valueCase_ = 18;
                value_ = value;
                X();
                return this;
            }

            /**
             * The comparison with the default instance is by reference. An equal but separate
             * empty instance still takes the merge path, which gives the same result as replacing.
             */
            public Builder mergeStringSet(StringSetWrapper value) {
                if (stringSetBuilder == null) {
                    if (valueCase_ == 19 &&
                            value_ != StringSetWrapper.getDefaultInstance()) {
                        value_ = StringSetWrapper.newBuilder(
                                (StringSetWrapper) value_)
                                .mergeFrom(value)
                                .i();
                    } else {
                        value_ = value;
                    }
                    X();
                } else {
                    if (valueCase_ == 19) {
                        stringSetBuilder.d(value);
                    }
                    stringSetBuilder.c(value);
                }
                valueCase_ = 19;
                return this;
            }

            /**
             * While this is null, value_ holds the string set for case 19; otherwise i() takes the
             * value from here.
             */
            private aq<
                    StringSetWrapper, StringSetWrapper.Builder, StringSetWrapperOrBuilder> stringSetBuilder;

            /**
             * Same rule as the string set: merge into the current value only for case 20 with a
             * non-default value, otherwise replace.
             */
            public Builder mergeNumberSet(NumberSetWrapper value) {
                if (numberSetBuilder == null) {
                    if (valueCase_ == 20 &&
                            value_ != NumberSetWrapper.getDefaultInstance()) {
                        value_ = NumberSetWrapper.newBuilder(
                                (NumberSetWrapper) value_)
                                .mergeFrom(value)
                                .i();
                    } else {
                        value_ = value;
                    }
                    X();
                } else {
                    if (valueCase_ == 20) {
                        numberSetBuilder.d(value);
                    }
                    numberSetBuilder.c(value);
                }
                valueCase_ = 20;
                return this;
            }

            private aq<
                    NumberSetWrapper, NumberSetWrapper.Builder, NumberSetWrapperOrBuilder> numberSetBuilder;

            /**
             * Unlike mergeStringList, this replaces the current list outright instead of combining
             * with it.
             */
            public Builder setStringList(
                    StringListWrapper value) {
                if (stringListBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    value_ = value;
                    X();
                } else {
                    stringListBuilder.c(value);
                }
                valueCase_ = 21;
                return this;
            }

            /**
             * For example, if case 21 already holds a non-default list, the incoming list is
             * merged into a copy of it. If case 11 was set, the incoming list replaces the integer
             * and the case becomes 21.
             */
            public Builder mergeStringList(
                    StringListWrapper value) {
                if (stringListBuilder == null) {
                    if (valueCase_ == 21 &&
                            value_ != StringListWrapper.getDefaultInstance()) {
                        value_ = StringListWrapper.newBuilderFrom(
                                (StringListWrapper) value_)
                                .mergeFromWrapper(value)
                                .i();
                    } else {
                        value_ = value;
                    }
                    X();
                } else {
                    if (valueCase_ == 21) {
                        stringListBuilder.d(value);
                    }
                    stringListBuilder.c(value);
                }
                valueCase_ = 21;
                return this;
            }

            private aq<
                    StringListWrapper, StringListWrapper.Builder, StringListWrapperOrBuilder> stringListBuilder;

            /**
             * Merges only when case 22 already holds a non-default list; any other state is
             * replaced by the incoming list.
             */
            public Builder mergeNumberList(NumberListWrapper value) {
                if (numberListBuilder == null) {
                    if (valueCase_ == 22 &&
                            value_ != NumberListWrapper.getDefaultInstance()) {
                        value_ = NumberListWrapper.newBuilder(
                                (NumberListWrapper) value_)
                                .mergeFrom(value)
                                .i();
                    } else {
                        value_ = value;
                    }
                    X();
                } else {
                    if (valueCase_ == 22) {
                        numberListBuilder.d(value);
                    }
                    numberListBuilder.c(value);
                }
                valueCase_ = 22;
                return this;
            }

            private aq<
                    NumberListWrapper, NumberListWrapper.Builder, NumberListWrapperOrBuilder> numberListBuilder;

            /**
             * Replaces rather than merges. The null check applies only when uuidBuilder is absent.
             */
            public Builder setUuid(
                    UUIDWrapper value) {
                if (uuidBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    value_ = value;
                    X();
                } else {
                    uuidBuilder.c(value);
                }
                valueCase_ = 23;
                return this;
            }

            /**
             * Merges into the current UUID only for case 23 with a non-default value; otherwise
             * the incoming UUID replaces what was set.
             */
            public Builder mergeUuid(UUIDWrapper value) {
                if (uuidBuilder == null) {
                    if (valueCase_ == 23 &&
                            value_ != UUIDWrapper.getDefaultInstance()) {
                        value_ = UUIDWrapper.newBuilder(
                                (UUIDWrapper) value_)
                                .mergeFromWrapper(value)
                                .i();
                    } else {
                        value_ = value;
                    }
                    X();
                } else {
                    if (valueCase_ == 23) {
                        uuidBuilder.d(value);
                    }
                    uuidBuilder.c(value);
                }
                valueCase_ = 23;
                return this;
            }

            private aq<
                    UUIDWrapper, UUIDWrapper.Builder, UUIDWrapperOrBuilder> uuidBuilder;

            /**
             * Follows the same merge-or-replace rule, keyed on case 24.
             */
            public Builder mergeAttributeList(
                    AttributeListWrapper value) {
                if (attributeListBuilder == null) {
                    if (valueCase_ == 24 &&
                            value_ != AttributeListWrapper.getDefaultInstance()) {
                        value_ = AttributeListWrapper.newBuilderFrom(
                                (AttributeListWrapper) value_)
                                .mergeFrom(value)
                                .i();
                    } else {
                        value_ = value;
                    }
                    X();
                } else {
                    if (valueCase_ == 24) {
                        attributeListBuilder.d(value);
                    }
                    attributeListBuilder.c(value);
                }
                valueCase_ = 24;
                return this;
            }

            private aq<
                    AttributeListWrapper, AttributeListWrapper.Builder, AttributeListWrapperOrBuilder> attributeListBuilder;

            /**
             * Follows the same merge-or-replace rule, keyed on case 25.
             */
            public Builder mergeAttributeMapList(
                    AttributeMapListWrapper value) {
                if (attributeMapListBuilder == null) {
                    if (valueCase_ == 25 &&
                            value_ != AttributeMapListWrapper.getDefaultInstance()) {
                        value_ = AttributeMapListWrapper.newBuilderFrom(
                                (AttributeMapListWrapper) value_)
                                .mergeFrom(value)
                                .i();
                    } else {
                        value_ = value;
                    }
                    X();
                } else {
                    if (valueCase_ == 25) {
                        attributeMapListBuilder.d(value);
                    }
                    attributeMapListBuilder.c(value);
                }
                valueCase_ = 25;
                return this;
            }

            private aq<
                    AttributeMapListWrapper, AttributeMapListWrapper.Builder, AttributeMapListWrapperOrBuilder> attributeMapListBuilder;

            /**
             * Case 26 is separate from setString's case 10 even though both store a String, so
             * readers must check the case number, not the value's type.
             */
            public Builder setText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                valueCase_ = 26;
                value_ = value;
                X();
                return this;
            }
        }
    }

    public interface ValueFieldOrBuilder extends
            ai {
    }

}
