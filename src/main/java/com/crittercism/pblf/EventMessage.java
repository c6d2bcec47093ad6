package com.crittercism.pblf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class EventMessage {
  private EventMessage() {}

  public interface EventOrBuilder extends MessageOrBuilder {}
  private static Descriptors.FileDescriptor fileDescriptor;
  private static final Descriptors.Descriptor entityDescriptorPlaceholder;

  private static final GeneratedMessageV3.FieldAccessorTable valueFieldAccessorTable;

  private static final Descriptors.Descriptor attributeMapListWrapperDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable
      attributeListWrapperFieldAccessorTable;

  private static final Descriptors.Descriptor stringSetDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable stringSetFieldAccessorTable;

  private static final Descriptors.Descriptor stringListDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable stringListFieldAccessorTable;

  private static final Descriptors.Descriptor numberSetDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable numberSetFieldAccessorTable;

  private static final Descriptors.Descriptor valueFieldDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable fieldsAccessorTable;

  private static final Descriptors.Descriptor attributeListDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable attributeListFieldAccessorTable;

  private static final Descriptors.Descriptor attributeMapListDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable attributeListAccessorTable;

  private static final Descriptors.Descriptor attributeDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable attributeFieldAccessorTable;

  private static final Descriptors.Descriptor numberListDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable numberListFieldAccessorTable;

  private static final Descriptors.Descriptor entityDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable entityFieldAccessorTable;

  private static final Descriptors.Descriptor attributeEntryDescriptor;

  private static final Descriptors.Descriptor eventDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable eventFieldAccessorTable;

  private static final Descriptors.Descriptor attributesEntryDescriptor;

  private static final Descriptors.Descriptor eventExtensionDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable eventExtensionFieldAccessorTable;

  private static final Descriptors.Descriptor entityExtensionDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable entityExtensionFieldAccessorTable;

  private static final Descriptors.Descriptor eventsDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable eventsFieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  static {
    String[] descriptorData = {
        "",
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public final ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      descriptorData, new Descriptors.FileDescriptor[] {
        av.a(),
      }, assigner);
    entityDescriptorPlaceholder =
      getDescriptor().getMessageTypes().get(0);
    String[] entityPlaceholderFieldNames = {
        "Value",
      };
    valueFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        entityDescriptorPlaceholder,
        entityPlaceholderFieldNames);
    attributeMapListWrapperDescriptor =
      getDescriptor().getMessageTypes().get(1);
    String[] attributeListWrapperFields = {
        "Value",
      };
    attributeListWrapperFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeMapListWrapperDescriptor,
        attributeListWrapperFields);
    stringSetDescriptor =
      getDescriptor().getMessageTypes().get(2);
    String[] stringSetFields = {
        "",
        "",
      };
    stringSetFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        stringSetDescriptor,
        stringSetFields);
    stringListDescriptor =
      getDescriptor().getMessageTypes().get(3);
    String[] stringListFields = {
        "Value",
      };
    stringListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        stringListDescriptor,
        stringListFields);
    numberSetDescriptor =
      getDescriptor().getMessageTypes().get(4);
    String[] numberSetFields = {
        "Value",
      };
    numberSetFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        numberSetDescriptor,
        numberSetFields);
    valueFieldDescriptor =
      getDescriptor().getMessageTypes().get(5);
    String[] valueFieldFields = {
        "FieldString",
        "FieldInteger",
        "FieldLong",
        "FieldFloat",
        "FieldDouble",
        "FieldBoolean",
        "FieldDateTime",
        "DeprecatedFieldByte",
        "DeprecatedFieldBinary",
        "DeprecatedFieldStringSet",
        "DeprecatedFieldNumberSet",
        "FieldStringList",
        "FieldNumberList",
        "FieldUUID",
        "FieldAttributeListWrapper",
        "FieldAttributeMapList",
        "FieldText",
        "FieldType",
      };
    fieldsAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        valueFieldDescriptor,
        valueFieldFields);
    attributeListDescriptor =
      getDescriptor().getMessageTypes().get(6);
    String[] attributeListFields = {
        "Value",
      };
    attributeListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeListDescriptor,
        attributeListFields);
    attributeMapListDescriptor =
      getDescriptor().getMessageTypes().get(7);
    String[] attributeMapListFields = {
        "Value",
      };
    attributeListAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeMapListDescriptor,
        attributeMapListFields);
    attributeDescriptor =
      getDescriptor().getMessageTypes().get(8);
    String[] attributeFields = {
        "Name",
        "Value",
      };
    attributeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeDescriptor,
        attributeFields);
    numberListDescriptor =
      getDescriptor().getMessageTypes().get(9);
    String[] numberListFields = {
        "Value",
      };
    numberListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        numberListDescriptor,
        numberListFields);
    entityDescriptor =
      getDescriptor().getMessageTypes().get(10);
    String[] entityFields = {
        "Attribute",
      };
    entityFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        entityDescriptor,
        entityFields);
    attributeEntryDescriptor =
      entityDescriptor.getNestedTypes().get(0);
    String[] attributeEntryFields = {
        "Key",
        "Value",
      };
    new GeneratedMessageV3.FieldAccessorTable(
        attributeEntryDescriptor,
        attributeEntryFields);
    eventDescriptor =
      getDescriptor().getMessageTypes().get(11);
    String[] eventFields = {
        "Type",
        "Timestamp",
        "Attribute",
        "EventExt",
        "EntityExt",
        "Extension",
      };
    eventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        eventDescriptor,
        eventFields);
    attributesEntryDescriptor =
      eventDescriptor.getNestedTypes().get(0);
    String[] attributesEntryFields = {
        "Key",
        "Value",
      };
    new GeneratedMessageV3.FieldAccessorTable(
        attributesEntryDescriptor,
        attributesEntryFields);
    eventExtensionDescriptor =
      getDescriptor().getMessageTypes().get(12);
    String[] eventExtensionFields = {
        "EventId",
      };
    eventExtensionFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        eventExtensionDescriptor,
        eventExtensionFields);
    entityExtensionDescriptor =
      getDescriptor().getMessageTypes().get(13);
    String[] entityExtensionFields = {
        "Operation",
      };
    entityExtensionFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        entityExtensionDescriptor,
        entityExtensionFields);
    eventsDescriptor =
      getDescriptor().getMessageTypes().get(14);
    String[] eventsFields = {
        "Event",
      };
    eventsFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        eventsDescriptor,
        eventsFields);
    av.a();
  }

  public static final class Events extends
      GeneratedMessageV3 implements
      EventsOrBuilder {
    private Events(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private Events() {
      events = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    private Events(
        com.crittercism.pblf.CodedInputStream input,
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
            case 10: {
              if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                events = new ArrayList<Event>();
                mutable_bitField0_ |= 0x00000001;
              }
              events.add(
                  input.readMessage(Event.parser(), extensionRegistry));
              break;
            }
            default: {
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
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
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          events = Collections.unmodifiableList(events);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return eventsDescriptor;
    }

    @Override
    public final FieldAccessorTable
        internalGetFieldAccessorTable() {
      return eventsFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Events.class, Builder.class);
    }

    private List<Event> events;

    public final List<Event> getEventsList() {
      return events;
    }

    public final int getEventsCount() {
      return events.size();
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
    public final void writeTo(com.crittercism.pblf.CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < events.size(); i++) {
        output.writeMessage(1, events.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < events.size(); i++) {
        size += com.crittercism.pblf.CodedOutputStream
          .computeMessageSize(1, events.get(i));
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
      if (!(obj instanceof Events)) {
        return super.equals(obj);
      }
      Events other = (Events) obj;

      if (!getEventsList()
          .equals(other.getEventsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public final int hashCode() {
      int h = memoizedHashCode;
      if (h != 0) {
        return h;
      }
      h = 41;
      h = (19 * h) + getDescriptor().hashCode();
      if (getEventsCount() > 0) {
        h = (37 * h) + 1;
        h = (53 * h) + getEventsList().hashCode();
      }
      h = (29 * h) + unknownFields.hashCode();
      memoizedHashCode = h;
      return h;
    }

    public static Events getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    private static final Events defaultInstance;
    private static final t.b_2<Events>
        PARSER = new d_2() {
          @Override
          public final Object b(
                  com.crittercism.pblf.CodedInputStream input,
                  ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
            return new Events(input, extensionRegistry);
          }
        };

    @Override
    public final t.b_2<Events> getParserForType() {
      return PARSER;
    }

    static {
      defaultInstance = new Events();
    }

    public static Events parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.a(data);
    }

    @Override
    public final Events getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final Events.Builder newBuilderForType() { return newBuilder(); }

    @Override
    public final Events.Builder toBuilder() { return this == defaultInstance
          ? new Events.Builder() : new Events.Builder().mergeFrom(this); }

    @Override
    public final Message.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Events.Builder builder =
          new Events.Builder(parent);
      return builder;
    }

    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder>
       implements EventsOrBuilder {
      @Override
      public final FieldAccessorTable
          internalGetFieldAccessorTable() {
        return eventsFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Events.class, Events.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getEventsFieldBuilder();
        }
      }

      @Override
      public final Events.Builder clone() {
        return super.clone();
      }

      @Override
      public final Descriptors.Descriptor
          getDescriptorForType() {
        return eventsDescriptor;
      }

      @Override
      public final Events getDefaultInstanceForType() {
        return Events.getDefaultInstance();
      }

      @Override
      public final Events build() {
        Events result = buildPartial();
        if (!result.isInitialized()) {
          throw b_2.a_2.I(result);
        }
        return result;
      }

      @Override
      public final Events buildPartial() {
        Events result = new Events(this);
        if (eventsBuilder == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            events = Collections.unmodifiableList(events);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.events = events;
        } else {
          result.events = eventsBuilder.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public final Events.Builder setField(
          Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @Override
      public final Events.Builder addRepeatedField(
          Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Events.Builder mergeFrom(Message other) {
        if (other instanceof Events) {
          return mergeFrom((Events) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public final Events.Builder mergeFrom(Events other) {
        if (other == Events.getDefaultInstance()) return this;
        if (eventsBuilder == null) {
          if (!other.events.isEmpty()) {
            if (events.isEmpty()) {
              events = other.events;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureEventsIsMutable();
              events.addAll(other.events);
            }
            onChanged();
          }
        } else {
          if (!other.events.isEmpty()) {
            if (eventsBuilder.isEmpty()) {
              // detach the empty field builder before switching back to the plain list
              eventsBuilder.parent = null;
              eventsBuilder = null;
              events = other.events;
              bitField0_ = (bitField0_ & ~0x00000001);
              eventsBuilder =
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getEventsFieldBuilder() : null;
            } else {
              eventsBuilder.addAllMessages(other.events);
            }
          }
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final Events.Builder mergeFrom(
          com.crittercism.pblf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Events parsedMessage = null;
        try {
          parsedMessage = (Events) PARSER.b(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Events) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final Events.Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Events.Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      private int bitField0_;

      private List<Event> events = Collections.emptyList();
      private void ensureEventsIsMutable() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
          events = new ArrayList<Event>(events);
          bitField0_ |= 0x00000001;
         }
      }

      private RepeatedFieldBuilderV3<
          Event, Event.Builder, EventOrBuilder> eventsBuilder;

      public final Builder addEvents(Event value) {
        if (eventsBuilder == null) {
          Objects.requireNonNull(value);
          ensureEventsIsMutable();
          events.add(value);
          onChanged();
        } else {
          eventsBuilder.addMessage(value);
        }
        return this;
      }

      private RepeatedFieldBuilderV3<
          Event, Event.Builder, EventOrBuilder>
          getEventsFieldBuilder() {
        if (eventsBuilder == null) {
          eventsBuilder = new RepeatedFieldBuilderV3<
              Event, Event.Builder, EventOrBuilder>(
                  events,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean);
          events = null;
        }
        return eventsBuilder;
      }
    }
  }

  public interface EventsOrBuilder
      extends
      MessageOrBuilder {
  }
}
