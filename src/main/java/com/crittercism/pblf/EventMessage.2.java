package com.crittercism.pblf;

import java.io.IOException;
import java.util.Objects;

/**
 * Holder for the nested message types and the OperationType enum. Their getDescriptor() and
 * accessor-table methods read the static fields below.
 */
public final class EventMessage {
  private static final l.a_2 firstDescriptor;
  private static final u.f_2 firstAccessorTable;
  private static final l.a_2 secondDescriptor;
  private static final u.f_2 secondAccessorTable;
  private static final l.a_2 thirdDescriptor;
  private static final u.f_2 thirdAccessorTable;
  private static final l.a_2 fourthDescriptor;
  private static final l.a_2 fifthDescriptor;
  private static final l.a_2 sixthDescriptor;
  private static final l.a_2 seventhDescriptor;
  private static final u.f_2 fourthAccessorTable;
  private static final l.a_2 eighthDescriptor;
  private static final u.f_2 fifthAccessorTable;
  private static final l.a_2 ninthDescriptor;
  private static final l.a_2 tenthDescriptor;
  private static final l.a_2 eventExtensionDescriptor;
  private static final u.f_2 eventExtensionAccessorTable;
  private static final l.a_2 entityExtensionDescriptor;
  private static final u.f_2 entityExtensionAccessorTable;
  private static final l.a_2 eleventhDescriptor;

  public interface UUIDWrapperOrBuilder extends ai {
  }

  /**
   * Numbers 0 to 7 are the values carried on the wire. UNRECOGNIZED (-1) stands for any number not
   * listed here and has no number of its own.
   */
  public enum OperationType implements am {
    UNKNOWN_OPERATION(0),
    DEPRECATED_INSERT(1),
    DEPRECATED_UPDATE(2),
    DELETE(3),
    PATCH(4),
    POST(5),
    PUT(6),
    INTEGRATION_AW_DEVICE_DELETE(7),
    UNRECOGNIZED(-1);

    private static final v.b_2<OperationType> internalValueMap = new v.b_2<OperationType>() {};
    private static final OperationType[] VALUES = values();
    private final int value;

    OperationType(int value) {
      this.value = value;
    }

    @Override
    public final int j() {
      // Asking UNRECOGNIZED for its number throws rather than returning -1. Code that must cope
      // with unlisted values should read the raw int instead, for example getOperationTypeValue().
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }
  }

  /**
   * Holds one enum field, operation_type, kept as a raw int. Because of this, numbers not listed
   * in OperationType survive a parse and serialize round trip.
   */
  public static final class EntityExtension extends
      u implements
      EntityExtensionOrBuilder {
    private static final EntityExtension DEFAULT_INSTANCE = new EntityExtension();
    private static final t.b_2<EntityExtension> PARSER = new com.crittercism.pblf.d_2() {
      @Override
      public final Object b(com.crittercism.pblf.i input, r extensionRegistry) throws w {
        return new EntityExtension(input, extensionRegistry);
      }
    };
    private byte memoizedIsInitialized = -1;
    /**
     * Raw enum number. Zero (UNKNOWN_OPERATION) counts as unset.
     */
    private int operationType;

    public static EntityExtension getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final l.a_2 getDescriptor() {
      return EventMessage.entityExtensionDescriptor;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.d();
    }

    public static Builder newBuilder(EntityExtension prototype) {
      return DEFAULT_INSTANCE.d().mergeFrom(prototype);
    }

    public static t.b_2<EntityExtension> parser() {
      return PARSER;
    }

    @Override
    public final u.f_2 U() {
      return EventMessage.entityExtensionAccessorTable.c(EntityExtension.class, Builder.class);
    }

    @Override
    public final af.a_2 W(u.b_2 parent) {
      return new Builder(parent);
    }

    @Override
    public final int e() {
      // b caches the size, with -1 meaning not yet computed, so the size is worked out once per
      // instance.
      int size = b;
      if (size != -1) return size;

      size = 0;
      // Zero is skipped here and in x(). A message holding only UNKNOWN_OPERATION therefore has
      // the same size and bytes as an empty one.
      if (operationType != OperationType.UNKNOWN_OPERATION.j()) {
        size += com.crittercism.pblf.j.j0(1, operationType);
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
      if (!(obj instanceof EntityExtension)) {
        return super.equals(obj);
      }
      EntityExtension other = (EntityExtension) obj;

      boolean result = true;
      // Compares raw numbers, so two unlisted values are equal only when their numbers match.
      result = result && operationType == other.operationType;
      result = result && d.equals(other.d);
      return result;
    }

    @Override
    public final EntityExtension c() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean h() {
      // -1 means not yet checked. This message has nothing to check, so the first call stores 1
      // and the result is true.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public final int getOperationTypeValue() {
      return operationType;
    }

    @Override
    public final int hashCode() {
      // a_5 caches the hash, with 0 meaning not computed. A hash that really is 0 is recomputed on
      // every call.
      if (this.a_5 != 0) {
        return this.a_5;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // field number of operation_type
      hash = (37 * hash) + 1;
      hash = (53 * hash) + operationType;
      hash = (29 * hash) + d.hashCode();
      this.a_5 = hash;
      return hash;
    }

    @Override
    public final Builder f() { return newBuilder(); }

    @Override
    public final Builder d() {
      // The default instance holds nothing to copy, so it gets a fresh builder without the merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final t.b_2<EntityExtension> r() {
      return PARSER;
    }

    @Override
    public final ax t() {
      return d;
    }

    @Override
    public final void x(com.crittercism.pblf.j output) throws IOException {
      if (operationType != OperationType.UNKNOWN_OPERATION.j()) {
        output.E(1, operationType);
      }
      d.x(output);
    }

    @Override
    public final ag c_5() {
      return c();
    }

    @Override
    public final ag.a_2 d_5() {
      return d();
    }

    private EntityExtension(
        u.a_2<?> builder) {
      super(builder);
    }

    private EntityExtension() {
      operationType = 0;
    }

    private EntityExtension(
        com.crittercism.pblf.i input,
        r extensionRegistry)
        throws w {
      this();
      // A null registry throws NullPointerException before any input is read. The catches below do
      // not wrap that exception in w.
      Objects.requireNonNull(extensionRegistry);
      ax.a_2 unknownFields = ax.b();
      try {
        boolean done = false;
        while (!done) {
          // Tag 0 ends the input. Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8). Any other
          // tag goes to R, and R returning false also ends the loop.
          int tag = input.a();
          // Java still picks case 8 though default is listed first; the order of labels in a
          // switch does not affect matching.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!R(input,
                  unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // A repeated field 1 overwrites the earlier one, so the last value on the wire wins.
              operationType = input.z();
              break;
            }
          }
        }
      } catch (w e) {
        // The partly built message is attached to the exception so that Builder.B can still merge
        // what was read before the failure.
        e.a = this;
        throw e;
      } catch (IOException e) {
        w exception = new w(e);
        exception.a = this;
        throw exception;
      } finally {
        // Runs even when parsing fails, so the message attached to the exception also carries the
        // fields collected so far.
        d = unknownFields.I();
        Y();
      }
    }

    public static final class Builder extends
        u.a_2 implements
        EntityExtensionOrBuilder {
      private int operationType = 0;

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
        return EventMessage.entityExtensionAccessorTable.c(EntityExtension.class, Builder.class);
      }

      @Override
      public final af c() {
        return getDefaultInstanceForType();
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
       * Like i(), but rejects a result whose h() is false. For this fresh result h() returns true,
       * so both give the same message.
       */
      @Override
      public final EntityExtension a() {
        EntityExtension result = i();
        if (!result.h()) {
          throw com.crittercism.pblf.b_2.a_2.I(result);
        }
        return result;
      }

      @Override
      public final EntityExtension i() {
        EntityExtension result = new EntityExtension(this);
        result.operationType = operationType;
        V();
        return result;
      }

      @Override
      public final Builder F_2() {
        return (Builder) super.F_2();
      }

      @Override
      public final l.a_2 k() {
        return EventMessage.entityExtensionDescriptor;
      }

      public final EntityExtension getDefaultInstanceForType() {
        return EntityExtension.getDefaultInstance();
      }

      public final Builder mergeFrom(EntityExtension other) {
        if (other == EntityExtension.getDefaultInstance()) return this;
        // Zero in other is taken as unset and never overwrites a value already held by this
        // builder.
        if (other.operationType != 0) {
          setOperationTypeValue(other.getOperationTypeValue());
        }
        P(other.d);
        X();
        return this;
      }

      @Override
      public final Builder M_2(af other) {
        if (other instanceof EntityExtension) {
          return mergeFrom((EntityExtension) other);
        }
        super.M_2(other);
        return this;
      }

      @Override
      public final Builder B(
          com.crittercism.pblf.i input,
          r extensionRegistry)
          throws IOException {
        EntityExtension parsedMessage = null;
        try {
          parsedMessage = (EntityExtension) EntityExtension.PARSER.b(input, extensionRegistry);
        } catch (w e) {
          // On a parse failure the partial message is taken from the exception and merged in the
          // finally block before the error is rethrown. The builder keeps whatever fields were
          // read before the failure.
          parsedMessage = (EntityExtension) e.a;
          throw e.a();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final Builder P(ax unknownFields) {
        return (Builder) super.d0_3(unknownFields);
      }

      @Override
      public final Builder e0_2(l.f_2 field, Object value) {
        return (Builder) super.e0_2(field, value);
      }

      public final Builder setOperationTypeValue(int value) {
        operationType = value;
        X();
        return this;
      }

      @Override
      public final Builder f0_2(ax unknownFields) {
        return (Builder) super.Q(unknownFields);
      }

      @Override
      public final af.a_2 s(af other) {
        return M_2(other);
      }

      @Override
      public final af.a_2 v(ax unknownFields) {
        return f0_2(unknownFields);
      }

      @Override
      public final af.a_2 w(l.f_2 field, Object value) {
        return e0_2(field, value);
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

      private Builder(
          u.b_2 parent) {
        super(parent);
      }
    }
  }

  public interface EntityExtensionOrBuilder extends ai {
  }

  /**
   * Holds one optional sub-message, uuid_wrapper. A null field means the wrapper is absent.
   */
  public static final class EventExtension extends
      u implements
      EventExtensionOrBuilder {
    private static final EventExtension DEFAULT_INSTANCE = new EventExtension();
    private static final t.b_2<EventExtension> PARSER = new com.crittercism.pblf.d_2() {
      @Override
      public final Object b(com.crittercism.pblf.i input, r extensionRegistry) throws w {
        return new EventExtension(input, extensionRegistry);
      }
    };
    private byte memoizedIsInitialized = -1;
    private UUIDWrapper uuidWrapper;

    public static EventExtension getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final l.a_2 getDescriptor() {
      return EventMessage.eventExtensionDescriptor;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.d();
    }

    public static Builder newBuilder(EventExtension prototype) {
      return DEFAULT_INSTANCE.d().mergeFrom(prototype);
    }

    public static t.b_2<EventExtension> parser() {
      return PARSER;
    }

    @Override
    public final u.f_2 U() {
      return EventMessage.eventExtensionAccessorTable.c(EventExtension.class, Builder.class);
    }

    @Override
    public final af.a_2 W(u.b_2 parent) {
      return new Builder(parent);
    }

    @Override
    public final int e() {
      int size = b;
      if (size != -1) return size;

      size = 0;
      // Presence decides, not content. A wrapper set to the default instance is still written, as
      // field 1 with an empty body.
      if (uuidWrapper != null) {
        size += com.crittercism.pblf.j.N(1, getUuidWrapper());
      }
      size += d.e();
      b = size;
      return size;
    }

    @Override
    public final EventExtension c() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof EventExtension)) {
        return super.equals(obj);
      }
      EventExtension other = (EventExtension) obj;

      boolean result = true;
      // Presence is compared first, so an absent wrapper and one set to the default instance are
      // not equal.
      result = result && (hasUuidWrapper() == other.hasUuidWrapper());
      if (hasUuidWrapper()) {
        result = result && getUuidWrapper()
            .equals(other.getUuidWrapper());
      }
      result = result && d.equals(other.d);
      return result;
    }

    public final UUIDWrapper getUuidWrapper() {
      // Never returns null. Use hasUuidWrapper to tell an absent wrapper from a default one.
      return uuidWrapper == null ? UUIDWrapper.getDefaultInstance() : uuidWrapper;
    }

    @Override
    public final boolean h() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public final boolean hasUuidWrapper() {
      return uuidWrapper != null;
    }

    @Override
    public final int hashCode() {
      if (this.a_5 != 0) {
        return this.a_5;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasUuidWrapper()) {
        // field number of uuid_wrapper
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getUuidWrapper().hashCode();
      }
      hash = (29 * hash) + d.hashCode();
      this.a_5 = hash;
      return hash;
    }

    @Override
    public final Builder f() { return newBuilder(); }

    @Override
    public final Builder d() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final t.b_2<EventExtension> r() {
      return PARSER;
    }

    @Override
    public final ax t() {
      return d;
    }

    @Override
    public final void x(com.crittercism.pblf.j output) throws IOException {
      if (uuidWrapper != null) {
        output.m(1, getUuidWrapper());
      }
      d.x(output);
    }

    @Override
    public final ag c_5() {
      return c();
    }

    @Override
    public final ag.a_2 d_5() {
      return d();
    }

    private EventExtension(
        u.a_2<?> builder) {
      super(builder);
    }

    private EventExtension() {
    }

    private EventExtension(
        com.crittercism.pblf.i input,
        r extensionRegistry)
        throws w {
      this();
      Objects.requireNonNull(extensionRegistry);
      ax.a_2 unknownFields = ax.b();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.a();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!R(input,
                  unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
            // sub-message.
            case 10: {
              UUIDWrapper.Builder subBuilder = null;
              // If field 1 appears more than once, later occurrences are merged into the earlier
              // value instead of replacing it.
              if (uuidWrapper != null) {
                subBuilder = uuidWrapper.d();
              }
              uuidWrapper = input.c(UUIDWrapper.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(uuidWrapper);
                uuidWrapper = subBuilder.i();
              }

              break;
            }
          }
        }
      } catch (w e) {
        e.a = this;
        throw e;
      } catch (IOException e) {
        w exception = new w(e);
        exception.a = this;
        throw exception;
      } finally {
        d = unknownFields.I();
        Y();
      }
    }

    public static final class Builder extends
        u.a_2 implements
        EventExtensionOrBuilder {
      /**
       * The wrapper lives either in uuidWrapper or, once uuidWrapperBuilder is set, in that
       * builder. i(), mergeUuidWrapper and setUuidWrapper check uuidWrapperBuilder first to pick
       * which one applies.
       */
      private aq<UUIDWrapper, UUIDWrapper.Builder, UUIDWrapperOrBuilder> uuidWrapperBuilder;
      private UUIDWrapper uuidWrapper = null;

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
        return EventMessage.eventExtensionAccessorTable.c(EventExtension.class, Builder.class);
      }

      @Override
      public final af c() {
        return getDefaultInstanceForType();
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
      public final EventExtension a() {
        EventExtension result = i();
        if (!result.h()) {
          throw com.crittercism.pblf.b_2.a_2.I(result);
        }
        return result;
      }

      @Override
      public final EventExtension i() {
        EventExtension result = new EventExtension(this);
        if (uuidWrapperBuilder == null) {
          result.uuidWrapper = uuidWrapper;
        } else {
          result.uuidWrapper = uuidWrapperBuilder.f();
        }
        V();
        return result;
      }

      @Override
      public final Builder F_2() {
        return (Builder) super.F_2();
      }

      @Override
      public final l.a_2 k() {
        return EventMessage.eventExtensionDescriptor;
      }

      public final EventExtension getDefaultInstanceForType() {
        return EventExtension.getDefaultInstance();
      }

      public final Builder mergeUuidWrapper(UUIDWrapper value) {
        if (uuidWrapperBuilder == null) {
          // An existing wrapper is merged field by field with value; with none present, value is
          // taken as is.
          if (uuidWrapper != null) {
            uuidWrapper =
              UUIDWrapper.newBuilder(uuidWrapper).mergeFrom(value).i();
          } else {
            uuidWrapper = value;
          }
          X();
        } else {
          uuidWrapperBuilder.d(value);
        }

        return this;
      }

      public final Builder mergeFrom(EventExtension other) {
        if (other == EventExtension.getDefaultInstance()) return this;
        // Merges the wrapper into any wrapper already held instead of replacing it.
        if (other.hasUuidWrapper()) {
          mergeUuidWrapper(other.getUuidWrapper());
        }
        P(other.d);
        X();
        return this;
      }

      @Override
      public final Builder M_2(af other) {
        if (other instanceof EventExtension) {
          return mergeFrom((EventExtension) other);
        }
        super.M_2(other);
        return this;
      }

      @Override
      public final Builder B(
          com.crittercism.pblf.i input,
          r extensionRegistry)
          throws IOException {
        EventExtension parsedMessage = null;
        try {
          parsedMessage = (EventExtension) EventExtension.PARSER.b(input, extensionRegistry);
        } catch (w e) {
          parsedMessage = (EventExtension) e.a;
          throw e.a();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final Builder P(ax unknownFields) {
        return (Builder) super.d0_3(unknownFields);
      }

      public final Builder setUuidWrapper(UUIDWrapper value) {
        if (uuidWrapperBuilder == null) {
          // Null is rejected only on this path, before the field is assigned.
          Objects.requireNonNull(value);
          uuidWrapper = value;
          X();
        } else {
          uuidWrapperBuilder.c(value);
        }

        return this;
      }

      @Override
      public final Builder e0_2(l.f_2 field, Object value) {
        return (Builder) super.e0_2(field, value);
      }

      @Override
      public final af.a_2 s(af other) {
        return M_2(other);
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

      private Builder(
          u.b_2 parent) {
        super(parent);
      }
    }
  }

  public interface EventExtensionOrBuilder extends ai {
  }
}
