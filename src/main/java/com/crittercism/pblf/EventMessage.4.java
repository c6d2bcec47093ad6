package com.crittercism.pblf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the descriptors and accessor tables that the nested message types return from
 * getDescriptor and internalGetFieldAccessorTable.
 */
public final class EventMessage {
  private static Descriptors.FileDescriptor fileDescriptor;
  private static final Descriptors.Descriptor firstTypeDescriptor;
  private static final GeneratedMessage.FieldAccessorTable firstTypeAccessorTable;
  private static final Descriptors.Descriptor secondTypeDescriptor;
  private static final GeneratedMessage.FieldAccessorTable secondTypeAccessorTable;
  private static final Descriptors.Descriptor thirdTypeDescriptor;
  private static final GeneratedMessage.FieldAccessorTable thirdTypeAccessorTable;
  private static final Descriptors.Descriptor fifthTypeDescriptor;
  private static final Descriptors.Descriptor sixthTypeDescriptor;
  private static final Descriptors.Descriptor seventhTypeDescriptor;
  private static final Descriptors.Descriptor eighthTypeDescriptor;
  private static final GeneratedMessage.FieldAccessorTable ninthTypeAccessorTable;
  private static final Descriptors.Descriptor attributeMapListWrapperDescriptor;
  private static final GeneratedMessage.FieldAccessorTable attributeMapListWrapperAccessorTable;
  private static final Descriptors.Descriptor attributeMapDescriptor;
  private static final GeneratedMessage.FieldAccessorTable attributeMapAccessorTable;
  private static final Descriptors.Descriptor attributesEntryDescriptor;
  private static final Descriptors.Descriptor typeAfterAttributesEntryDescriptor;
  private static final GeneratedMessage.FieldAccessorTable fourteenthTypeAccessorTable;
  private static final GeneratedMessage.FieldAccessorTable fifteenthTypeAccessorTable;
  private static final GeneratedMessage.FieldAccessorTable sixteenthTypeAccessorTable;

  public interface AttributeMapListWrapperOrBuilder extends
      MessageOrBuilder {

  }

  /**
   * A message with one repeated field (number 1) of AttributeMap entries. Instances are immutable
   * once built or parsed.
   */
  public static final class AttributeMapListWrapper extends
      GeneratedMessage implements
      AttributeMapListWrapperOrBuilder {
    // Use AttributeMapListWrapper.newBuilder() to construct.
    private AttributeMapListWrapper(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private AttributeMapListWrapper() {
      // The list starts as the shared empty list. The parsing constructor replaces it only when a
      // field-1 entry appears.
      attributeMapList_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private AttributeMapListWrapper(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry fails here with NullPointerException before any input is read.
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 records whether attributeMapList_ was replaced by a fresh ArrayList during this
      // parse.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the message.
            case 0:
              done = true;
              break;
            // Java matches case labels by value, not by position, so tag 10 still reaches its own
            // case below. Any other tag is kept in unknownFields. Parsing stops when
            // parseUnknownField returns false.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Each
            // occurrence appends one AttributeMap, so repeated entries keep their order on the
            // wire.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                attributeMapList_ = new ArrayList<AttributeMap>();
                mutable_bitField0_ |= 0x00000001;
              }
              attributeMapList_.add(
                  input.readMessage(AttributeMap.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message travels with the exception.
        // Builder.mergeFrom(CodedInputStream, ...) merges it before rethrowing, so fields read
        // before the error are kept.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        // Plain I/O errors are wrapped so the constructor throws only
        // InvalidProtocolBufferException. The builder's mergeFrom unwraps them again.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // This runs even when parsing fails. The partial message handed out through
        // unfinishedMessage then also holds a read-only list and its unknown fields. The list is
        // wrapped only when the bit shows a fresh ArrayList was made; otherwise it is still the
        // shared empty list.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          attributeMapList_ = Collections.unmodifiableList(attributeMapList_);
        }
        this.unknownFields = unknownFields.build();
        makeImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return EventMessage.attributeMapListWrapperDescriptor;
    }

    @Override
    public final GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return EventMessage.attributeMapListWrapperAccessorTable
          .ensureFieldAccessorsInitialized(
              AttributeMapListWrapper.class,
              Builder.class);
    }

    private List<AttributeMap> attributeMapList_;
    public final List<AttributeMap> getAttributeMapListList() {
      return this.attributeMapList_;
    }
    public final int getAttributeMapListCount() {
      return this.attributeMapList_.size();
    }
    /**
     * -1 means not yet checked, 1 true, 0 false. There are no required fields, so the check always
     * ends as true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < attributeMapList_.size(); i++) {
        output.writeMessage(1, attributeMapList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      // -1 means not yet computed. Caching is sound only because the message cannot change after
      // it is built.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < attributeMapList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, attributeMapList_.get(i));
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
      // A different type is left to the superclass comparison rather than reported unequal here.
      if (!(obj instanceof AttributeMapListWrapper)) {
        return super.equals(obj);
      }
      AttributeMapListWrapper other = (AttributeMapListWrapper) obj;

      // Equality requires the same elements in the same order and the same unknown fields.
      if (!getAttributeMapListList()
          .equals(other.getAttributeMapListList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public final int hashCode() {
      // A hash value of 0 doubles as "not yet computed", so a message whose hash really is 0 is
      // hashed again on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Field number 1 is mixed in only for a non-empty list. An empty list therefore hashes the
      // same as an unset field: 29 * (19 * 41 + descriptor hash) + unknown-fields hash.
      if (getAttributeMapListCount() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getAttributeMapListList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public final Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AttributeMapListWrapper prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public final Builder toBuilder() {
      // The default instance has nothing to copy, so it gets a plain new builder and skips the
      // merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final Message.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    // Field builders are never forced while a builder is created.
    static boolean alwaysUseFieldBuildersOnCreate() {
      return false;
    }

    // Field builders are never used when merging.
    static boolean alwaysUseFieldBuilders() {
      return false;
    }

    public static final class Builder extends
        GeneratedMessage.Builder implements
        AttributeMapListWrapperOrBuilder {
      @Override
      public final GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventMessage.attributeMapListWrapperAccessorTable
            .ensureFieldAccessorsInitialized(
                AttributeMapListWrapper.class,
                Builder.class);
      }

      // Construct using com.crittercism.pblf.EventMessage.AttributeMapListWrapper.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (AttributeMapListWrapper.alwaysUseFieldBuildersOnCreate()) {
          getAttributeMapListFieldBuilder();
        }
      }

      @Override
      public final Descriptors.Descriptor
          getDescriptorForType() {
        return EventMessage.attributeMapListWrapperDescriptor;
      }

      @Override
      public final AttributeMapListWrapper getDefaultInstanceForType() {
        return AttributeMapListWrapper.getDefaultInstance();
      }

      @Override
      public final AttributeMapListWrapper build() {
        AttributeMapListWrapper result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final AttributeMapListWrapper buildPartial() {
        AttributeMapListWrapper result = new AttributeMapListWrapper(this);
        if (attributeMapListBuilder_ == null) {
          // Bit 0 set means this builder owns a private ArrayList. It is wrapped read-only and the
          // bit cleared because the result now shares that list. The next add from this builder
          // then copies it instead of changing the built message.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            attributeMapList_ = Collections.unmodifiableList(attributeMapList_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.attributeMapList_ = attributeMapList_;
        } else {
          result.attributeMapList_ = attributeMapListBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public final Builder clone() {
        return (Builder) super.clone();
      }

      private List<AttributeMap> attributeMapList_ = Collections.emptyList();
      private void ensureAttributeMapListIsMutable() {
        // Copy-on-write: a list not owned by this builder, whether the shared empty list or one
        // adopted from another message, is copied before the first change.
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          attributeMapList_ = new ArrayList<AttributeMap>(attributeMapList_);
          bitField0_ |= 0x00000001;
        }
      }

      private RepeatedFieldBuilder<
          AttributeMap, AttributeMap.Builder, AttributeMapOrBuilder> attributeMapListBuilder_;

      private RepeatedFieldBuilder<
          AttributeMap, AttributeMap.Builder, AttributeMapOrBuilder>
          getAttributeMapListFieldBuilder() {
        if (attributeMapListBuilder_ == null) {
          attributeMapListBuilder_ = new RepeatedFieldBuilder<
              AttributeMap, AttributeMap.Builder, AttributeMapOrBuilder>(
                  attributeMapList_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean);
          // From here on the RepeatedFieldBuilder holds the elements. Only one of
          // attributeMapList_ and attributeMapListBuilder_ is in use at a time, and every path
          // checks the builder first.
          attributeMapList_ = null;
        }
        return attributeMapListBuilder_;
      }
      @Override
      public final Builder mergeFrom(Message other) {
        // Other message types go through the generic field-by-field merge of the superclass.
        if (other instanceof AttributeMapListWrapper) {
          return mergeFrom((AttributeMapListWrapper)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public final Builder mergeFrom(AttributeMapListWrapper other) {
        // Merging the default instance would add nothing, so it returns at once.
        if (other == AttributeMapListWrapper.getDefaultInstance()) return this;
        if (attributeMapListBuilder_ == null) {
          if (!other.attributeMapList_.isEmpty()) {
            // An empty builder list adopts the other message's read-only list without copying.
            // Clearing bit 0 marks it as not owned, so ensureAttributeMapListIsMutable copies it
            // before any later add.
            if (attributeMapList_.isEmpty()) {
              attributeMapList_ = other.attributeMapList_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureAttributeMapListIsMutable();
              attributeMapList_.addAll(other.attributeMapList_);
            }
            onChanged();
          }
        } else {
          if (!other.attributeMapList_.isEmpty()) {
            if (attributeMapListBuilder_.isEmpty()) {
              // An empty field builder is detached from this parent and dropped so the other list
              // can be adopted without copying. alwaysUseFieldBuilders is false, so the field
              // builder stays null afterwards.
              attributeMapListBuilder_.parent = null;
              attributeMapListBuilder_ = null;
              attributeMapList_ = other.attributeMapList_;
              bitField0_ = (bitField0_ & ~0x00000001);
              attributeMapListBuilder_ =
                AttributeMapListWrapper.alwaysUseFieldBuilders() ? getAttributeMapListFieldBuilder() : null;
            } else {
              attributeMapListBuilder_.addAllMessages(other.attributeMapList_);
            }
          }
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws IOException {
        AttributeMapListWrapper parsedMessage = null;
        try {
          // PARSER.b builds a new message straight from the stream, and that message is then
          // merged into this builder.
          parsedMessage = (AttributeMapListWrapper) AttributeMapListWrapper.PARSER.b(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // After a parse error, the fields read so far are still merged in the finally block
          // before the exception reaches the caller.
          parsedMessage = (AttributeMapListWrapper) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      @Override
      public final Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }

      @Override
      public final Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
    }

    private static final AttributeMapListWrapper DEFAULT_INSTANCE;
    static {
      // The default instance holds an empty list and no unknown fields. newBuilder starts from it.
      DEFAULT_INSTANCE = new AttributeMapListWrapper();
    }

    public static AttributeMapListWrapper getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final t.b_2<AttributeMapListWrapper>
        PARSER = new AbstractParser() {
      @Override
      public final Object b(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AttributeMapListWrapper(input, extensionRegistry);
      }
    };

    public static t.b_2<AttributeMapListWrapper> parser() {
      return PARSER;
    }

    @Override
    public final t.b_2<AttributeMapListWrapper> getParserForType() {
      return PARSER;
    }

    @Override
    public final AttributeMapListWrapper getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  public interface AttributeMapOrBuilder extends
      MessageOrBuilder {
  }

  /**
   * A message with one string-keyed map field (number 1) whose values are ValueField messages.
   */
  public static final class AttributeMap extends
      GeneratedMessage implements
      AttributeMapOrBuilder {
    // Use AttributeMap.newBuilder() to construct.
    private AttributeMap(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private AttributeMap() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private AttributeMap(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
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
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                // The map field is created only on the first entry. A message with no entries
                // keeps attributes_ null.
                attributes_ = MapField.newMapField(
                    AttributeMapDefaults.defaultEntry);
                mutable_bitField0_ |= 0x00000001;
              }
              MapEntry<String, ValueField>
              attributes__ = input.readMessage(
                  AttributeMapDefaults.defaultEntry.getParserForType(), extensionRegistry);
              // A key seen twice replaces the earlier value, so the last entry on the wire wins.
              attributes_.getMutableMap().put(
                  attributes__.key, attributes__.value);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        this.unknownFields = unknownFields.build();
        makeImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return EventMessage.attributeMapDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public final MapField internalGetMapField(
        int number) {
      // Field 1 is this message's only map field. Any other number throws.
      switch (number) {
        case 1:
          return internalGetAttributes();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public final GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return EventMessage.attributeMapAccessorTable
          .ensureFieldAccessorsInitialized(
              AttributeMap.class,
              Builder.class);
    }

    private MapField<String, ValueField> attributes_;
    private MapField<String, ValueField> internalGetAttributes() {
      // Null means no entries were parsed or set. An empty map field is returned so readers never
      // see null.
      if (this.attributes_ == null) {
        return MapField.emptyMapField(
            AttributeMapDefaults.defaultEntry);
      }
      return this.attributes_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      GeneratedMessage
        .serializeStringMapTo(
          output,
          internalGetAttributes(),
          AttributeMapDefaults.defaultEntry,
          1);
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each entry is sized as a nested key/value message under field 1, the same shape writeTo
      // emits. Three entries add three computeMessageSize(1, entry) terms plus the unknown fields.
      for (Map.Entry<String, ValueField> entry
           : internalGetAttributes().getMap().entrySet()) {
        MapEntry<String, ValueField>
        attributes__ = AttributeMapDefaults.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream.computeMessageSize(1, attributes__);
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
      if (!(obj instanceof AttributeMap)) {
        return super.equals(obj);
      }
      AttributeMap other = (AttributeMap) obj;

      if (!internalGetAttributes().equals(
          other.internalGetAttributes())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public final int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // As with the list wrapper, an empty map adds nothing, so it hashes like an absent field.
      if (!internalGetAttributes().getMap().isEmpty()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + internalGetAttributes().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public final Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    public final Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final Message.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    // Field builders are never used for this message.
    static boolean alwaysUseFieldBuilders() {
      return false;
    }

    public static final class Builder extends
        GeneratedMessage.Builder implements
        AttributeMapOrBuilder {
      @SuppressWarnings({"rawtypes"})
      @Override
      public final MapField internalGetMapField(
          int number) {
        switch (number) {
          case 1:
            return internalGetAttributes();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @SuppressWarnings({"rawtypes"})
      @Override
      public final MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 1:
            return internalGetMutableAttributes();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      public final GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventMessage.attributeMapAccessorTable
            .ensureFieldAccessorsInitialized(
                AttributeMap.class,
                Builder.class);
      }

      // Construct using com.crittercism.pblf.EventMessage.AttributeMap.newBuilder()
      private Builder() {
        AttributeMap.alwaysUseFieldBuilders();
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        AttributeMap.alwaysUseFieldBuilders();
      }

      @Override
      public final Descriptors.Descriptor
          getDescriptorForType() {
        return EventMessage.attributeMapDescriptor;
      }

      @Override
      public final AttributeMap getDefaultInstanceForType() {
        return AttributeMap.getDefaultInstance();
      }

      @Override
      public final AttributeMap build() {
        AttributeMap result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final AttributeMap buildPartial() {
        AttributeMap result = new AttributeMap(this);
        // With no entries this is a new empty MapField, so the result never holds null.
        result.attributes_ = internalGetAttributes();
        // The built message gets the builder's MapField marked immutable. Any later edit through
        // internalGetMutableAttributes copies it first, so the built message does not change.
        result.attributes_.isMutable = false;
        onBuilt();
        return result;
      }

      @Override
      public final Builder clone() {
        return (Builder) super.clone();
      }

      private MapField<String, ValueField> attributes_;
      private MapField<String, ValueField> internalGetAttributes() {
        if (attributes_ == null) {
          return MapField.emptyMapField(
              AttributeMapDefaults.defaultEntry);
        }
        return attributes_;
      }
      private MapField<String, ValueField> internalGetMutableAttributes() {
        // onChanged comes first, so parent builders are told of the change even when only the map
        // reference is fetched.
        onChanged();
        if (attributes_ == null) {
          attributes_ = MapField.newMapField(
              AttributeMapDefaults.defaultEntry);
        }
        // A frozen map, for example one already handed to a built message, is copied before it is
        // changed.
        if (!attributes_.isMutable) {
          attributes_ = attributes_.copy();
        }
        return attributes_;
      }

      @Override
      public final Builder mergeFrom(Message other) {
        if (other instanceof AttributeMap) {
          return mergeFrom((AttributeMap)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public final Builder mergeFrom(AttributeMap other) {
        // Merging the default instance would add nothing, so it returns at once.
        if (other == AttributeMap.getDefaultInstance()) return this;
        // For a key present in both maps, the value from other replaces this builder's value.
        internalGetMutableAttributes().mergeFrom(
            other.internalGetAttributes());
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws IOException {
        AttributeMap parsedMessage = null;
        try {
          parsedMessage = (AttributeMap) AttributeMap.PARSER.b(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AttributeMap) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }

      @Override
      public final Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
    }

    private static final AttributeMap DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AttributeMap();
    }

    public static AttributeMap getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final t.b_2<AttributeMap>
        PARSER = new AbstractParser() {
      @Override
      public final Object b(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AttributeMap(input, extensionRegistry);
      }
    };

    public static t.b_2<AttributeMap> parser() {
      return PARSER;
    }

    @Override
    public final t.b_2<AttributeMap> getParserForType() {
      return PARSER;
    }

    @Override
    public final AttributeMap getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    static final class AttributeMapDefaults {
      /**
       * One template entry, holding the default key and ValueField.getDefaultInstance() as the
       * value. It is used to parse, size and write every map entry.
       */
      static final MapEntry<String, ValueField> defaultEntry =
              MapEntry
              .newDefaultInstance(
                  EventMessage.attributesEntryDescriptor,
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.MESSAGE,
                  ValueField.getDefaultInstance());
    }
  }
}
