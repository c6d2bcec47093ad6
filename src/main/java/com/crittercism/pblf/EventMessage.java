package com.crittercism.pblf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holder for the static descriptors and accessor tables, and the outer scope of every message
 * class below. The private constructor keeps it from being instantiated, so all of its state is
 * static and is filled once by the static block.
 */
public final class EventMessage {
  private EventMessage() {}

  /**
   * Marker interface for Event and its Builder. It adds no members of its own, so code typed
   * against it sees only what MessageOrBuilder offers.
   */
  public interface EventOrBuilder extends MessageOrBuilder {}
  /**
   * Set exactly once, by the assigner callback while the static block runs. It is not final
   * because it is written from inside that callback; getDescriptor() returns it, and the
   * descriptor lookups below read it right after the build call.
   */
  private static Descriptors.FileDescriptor fileDescriptor;
  /**
   * Each message type has a descriptor field and, except for the two map-entry types, an
   * accessor-table field. The descriptors come from fixed positions in the file descriptor, so the
   * assignments in the static block must keep the same index order as the embedded descriptor
   * data.
   */
  private static final Descriptors.Descriptor uuidWrapperDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable uuidWrapperFieldAccessorTable;

  private static final Descriptors.Descriptor attributeListWrapperDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable
      attributeListWrapperFieldAccessorTable;

  private static final Descriptors.Descriptor stringSetDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable stringSetFieldAccessorTable;

  private static final Descriptors.Descriptor stringListDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable stringListFieldAccessorTable;

  private static final Descriptors.Descriptor numberSetDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable numberSetFieldAccessorTable;

  private static final Descriptors.Descriptor valueFieldDescriptor;

  /**
   * Accessor table for ValueField, despite its general name; ValueField and its Builder read it
   * through internalGetFieldAccessorTable().
   */
  private static final GeneratedMessageV3.FieldAccessorTable fieldsAccessorTable;

  private static final Descriptors.Descriptor attributeListDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable attributeListFieldAccessorTable;

  private static final Descriptors.Descriptor attributeMapListDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable attributeMapListFieldAccessorTable;

  private static final Descriptors.Descriptor attributeDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable attributeFieldAccessorTable;

  private static final Descriptors.Descriptor numberListDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable numberListFieldAccessorTable;

  private static final Descriptors.Descriptor attributeMapDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable attributeMapFieldAccessorTable;

  /**
   * Entry type of AttributeMap's map field, taken as nested type 0 of the AttributeMap descriptor.
   * AttributeMap.AttributeMapDefaults builds its prototype entry from it.
   */
  private static final Descriptors.Descriptor attributeEntryDescriptor;

  private static final Descriptors.Descriptor eventDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable eventFieldAccessorTable;

  /**
   * Entry type of Event's attributes map, nested type 0 of the Event descriptor;
   * Event.AttributeDefaults builds its prototype entry from it.
   */
  private static final Descriptors.Descriptor attributesEntryDescriptor;

  private static final Descriptors.Descriptor eventExtensionDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable eventExtensionFieldAccessorTable;

  private static final Descriptors.Descriptor entityExtensionDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable entityExtensionFieldAccessorTable;

  private static final Descriptors.Descriptor eventsDescriptor;

  private static final GeneratedMessageV3.FieldAccessorTable eventsFieldAccessorTable;

  /**
   * Returns the built file descriptor. Java runs the static block below before any static method
   * of this class is entered from outside, so outside callers see it set.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  static {
    // Serialized descriptor of the whole file, split into string chunks that the library joins
    // before parsing. It lists the messages and the enum in the order the index lookups below rely
    // on, so a schema change here means changing those indexes and the field-name arrays together.
    String[] descriptorData = {
      "\012\023event_message.proto\022\024com.crittercism.p" +
      "blf\032\037google/protobuf/timestamp.proto\"W\012\013" +
      "UUIDWrapper\022\"\012\015most_sig_bits\030\001 \001(\006R\013most" +
      "SigBits\022$\012\016least_sig_bits\030\002 \001(\006R\014leastSi" +
      "gBits\"b\012\024AttributeListWrapper\022J\012\016attribu" +
      "te_list\030\001 \003(\0132#.com.crittercism.pblf.Att" +
      "ributeListR\015attributeList\",\012\020StringSetWr" +
      "apper\022\030\012\007strings\030\001 \003(\011R\007strings\")\012\021Strin" +
      "gListWrapper\022\024\012\005value\030\001 \003(\011R\005value\",\012\020Nu" +
      "mberSetWrapper\022\030\012\007numbers\030\001 \003(\003R\007numbers",
      "\"\331\007\012\012ValueField\022#\012\014string_value\030\012 \001(\011H\000R" +
      "\013stringValue\022\035\012\011int_value\030\013 \001(\005H\000R\010intVa" +
      "lue\022\037\012\012long_value\030\014 \001(\003H\000R\011longValue\022!\012\013" +
      "float_value\030\015 \001(\002H\000R\012floatValue\022#\012\014doubl" +
      "e_value\030\016 \001(\001H\000R\013doubleValue\022\037\012\012bool_val" +
      "ue\030\017 \001(\010H\000R\011boolValue\022:\012\011timestamp\030\020 \001(\013" +
      "2\032.google.protobuf.TimestampH\000R\011timestam" +
      "p\022,\012\021byte_string_value\030\021 \001(\014H\000R\017byteStri" +
      "ngValue\0227\012\027other_byte_string_value\030\022 \001(\014" +
      "H\000R\024otherByteStringValue\022R\012\020string_set_v",
      "alue\030\023 \001(\0132&.com.crittercism.pblf.String" +
      "SetWrapperH\000R\016stringSetValue\022R\012\020number_s" +
      "et_value\030\024 \001(\0132&.com.crittercism.pblf.Nu" +
      "mberSetWrapperH\000R\016numberSetValue\022J\012\013stri" +
      "ng_list\030\025 \001(\0132'.com.crittercism.pblf.Str" +
      "ingListWrapperH\000R\012stringList\022J\012\013number_l" +
      "ist\030\026 \001(\0132'.com.crittercism.pblf.NumberL" +
      "istWrapperH\000R\012numberList\0227\012\004uuid\030\027 \001(\0132!" +
      ".com.crittercism.pblf.UUIDWrapperH\000R\004uui" +
      "d\022^\012\024attribute_list_value\030\030 \001(\0132*.com.cr",
      "ittercism.pblf.AttributeListWrapperH\000R\022a" +
      "ttributeListValue\022]\012\022attribute_map_list\030" +
      "\031 \001(\0132-.com.crittercism.pblf.AttributeMa" +
      "pListWrapperH\000R\020attributeMapList\022\024\012\004text" +
      "\030\032 \001(\011H\000R\004textB\014\012\012field_type\"P\012\015Attribut" +
      "eList\022?\012\012attributes\030\001 \003(\0132\037.com.critterc" +
      "ism.pblf.AttributeR\012attributes\"k\012\027Attrib" +
      "uteMapListWrapper\022P\012\022attribute_map_list\030" +
      "\001 \003(\0132\".com.crittercism.pblf.AttributeMa" +
      "pR\020attributeMapList\"b\012\011Attribute\022\022\012\004name",
      "\030\001 \001(\011R\004name\022A\012\013value_field\030\002 \001(\0132 .com." +
      "crittercism.pblf.ValueFieldR\012valueField\"" +
      "+\012\021NumberListWrapper\022\026\012\006values\030\001 \003(\003R\006va" +
      "lues\"\303\001\012\014AttributeMap\022R\012\012attributes\030\001 \003(" +
      "\01322.com.crittercism.pblf.AttributeMap.At" +
      "tributesEntryR\012attributes\032_\012\017AttributesE" +
      "ntry\022\020\012\003key\030\001 \001(\011R\003key\0226\012\005value\030\002 \001(\0132 ." +
      "com.crittercism.pblf.ValueFieldR\005value:\002" +
      "8\001\"\250\003\012\005Event\022\035\012\012event_name\030\001 \001(\011R\011eventN" +
      "ame\0228\012\011timestamp\030\002 \001(\0132\032.google.protobuf",
      ".TimestampR\011timestamp\022K\012\012attributes\030\003 \003(" +
      "\0132+.com.crittercism.pblf.Event.Attribute" +
      "sEntryR\012attributes\022C\012\011event_ext\030\012 \001(\0132$." +
      "com.crittercism.pblf.EventExtensionH\000R\010e" +
      "ventExt\022F\012\012entity_ext\030\013 \001(\0132%.com.critte" +
      "rcism.pblf.EntityExtensionH\000R\011entityExt\032" +
      "_\012\017AttributesEntry\022\020\012\003key\030\001 \001(\011R\003key\0226\012\005" +
      "value\030\002 \001(\0132 .com.crittercism.pblf.Value" +
      "FieldR\005value:\0028\001B\013\012\011extension\"V\012\016EventEx" +
      "tension\022D\012\014uuid_wrapper\030\001 \001(\0132!.com.crit",
      "tercism.pblf.UUIDWrapperR\013uuidWrapper\"]\012" +
      "\017EntityExtension\022J\012\016operation_type\030\001 \001(\016" +
      "2#.com.crittercism.pblf.OperationTypeR\015o" +
      "perationType\"=\012\006Events\0223\012\006events\030\001 \003(\0132\033" +
      ".com.crittercism.pblf.EventR\006events*\240\001\012\015" +
      "OperationType\022\025\012\021UNKNOWN_OPERATION\020\000\022\025\012\021" +
      "DEPRECATED_INSERT\020\001\022\025\012\021DEPRECATED_UPDATE" +
      "\020\002\022\012\012\006DELETE\020\003\022\011\012\005PATCH\020\004\022\010\012\004POST\020\005\022\007\012\003P" +
      "UT\020\006\022 \012\034INTEGRATION_AW_DEVICE_DELETE\020\007B$" +
      "\012\024com.crittercism.pblfB\014EventMessageb\006pr",
      "oto3"
    };
    // Callback handed to the library. It receives the finished root descriptor and stores it in
    // fileDescriptor; returning null tells the library there are no extensions to register for
    // this file.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public final ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // Builds the file descriptor from descriptorData, resolves the imported Timestamp message
    // against TimestampProto's descriptor, and then invokes the assigner. Everything below reads
    // getDescriptor(), so this call must come first; if it failed, fileDescriptor would stay null
    // and the first lookup would throw.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      descriptorData, new Descriptors.FileDescriptor[] {
        TimestampProto.getDescriptor(),
      }, assigner);
    // Message type 0 of the file. The same pattern follows for every message: fetch the descriptor
    // by position, then build a FieldAccessorTable from camel-case field names, which the library
    // resolves to accessor methods when ensureFieldAccessorsInitialized is first called.
    uuidWrapperDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // Camel-case names for UUIDWrapper's two fields in declaration order; each must match accessor
    // names on the message and its Builder.
    String[] entityPlaceholderFieldNames = {
        "MostSigBits",
        "LeastSigBits",
      };
    uuidWrapperFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        uuidWrapperDescriptor,
        entityPlaceholderFieldNames);
    attributeListWrapperDescriptor =
      getDescriptor().getMessageTypes().get(1);
    String[] attributeListWrapperFields = {
        "AttributeList",
      };
    attributeListWrapperFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeListWrapperDescriptor,
        attributeListWrapperFields);
    stringSetDescriptor =
      getDescriptor().getMessageTypes().get(2);
    String[] stringSetFields = {
        "Strings",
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
        "Numbers",
      };
    numberSetFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        numberSetDescriptor,
        numberSetFields);
    valueFieldDescriptor =
      getDescriptor().getMessageTypes().get(5);
    // One name per oneof member, fields 10 through 26 in order, followed by FieldType, which names
    // the oneof itself. The accessor table pairs each entry with the descriptor field at the same
    // position, so the order cannot be shuffled.
    String[] valueFieldFields = {
        "StringValue",
        "IntValue",
        "LongValue",
        "FloatValue",
        "DoubleValue",
        "BoolValue",
        "Timestamp",
        "ByteStringValue",
        "OtherByteStringValue",
        "StringSetValue",
        "NumberSetValue",
        "StringList",
        "NumberList",
        "Uuid",
        "AttributeListValue",
        "AttributeMapList",
        "Text",
        "FieldType",
      };
    fieldsAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        valueFieldDescriptor,
        valueFieldFields);
    attributeListDescriptor =
      getDescriptor().getMessageTypes().get(6);
    String[] attributeListFields = {
        "Attributes",
      };
    attributeListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeListDescriptor,
        attributeListFields);
    attributeMapListDescriptor =
      getDescriptor().getMessageTypes().get(7);
    String[] attributeMapListFields = {
        "AttributeMapList",
      };
    attributeMapListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeMapListDescriptor,
        attributeMapListFields);
    attributeDescriptor =
      getDescriptor().getMessageTypes().get(8);
    String[] attributeFields = {
        "Name",
        "ValueField",
      };
    attributeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeDescriptor,
        attributeFields);
    numberListDescriptor =
      getDescriptor().getMessageTypes().get(9);
    String[] numberListFields = {
        "Values",
      };
    numberListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        numberListDescriptor,
        numberListFields);
    attributeMapDescriptor =
      getDescriptor().getMessageTypes().get(10);
    String[] entityFields = {
        "Attributes",
      };
    attributeMapFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        attributeMapDescriptor,
        entityFields);
    // The map entry type is nested, so it is taken from the AttributeMap descriptor's nested types
    // rather than from the file's message list.
    attributeEntryDescriptor =
      attributeMapDescriptor.getNestedTypes().get(0);
    String[] attributeEntryFields = {
        "Key",
        "Value",
      };
    new GeneratedMessageV3.FieldAccessorTable(
        attributeEntryDescriptor,
        attributeEntryFields);
    eventDescriptor =
      getDescriptor().getMessageTypes().get(11);
    // Names for Event: fields 1, 2, 3, 10 and 11 in declaration order, then Extension, the oneof
    // that holds fields 10 and 11.
    String[] eventFields = {
        "EventName",
        "Timestamp",
        "Attributes",
        "EventExt",
        "EntityExt",
        "Extension",
      };
    eventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        eventDescriptor,
        eventFields);
    // Event's attributes entry type, nested type 0 of the Event descriptor.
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
        "UuidWrapper",
      };
    eventExtensionFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        eventExtensionDescriptor,
        eventExtensionFields);
    entityExtensionDescriptor =
      getDescriptor().getMessageTypes().get(13);
    String[] entityExtensionFields = {
        "OperationType",
      };
    entityExtensionFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        entityExtensionDescriptor,
        entityExtensionFields);
    // Index 14 is the Events list message; index 11 above is Event itself.
    eventsDescriptor =
      getDescriptor().getMessageTypes().get(14);
    String[] eventsFields = {
        "Events",
      };
    eventsFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        eventsDescriptor,
        eventsFields);
    // Touches TimestampProto so its descriptor class is initialized alongside this one; the
    // returned value is not needed here.
    TimestampProto.getDescriptor();
  }

  /**
   * Message with a single repeated field 1 of Event. Parsing fills a private list that ends up
   * unmodifiable. The Builder keeps the events either in a plain list with an ownership bit or in
   * a RepeatedFieldBuilderV3, never in both at once.
   */
  public static final class Events extends
      GeneratedMessageV3 implements
      EventsOrBuilder {
    /**
     * Used by Builder.buildPartial(), which assigns events right after this constructor returns;
     * the super constructor takes the builder's unknown fields.
     */
    private Events(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Starts with the shared immutable empty list; used for the default instance and as the first
     * step of the parsing constructor.
     */
    private Events() {
      events = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * Reads one Events message from the stream. Tag 10 is field 1 with the length-delimited wire
     * type, so each occurrence is one embedded Event appended in input order; tag 0 ends the
     * message.
     */
    private Events(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry fails here with NullPointerException before any input is read.
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 records that events has been replaced by a list that this constructor owns and may
      // append to.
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
              // The first Event swaps the shared empty list for a new ArrayList, so the shared
              // list is never written to. If the input has no Event, the bit stays clear and the
              // default empty list is kept.
              if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                events = new ArrayList<Event>();
                mutable_bitField0_ |= 0x00000001;
              }
              events.add(
                  input.readMessage(Event.parser(), extensionRegistry));
              break;
            }
            default: {
              // Unknown tags are kept in unknownFields so writeTo() can emit them again. A false
              // return, as happens on an end-group tag, stops the loop as if the message had
              // ended.
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The exception carries this partly parsed message so Builder.mergeFrom can merge what was
        // read before the error.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        // Any other I/O failure is wrapped so callers see a single exception type, with the
        // partial message attached the same way.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // Runs on success and failure alike. The owned list is wrapped unmodifiable and the
        // unknown fields are frozen, so even a partial message handed out through an exception is
        // immutable.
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
      // The table is shared by messages and builders and is completed on first use, when the
      // library binds the field names given in the static block to methods of these two classes.
      return eventsFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Events.class, Builder.class);
    }

    /**
     * Either the shared empty list or an unmodifiable list. getEventsList() returns it directly,
     * so callers cannot change a built message through it.
     */
    private List<Event> events;

    public final List<Event> getEventsList() {
      return events;
    }

    public final int getEventsCount() {
      return events.size();
    }

    /**
     * Cache for isInitialized(): -1 unchecked, 1 initialized, 0 not. This message has no required
     * fields, and the method only ever stores 1.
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
      // Each Event is written as field 1 in list order, followed by the unknown fields, which
      // matches the sum computed in getSerializedSize().
      for (int i = 0; i < events.size(); i++) {
        output.writeMessage(1, events.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      // memoizedSize is -1 until computed. The message is immutable, so the first result stays
      // valid for every later call.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < events.size(); i++) {
        // computeMessageSize adds the tag and the length prefix to each Event's own size: an Event
        // of 20 bytes costs 1 + 1 + 20 = 22 bytes here.
        size += CodedOutputStream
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
        // Objects that are not Events go to the superclass comparison instead of returning false
        // directly.
        return super.equals(obj);
      }
      Events other = (Events) obj;

      // Two messages are equal when their Event lists are equal element by element, in order, and
      // their unknown fields match.
      if (!getEventsList()
          .equals(other.getEventsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public final int hashCode() {
      // memoizedHashCode caches the hash, with 0 meaning not computed; a hash that really is 0 is
      // recomputed on each call.
      int h = memoizedHashCode;
      if (h != 0) {
        return h;
      }
      // The seed mixes in the descriptor's hash. The field term (field number 1, then the list
      // hash) is added only when the list is non-empty, so an empty Events hashes from the
      // descriptor and unknown fields alone.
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

    /**
     * toBuilder() on the default instance returns a fresh empty Builder, so this never merges
     * anything.
     */
    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    private static final Events defaultInstance;
    /**
     * Each parse runs the private parsing constructor on the stream; parsePartialFrom itself does
     * not check isInitialized().
     */
    private static final Parser<Events>
        PARSER = new AbstractParser() {
          @Override
          public final Object parsePartialFrom(
                  CodedInputStream input,
                  ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
            return new Events(input, extensionRegistry);
          }
        };

    @Override
    public final Parser<Events> getParserForType() {
      return PARSER;
    }

    static {
      // Assigned in a static block after PARSER, so both static fields are set once class
      // initialization finishes.
      defaultInstance = new Events();
    }

    /**
     * Parses a whole byte array through PARSER. The library's parseFrom also checks
     * isInitialized(), which always passes for this type.
     */
    public static Events parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    @Override
    public final Events getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final Events.Builder newBuilderForType() { return newBuilder(); }

    /**
     * The default instance yields an empty Builder without a merge. Any other message is copied in
     * with mergeFrom(Events), which shares its immutable list instead of copying it.
     */
    @Override
    public final Events.Builder toBuilder() { return this == defaultInstance
          ? new Events.Builder() : new Events.Builder().mergeFrom(this); }

    @Override
    public final Message.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // A builder created with a parent reports its changes to that parent, which is how a nested
      // builder keeps an enclosing one up to date.
      Events.Builder builder =
          new Events.Builder(parent);
      return builder;
    }

    /**
     * The events live either in the plain list events, with bit 0 of bitField0_ saying whether
     * this builder owns it, or in eventsBuilder once that exists. Every method tests eventsBuilder
     * first to know which one is live.
     */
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
        // Creates the repeated field builder early only when the library-wide flag asks for it.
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
        // build() is buildPartial() plus an isInitialized() check, which cannot fail here because
        // Events has no required fields.
        Events result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands the current list to the new message. When the builder owned it, it is wrapped
       * unmodifiable and the ownership bit is cleared. The builder and the message then share one
       * frozen list, and the builder's next add copies it first.
       */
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
          // When a field builder is in use, the list comes from RepeatedFieldBuilderV3.build()
          // instead.
          result.events = eventsBuilder.build();
        }
        // Tells the library that a message was built from this builder, so later changes are
        // reported to a parent again.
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
        // An Events is merged field by field; any other Message type goes to the generic,
        // descriptor-driven merge of the superclass.
        if (other instanceof Events) {
          return mergeFrom((Events) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public final Events.Builder mergeFrom(Events other) {
        // Merging the default instance changes nothing, so it returns before touching the lists or
        // calling onChanged().
        if (other == Events.getDefaultInstance()) return this;
        if (eventsBuilder == null) {
          if (!other.events.isEmpty()) {
            // An empty builder list adopts the other message's list as is. That list is never
            // modified, and the cleared ownership bit makes the next add copy it first. Otherwise
            // the other events are appended after this builder's own.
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
              eventsBuilder.dispose();
              eventsBuilder = null;
              events = other.events;
              bitField0_ = (bitField0_ & ~0x00000001);
              // The field builder is recreated right away only when the library-wide flag asks for
              // it; otherwise the builder stays on the plain list path.
              eventsBuilder =
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getEventsFieldBuilder() : null;
            } else {
              // A non-empty field builder appends the other events as messages and keeps input
              // order: builder [a] merged with [b, c] gives [a, b, c].
              eventsBuilder.addAllMessages(other.events);
            }
          }
        }
        // Unknown fields of the other message are merged in as well, so nothing read from the wire
        // is lost.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parses one Events from the stream and merges it into this builder.
       */
      @Override
      public final Events.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Events parsedMessage = null;
        try {
          parsedMessage = (Events) PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, this takes the partial message attached by the parsing constructor.
          // The finally block below merges it before the unwrapped exception leaves.
          parsedMessage = (Events) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          // Runs on both paths, so a failed parse still leaves the builder holding everything read
          // before the error.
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

      /**
       * Bit 0 set means events is an ArrayList this builder created and may modify. Clear means it
       * may be shared with a built or merged message.
       */
      private int bitField0_;

      private List<Event> events = Collections.emptyList();
      /**
       * Copy-on-write guard. A shared list is copied into a new ArrayList before the first change;
       * after that the bit is set and further adds go straight to the copy.
       */
      private void ensureEventsIsMutable() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
          events = new ArrayList<Event>(events);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until getEventsFieldBuilder() creates it. From then on it holds the events, and the
       * plain list is set to null.
       */
      private RepeatedFieldBuilderV3<
          Event, Event.Builder, EventOrBuilder> eventsBuilder;

      /**
       * Appends one Event. On the plain path a null value throws NullPointerException before the
       * list is copied; on the field-builder path the value goes to addMessage.
       */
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

      /**
       * Creates the repeated field builder from the current list and ownership bit, so it knows
       * whether it may change the list in place. It also registers this builder as parent of the
       * element builders.
       */
      private RepeatedFieldBuilderV3<
          Event, Event.Builder, EventOrBuilder>
          getEventsFieldBuilder() {
        if (eventsBuilder == null) {
          eventsBuilder = new RepeatedFieldBuilderV3<
              Event, Event.Builder, EventOrBuilder>(
                  events,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          // From here on the plain list is unused, and reading events after this point without
          // checking eventsBuilder first would hit null.
          events = null;
        }
        return eventsBuilder;
      }
    }
  }

  /**
   * Empty interface implemented by Events and its Builder.
   */
  public interface EventsOrBuilder
      extends
      MessageOrBuilder {
  }

  /**
   * Message with one enum field, operation_type (field 1). The number is kept as a raw int, so a
   * value not listed in OperationType is still parsed, stored and written back unchanged.
   */
  public static final class EntityExtension extends
      GeneratedMessageV3 implements
      EntityExtensionOrBuilder {
    /**
     * Created when the class initializes, before PARSER; the no-argument constructor leaves
     * operationType at 0.
     */
    private static final EntityExtension DEFAULT_INSTANCE = new EntityExtension();
    private static final Parser<EntityExtension> PARSER = new AbstractParser() {
      @Override
      public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new EntityExtension(input, extensionRegistry);
      }
    };
    /**
     * isInitialized() cache. Only 1 is ever stored, because the message has no required fields.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Raw enum number; 0 is UNKNOWN_OPERATION and is the value of an empty message.
     */
    private int operationType;

    public static EntityExtension getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return EventMessage.entityExtensionDescriptor;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(EntityExtension prototype) {
      // Starts from an empty builder and merges the prototype in, which copies its operation type
      // only when it is non-zero.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<EntityExtension> parser() {
      return PARSER;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return EventMessage.entityExtensionFieldAccessorTable.ensureFieldAccessorsInitialized(EntityExtension.class, Builder.class);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Zero is skipped here and in writeTo(). A message holding only UNKNOWN_OPERATION therefore has
      // the same size and bytes as an empty one.
      if (operationType != OperationType.UNKNOWN_OPERATION.getNumber()) {
        // computeEnumSize counts the tag byte and the varint of the number. DELETE (3) takes 2
        // bytes, and a negative number takes 11 because it is written as a ten-byte varint.
        size += CodedOutputStream.computeEnumSize(1, operationType);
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
      if (!(obj instanceof EntityExtension)) {
        return super.equals(obj);
      }
      EntityExtension other = (EntityExtension) obj;

      boolean result = true;
      // Compares raw numbers, so two messages holding different unlisted numbers are not equal
      // even though neither maps to an OperationType.
      result = result && operationType == other.operationType;
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public final EntityExtension getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Returns the stored number as is. It may match no constant, in which case
     * OperationType.forNumber() returns null for it.
     */
    public final int getOperationTypeValue() {
      return operationType;
    }

    @Override
    public final int hashCode() {
      // memoizedHashCode caches the hash, with 0 meaning not computed. A hash that really is 0 is recomputed on
      // every call.
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      }
      // The field term is added even when operationType is 0, unlike the optional fields of other
      // messages here; the value is mixed in as its raw number.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // field number of operation_type
      hash = (37 * hash) + 1;
      hash = (53 * hash) + operationType;
      hash = (29 * hash) + unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    @Override
    public final Builder newBuilderForType() { return newBuilder(); }

    @Override
    public final Builder toBuilder() {
      // The default instance gives an empty Builder. Any other instance is copied through
      // mergeFrom(EntityExtension), which copies a non-zero operation type.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final Parser<EntityExtension> getParserForType() {
      return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
      // writeEnum writes the tag byte 0x08 (field 1, varint) and then the number, so DELETE (3)
      // becomes the two bytes 08 03.
      if (operationType != OperationType.UNKNOWN_OPERATION.getNumber()) {
        output.writeEnum(1, operationType);
      }
      unknownFields.writeTo(output);
    }

    private EntityExtension(
        GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private EntityExtension() {
      // 0 is UNKNOWN_OPERATION, the proto3 default, which writeTo() omits.
      operationType = 0;
    }

    /**
     * Reads one EntityExtension. An unknown tag is stored, or, if parseUnknownFieldProto3 returns
     * false, it ends the loop.
     */
    private EntityExtension(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry throws NullPointerException before any input is read. The catches below do
      // not wrap that exception in InvalidProtocolBufferException.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The default branch sits before case 8 in the source. A switch picks the matching
            // label regardless of order, so tag 8 still reaches its case.
            default: {
              if (!parseUnknownFieldProto3(input,
                  unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with the varint wire type. A later occurrence overwrites an earlier
            // one, so the last value in the input wins.
            case 8: {
              operationType = input.readEnum();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly built message is attached to the exception so that Builder.mergeFrom can still merge
        // what was read before the failure.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        // I/O failures that are not protocol errors are wrapped into
        // InvalidProtocolBufferException with the partial message attached, so callers handle one
        // exception type.
        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
        exception.setUnfinishedMessage(this);
        throw exception;
      } finally {
        // Runs on every exit, so the instance gets its frozen unknown fields, including a partial
        // one attached to an exception.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Builder holding the same raw int as the message; an enum field needs no nested builder.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        EntityExtensionOrBuilder {
      private int operationType = 0;

      @Override
      public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return EventMessage.entityExtensionFieldAccessorTable.ensureFieldAccessorsInitialized(EntityExtension.class, Builder.class);
      }

      @Override
      public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder) super.setField(field, value);
      }

      /**
       * Like buildPartial(), but rejects a result whose isInitialized() is false. For this fresh result isInitialized() returns true,
       * so both give the same message.
       */
      @Override
      public final EntityExtension build() {
        EntityExtension result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final EntityExtension buildPartial() {
        // Copies the raw number into a new message; the super constructor brings along the
        // builder's unknown fields.
        EntityExtension result = new EntityExtension(this);
        result.operationType = operationType;
        onBuilt();
        return result;
      }

      @Override
      public final Builder clone() {
        return (Builder) super.clone();
      }

      @Override
      public final Descriptors.Descriptor getDescriptorForType() {
        return EventMessage.entityExtensionDescriptor;
      }

      public final EntityExtension getDefaultInstanceForType() {
        return EntityExtension.getDefaultInstance();
      }

      public final Builder mergeFrom(EntityExtension other) {
        // Merging the default instance is a no-op and returns before onChanged().
        if (other == EntityExtension.getDefaultInstance()) return this;
        // Only a non-zero number is copied, proto3 style. A builder holding DELETE (3) merged with
        // a message holding UNKNOWN_OPERATION (0) keeps 3, while merging one holding PUT (6) gives
        // 6.
        if (other.operationType != 0) {
          setOperationTypeValue(other.getOperationTypeValue());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeFrom(Message other) {
        // Another EntityExtension merges by field; any other message type goes to the
        // descriptor-driven merge of the superclass.
        if (other instanceof EntityExtension) {
          return mergeFrom((EntityExtension) other);
        }
        super.mergeFrom(other);
        return this;
      }

      @Override
      public final Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses one EntityExtension from the stream and merges it. On failure the partial message
        // is merged first, and then the unwrapped exception is rethrown.
        EntityExtension parsedMessage = null;
        try {
          parsedMessage = (EntityExtension) EntityExtension.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (EntityExtension) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      /**
       * Stores any int without checking it against OperationType, so an unlisted number is
       * accepted and will be written as is.
       */
      public final Builder setOperationTypeValue(int value) {
        operationType = value;
        onChanged();
        return this;
      }

      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFieldsProto3(unknownFields);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
      }
    }
  }

  public interface EntityExtensionOrBuilder extends MessageOrBuilder {
  }

  /**
   * Message with one optional message field, uuid_wrapper (field 1). Presence is tracked by null,
   * so an explicitly set all-zero UUIDWrapper differs from an absent one even though both read
   * back as zeros.
   */
  public static final class EventExtension extends
      GeneratedMessageV3 implements
      EventExtensionOrBuilder {
    private static final EventExtension DEFAULT_INSTANCE = new EventExtension();
    private static final Parser<EventExtension> PARSER = new AbstractParser() {
      @Override
      public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new EventExtension(input, extensionRegistry);
      }
    };
    /**
     * isInitialized() cache; only 1 is ever stored.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Null means absent. getUuidWrapper() then returns the default instance, and hasUuidWrapper()
     * returns false.
     */
    private UUIDWrapper uuidWrapper;

    public static EventExtension getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return EventMessage.eventExtensionDescriptor;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(EventExtension prototype) {
      // Copies the prototype's UUIDWrapper, if it has one, into a fresh builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<EventExtension> parser() {
      return PARSER;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return EventMessage.eventExtensionFieldAccessorTable.ensureFieldAccessorsInitialized(EventExtension.class, Builder.class);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Counted only when present. A UUIDWrapper with both halves non-zero is 18 bytes, so this
      // field costs 1 tag byte + 1 length byte + 18 = 20 bytes; a present but all-zero one still
      // costs 2.
      if (uuidWrapper != null) {
        size += CodedOutputStream.computeMessageSize(1, getUuidWrapper());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public final EventExtension getDefaultInstanceForType() {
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
      // Presence must match first; the wrappers themselves are compared only when both are set.
      result = result && (hasUuidWrapper() == other.hasUuidWrapper());
      if (hasUuidWrapper()) {
        result = result && getUuidWrapper()
            .equals(other.getUuidWrapper());
      }
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    public final UUIDWrapper getUuidWrapper() {
      return uuidWrapper == null ? UUIDWrapper.getDefaultInstance() : uuidWrapper;
    }

    @Override
    public final boolean isInitialized() {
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
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The field term is added only when present, so an absent wrapper and a present default
      // wrapper hash differently.
      if (hasUuidWrapper()) {
        // field number of uuid_wrapper
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getUuidWrapper().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    @Override
    public final Builder newBuilderForType() { return newBuilder(); }

    @Override
    public final Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final Parser<EventExtension> getParserForType() {
      return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
      // Written only when present, even if its content is all zero; getSerializedSize() uses the
      // same test.
      if (uuidWrapper != null) {
        output.writeMessage(1, getUuidWrapper());
      }
      unknownFields.writeTo(output);
    }

    private EventExtension(
        GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private EventExtension() {
    }

    /**
     * Parses one EventExtension; tag 10 is field 1 with the length-delimited wire type.
     */
    private EventExtension(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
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
              if (!parseUnknownFieldProto3(input,
                  unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // If a wrapper was already read, a later occurrence of field 1 is merged into it
              // rather than replacing it, as protobuf requires for repeated occurrences of a
              // singular message field.
              UUIDWrapper.Builder subBuilder = null;
              if (uuidWrapper != null) {
                subBuilder = uuidWrapper.toBuilder();
              }
              uuidWrapper = input.readMessage(UUIDWrapper.parser(), extensionRegistry);
              if (subBuilder != null) {
                // Merge example: first (5, 7) and then (0, 9) gives (5, 9), because
                // UUIDWrapper.Builder.mergeFrom copies only non-zero halves.
                subBuilder.mergeFrom(uuidWrapper);
                uuidWrapper = subBuilder.buildPartial();
              }

              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        // Other I/O failures are wrapped so that callers see one exception type carrying the
        // partial message.
        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
        exception.setUnfinishedMessage(this);
        throw exception;
      } finally {
        // Runs on every exit, freezing unknown fields for complete and partial messages alike.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        EventExtensionOrBuilder {
      /**
       * The wrapper lives either in uuidWrapper or, once uuidWrapperBuilder is set, in that
       * builder. buildPartial(), mergeUuidWrapper and setUuidWrapper check uuidWrapperBuilder first to pick
       * which one applies.
       */
      private SingleFieldBuilderV3<UUIDWrapper, UUIDWrapper.Builder, UUIDWrapperOrBuilder> uuidWrapperBuilder;
      /**
       * Direct holder while uuidWrapperBuilder is null; null here means no wrapper is set.
       */
      private UUIDWrapper uuidWrapper = null;

      @Override
      public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return EventMessage.eventExtensionFieldAccessorTable.ensureFieldAccessorsInitialized(EventExtension.class, Builder.class);
      }

      @Override
      public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder) super.setField(field, value);
      }

      @Override
      public final EventExtension build() {
        EventExtension result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final EventExtension buildPartial() {
        // The super constructor takes the unknown fields. The wrapper comes from the nested
        // builder when one exists, and otherwise from the direct field, which may be null.
        EventExtension result = new EventExtension(this);
        if (uuidWrapperBuilder == null) {
          result.uuidWrapper = uuidWrapper;
        } else {
          result.uuidWrapper = uuidWrapperBuilder.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public final Builder clone() {
        return (Builder) super.clone();
      }

      @Override
      public final Descriptors.Descriptor getDescriptorForType() {
        return EventMessage.eventExtensionDescriptor;
      }

      public final EventExtension getDefaultInstanceForType() {
        return EventExtension.getDefaultInstance();
      }

      /**
       * Merges into the current wrapper instead of replacing it. On the direct path an existing
       * value is copied into a new builder and merged, so neither message is changed.
       */
      public final Builder mergeUuidWrapper(UUIDWrapper value) {
        if (uuidWrapperBuilder == null) {
          if (uuidWrapper != null) {
            // Example: current (5, 7) merged with (0, 9) yields (5, 9), because zero halves of the
            // incoming value do not overwrite.
            uuidWrapper =
              UUIDWrapper.newBuilder(uuidWrapper).mergeFrom(value).buildPartial();
          } else {
            // With no current wrapper, the incoming one is stored as is and the immutable message
            // is shared.
            uuidWrapper = value;
          }
          onChanged();
        } else {
          uuidWrapperBuilder.mergeFrom(value);
        }

        return this;
      }

      public final Builder mergeFrom(EventExtension other) {
        // The default instance has nothing to merge, so this returns at once.
        if (other == EventExtension.getDefaultInstance()) return this;
        if (other.hasUuidWrapper()) {
          mergeUuidWrapper(other.getUuidWrapper());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeFrom(Message other) {
        if (other instanceof EventExtension) {
          return mergeFrom((EventExtension) other);
        }
        super.mergeFrom(other);
        return this;
      }

      @Override
      public final Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        EventExtension parsedMessage = null;
        try {
          parsedMessage = (EventExtension) EventExtension.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (EventExtension) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }

      /**
       * Replaces the wrapper outright, unlike mergeUuidWrapper. On the direct path a null value
       * throws NullPointerException.
       */
      public final Builder setUuidWrapper(UUIDWrapper value) {
        if (uuidWrapperBuilder == null) {
          Objects.requireNonNull(value);
          uuidWrapper = value;
          onChanged();
        } else {
          uuidWrapperBuilder.setMessage(value);
        }

        return this;
      }

      @Override
      public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFieldsProto3(unknownFields);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
      }
    }
  }

  public interface EventExtensionOrBuilder extends MessageOrBuilder {
  }

    /**
     * Message with event_name (1), an optional Timestamp (2), a map from string to ValueField (3),
     * and a oneof that holds either event_ext (10) or entity_ext (11). The oneof is stored as one
     * Object plus a case number.
     */
    public static final class Event extends GeneratedMessageV3 implements EventOrBuilder {
        /**
         * Built during class initialization, before PARSER. Its name is the empty string, and all
         * other fields are null or unset.
         */
        private static final Event defaultInstance = new Event();
        private static final Parser<Event> PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Event(input, extensionRegistry);
            }
        };
        private int bitField0;
        /**
         * Oneof case: 0 for none, 10 when extension_ holds an EventExtension, 11 when it holds an
         * EntityExtension. Each read of extension_ checks this number before casting.
         */
        private int oneofCase_ = 0;
        /**
         * isInitialized() cache; only 1 is ever stored.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds a String or a ByteString. getEventName() and getEventNameBytes() convert on demand
         * and cache the result here; the field is volatile so a conversion cached by one thread is
         * visible to others.
         */
        private volatile Object eventName_;
        /**
         * The active oneof value, or null when oneofCase_ is 0.
         */
        private Object extension_;
        /**
         * Null for messages that never had a map; internalGetAttributes() then hands out an empty
         * map field instead.
         */
        private MapField<String, ValueField> attributes_;
        /**
         * Null means no timestamp. hasTimestamp() is the only way to tell that apart from a zero
         * timestamp.
         */
        private Timestamp timestamp_;

        /**
         * Substitutes the empty map field for a null one, so callers can read the map without
         * checking for null.
         */
        private MapField<String, ValueField> internalGetAttributes() {
            MapField<String, ValueField> attributes = this.attributes_;
            return attributes == null ? MapField.emptyMapField(AttributeDefaults.defaultEntry) : attributes;
        }

        public static Event getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventMessage.eventDescriptor;
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Parser<Event> parser() {
            return PARSER;
        }

        @Override
        public final Builder toBuilder() {
            // The default instance gives a fresh Builder; any other message is copied in with
            // mergeFromEvent.
            if (this == defaultInstance) {
                return new Builder();
            }
            return new Builder().mergeFromEvent(this);
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventMessage.eventFieldAccessorTable.ensureFieldAccessorsInitialized(Event.class, Builder.class);
        }

        @Override
        public final MapField internalGetMapField(int number) {
            // Only field 3 is a map in this message. The library calls this with that number, and
            // any other number is rejected.
            if (number != 3) {
                throw new RuntimeException("Invalid map field number: " + number);
            }
            return internalGetAttributes();
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * The size is memoised in memoizedSize, with -1 meaning not yet computed. A field at its default
         * (empty name, absent timestamp, unset oneof) adds nothing, which matches what writeTo() writes.
         * The two methods must stay in step.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            // The name is measured as bytes, so a String name is converted and the bytes cached.
            // "login" (5 bytes) costs 1 tag + 1 length + 5 = 7 bytes; an empty name costs nothing.
            boolean nameEmpty = getEventNameBytes().isEmpty();
            int total = 0;
            if (!nameEmpty) {
                total = 0 + GeneratedMessageV3.computeStringSize(1, eventName_);
            }
            if (timestamp_ != null) {
                total += CodedOutputStream.computeMessageSize(2, getTimestamp());
            }
            // Each map entry is measured as an embedded entry message, with key as field 1 and
            // value as field 2, built from the prototype entry. It is counted under field 3 with
            // its tag and length.
            for (Map.Entry entry : internalGetAttributes().getMap().entrySet()) {
                total += CodedOutputStream.computeMessageSize(3,
                        ((MapEntry.Builder) ((MapEntry.Builder) AttributeDefaults.defaultEntry.newBuilderForType()).setKey(entry.getKey())).setValue(entry.getValue()).build());
            }
            // At most one of these two tests can be true, because oneofCase_ holds a single
            // number.
            if (oneofCase_ == 10) {
                total += CodedOutputStream.computeMessageSize(10, (EventExtension) extension_);
            }
            if (oneofCase_ == 11) {
                total += CodedOutputStream.computeMessageSize(11, (EntityExtension) extension_);
            }
            // Unknown fields kept from parsing are counted, and writeTo() writes them too.
            int serializedSize = total + unknownFields.getSerializedSize();
            memoizedSize = serializedSize;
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
            // Names are compared as decoded strings, so a String name and an equal ByteString name
            // compare equal.
            boolean equal = getEventName().equals(event.getEventName()) && hasTimestamp() == event.hasTimestamp();
            if (hasTimestamp()) {
                equal = equal && getTimestamp().equals(event.getTimestamp());
            }
            // The maps are compared as map fields, and the oneof cases must match before the
            // active extension values are compared.
            boolean sameFields = (equal && internalGetAttributes().equals(event.internalGetAttributes())) && getExtensionCase().equals(event.getExtensionCase());
            if (!sameFields) {
                return false;
            }
            // Only the active member of the oneof is compared; with case 0 there is nothing
            // further to compare.
            int extensionCase = this.oneofCase_;
            if (extensionCase != 10) {
                if (extensionCase == 11) {
                    sameFields = sameFields && getEntityExt().equals(event.getEntityExt());
                }
            } else {
                sameFields = sameFields && getEventExt().equals(event.getEventExt());
            }
            if (!sameFields || !unknownFields.equals(event.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public final boolean isInitialized() {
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
            // The hash is memoised in memoizedHashCode, with 0 meaning not computed. A real hash of 0 is
            // therefore recomputed on every call.
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            // 779 is 19 * 41, so this starts from the usual seed 41 mixed with the descriptor
            // hash. The name term (field 1) is always added, even for an empty name.
            int result = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + getEventName().hashCode();
            if (hasTimestamp()) {
                // The timestamp term is added only when a timestamp is present, so absent and zero
                // timestamps hash differently.
                result = (result * 37 + 2) * 53 + getTimestamp().hashCode();
            }
            // The map term is added only for a non-empty map.
            if (!internalGetAttributes().getMap().isEmpty()) {
                result = (result * 37 + 3) * 53 + internalGetAttributes().hashCode();
            }
            int extensionCase = this.oneofCase_;
            // Only the active oneof member is hashed, under its field number 10 or 11.
            if (extensionCase != 10) {
                if (extensionCase == 11) {
                    result = (result * 37 + 11) * 53 + getEntityExt().hashCode();
                }
            } else {
                result = (result * 37 + 10) * 53 + getEventExt().hashCode();
            }
            return this.memoizedHashCode = result * 29 + unknownFields.hashCode();
        }

        /**
         * Returns the map held by the map field, or an empty map when none was ever set.
         */
        public final Map<String, ValueField> getAttributesMap() {
            return internalGetAttributes().getMap();
        }

        @Override
        public final Event getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Returns the stored EntityExtension only when case 11 is active; otherwise it returns the
         * default instance, even if an EventExtension is set.
         */
        public final EntityExtension getEntityExt() {
            if (oneofCase_ == 11) {
                return (EntityExtension) extension_;
            }
            return EntityExtension.getDefaultInstance();
        }

        @Override
        public final Parser<Event> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the stored EventExtension only when case 10 is active; otherwise it returns the
         * default instance, even if an EntityExtension is set.
         */
        public final EventExtension getEventExt() {
            if (oneofCase_ == 10) {
                return (EventExtension) extension_;
            }
            return EventExtension.getDefaultInstance();
        }

        /**
         * Maps the stored case number to the enum: 0, 10 and 11 map to constants, and any other
         * number maps to null.
         */
        public final ExtensionCase getExtensionCase() {
            return ExtensionCase.forNumber(oneofCase_);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public final Timestamp getTimestamp() {
            Timestamp timestamp = this.timestamp_;
            // An absent timestamp reads as Timestamp.getDefaultInstance(). Use hasTimestamp() to tell absent from
            // set.
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        /**
         * A ByteString name, as left by parsing, is decoded as UTF-8 on the first call and the
         * String cached, so later calls return the same object.
         */
        public final String getEventName() {
            Object name = this.eventName_;
            if (name instanceof String) {
                return (String) name;
            }
            String decoded = ((ByteString) name).toStringUtf8();
            this.eventName_ = decoded;
            return decoded;
        }

        /**
         * The reverse conversion: a String name is encoded to UTF-8 once and the ByteString
         * cached. writeTo() and getSerializedSize() call this, so the field may switch between the
         * two forms.
         */
        public final ByteString getEventNameBytes() {
            Object name = this.eventName_;
            if (name instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) name);
                this.eventName_ = bytes;
                return bytes;
            }
            return (ByteString) name;
        }

        public final boolean hasTimestamp() {
            return timestamp_ != null;
        }

        /**
         * The write order is fields 1, 2, 3, 10, 11 and then the unknown fields. The sizes in getSerializedSize()
         * assume exactly these conditions.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (!getEventNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, eventName_);
            }
            // A present timestamp is written even if both of its fields are zero.
            if (timestamp_ != null) {
                output.writeMessage(2, getTimestamp());
            }
            // Writes each map entry as an embedded entry message under field 3, built from the
            // prototype entry; an empty map writes nothing.
            GeneratedMessageV3.serializeStringMapTo(output, internalGetAttributes(), AttributeDefaults.defaultEntry, 3);
            if (oneofCase_ == 10) {
                output.writeMessage(10, (EventExtension) extension_);
            }
            if (oneofCase_ == 11) {
                output.writeMessage(11, (EntityExtension) extension_);
            }
            // Unknown fields come last, after all known fields.
            unknownFields.writeTo(output);
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Used by Builder.buildPartial(), which fills the fields after this returns; the super
         * constructor takes the builder's unknown fields.
         */
        private Event(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Event() {
            // An empty name is the proto3 default; the other fields start null, and the oneof case
            // is 0.
            eventName_ = "";
        }

        // Reads fields until tag 0 or until an unknown field ends the message.
        private Event(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit value 4 marks attributes_ as a map field created by this constructor, so the
            // first entry allocates it and later entries reuse it.
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1, length-delimited. The string must be valid UTF-8,
                            // or readStringRequireUtf8 throws InvalidProtocolBufferException, and
                            // a repeated name overwrites the earlier one.
                            if (tag == 10) {
                                eventName_ = input.readStringRequireUtf8();
                                continue;
                            }
                            EntityExtension.Builder entityBuilder = null;
                            EventExtension.Builder eventBuilder = null;
                            Timestamp.Builder timestampBuilder = null;
                            // Tag 18 is field 2. A second timestamp is merged into the first:
                            // (seconds 10, nanos 0) and then (seconds 0, nanos 5) gives (10, 5),
                            // since proto3 merge skips zero scalars.
                            if (tag == 18) {
                                Timestamp current = this.timestamp_;
                                if (current != null) {
                                    timestampBuilder = current.toBuilder();
                                }
                                Timestamp timestamp = this.timestamp_ = (Timestamp) input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (timestampBuilder != null) {
                                    timestampBuilder.mergeFrom(timestamp);
                                    this.timestamp_ = timestampBuilder.buildPartial();
                                }
                                continue;
                            }
                            // Tag 26 is field 3. Each occurrence is one key/value entry, parsed
                            // with the prototype entry's parser. A key already present is
                            // overwritten by the later entry, so the last value for a key wins.
                            if (tag == 26) {
                                if ((mutableBits & 4) != 4) {
                                    attributes_ = MapField.newMapField(AttributeDefaults.defaultEntry);
                                    mutableBits |= 4;
                                }
                                MapEntry entry = (MapEntry) input.readMessage(AttributeDefaults.defaultEntry.getParserForType(), extensionRegistry);
                                ((Map) attributes_.getMutableMap()).put(entry.getKey(), entry.getValue());
                                continue;
                            }
                            // Tag 82 is field 10. When the oneof already holds an EventExtension,
                            // the new one is merged into it; if it held an EntityExtension, that
                            // value is simply replaced and the case switches to 10.
                            if (tag == 82) {
                                if (oneofCase_ == 10) {
                                    eventBuilder = ((EventExtension) extension_).toBuilder();
                                }
                                MessageLite parsed = (MessageLite) (extension_ = input.readMessage(EventExtension.parser(), extensionRegistry));
                                if (eventBuilder != null) {
                                    eventBuilder.mergeFrom((EventExtension) parsed);
                                    extension_ = eventBuilder.buildPartial();
                                }
                                oneofCase_ = 10;
                                continue;
                            }
                            // Tag 90 is field 11, handled the same way. It is merged into an
                            // existing EntityExtension, or otherwise replaces whatever the oneof
                            // held, and the case becomes 11.
                            if (tag == 90) {
                                if (oneofCase_ == 11) {
                                    entityBuilder = ((EntityExtension) extension_).toBuilder();
                                }
                                MessageLite parsed = (MessageLite) (extension_ = input.readMessage(EntityExtension.parser(), extensionRegistry));
                                if (entityBuilder != null) {
                                    entityBuilder.mergeFrom((EntityExtension) parsed);
                                    extension_ = entityBuilder.buildPartial();
                                }
                                oneofCase_ = 11;
                                continue;
                            }
                            // Anything else goes to the unknown-field set. A false return, as for
                            // an end-group tag, falls through and ends the loop.
                            if (parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly built message rides on the exception, so Builder.mergeFrom can still
                        // merge whatever was read before the failure.
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                        wrapped.setUnfinishedMessage(this);
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    // This runs on every failure path as well, so the partly read message attached
                    // to the exception gets the unknown fields and the makeExtensionsImmutable() call that a complete
                    // parse gets.
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Normal exit: freeze the unknown fields now that the loop has ended.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        /**
         * Each field lives either directly in the builder or, once one exists, in a nested SingleFieldBuilderV3
         * builder. Setters and mergers branch on which holds it.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EventOrBuilder {
            /**
             * Builder-side oneof value, paired with extensionCase_; used when the matching nested
             * builder is null.
             */
            private Object extension_;
            private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> timestampBuilder_;
            private MapField<String, ValueField> attributes_;
            private SingleFieldBuilderV3<EventExtension, EventExtension.Builder, EventExtensionOrBuilder> eventExtBuilder_;
            private SingleFieldBuilderV3<EntityExtension, EntityExtension.Builder, EntityExtensionOrBuilder> entityExtBuilder_;
            /**
             * 0 for no extension, 10 for event_ext, 11 for entity_ext, as in the message.
             */
            private int extensionCase_ = 0;
            /**
             * A String or a ByteString, copied from a merged message in whatever form it held.
             */
            private Object eventName_ = "";
            /**
             * On the direct path, null means no timestamp; timestampBuilder_ takes over once it
             * exists.
             */
            private Timestamp timestamp_ = null;

            private MapField<String, ValueField> internalGetAttributes() {
                MapField<String, ValueField> attributes = attributes_;
                return attributes == null ? MapField.emptyMapField(AttributeDefaults.defaultEntry) : attributes;
            }

            private MapField<String, ValueField> internalGetMutableAttributes() {
                onChanged();
                if (attributes_ == null) {
                    attributes_ = MapField.newMapField(AttributeDefaults.defaultEntry);
                }
                // A map whose mutable flag was cleared is the one handed to an Event in buildPartial(). It is
                // replaced before any change is made to it.
                if (!attributes_.isMutable()) {
                    attributes_ = attributes_.copy();
                }
                return attributes_;
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return EventMessage.eventFieldAccessorTable.ensureFieldAccessorsInitialized(Event.class, Builder.class);
            }

            @Override
            public final MapField internalGetMapField(int number) {
                // Only field 3 is a map; any other number throws.
                if (number != 3) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetAttributes();
            }

            @Override
            public final MapField internalGetMutableMapField(int number) {
                // Mutable access for the library. It goes through internalGetMutableAttributes, so
                // a map still shared with a built Event is copied first.
                if (number != 3) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetMutableAttributes();
            }

            @Override
            public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            /**
             * With isInitialized() as shown, the check always passes. buildPartial() builds without it.
             */
            @Override
            public final Event build() {
                Event event = buildPartial();
                if (!event.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(event);
                }
                return event;
            }

            @Override
            public final Event buildPartial() {
                // The super constructor takes the unknown fields; each field is then copied, or
                // built from its nested builder.
                Event event = new Event(this);
                // The name object is shared as is, since String and ByteString are both immutable.
                event.eventName_ = eventName_;
                SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> timestampBuilder = timestampBuilder_;
                if (timestampBuilder == null) {
                    event.timestamp_ = timestamp_;
                } else {
                    event.timestamp_ = timestampBuilder.build();
                }
                // The built Event shares this map object. Clearing mutable flag makes
                // internalGetMutableAttributes swap in attributes_.copy() before the builder's next
                // change, so later puts go to the builder's replacement map rather than to the one
                // the Event holds.
                event.attributes_ = internalGetAttributes();
                event.attributes_.makeImmutable();
                // Only the active member is copied; with case 0 the result's extension_ stays
                // null.
                if (extensionCase_ == 10) {
                    SingleFieldBuilderV3<EventExtension, EventExtension.Builder, EventExtensionOrBuilder> eventExtBuilder = this.eventExtBuilder_;
                    if (eventExtBuilder == null) {
                        event.extension_ = extension_;
                    } else {
                        event.extension_ = eventExtBuilder.build();
                    }
                }
                if (extensionCase_ == 11) {
                    SingleFieldBuilderV3<EntityExtension, EntityExtension.Builder, EntityExtensionOrBuilder> entityExtBuilder = this.entityExtBuilder_;
                    if (entityExtBuilder == null) {
                        event.extension_ = extension_;
                    } else {
                        event.extension_ = entityExtBuilder.build();
                    }
                }
                event.bitField0 = 0;
                // The case number is copied last and matches whichever branch above ran.
                event.oneofCase_ = extensionCase_;
                onBuilt();
                return event;
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return EventMessage.eventDescriptor;
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            public final Event getDefaultInstanceForType() {
                return Event.getDefaultInstance();
            }

            public final Builder mergeEntityExt(EntityExtension entityExtension) {
                SingleFieldBuilderV3<EntityExtension, EntityExtension.Builder, EntityExtensionOrBuilder> entityExtBuilder = this.entityExtBuilder_;
                if (entityExtBuilder == null) {
                    // On the direct path, an existing non-default EntityExtension is copied into a
                    // new builder and merged with the incoming one; otherwise the incoming value
                    // replaces the oneof, even an EventExtension. Example: current DELETE (3)
                    // merged with UNKNOWN_OPERATION (0) stays DELETE.
                    if (extensionCase_ == 11 && extension_ != EntityExtension.getDefaultInstance()) {
                        extension_ = EntityExtension.newBuilder((EntityExtension) extension_).mergeFrom(entityExtension).buildPartial();
                    } else {
                        extension_ = entityExtension;
                    }
                    onChanged();
                } else {
                    if (extensionCase_ == 11) {
                        entityExtBuilder.mergeFrom(entityExtension);
                    }
                    this.entityExtBuilder_.setMessage(entityExtension);
                }
                // The case is set to 11, whatever was active before.
                extensionCase_ = 11;
                return this;
            }

            public final Builder mergeEventExt(EventExtension eventExtension) {
                SingleFieldBuilderV3<EventExtension, EventExtension.Builder, EventExtensionOrBuilder> eventExtBuilder = this.eventExtBuilder_;
                if (eventExtBuilder == null) {
                    // Same rule for field 10: merge into an existing non-default EventExtension,
                    // or otherwise replace the oneof value.
                    if (extensionCase_ == 10 && extension_ != EventExtension.getDefaultInstance()) {
                        extension_ = EventExtension.newBuilder((EventExtension) extension_).mergeFrom(eventExtension).buildPartial();
                    } else {
                        extension_ = eventExtension;
                    }
                    onChanged();
                } else {
                    if (extensionCase_ == 10) {
                        eventExtBuilder.mergeFrom(eventExtension);
                    }
                    this.eventExtBuilder_.setMessage(eventExtension);
                }
                // The case is set to 10, whatever was active before.
                extensionCase_ = 10;
                return this;
            }

            public final Builder mergeFromEvent(Event event) {
                // The default instance carries nothing, so merging it is a no-op.
                if (event == Event.getDefaultInstance()) {
                    return this;
                }
                // An empty name is not copied, so the builder's name survives a merge with a
                // nameless event; a non-empty one replaces it.
                if (!event.getEventName().isEmpty()) {
                    eventName_ = event.eventName_;
                    onChanged();
                }
                // A present timestamp is merged into this builder's timestamp, not copied over it.
                if (event.hasTimestamp()) {
                    mergeTimestamp(event.getTimestamp());
                }
                // Entries of the other map are added to this builder's map, replacing the values
                // of equal keys. The call runs even for an empty other map, and it still makes
                // this builder's map mutable.
                internalGetMutableAttributes().mergeFrom(event.internalGetAttributes());
                // Only the other message's active member is merged; an unset oneof leaves this
                // builder's oneof as it was.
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
                // Unknown fields from the other message are added too.
                mergeUnknownFields(event.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                // An Event merges field by field; other message types use the superclass's generic
                // merge.
                if (other instanceof Event) {
                    return mergeFromEvent((Event) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * On a parse failure, whatever part was read is merged into this builder before e.unwrapIOException()
             * is thrown. The builder keeps the partial data.
             */
            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Event partial = null;
                Event parsed;
                try {
                    try {
                        parsed = (Event) Event.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        partial = (Event) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    if (partial != null) {
                        mergeFromEvent(partial);
                    }
                    throw e;
                }
                // After a clean parse, the new Event is merged in field by field under the same
                // rules as mergeFromEvent.
                if (parsed != null) {
                    mergeFromEvent(parsed);
                }
                return this;
            }

            /**
             * Merges into an existing timestamp instead of replacing it. Example: current (seconds
             * 100, nanos 0) and incoming (seconds 0, nanos 500) give (100, 500), because zero
             * fields of the incoming value are not copied.
             */
            public final Builder mergeTimestamp(Timestamp timestamp) {
                SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> timestampBuilder = timestampBuilder_;
                if (timestampBuilder == null) {
                    Timestamp current = timestamp_;
                    if (current != null) {
                        timestamp_ = Timestamp.newBuilder(current).mergeFrom(timestamp).buildPartial();
                    } else {
                        // With no current timestamp, the incoming one is stored as is.
                        timestamp_ = timestamp;
                    }
                    onChanged();
                } else {
                    timestampBuilder.mergeFrom(timestamp);
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Adds every entry of the given map, and a key already present gets the new value. The
             * map field is first made mutable, which copies it if a built Event still shares it.
             */
            public final Builder putAllAttributes(Map<String, ValueField> map) {
                internalGetMutableAttributes().getMutableMap().putAll(map);
                return this;
            }

            /**
             * Null is rejected only when the value is held directly. With a nested builder the
             * call goes straight to setMessage().
             */
            public final Builder setEventExt(EventExtension eventExtension) {
                SingleFieldBuilderV3<EventExtension, EventExtension.Builder, EventExtensionOrBuilder> eventExtBuilder = this.eventExtBuilder_;
                if (eventExtBuilder == null) {
                    Objects.requireNonNull(eventExtension);
                    extension_ = eventExtension;
                    onChanged();
                } else {
                    eventExtBuilder.setMessage(eventExtension);
                }
                // Selecting event_ext drops any entity_ext that was set, since both share
                // extension_.
                extensionCase_ = 10;
                return this;
            }

            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Null is rejected only when the value is held directly. With a nested builder the
             * call goes straight to setMessage().
             */
            public final Builder setTimestamp(Timestamp timestamp) {
                SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> timestampBuilder = timestampBuilder_;
                if (timestampBuilder == null) {
                    Objects.requireNonNull(timestamp);
                    timestamp_ = timestamp;
                    onChanged();
                } else {
                    timestampBuilder.setMessage(timestamp);
                }
                return this;
            }

            /**
             * Rejects null. An empty string is accepted and is then omitted when written, the same
             * as no name.
             */
            public final Builder setEventName(String eventName) {
                Objects.requireNonNull(eventName);
                eventName_ = eventName;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }
        }

        /**
         * Holds the prototype map entry for Event's attributes: a string key defaulting to "" and
         * a ValueField value defaulting to its default instance. It is created on first use, and
         * reading attributesEntryDescriptor forces EventMessage's static block to have run first.
         */
        static final class AttributeDefaults {
            static final MapEntry<String, ValueField> defaultEntry = MapEntry.newDefaultInstance(EventMessage.attributesEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE,
                    ValueField.getDefaultInstance());
        }

        /**
         * Names the active member of Event's oneof. Each constant's number is the field number it
         * stands for, and 0 means no member is set.
         */
        public enum ExtensionCase implements Internal.EnumLite {
            EVENTEXT(10),
            ENTITYEXT(11),
            EXTENSION_NOT_SET(0);

            private final int value;

            ExtensionCase(int value) {
                this.value = value;
            }

            /**
             * Returns null for any number other than 0, 10 and 11, so callers that switch on the
             * result must cope with null.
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
            public final int getNumber() {
                return value;
            }
        }
    }

  public interface AttributeMapListWrapperOrBuilder extends
      MessageOrBuilder {

  }

  /**
   * Message with one repeated field 1 of AttributeMap. ValueField carries it as its
   * attribute-map-list member (field 25).
   */
  public static final class AttributeMapListWrapper extends
      GeneratedMessageV3 implements
      AttributeMapListWrapperOrBuilder {
    // Use AttributeMapListWrapper.newBuilder() to construct.
    private AttributeMapListWrapper(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private AttributeMapListWrapper() {
      // Starts with the shared empty list; the parsing constructor replaces it when the first
      // element arrives.
      attributeMapList_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one message. Tag 10 is field 1, length-delimited, and each occurrence appends one
     * AttributeMap in input order.
     */
    private AttributeMapListWrapper(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 set means attributeMapList_ is a list this constructor created and may append to.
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
              // Unrecognized tags are saved as unknown fields; a false return ends the loop.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // The first element replaces the shared empty list with a new ArrayList, so the
              // shared one is never appended to.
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
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // On every exit the owned list is wrapped unmodifiable and the unknown fields are frozen,
        // so a partial message attached to an exception is immutable too.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          attributeMapList_ = Collections.unmodifiableList(attributeMapList_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return EventMessage.attributeMapListDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return EventMessage.attributeMapListFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AttributeMapListWrapper.class,
              Builder.class);
    }

    /**
     * Unmodifiable or the shared empty list; the getter below returns it without copying.
     */
    private List<AttributeMap> attributeMapList_;
    public final List<AttributeMap> getAttributeMapListList() {
      return this.attributeMapList_;
    }
    public final int getAttributeMapListCount() {
      return this.attributeMapList_.size();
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
      // Elements are written as field 1 in list order, then the unknown fields.
      for (int i = 0; i < attributeMapList_.size(); i++) {
        output.writeMessage(1, attributeMapList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < attributeMapList_.size(); i++) {
        // Each AttributeMap costs its own size plus one tag byte and its length varint.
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
      if (!(obj instanceof AttributeMapListWrapper)) {
        return super.equals(obj);
      }
      AttributeMapListWrapper other = (AttributeMapListWrapper) obj;

      // Lists are compared element by element and in order.
      if (!getAttributeMapListList()
          .equals(other.getAttributeMapListList())) return false;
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
      // The list term is added only for a non-empty list, so an empty wrapper hashes from the
      // descriptor and unknown fields alone.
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
      // The default instance gives a new empty Builder; any other instance gives a Builder that
      // shares this message's immutable list.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final Message.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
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

    /**
     * The maps live either in attributeMapList_, with bit 0 of bitField0_ for ownership, or in
     * attributeMapListBuilder_ once that exists.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        AttributeMapListWrapperOrBuilder {
      @Override
      public final GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventMessage.attributeMapListFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AttributeMapListWrapper.class,
                Builder.class);
      }

      // Construct using EventMessage.AttributeMapListWrapper.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // alwaysUseFieldBuildersOnCreate() returns false, so a new builder keeps its elements in
        // the plain list.
        if (AttributeMapListWrapper.alwaysUseFieldBuildersOnCreate()) {
          getAttributeMapListFieldBuilder();
        }
      }

      @Override
      public final Descriptors.Descriptor
          getDescriptorForType() {
        return EventMessage.attributeMapListDescriptor;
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
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            attributeMapList_ = Collections.unmodifiableList(attributeMapList_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.attributeMapList_ = attributeMapList_;
        } else {
          // With a field builder, its build() produces the list instead.
          result.attributeMapList_ = attributeMapListBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public final Builder clone() {
        return (Builder) super.clone();
      }

      /**
       * Starts as the shared empty list with the ownership bit clear.
       */
      private List<AttributeMap> attributeMapList_ = Collections.emptyList();
      /**
       * Copy-on-write: the first change after a share copies the list into a new ArrayList and
       * sets bit 0.
       */
      private void ensureAttributeMapListIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          attributeMapList_ = new ArrayList<AttributeMap>(attributeMapList_);
          bitField0_ |= 0x00000001;
        }
      }

      private RepeatedFieldBuilderV3<
          AttributeMap, AttributeMap.Builder, AttributeMapOrBuilder> attributeMapListBuilder_;

      private RepeatedFieldBuilderV3<
          AttributeMap, AttributeMap.Builder, AttributeMapOrBuilder>
          getAttributeMapListFieldBuilder() {
        if (attributeMapListBuilder_ == null) {
          attributeMapListBuilder_ = new RepeatedFieldBuilderV3<
              AttributeMap, AttributeMap.Builder, AttributeMapOrBuilder>(
                  attributeMapList_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          // From here on the RepeatedFieldBuilderV3 holds the elements. Only one of
          // attributeMapList_ and attributeMapListBuilder_ is in use at a time, and every path
          // checks the builder first.
          attributeMapList_ = null;
        }
        return attributeMapListBuilder_;
      }
      @Override
      public final Builder mergeFrom(Message other) {
        if (other instanceof AttributeMapListWrapper) {
          return mergeFrom((AttributeMapListWrapper)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public final Builder mergeFrom(AttributeMapListWrapper other) {
        // Merging the default instance returns immediately.
        if (other == AttributeMapListWrapper.getDefaultInstance()) return this;
        if (attributeMapListBuilder_ == null) {
          if (!other.attributeMapList_.isEmpty()) {
            // An empty list adopts the other message's list without copying and clears the
            // ownership bit, so a later change copies it first. A non-empty list gets the other
            // elements appended: [m1] merged with [m2] gives [m1, m2].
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
            // An empty field builder is dropped and the other list adopted directly. Since
            // alwaysUseFieldBuilders() returns false, attributeMapListBuilder_ ends up null and
            // the plain list path is used again.
            if (attributeMapListBuilder_.isEmpty()) {
              attributeMapListBuilder_.dispose();
              attributeMapListBuilder_ = null;
              attributeMapList_ = other.attributeMapList_;
              bitField0_ = (bitField0_ & ~0x00000001);
              attributeMapListBuilder_ =
                AttributeMapListWrapper.alwaysUseFieldBuilders() ? getAttributeMapListFieldBuilder() : null;
            } else {
              // Otherwise the other elements are appended through the field builder, in order.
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
        // Parses one message and merges it. On a parse error the partial message is merged in the
        // finally block before the unwrapped exception propagates.
        AttributeMapListWrapper parsedMessage = null;
        try {
          parsedMessage = (AttributeMapListWrapper) AttributeMapListWrapper.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AttributeMapListWrapper) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 set: attributeMapList_ is owned by this builder and may be modified.
       */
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
      DEFAULT_INSTANCE = new AttributeMapListWrapper();
    }

    public static AttributeMapListWrapper getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<AttributeMapListWrapper>
        PARSER = new AbstractParser() {
      @Override
      public final Object parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AttributeMapListWrapper(input, extensionRegistry);
      }
    };

    public static Parser<AttributeMapListWrapper> parser() {
      return PARSER;
    }

    @Override
    public final Parser<AttributeMapListWrapper> getParserForType() {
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
   * Message with one map field, attributes (field 1), from string keys to ValueField values. The
   * map is stored in a MapField that stays null until first needed.
   */
  public static final class AttributeMap extends
      GeneratedMessageV3 implements
      AttributeMapOrBuilder {
    // Use AttributeMap.newBuilder() to construct.
    private AttributeMap(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private AttributeMap() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one message. Tag 10 is field 1; each occurrence is one entry parsed with the prototype
     * entry's parser and put into the map, so a repeated key keeps the last value read.
     */
    private AttributeMap(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 set: attributes_ is a map field created by this constructor.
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
              // The map field is created on the first entry, so a message with no entries leaves
              // attributes_ null.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                attributes_ = MapField.newMapField(
                    AttributeMapDefaults.defaultEntry);
                mutable_bitField0_ |= 0x00000001;
              }
              MapEntry<String, ValueField>
              attributes__ = input.readMessage(
                  AttributeMapDefaults.defaultEntry.getParserForType(), extensionRegistry);
              attributes_.getMutableMap().put(
                  attributes__.getKey(), attributes__.getValue());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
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
      // Only field 1 is a map; the library asks for it by number.
      switch (number) {
        case 1:
          return internalGetAttributes();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return EventMessage.attributeMapFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AttributeMap.class,
              Builder.class);
    }

    /**
     * Null for the default instance and for parsed messages without entries;
     * internalGetAttributes() substitutes an empty map field.
     */
    private MapField<String, ValueField> attributes_;
    private MapField<String, ValueField> internalGetAttributes() {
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
      // Writes each entry as an embedded entry message under field 1; an empty map writes nothing.
      GeneratedMessageV3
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
      // Each entry is rebuilt as an entry message from the prototype just to measure it, and
      // computeMessageSize adds the tag byte and the length prefix.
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

      // Map fields compare by their map contents, so entry order does not matter.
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
      // The map term is added only for a non-empty map.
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
      // The default instance yields a fresh Builder; otherwise the entries are merged into a new
      // one.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final Message.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    // Field builders are never used for this message.
    static boolean alwaysUseFieldBuilders() {
      return false;
    }

    /**
     * Builder holding its own MapField, created lazily and copied before any change while it is
     * shared with a built message.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        AttributeMapOrBuilder {
      @SuppressWarnings({"rawtypes"})
      @Override
      public final MapField internalGetMapField(
          int number) {
        // Read-only access for the library; any number other than 1 throws.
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
        // Mutable access for the library. It goes through internalGetMutableAttributes, so a
        // shared map is copied first.
        switch (number) {
          case 1:
            return internalGetMutableAttributes();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      public final GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventMessage.attributeMapFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AttributeMap.class,
                Builder.class);
      }

      // Construct using EventMessage.AttributeMap.newBuilder()
      private Builder() {
        AttributeMap.alwaysUseFieldBuilders();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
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
        // The super constructor takes the unknown fields.
        AttributeMap result = new AttributeMap(this);
        // The message receives this builder's map field itself, not a copy. Marking it immutable
        // makes the builder copy it before its next change, so the message's entries stay fixed.
        result.attributes_ = internalGetAttributes();
        result.attributes_.makeImmutable();
        onBuilt();
        return result;
      }

      @Override
      public final Builder clone() {
        return (Builder) super.clone();
      }

      private MapField<String, ValueField> attributes_;
      /**
       * Returns an empty map field when none exists yet, so readers need no null check.
       */
      private MapField<String, ValueField> internalGetAttributes() {
        if (attributes_ == null) {
          return MapField.emptyMapField(
              AttributeMapDefaults.defaultEntry);
        }
        return attributes_;
      }
      /**
       * Reports the change first, then creates the map field if there is none, and copies it if it
       * is still frozen from an earlier buildPartial().
       */
      private MapField<String, ValueField> internalGetMutableAttributes() {
        onChanged();
        if (attributes_ == null) {
          attributes_ = MapField.newMapField(
              AttributeMapDefaults.defaultEntry);
        }
        if (!attributes_.isMutable()) {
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
        // Merging the default instance returns at once. Otherwise the other entries are put into
        // this builder's map, overwriting equal keys.
        if (other == AttributeMap.getDefaultInstance()) return this;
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
        // Parses one AttributeMap and merges it; on a parse error the partial message is merged
        // before the exception is rethrown.
        AttributeMap parsedMessage = null;
        try {
          parsedMessage = (AttributeMap) AttributeMap.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AttributeMap) e.getUnfinishedMessage();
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

    private static final Parser<AttributeMap>
        PARSER = new AbstractParser() {
      @Override
      public final Object parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AttributeMap(input, extensionRegistry);
      }
    };

    public static Parser<AttributeMap> parser() {
      return PARSER;
    }

    @Override
    public final Parser<AttributeMap> getParserForType() {
      return PARSER;
    }

    @Override
    public final AttributeMap getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Prototype entry for AttributeMap's map: a string key defaulting to "" and a ValueField value
     * defaulting to the default instance. It is created when this holder class is first used.
     */
    static final class AttributeMapDefaults {
      static final MapEntry<String, ValueField> defaultEntry =
              MapEntry
              .newDefaultInstance(
                  EventMessage.attributeEntryDescriptor,
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.MESSAGE,
                  ValueField.getDefaultInstance());
    }
  }

    /**
     * Message pairing a name (field 1, string) with an optional ValueField (field 2). The name is
     * held as a String or a ByteString and converted lazily, and the value's presence is tracked
     * by null.
     */
    public static final class Attribute extends GeneratedMessageV3 implements AttributeOrBuilder {
        private static final Attribute defaultInstance = new Attribute();
        /**
         * Each parse runs the private parsing constructor through the package-level overload that
         * takes a marker byte.
         */
        private static final Parser<Attribute> PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Attribute(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * -1 means not yet checked and 1 means checked. The shown code never stores 0, so isInitialized()
         * always returns true and build() in the builder never throws for this type.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or a ByteString, and each getter swaps it for the form it returns. It is
         * volatile so the cached conversion written by one thread is seen by others.
         */
        private volatile Object name;
        /**
         * Null means no value; getValueField() then returns ValueField's default instance.
         */
        private ValueField valueField;

        /**
         * Package-level overload. The byte argument is ignored, and the call goes straight to the
         * private parsing constructor.
         */
        Attribute(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
            this(codedInputStream, extensionRegistryLite);
        }

        public static Attribute getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventMessage.attributeDescriptor;
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Parser<Attribute> parser() {
            return PARSER;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventMessage.attributeFieldAccessorTable.ensureFieldAccessorsInitialized(Attribute.class, Builder.class);
        }

        /**
         * Nested builders get a parent to report changes to; the byte argument only selects this
         * overload.
         */
        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, (byte) 0);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            // This condition must match the one in writeTo(). If it differs, the cached size and the
            // bytes actually written disagree.
            size = getNameBytes().isEmpty() ? 0 : GeneratedMessageV3.computeStringSize(1, this.name);
            // Example: name "os" and a ValueField holding the string "x". The name costs 1 + 1 + 2
            // = 4 bytes. The ValueField is 3 bytes (tag 82, length, one byte), and as field 2 it
            // costs 1 + 1 + 3 = 5, so the total is 9.
            if (this.valueField != null) {
                size += CodedOutputStream.computeMessageSize(2, getValueField());
            }
            size = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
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
            // Names compare as decoded strings. Presence of the value must match before the values
            // themselves are compared.
            boolean same = (getName().equals(attribute.getName())) && hasValueField() == attribute.hasValueField();
            if (hasValueField()) {
                same = same && getValueField().equals(attribute.getValueField());
            }
            if (!(same && this.unknownFields.equals(attribute.unknownFields))) {
                result = false;
            }
            return result;
        }

        @Override
        public final Attribute getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final boolean isInitialized() {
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
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            // 779 is 19 * 41, so this is the seed 41 mixed with the descriptor hash and then field
            // number 1. The name term is added even for an empty name.
            hash = (((getDescriptor().hashCode() + 779) * 37) + 1) * 53;
            hash = hash + getName().hashCode();
            // The value term (field 2) is added only when a ValueField is present.
            if (hasValueField()) {
                hash = (((hash * 37) + 2) * 53) + getValueField().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public final String getName() {
            // A ByteString name, as left by parsing, is decoded as UTF-8 once and the String
            // cached in its place.
            Object obj = this.name;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.name = stringUtf8;
            return stringUtf8;
        }

        public final ByteString getNameBytes() {
            // A String name is encoded once and the ByteString cached; a ByteString is returned as
            // it is.
            Object obj = this.name;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.name = copyFromUtf8;
            return copyFromUtf8;
        }

        public final ValueField getValueField() {
            return this.valueField == null ? ValueField.getDefaultInstance() : this.valueField;
        }

        public final boolean hasValueField() {
            return this.valueField != null;
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            // The default instance gives a fresh Builder; any other instance is copied in through
            // mergeFrom(Attribute).
            return this == defaultInstance ? new Builder((byte) 0) : new Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final Parser<Attribute> getParserForType() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Same skip rule as getSerializedSize(), so an empty name adds no bytes.
            if (!getNameBytes().isEmpty()) {
                // writeString accepts either the String or the ByteString form, so whichever one
                // getNameBytes() left in the field is written.
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.name);
            }
            if (this.valueField != null) {
                codedOutputStream.writeMessage(2, getValueField());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Package-level overload used by Builder.buildPartial(); the byte argument is ignored.
         */
        Attribute(GeneratedMessageV3.Builder builder, byte b) {
            this(builder);
        }

        private Attribute(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Attribute() {
            // An empty name is the proto3 default; valueField starts null.
            this.name = "";
        }

        /**
         * Reads tags until a tag of 0 or one that parseUnknownFieldProto3() declines. In both cases the loop stops
         * without an error.
         */
        private Attribute(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1, length-delimited. Invalid UTF-8 throws
                            // InvalidProtocolBufferException, and a repeated name replaces the
                            // earlier one.
                            if (readTag == 10) {
                                this.name = codedInputStream.readStringRequireUtf8();
                                continue;
                            }
                            // Tag 18 is field 2. A second ValueField is merged into the first
                            // through mergeValueField: if the first held a string and the second
                            // an int, the result holds the int, since the oneof takes the later
                            // member.
                            if (readTag == 18) {
                                ValueField valueField = this.valueField;
                                ValueField.Builder builder = valueField != null ? valueField.toBuilder() : null;
                                valueField = codedInputStream.readMessage(ValueField.parser(), extensionRegistryLite);
                                this.valueField = valueField;
                                if (builder != null) {
                                    builder.mergeValueField(valueField);
                                    this.valueField = builder.buildPartial();
                                }
                                continue;
                            }
                            if (parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        // Reached both at the end tag and when parseUnknownFieldProto3() rejects a tag. The rest of the
                        // input is then left unread.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2);
                        wrapped.setUnfinishedMessage(this);
                        throw wrapped;
                    }
                } catch (Throwable th) {
                    // Failure path: the partial message attached to the exception gets its unknown
                    // fields frozen before the exception leaves.
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Normal exit, after the end tag or a rejected tag.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        // Field builders are never forced for this message.
        static boolean alwaysUseFieldBuilders() {
            return false;
        }

        /**
         * Builder holding the name as a String or a ByteString, and the ValueField either directly
         * or in valueFieldBuilder when that exists.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AttributeOrBuilder {
            private SingleFieldBuilderV3<ValueField, ValueField.Builder, ValueFieldOrBuilder> valueFieldBuilder;
            /**
             * The empty string is the default name.
             */
            private Object name = "";
            private ValueField valueField = null;

            /**
             * Package-level constructor; the byte only tells it apart from the private one.
             */
            Builder(byte b) {
                this();
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return EventMessage.attributeFieldAccessorTable.ensureFieldAccessorsInitialized(Attribute.class, Builder.class);
            }

            @Override
            public final Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public final Attribute build() {
                // buildPartial() plus an isInitialized() check that always passes for this type.
                Attribute buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public final Attribute buildPartial() {
                // The super constructor takes the unknown fields. The name object is shared, and
                // the value comes from valueFieldBuilder when that exists, or else from the direct
                // field.
                Attribute attribute = new Attribute(this, (byte) 0);
                attribute.name = this.name;
                if (this.valueFieldBuilder == null) {
                    attribute.valueField = this.valueField;
                } else {
                    attribute.valueField = this.valueFieldBuilder.build();
                }
                onBuilt();
                return attribute;
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return EventMessage.attributeDescriptor;
            }

            public final Attribute getDefaultInstanceForType() {
                return Attribute.getDefaultInstance();
            }

            public final Builder mergeFrom(Attribute attribute) {
                // Merging the default instance is a no-op.
                if (attribute == Attribute.getDefaultInstance()) {
                    return this;
                }
                // An empty name is not copied, so it never blanks out a name already in the
                // builder.
                if (!attribute.getName().isEmpty()) {
                    this.name = attribute.name;
                    onChanged();
                }
                // A present value is merged rather than replaced, following ValueField's oneof
                // rules.
                if (attribute.hasValueField()) {
                    mergeValueField(attribute.getValueField());
                }
                mergeUnknownFields(attribute.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeFrom(Message message) {
                if (message instanceof Attribute) {
                    return mergeFrom((Attribute) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                // Holds the partial message from a failed parse, so it can be merged before the
                // exception is rethrown.
                Attribute attribute = null;
                Attribute parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = (Attribute) Attribute.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        attribute = (Attribute) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (attribute != null) {
                        mergeFrom(attribute);
                    }
                    throw th;
                }
                // A clean parse is merged field by field like any other Attribute.
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public final Builder mergeValueField(ValueField valueField) {
                if (this.valueFieldBuilder == null) {
                    // An existing value is copied into a new builder and merged, so neither source
                    // is changed. Example: an existing long 5 and an incoming string "a" give the
                    // string "a"; an existing and an incoming UUID merge by their non-zero halves.
                    if (this.valueField != null) {
                        valueField = ValueField.newBuilder(this.valueField).mergeValueField(valueField).buildPartial();
                    }
                    // With no existing value, the incoming one is stored as is.
                    this.valueField = valueField;
                    onChanged();
                } else {
                    this.valueFieldBuilder.mergeFrom(valueField);
                }
                return this;
            }

            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
            }

            /**
             * Package-level constructor taking a parent; the byte is ignored.
             */
            Builder(GeneratedMessageV3.BuilderParent builderParent, byte b) {
                this(builderParent);
            }

            private Builder() {
                Attribute.alwaysUseFieldBuilders();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                Attribute.alwaysUseFieldBuilders();
            }
        }
    }

    public interface AttributeOrBuilder extends MessageOrBuilder {
    }

    /**
     * Message with one repeated field 1 of Attribute. ValueField does not hold it directly;
     * AttributeListWrapper wraps a list of these.
     */
    public static final class AttributeList extends GeneratedMessageV3 implements AttributeListOrBuilder {
        private static final AttributeList defaultInstance = new AttributeList();
        private static final Parser<AttributeList> PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AttributeList(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * isInitialized() cache; only 1 is ever stored.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * The shared empty list or an unmodifiable list; the getter returns it without copying.
         */
        private List<Attribute> attributes;

        /**
         * Package-level overload used by PARSER; the byte is ignored.
         */
        AttributeList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        public static AttributeList getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventMessage.attributeListDescriptor;
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Parser<AttributeList> parser() {
            return PARSER;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventMessage.attributeListFieldAccessorTable.ensureFieldAccessorsInitialized(AttributeList.class, Builder.class);
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, (byte) 0);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.attributes.size(); i++) {
                // Each Attribute adds its own size plus a tag byte and a length varint, so a
                // 9-byte Attribute costs 11.
                size += CodedOutputStream.computeMessageSize(1, this.attributes.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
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
            // Lists compare element by element in order, and then the unknown fields are compared.
            if (getAttributesList().equals(attributeList.getAttributesList())) {
                equals = this.unknownFields.equals(attributeList.unknownFields);
            } else {
                equals = false;
            }
            return equals;
        }

        @Override
        public final AttributeList getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final boolean isInitialized() {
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
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            // 779 is 19 * 41. The list term (field 1) is added only when the list is non-empty.
            hash = getDescriptor().hashCode() + 779;
            if (getAttributeCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getAttributesList().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Number of elements in the repeated field.
         */
        public final int getAttributeCount() {
            return this.attributes.size();
        }

        public final List<Attribute> getAttributesList() {
            return this.attributes;
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            return this == defaultInstance ? new Builder((byte) 0) : new Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final Parser<AttributeList> getParserForType() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            int i = 0;
            // Each Attribute is written as field 1 in list order, then the unknown fields.
            while (i < this.attributes.size()) {
                output.writeMessage(1, this.attributes.get(i));
                i++;
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Package-level overload used by the Builder; the byte is ignored.
         */
        AttributeList(GeneratedMessageV3.Builder generatedBuilder, byte marker) {
            this(generatedBuilder);
        }

        private AttributeList(GeneratedMessageV3.Builder<?> generatedBuilder) {
            super(generatedBuilder);
        }

        private AttributeList() {
            // Starts with the shared empty list.
            this.attributes = Collections.emptyList();
        }

        private AttributeList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 1 set: attributes is a list this constructor created and may append to.
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1, length-delimited. The first element swaps the
                            // shared empty list for a new ArrayList, and each later one is
                            // appended in input order.
                            if (readTag == 10) {
                                if ((mutableBits & 1) != 1) {
                                    this.attributes = new ArrayList<>();
                                    mutableBits |= 1;
                                }
                                this.attributes.add(input.readMessage(Attribute.parser(), extensionRegistry));
                                continue;
                            }
                            // Unknown tags are saved; a false return ends the loop.
                            if (parseUnknownFieldProto3(input, newBuilder, extensionRegistry, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                        invalidProtocolBufferException.setUnfinishedMessage(this);
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    // Failure path: the owned list is frozen and the unknown fields built before
                    // the exception leaves, so the partial message is immutable.
                    if ((mutableBits & 1) == 1) {
                        this.attributes = Collections.unmodifiableList(this.attributes);
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Normal exit, with the same freezing as on the failure path.
            if ((mutableBits & 1) == 1) {
                this.attributes = Collections.unmodifiableList(this.attributes);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        // Decides whether a new builder creates its field builder right away; always false.
        static boolean forceFieldBuildersOnInit() {
            return false;
        }

        // Decides whether a merge recreates the field builder; always false.
        static boolean useFieldBuildersOnMerge() {
            return false;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AttributeListOrBuilder {
            /**
             * Bit 1 set: attributes is this builder's own ArrayList. It is cleared after
             * buildPartial() or when a list is adopted from a merged message.
             */
            private int bitField;
            /**
             * Null until getAttributesFieldBuilder() creates it; after that it holds the elements
             * and attributes is null.
             */
            private RepeatedFieldBuilderV3<Attribute, Attribute.Builder, AttributeOrBuilder> attributesBuilder;
            private List<Attribute> attributes = Collections.emptyList();

            Builder(byte b) {
                this();
            }

            private void maybeForceBuilderInitialization() {
                // forceFieldBuildersOnInit() returns false, so a new builder starts on the plain
                // list path.
                if (AttributeList.forceFieldBuildersOnInit()) {
                    getAttributesFieldBuilder();
                }
            }

            private void ensureAttributesIsMutable() {
                // Copy-on-write: a list that may be shared with a message is copied into a new
                // ArrayList before the first change.
                if ((this.bitField & 1) != 1) {
                    this.attributes = new ArrayList<>(this.attributes);
                    this.bitField |= 1;
                }
            }

            private RepeatedFieldBuilderV3<Attribute, Attribute.Builder, AttributeOrBuilder> getAttributesFieldBuilder() {
                if (this.attributesBuilder == null) {
                    // The ownership bit is passed along, so RepeatedFieldBuilderV3 knows whether it may change the
                    // list in place.
                    this.attributesBuilder = new RepeatedFieldBuilderV3<>(this.attributes, (this.bitField & 1) == 1, getParentForChildren(), isClean());
                    // From here on the field builder owns the elements, and each path tests
                    // attributesBuilder before touching the plain list.
                    this.attributes = null;
                }
                return this.attributesBuilder;
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return EventMessage.attributeListFieldAccessorTable.ensureFieldAccessorsInitialized(AttributeList.class, Builder.class);
            }

            @Override
            public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public final AttributeList build() {
                AttributeList buildPartial = buildPartial();
                // Returns the partial result when isInitialized() holds, which it always does
                // here.
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public final AttributeList buildPartial() {
                AttributeList attributeList = new AttributeList(this, (byte) 0);
                if (this.attributesBuilder == null) {
                    // An owned list is frozen before it is shared. -2 is every bit except bit 0,
                    // so the AND clears the ownership flag and the builder's next change copies
                    // the list.
                    if ((this.bitField & 1) == 1) {
                        this.attributes = Collections.unmodifiableList(this.attributes);
                        this.bitField &= -2;
                    }
                    attributeList.attributes = this.attributes;
                } else {
                    // With a field builder, the list comes from its build().
                    attributeList.attributes = this.attributesBuilder.build();
                }
                onBuilt();
                return attributeList;
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return EventMessage.attributeListDescriptor;
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            public final AttributeList getDefaultInstanceForType() {
                return AttributeList.getDefaultInstance();
            }

            public final Builder mergeFrom(AttributeList attributeList) {
                // Merging the default instance is a no-op.
                if (attributeList == AttributeList.getDefaultInstance()) {
                    return this;
                }
                if (this.attributesBuilder == null) {
                    if (!attributeList.attributes.isEmpty()) {
                        // An empty builder list adopts the other message's list directly and drops
                        // ownership. Otherwise the other elements are appended: [a] merged with
                        // [b] gives [a, b].
                        if (this.attributes.isEmpty()) {
                            this.attributes = attributeList.attributes;
                            this.bitField &= -2;
                        } else {
                            ensureAttributesIsMutable();
                            this.attributes.addAll(attributeList.attributes);
                        }
                        onChanged();
                    }
                } else if (!attributeList.attributes.isEmpty()) {
                    // When isEmpty() is true, the field builder is dropped and the incoming list is
                    // shared directly. Because useFieldBuildersOnMerge() returns false,
                    // attributesBuilder ends null and the plain list is used again.
                    if (this.attributesBuilder.isEmpty()) {
                        this.attributesBuilder.dispose();
                        this.attributesBuilder = null;
                        this.attributes = attributeList.attributes;
                        this.bitField &= -2;
                        this.attributesBuilder = AttributeList.useFieldBuildersOnMerge() ? getAttributesFieldBuilder() : null;
                    } else {
                        // A non-empty field builder appends the other elements as messages, in
                        // order.
                        this.attributesBuilder.addAllMessages(attributeList.attributes);
                    }
                }
                // Unknown fields are merged and onChanged() runs, even when no elements were
                // added.
                mergeUnknownFields(attributeList.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeFrom(Message message) {
                if (message instanceof AttributeList) {
                    return mergeFrom((AttributeList) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Set only on a parse error, to the partial message the exception carries.
                AttributeList attributeList = null;
                AttributeList parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = (AttributeList) AttributeList.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        attributeList = (AttributeList) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // The partial result is merged before the exception is rethrown, so the
                    // builder keeps what was read.
                    if (attributeList != null) {
                        mergeFrom(attributeList);
                    }
                    throw th;
                }
                if (parsePartialFrom != null) {
                    // A clean parse is merged like any other AttributeList.
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            Builder(GeneratedMessageV3.BuilderParent builderParent, byte b) {
                this(builderParent);
            }

            /**
             * Calls maybeForceBuilderInitialization(); because forceFieldBuildersOnInit() is
             * false, that leaves the plain list path in place.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }
        }
    }

    public interface AttributeListOrBuilder extends MessageOrBuilder {
    }

    public interface AttributeListWrapperOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * Message with one repeated field 1 of AttributeList entries. ValueField carries it as its
     * attribute-list value (field 24).
     */
    public static final class AttributeListWrapper extends
            GeneratedMessageV3 implements
            AttributeListWrapperOrBuilder {
        private static final AttributeListWrapper DEFAULT_INSTANCE = new AttributeListWrapper();
        private static final Parser<AttributeListWrapper> PARSER = new AbstractParser<AttributeListWrapper>() {
            @Override
            public AttributeListWrapper parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AttributeListWrapper(input, extensionRegistry);
            }
        };
        /**
         * The shared empty list or an unmodifiable list, handed out by getAttributeListList()
         * without copying.
         */
        private List<AttributeList> attributeList_;
        private byte memoizedIsInitialized = -1;

        private AttributeListWrapper(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AttributeListWrapper() {
            attributeList_ = Collections.emptyList();
        }

        /**
         * Reads one message. Tag 10 is field 1, and each occurrence appends one AttributeList in
         * input order.
         */
        private AttributeListWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            // True once attributeList_ has been replaced by a list this constructor owns.
            boolean listIsOwned = false;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // The first element swaps the shared empty list for a new ArrayList.
                            if (!listIsOwned) {
                                attributeList_ = new ArrayList<AttributeList>();
                                listIsOwned = true;
                            }
                            attributeList_.add(input.readMessage(AttributeList.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            // Unknown tags are kept; a false return ends the loop.
                            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // setUnfinishedMessage returns the exception itself, so attaching the partial
                // message and rethrowing fit in one statement.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // On every exit the owned list is frozen and the unknown fields built, so a
                // partial message is immutable too.
                if (listIsOwned) {
                    attributeList_ = Collections.unmodifiableList(attributeList_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventMessage.attributeListWrapperDescriptor;
        }

        public static AttributeListWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AttributeListWrapper> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AttributeListWrapper prototype) {
            // Copies the prototype's list into a fresh builder by sharing it.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventMessage.attributeListWrapperFieldAccessorTable
                    .ensureFieldAccessorsInitialized(AttributeListWrapper.class, Builder.class);
        }

        public final List<AttributeList> getAttributeListList() {
            return attributeList_;
        }

        public final int getAttributeListCount() {
            return attributeList_.size();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Elements are written as field 1 in order, then the unknown fields.
            for (int i = 0; i < attributeList_.size(); i++) {
                output.writeMessage(1, attributeList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < attributeList_.size(); i++) {
                // Each AttributeList adds its own size plus a tag byte and a length varint.
                size += CodedOutputStream.computeMessageSize(1, attributeList_.get(i));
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
            if (!(obj instanceof AttributeListWrapper)) {
                return super.equals(obj);
            }
            AttributeListWrapper other = (AttributeListWrapper) obj;
            // Equal when the lists match element by element in order and the unknown fields match.
            return getAttributeListList().equals(other.getAttributeListList())
                    && unknownFields.equals(other.unknownFields);
        }

        @Override
        public final int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // The list term is added only when the list is non-empty.
            if (getAttributeListCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getAttributeListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public final AttributeListWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<AttributeListWrapper> getParserForType() {
            return PARSER;
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            // The default instance gives a fresh Builder; any other instance is merged in and its
            // list shared.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                AttributeListWrapperOrBuilder {
            /**
             * True while attributeList_ is this builder's own ArrayList. Otherwise it is shared
             * with a built or merged message and is copied before the first change.
             */
            private boolean listIsOwned;
            /**
             * Starts as the shared empty list, with listIsOwned false.
             */
            private List<AttributeList> attributeList_ = Collections.emptyList();

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return EventMessage.attributeListWrapperFieldAccessorTable
                        .ensureFieldAccessorsInitialized(AttributeListWrapper.class, Builder.class);
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return EventMessage.attributeListWrapperDescriptor;
            }

            @Override
            public final AttributeListWrapper getDefaultInstanceForType() {
                return AttributeListWrapper.getDefaultInstance();
            }

            @Override
            public final AttributeListWrapper build() {
                // buildPartial() plus an isInitialized() check that always passes here.
                AttributeListWrapper result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final AttributeListWrapper buildPartial() {
                // The super constructor takes the unknown fields; the list is then frozen if owned
                // and shared with the result.
                AttributeListWrapper result = new AttributeListWrapper(this);
                // Freezing the list and clearing the flag means the builder's next merge copies
                // the list instead of writing into the message's list.
                if (listIsOwned) {
                    attributeList_ = Collections.unmodifiableList(attributeList_);
                    listIsOwned = false;
                }
                result.attributeList_ = attributeList_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof AttributeListWrapper) {
                    return mergeFrom((AttributeListWrapper) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(AttributeListWrapper other) {
                // Merging the default instance returns at once without calling onChanged().
                if (other == AttributeListWrapper.getDefaultInstance()) return this;
                if (!other.attributeList_.isEmpty()) {
                    // An empty builder list adopts the other list as is. Otherwise the elements
                    // are appended after a copy-on-write: [x] merged with [y, z] gives [x, y, z].
                    if (attributeList_.isEmpty()) {
                        attributeList_ = other.attributeList_;
                        listIsOwned = false;
                    } else {
                        if (!listIsOwned) {
                            attributeList_ = new ArrayList<AttributeList>(attributeList_);
                            listIsOwned = true;
                        }
                        attributeList_.addAll(other.attributeList_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Set to the parsed or the partial message; the finally block merges whichever is
                // present.
                AttributeListWrapper parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AttributeListWrapper) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Message whose only content is a oneof (FieldType in the accessor table) over fields 10 to
     * 26: string, int32, int64, float, double, bool, Timestamp, two byte strings, and wrapper
     * messages for string and number sets and lists, a UUID, attribute lists and attribute maps,
     * plus a text string. The active member is stored as one Object, with its field number in
     * valueCase_.
     */
    public static final class ValueField extends
            GeneratedMessageV3 implements
            ValueFieldOrBuilder {

        /**
         * 0 when nothing is set. Otherwise it is the field number of the active member, which also
         * selects the Java type of value_: String for 10 and 26, boxed Integer, Long, Float,
         * Double or Boolean for 11 to 15, ByteString for 17 and 18, and a message for 16 and 19 to
         * 25.
         */
        private int valueCase_ = 0;
        private Object value_;

        /**
         * Names the active oneof member. Each constant's number is its field number, and
         * FIELDTYPE_NOT_SET is 0.
         */
        public enum FieldTypeCase
                implements Internal.EnumLite {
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

            @Override
            public final int getNumber() {
              return this.value;
            }
        }

        /**
         * Cache for isInitialized(). Only 1 is ever stored, so build() never throws for
         * ValueField.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Every call builds a fresh ValueField straight from the input; a parse problem surfaces
         * as InvalidProtocolBufferException.
         */
        private static final Parser<ValueField>
                PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ValueField(input, extensionRegistry, (byte) 0);
            }
        };

        /**
         * Declared after PARSER, so it is created second during class initialization; the
         * no-argument constructor leaves valueCase_ at 0.
         */
        private static final ValueField DEFAULT_INSTANCE = new ValueField();

        private ValueField(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Package-level overload used by Builder.buildPartial(); the byte is ignored.
         */
        ValueField(GeneratedMessageV3.Builder<?> builder, byte ignored) {
            this(builder);
        }

        private ValueField() {
        }

        /**
         * Package-level overload used by PARSER; the byte is ignored.
         */
        ValueField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte ignored)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * A later field of the oneof replaces an earlier one. A message-valued field met twice in
         * a row is merged into the value read before, as for any other message field.
         */
        private ValueField(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 82 is field 10, length-delimited; the string must be valid UTF-8.
                        case 82:
                            value_ = input.readStringRequireUtf8();
                            valueCase_ = 10;
                            break;
                        // Tag 88 is field 11 as a varint. readInt32 keeps negative numbers, which
                        // arrive as ten-byte varints.
                        case 88:
                            value_ = input.readInt32();
                            valueCase_ = 11;
                            break;
                        // Tag 96 is field 12, a varint read as int64.
                        case 96:
                            value_ = input.readInt64();
                            valueCase_ = 12;
                            break;
                        // Tag 109 is field 13 with the 32-bit wire type: four little-endian bytes
                        // of a float.
                        case 109:
                            value_ = input.readFloat();
                            valueCase_ = 13;
                            break;
                        // Tag 113 is field 14 with the 64-bit wire type: eight bytes of a double.
                        case 113:
                            value_ = input.readDouble();
                            valueCase_ = 14;
                            break;
                        // Tag 120 is field 15, a varint in which any non-zero value reads as true.
                        case 120:
                            value_ = input.readBool();
                            valueCase_ = 15;
                            break;
                        // Tag 130 is field 16; from field 16 on, the tag needs two bytes. A
                        // Timestamp that follows another Timestamp is merged into it.
                        case 130:
                            value_ = readMergedMessage(input, extensionRegistry, 16, Timestamp.parser());
                            valueCase_ = 16;
                            break;
                        // Tags 138 and 146 are fields 17 and 18, both raw bytes kept as
                        // ByteString; they are separate oneof members even though they share a
                        // type.
                        case 138:
                            value_ = input.readBytes();
                            valueCase_ = 17;
                            break;
                        case 146:
                            value_ = input.readBytes();
                            valueCase_ = 18;
                            break;
                        // Tags 154 to 202 are fields 19 to 25, each an embedded wrapper message.
                        // Each is merged into the previous value only when that value has the same
                        // field number.
                        case 154:
                            value_ = readMergedMessage(input, extensionRegistry, 19, StringSetWrapper.parser());
                            valueCase_ = 19;
                            break;
                        case 162:
                            value_ = readMergedMessage(input, extensionRegistry, 20, NumberSetWrapper.parser());
                            valueCase_ = 20;
                            break;
                        case 170:
                            value_ = readMergedMessage(input, extensionRegistry, 21, StringListWrapper.parser());
                            valueCase_ = 21;
                            break;
                        case 178:
                            value_ = readMergedMessage(input, extensionRegistry, 22, NumberListWrapper.parser());
                            valueCase_ = 22;
                            break;
                        case 186:
                            value_ = readMergedMessage(input, extensionRegistry, 23, UUIDWrapper.parser());
                            valueCase_ = 23;
                            break;
                        case 194:
                            value_ = readMergedMessage(input, extensionRegistry, 24, AttributeListWrapper.parser());
                            valueCase_ = 24;
                            break;
                        case 202:
                            value_ = readMergedMessage(input, extensionRegistry, 25, AttributeMapListWrapper.parser());
                            valueCase_ = 25;
                            break;
                        // Tag 210 is field 26, a second string member distinct from field 10.
                        case 210:
                            value_ = input.readStringRequireUtf8();
                            valueCase_ = 26;
                            break;
                        default:
                            // Unknown tags are kept; a false return ends the loop.
                            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message rides on the exception, so a builder can still merge it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit and freezes the unknown fields of complete and partial
                // messages alike.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reads one message-valued field. When the same field was the last one read, the new value
         * is merged into it.
         */
        private Message readMergedMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
                int number, Parser<? extends Message> parser) throws IOException {
            Message read = input.readMessage(parser, extensionRegistry);
            // valueCase_ still holds the previous member here, because each caller sets the new
            // case only after this returns. Swapping those two statements in a caller would cast
            // the previous value to the wrong type.
            if (valueCase_ == number) {
                // Example: with UUID (5, 7) already read, a second UUID (0, 9) gives (5, 9).
                return ((Message) value_).toBuilder().mergeFrom(read).buildPartial();
            }
            return read;
        }

        // Field builders are never forced for this message.
        static boolean usesFieldBuilders() {
            return false;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventMessage.valueFieldDescriptor;
        }

        public static ValueField getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ValueField> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ValueField prototype) {
            // Copies the prototype's active member into a fresh builder through mergeValueField.
            return DEFAULT_INSTANCE.toBuilder().mergeValueField(prototype);
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventMessage.fieldsAccessorTable.ensureFieldAccessorsInitialized(ValueField.class, Builder.class);
        }

        /**
         * Converts the stored case number to its enum constant.
         */
        public final FieldTypeCase getFieldTypeCase() {
            return FieldTypeCase.forNumber(valueCase_);
        }

        public final String getStringValue() {
            // Each getter returns its member only when that member is active, and the type's
            // default otherwise. After setInteger(5), getStringValue() returns "" and
            // getIntValue() returns 5.
            return valueCase_ == 10 ? (String) value_ : "";
        }

        public final int getIntValue() {
            // The cast runs only when case 11 is active, and value_ then holds the Integer stored
            // with that case.
            return valueCase_ == 11 ? (Integer) value_ : 0;
        }

        public final long getLongValue() {
            return valueCase_ == 12 ? (Long) value_ : 0L;
        }

        public final float getFloatValue() {
            return valueCase_ == 13 ? (Float) value_ : 0F;
        }

        public final double getDoubleValue() {
            return valueCase_ == 14 ? (Double) value_ : 0D;
        }

        public final boolean getBoolValue() {
            return valueCase_ == 15 ? (Boolean) value_ : false;
        }

        public final Timestamp getTimestamp() {
            // Returns Timestamp's default instance for any other case, so a zero timestamp and an
            // absent one read the same; getFieldTypeCase() tells them apart.
            return valueCase_ == 16 ? (Timestamp) value_ : Timestamp.getDefaultInstance();
        }

        public final ByteString getByteStringValue() {
            // ByteString.EMPTY is the default for both byte members.
            return valueCase_ == 17 ? (ByteString) value_ : ByteString.EMPTY;
        }

        public final ByteString getOtherByteStringValue() {
            return valueCase_ == 18 ? (ByteString) value_ : ByteString.EMPTY;
        }

        public final StringSetWrapper getStringSetValue() {
            return valueCase_ == 19 ? (StringSetWrapper) value_ : StringSetWrapper.getDefaultInstance();
        }

        public final NumberSetWrapper getNumberSetValue() {
            return valueCase_ == 20 ? (NumberSetWrapper) value_ : NumberSetWrapper.getDefaultInstance();
        }

        public final StringListWrapper getStringList() {
            return valueCase_ == 21 ? (StringListWrapper) value_ : StringListWrapper.getDefaultInstance();
        }

        public final NumberListWrapper getNumberList() {
            return valueCase_ == 22 ? (NumberListWrapper) value_ : NumberListWrapper.getDefaultInstance();
        }

        public final UUIDWrapper getUuid() {
            // UUIDWrapper's default instance is returned unless case 23 is active.
            return valueCase_ == 23 ? (UUIDWrapper) value_ : UUIDWrapper.getDefaultInstance();
        }

        public final AttributeListWrapper getAttributeListValue() {
            return valueCase_ == 24 ? (AttributeListWrapper) value_ : AttributeListWrapper.getDefaultInstance();
        }

        public final AttributeMapListWrapper getAttributeMapList() {
            return valueCase_ == 25 ? (AttributeMapListWrapper) value_ : AttributeMapListWrapper.getDefaultInstance();
        }

        public final String getText() {
            // Field 26 is read only from case 26, so a string stored as field 10 gives "" here.
            return valueCase_ == 26 ? (String) value_ : "";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            switch (valueCase_) {
                // Both string members are written with the stored case as the field number, since
                // each case equals its field number.
                case 10:
                case 26:
                    GeneratedMessageV3.writeString(output, valueCase_, value_);
                    break;
                // Unlike plain proto3 scalars, an active oneof member is written even when it
                // holds zero: setInteger(0) produces tag 88 followed by a zero byte, so the
                // member's presence survives a round trip.
                case 11:
                    output.writeInt32(11, (Integer) value_);
                    break;
                case 12:
                    output.writeInt64(12, (Long) value_);
                    break;
                case 13:
                    // A float takes the tag plus four bytes, and a double the tag plus eight.
                    output.writeFloat(13, (Float) value_);
                    break;
                case 14:
                    output.writeDouble(14, (Double) value_);
                    break;
                case 15:
                    output.writeBool(15, (Boolean) value_);
                    break;
                case 17:
                case 18:
                    output.writeBytes(valueCase_, (ByteString) value_);
                    break;
                // Nothing is written when no member is set.
                case 0:
                    break;
                // Every remaining case is a message member: 16 and 19 to 25.
                default:
                    output.writeMessage(valueCase_, (Message) value_);
                    break;
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Mirrors writeTo() case by case, so the memoized size matches the bytes written.
            // Example: int 5 in field 11 is 2 bytes, a float in field 13 is 5, and a double in
            // field 14 is 9.
            switch (valueCase_) {
                case 10:
                case 26:
                    size = GeneratedMessageV3.computeStringSize(valueCase_, value_);
                    break;
                case 11:
                    size = CodedOutputStream.computeInt32Size(11, (Integer) value_);
                    break;
                case 12:
                    size = CodedOutputStream.computeInt64Size(12, (Long) value_);
                    break;
                case 13:
                    size = CodedOutputStream.computeFloatSize(13, (Float) value_);
                    break;
                case 14:
                    size = CodedOutputStream.computeDoubleSize(14, (Double) value_);
                    break;
                case 15:
                    size = CodedOutputStream.computeBoolSize(15, (Boolean) value_);
                    break;
                case 17:
                case 18:
                    size = CodedOutputStream.computeBytesSize(valueCase_, (ByteString) value_);
                    break;
                case 0:
                    size = 0;
                    break;
                default:
                    // Message members cost their tag, length varint and content. From field 16 on
                    // the tag takes two bytes, so an empty Timestamp costs 3.
                    size = CodedOutputStream.computeMessageSize(valueCase_, (Message) value_);
                    break;
            }
            // Unknown fields are added after the member.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Equal when the same field of the oneof is set to an equal value. Floats and doubles
         * compare by their bits, so NaN equals NaN and 0.0 differs from -0.0.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ValueField)) {
                return super.equals(obj);
            }
            ValueField other = (ValueField) obj;
            // Different active members, including one set and one not set, make the messages
            // unequal straight away.
            if (valueCase_ != other.valueCase_) return false;
            if (valueCase_ == 13) {
                if (Float.floatToIntBits(getFloatValue()) != Float.floatToIntBits(other.getFloatValue())) return false;
            } else if (valueCase_ == 14) {
                if (Double.doubleToLongBits(getDoubleValue()) != Double.doubleToLongBits(other.getDoubleValue())) return false;
            } else if (valueCase_ != 0 && !value_.equals(other.value_)) {
                return false;
            }
            return unknownFields.equals(other.unknownFields);
        }

        @Override
        public final int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // With a member set, its field number and value are mixed in; an empty ValueField
            // hashes from the descriptor and unknown fields only.
            if (valueCase_ != 0) {
                hash = (37 * hash) + valueCase_;
                if (valueCase_ == 12) {
                    // Internal.hashLong folds the two 32-bit halves of the long together with XOR,
                    // as Long.hashCode does.
                    hash = (53 * hash) + Internal.hashLong(getLongValue());
                } else if (valueCase_ == 13) {
                    // Float and double members hash by their bits, which keeps hashCode consistent
                    // with equals() above.
                    hash = (53 * hash) + Float.floatToIntBits(getFloatValue());
                } else if (valueCase_ == 14) {
                    hash = (53 * hash) + Internal.hashLong(Double.doubleToLongBits(getDoubleValue()));
                } else if (valueCase_ == 15) {
                    // Booleans hash to 1231 for true and 1237 for false, as Boolean.hashCode does.
                    hash = (53 * hash) + Internal.hashBoolean(getBoolValue());
                } else {
                    // Integers hash to themselves, so int 7 adds 53 * hash + 7; strings, byte
                    // strings and messages use their own hashCode().
                    hash = (53 * hash) + value_.hashCode();
                }
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public final ValueField getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Parser<ValueField> getParserForType() {
            return PARSER;
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            // The default instance gives a fresh Builder; any other instance is copied through
            // mergeValueField.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeValueField(this);
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, (byte) 0);
        }

        /**
         * Builder with the same valueCase_ and value_ pair as the message, plus an optional nested
         * builder per message member that buildPartial() uses instead of value_ when it exists.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ValueFieldOrBuilder {
            private int valueCase_ = 0;
            private Object value_;

            /**
             * Package-level constructor; the byte is ignored.
             */
            Builder(byte ignored) {
                this();
            }

            Builder(GeneratedMessageV3.BuilderParent parent, byte ignored) {
                this(parent);
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return fieldsAccessorTable.ensureFieldAccessorsInitialized(
                        ValueField.class, Builder.class);
            }

            private Builder() {
                ValueField.usesFieldBuilders();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                ValueField.usesFieldBuilders();
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return valueFieldDescriptor;
            }

            public final ValueField getDefaultInstanceForType() {
                return ValueField.getDefaultInstance();
            }

            /**
             * Unlike buildPartial(), this refuses to return a result whose isInitialized() check fails and throws
             * instead.
             */
            @Override
            public final ValueField build() {
                ValueField result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final ValueField buildPartial() {
                // The super constructor takes the unknown fields, and then only the active member
                // is copied into the result.
                ValueField result = new ValueField(this, (byte) 0);
                // Scalar and string members share value_ directly; boxed values, Strings and
                // ByteStrings cannot change, so no copy is needed.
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
                    // Message members come from their nested builder when one exists, or otherwise
                    // straight from value_.
                    if (dateTimeBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = dateTimeBuilder.build();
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
                        result.value_ = stringSetBuilder.build();
                    }
                }
                if (valueCase_ == 20) {
                    if (numberSetBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = numberSetBuilder.build();
                    }
                }
                if (valueCase_ == 21) {
                    if (stringListBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = stringListBuilder.build();
                    }
                }
                if (valueCase_ == 22) {
                    if (numberListBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = numberListBuilder.build();
                    }
                }
                if (valueCase_ == 23) {
                    if (uuidBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = uuidBuilder.build();
                    }
                }
                if (valueCase_ == 24) {
                    if (attributeListBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = attributeListBuilder.build();
                    }
                }
                if (valueCase_ == 25) {
                    if (attributeMapListBuilder == null) {
                        result.value_ = value_;
                    } else {
                        result.value_ = attributeMapListBuilder.build();
                    }
                }
                if (valueCase_ == 26) {
                    result.value_ = value_;
                }
                // The case is copied last; with case 0, value_ of the result stays null.
                result.valueCase_ = valueCase_;
                onBuilt();
                return result;
            }

            /**
             * This must call super.setField, not setField itself, or it would recurse forever.
             */
            @Override
            public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            /**
             * As with setField, this goes to super so it does not call itself in a loop.
             */
            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Calls super.mergeUnknownFields, since calling itself would recurse forever.
             */
            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof ValueField) {
                    return this.mergeValueField((ValueField) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeValueField(ValueField other) {
                // Merging the default instance is a no-op and skips onChanged().
                if (other == ValueField.getDefaultInstance()) return this;
                // Scalar, string and byte members replace whatever this builder held. Message
                // members are merged into the current value only when the same member is already
                // active. Example: a builder holding the string "a" merged with a long 9 ends with
                // case 12 and value 9.
                switch (other.getFieldTypeCase()) {
                    case FIELDSTRING: {
                        valueCase_ = 10;
                        // Copies the String stored in the other message, without the null check
                        // that setString makes.
                        value_ = other.value_;
                        onChanged();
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
                    case FIELDTEXT: {
                        valueCase_ = 26;
                        value_ = other.value_;
                        onChanged();
                        break;
                    }
                    // FIELDTYPE_NOT_SET: the oneof has nothing to merge, so only unknown fields
                    // are merged below.
                    default:
                        break;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Set to the parsed or the partial message; the finally block merges it through
                // mergeValueField.
                ValueField parsedMessage = null;
                try {
                    parsedMessage = (ValueField) PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ValueField) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeValueField(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Selects field 10. Null throws NullPointerException and leaves the builder unchanged.
             */
            public Builder setString(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                valueCase_ = 10;
                value_ = value;
                onChanged();
                return this;
            }

            /**
             * Selects field 11 and boxes the int into value_; any previous member is dropped.
             */
            public Builder setInteger(int value) {
                valueCase_ = 11;
                value_ = value;
                onChanged();
                return this;
            }

            public Builder setLong(long value) {
                valueCase_ = 12;
                value_ = value;
                onChanged();
                return this;
            }

            /**
             * Stores the float boxed. NaN and -0.0 are kept as given, and equals() compares them
             * by their bits.
             */
            public Builder setFloat(float value) {
                valueCase_ = 13;
                value_ = value;
                onChanged();
                return this;
            }

            public Builder setDouble(double value) {
                valueCase_ = 14;
                value_ = value;
                onChanged();
                return this;
            }

            public Builder setBoolean(boolean value) {
                valueCase_ = 15;
                value_ = value;
                onChanged();
                return this;
            }

            /**
             * Replaces the oneof with a Timestamp; on the direct path null is rejected before
             * anything changes.
             */
            public Builder setDateTime(Timestamp value) {
                if (dateTimeBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    value_ = value;
                    onChanged();
                } else {
                    dateTimeBuilder.setMessage(value);
                }
                valueCase_ = 16;
                return this;
            }

            /**
             * Suppose the builder already holds case 16 and value_ is not the object returned by
             * Timestamp.getDefaultInstance(). Then the incoming Timestamp is merged into a copy of the current
             * one. Otherwise the incoming value simply replaces whatever field was set before,
             * including a value of another case.
             */
            public Builder mergeDateTime(Timestamp value) {
                if (dateTimeBuilder == null) {
                    if (valueCase_ == 16 &&
                            value_ != Timestamp.getDefaultInstance()) {
                        // Example: current (seconds 100, nanos 0) merged with (seconds 0, nanos
                        // 500) gives (100, 500), because zero fields of the incoming Timestamp are
                        // not copied.
                        value_ = Timestamp.newBuilder(
                                (Timestamp) value_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    if (valueCase_ == 16) {
                        dateTimeBuilder.mergeFrom(value);
                    }
                    dateTimeBuilder.setMessage(value);
                }
                valueCase_ = 16;
                return this;
            }

            /**
             * While this is null the Timestamp lives in value_; once it exists, buildPartial() reads the
             * value from it instead.
             */
            private SingleFieldBuilderV3<
                    Timestamp, Timestamp.Builder, TimestampOrBuilder> dateTimeBuilder;

            /**
             * Selects field 17; null is rejected.
             */
            public Builder setByte(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                valueCase_ = 17;
                value_ = value;
                onChanged();
                return this;
            }

            /**
             * Selects field 18, a byte member separate from field 17; null is rejected.
             */
            public Builder setBinary(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                valueCase_ = 18;
                value_ = value;
                onChanged();
                return this;
            }

            /**
             * Merges into the current string set when case 19 is active and the value is not the
             * default instance; otherwise it replaces the oneof.
             */
            public Builder mergeStringSet(StringSetWrapper value) {
                if (stringSetBuilder == null) {
                    if (valueCase_ == 19 &&
                            value_ != StringSetWrapper.getDefaultInstance()) {
                        // Merging appends the strings with no duplicate check: ["a"] merged with
                        // ["a", "b"] gives ["a", "a", "b"].
                        value_ = StringSetWrapper.newBuilder(
                                (StringSetWrapper) value_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    if (valueCase_ == 19) {
                        stringSetBuilder.mergeFrom(value);
                    }
                    stringSetBuilder.setMessage(value);
                }
                valueCase_ = 19;
                return this;
            }

            /**
             * While this is null, value_ holds the string set for case 19; otherwise buildPartial() takes the
             * value from here.
             */
            private SingleFieldBuilderV3<
                    StringSetWrapper, StringSetWrapper.Builder, StringSetWrapperOrBuilder> stringSetBuilder;

            /**
             * Same rules for the number set: merge into an active non-default value, or otherwise
             * replace.
             */
            public Builder mergeNumberSet(NumberSetWrapper value) {
                if (numberSetBuilder == null) {
                    if (valueCase_ == 20 &&
                            value_ != NumberSetWrapper.getDefaultInstance()) {
                        // Numbers are appended, duplicates included: [1] merged with [1, 2] gives
                        // [1, 1, 2].
                        value_ = NumberSetWrapper.newBuilder(
                                (NumberSetWrapper) value_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    if (valueCase_ == 20) {
                        numberSetBuilder.mergeFrom(value);
                    }
                    numberSetBuilder.setMessage(value);
                }
                valueCase_ = 20;
                return this;
            }

            private SingleFieldBuilderV3<
                    NumberSetWrapper, NumberSetWrapper.Builder, NumberSetWrapperOrBuilder> numberSetBuilder;

            /**
             * Replaces the oneof with a string list; on the direct path null is rejected.
             */
            public Builder setStringList(
                    StringListWrapper value) {
                if (stringListBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    value_ = value;
                    onChanged();
                } else {
                    stringListBuilder.setMessage(value);
                }
                valueCase_ = 21;
                return this;
            }

            public Builder mergeStringList(
                    StringListWrapper value) {
                if (stringListBuilder == null) {
                    if (valueCase_ == 21 &&
                            value_ != StringListWrapper.getDefaultInstance()) {
                        // Lists concatenate in order: ["x"] merged with ["y"] gives ["x", "y"].
                        value_ = StringListWrapper.newBuilder(
                                (StringListWrapper) value_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    if (valueCase_ == 21) {
                        stringListBuilder.mergeFrom(value);
                    }
                    stringListBuilder.setMessage(value);
                }
                valueCase_ = 21;
                return this;
            }

            private SingleFieldBuilderV3<
                    StringListWrapper, StringListWrapper.Builder, StringListWrapperOrBuilder> stringListBuilder;

            /**
             * Merges into an active non-default number list, or otherwise replaces the oneof.
             */
            public Builder mergeNumberList(NumberListWrapper value) {
                if (numberListBuilder == null) {
                    if (valueCase_ == 22 &&
                            value_ != NumberListWrapper.getDefaultInstance()) {
                        // Values concatenate in order: [1, 2] merged with [3] gives [1, 2, 3].
                        value_ = NumberListWrapper.newBuilder(
                                (NumberListWrapper) value_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    if (valueCase_ == 22) {
                        numberListBuilder.mergeFrom(value);
                    }
                    numberListBuilder.setMessage(value);
                }
                valueCase_ = 22;
                return this;
            }

            private SingleFieldBuilderV3<
                    NumberListWrapper, NumberListWrapper.Builder, NumberListWrapperOrBuilder> numberListBuilder;

            /**
             * Replaces the oneof with a UUID; on the direct path null is rejected.
             */
            public Builder setUuid(
                    UUIDWrapper value) {
                if (uuidBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    value_ = value;
                    onChanged();
                } else {
                    uuidBuilder.setMessage(value);
                }
                valueCase_ = 23;
                return this;
            }

            public Builder mergeUuid(UUIDWrapper value) {
                if (uuidBuilder == null) {
                    if (valueCase_ == 23 &&
                            value_ != UUIDWrapper.getDefaultInstance()) {
                        // Non-zero halves of the incoming UUID override: (5, 7) merged with (0, 9)
                        // gives (5, 9).
                        value_ = UUIDWrapper.newBuilder(
                                (UUIDWrapper) value_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    if (valueCase_ == 23) {
                        uuidBuilder.mergeFrom(value);
                    }
                    uuidBuilder.setMessage(value);
                }
                valueCase_ = 23;
                return this;
            }

            private SingleFieldBuilderV3<
                    UUIDWrapper, UUIDWrapper.Builder, UUIDWrapperOrBuilder> uuidBuilder;

            /**
             * Merges into an active non-default attribute-list wrapper, or otherwise replaces the
             * oneof.
             */
            public Builder mergeAttributeList(
                    AttributeListWrapper value) {
                if (attributeListBuilder == null) {
                    if (valueCase_ == 24 &&
                            value_ != AttributeListWrapper.getDefaultInstance()) {
                        // The wrapped lists are concatenated in order.
                        value_ = AttributeListWrapper.newBuilder(
                                (AttributeListWrapper) value_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    if (valueCase_ == 24) {
                        attributeListBuilder.mergeFrom(value);
                    }
                    attributeListBuilder.setMessage(value);
                }
                valueCase_ = 24;
                return this;
            }

            private SingleFieldBuilderV3<
                    AttributeListWrapper, AttributeListWrapper.Builder, AttributeListWrapperOrBuilder> attributeListBuilder;

            /**
             * Merges into an active non-default attribute-map-list wrapper, or otherwise replaces
             * the oneof.
             */
            public Builder mergeAttributeMapList(
                    AttributeMapListWrapper value) {
                if (attributeMapListBuilder == null) {
                    if (valueCase_ == 25 &&
                            value_ != AttributeMapListWrapper.getDefaultInstance()) {
                        // The wrapped map lists are concatenated in order.
                        value_ = AttributeMapListWrapper.newBuilder(
                                (AttributeMapListWrapper) value_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    if (valueCase_ == 25) {
                        attributeMapListBuilder.mergeFrom(value);
                    }
                    attributeMapListBuilder.setMessage(value);
                }
                valueCase_ = 25;
                return this;
            }

            private SingleFieldBuilderV3<
                    AttributeMapListWrapper, AttributeMapListWrapper.Builder, AttributeMapListWrapperOrBuilder> attributeMapListBuilder;

            /**
             * Selects field 26. The text is encoded like field 10 but is a different member, so
             * getStringValue() returns "" for it.
             */
            public Builder setText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                valueCase_ = 26;
                value_ = value;
                onChanged();
                return this;
            }
        }
    }

    public interface ValueFieldOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * Message with one repeated string field 1 (strings), held in a LazyStringList that may keep
     * elements as String or ByteString. Despite the name, nothing here removes duplicates.
     */
    public static final class StringSetWrapper extends GeneratedMessageV3 implements
        StringSetWrapperOrBuilder {
        // Use StringSetWrapper.newBuilder() to construct.
        private StringSetWrapper(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private StringSetWrapper() {
            // Starts with the shared immutable empty lazy list.
            strings_ = LazyStringArrayList.EMPTY;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Reads one message. Tag 10 is field 1, one UTF-8 string per occurrence, appended in input
         * order.
         */
        private StringSetWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            if (!parseUnknownFieldProto3(input, unknownFields,
                                extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The string is read and checked before the list is allocated, so
                            // invalid UTF-8 leaves the list untouched.
                            String s = input.readStringRequireUtf8();
                            // The first string swaps the shared empty list for a new
                            // LazyStringArrayList owned by this constructor.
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
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                exception.setUnfinishedMessage(this);
                throw exception;
            } finally {
                // An owned list is replaced by its unmodifiable view on every exit.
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
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return stringSetFieldAccessorTable
                .ensureFieldAccessorsInitialized(StringSetWrapper.class,
                    StringSetWrapper.Builder.class);
        }

        /**
         * isInitialized() cache; only 1 is ever stored.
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
                // getRaw avoids converting elements, and writeString accepts both String and
                // ByteString elements.
                GeneratedMessageV3.writeString(output, 1, strings_.getRaw(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < strings_.size(); i++) {
                    // Example: ["ab", "c"] gives data of 3 + 2 = 5 bytes, since each string costs
                    // a length byte plus its UTF-8 bytes.
                    dataSize += GeneratedMessageV3.computeStringSizeNoTag(strings_.getRaw(i));
                }
                size += dataSize;
                // Tag 10 fits in one byte, so each element adds one tag byte: 5 + 2 = 7 for the
                // example.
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
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            // 779 is 19 * 41; the list term is added only for a non-empty list.
            hash = 779 + getDescriptor().hashCode();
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

        /**
         * Returns the stored list itself: an unmodifiable view or the shared empty list.
         */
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

        private static final Parser<StringSetWrapper>
            PARSER = new AbstractParser() {
            @Override
            public final StringSetWrapper parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return new StringSetWrapper(input, extensionRegistry);
            }
        };

        public static Parser<StringSetWrapper> parser() {
            return PARSER;
        }

        @Override
        public final Parser<StringSetWrapper> getParserForType() {
            return PARSER;
        }

        /**
         * Builder keeping strings_ as a plain lazy list, with bit 0 of bitField0_ for ownership;
         * it has no nested field builder.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
            StringSetWrapperOrBuilder {
            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return stringSetDescriptor;
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return stringSetFieldAccessorTable
                    .ensureFieldAccessorsInitialized(StringSetWrapper.class,
                        StringSetWrapper.Builder.class);
            }

            // Construct using EventMessage.StringSetWrapper.newBuilder()
            private Builder() {
                super();

            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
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
                // The super constructor takes the unknown fields. An owned list is turned into an
                // unmodifiable view and shared with the result, and the ownership bit is cleared
                // so the next change copies it.
                StringSetWrapper result = new StringSetWrapper(this);
                int from_bitField0_ = bitField0_;
                if ((from_bitField0_ & 0x00000001) == 0x00000001) {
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
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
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
                if (other == StringSetWrapper.getDefaultInstance()) {
                    return this;
                }
                // Nothing happens to the list when the other one is empty.
                if (!other.strings_.isEmpty()) {
                    // An empty builder list adopts the other list directly. Otherwise the other
                    // strings are appended after a copy-on-write, duplicates included.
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
                    parsedMessage = (StringSetWrapper) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0 set: strings_ is this builder's own LazyStringArrayList.
             */
            private int bitField0_;

            private LazyStringList strings_ = LazyStringArrayList.EMPTY;

            /**
             * Copies a shared list into a new LazyStringArrayList before the first change.
             */
            private void ensureStringsIsMutable() {
                if ((bitField0_ & 0x00000001) != 0x00000001) {
                    strings_ = new LazyStringArrayList(strings_);
                    bitField0_ |= 0x00000001;
                }
            }

        }

        /**
         * Either the shared empty list or an unmodifiable view.
         */
        private LazyStringList strings_;

        @Override
        public final Message.Builder
        newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
            return new StringSetWrapper.Builder(parent);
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

    public interface StringSetWrapperOrBuilder extends MessageOrBuilder {}

    /**
     * Message with one repeated int64 field 1 (numbers), written in packed form. The parser
     * accepts both packed and one-value-per-tag input, and as in StringSetWrapper duplicates are
     * kept.
     */
    public static final class NumberSetWrapper extends GeneratedMessageV3 implements
        NumberSetWrapperOrBuilder {
        // Use NumberSetWrapper.newBuilder() to construct.
        private NumberSetWrapper(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private NumberSetWrapper() {
            // Starts with the shared empty list.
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
            // Bit 0 set: numbers_ is a list this constructor created.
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
                            if (!parseUnknownFieldProto3(input, unknownFields,
                                extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with the varint wire type: one unpacked value.
                        case 8: {
                            if ((mutableBitField0 & 0x00000001) != 0x00000001) {
                                numbers_ = new ArrayList<Long>();
                                mutableBitField0 |= 0x00000001;
                            }
                            numbers_.add(input.readInt64());
                            break;
                        }
                        case 10: {
                            // Packed encoding: a length followed by the values.
                            int length = input.readRawVarint32();
                            // pushLimit confines the reads below to the packed length, and
                            // popLimit restores the outer limit afterwards.
                            int limit = input.pushLimit(length);
                            // A zero-length packed run allocates nothing, so an empty run leaves
                            // the default list in place.
                            if (!((mutableBitField0 & 0x00000001) == 0x00000001)
                                && input.getBytesUntilLimit() > 0) {
                                numbers_ = new ArrayList<Long>();
                                mutableBitField0 |= 0x00000001;
                            }
                            // Values are read until the limit is reached. Packed and unpacked runs
                            // may be mixed, and all land in one list in input order.
                            while (input.getBytesUntilLimit() > 0) {
                                numbers_.add(input.readInt64());
                            }
                            input.popLimit(limit);
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                exception.setUnfinishedMessage(this);
                throw exception;
            } finally {
                // An owned list is frozen on every exit.
                if ((mutableBitField0 & 0x00000001) == 0x00000001) {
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
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return numberSetFieldAccessorTable
                .ensureFieldAccessorsInitialized(NumberSetWrapper.class,
                    NumberSetWrapper.Builder.class);
        }

        /**
         * isInitialized() cache; only 1 is ever stored.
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
            // Called first for its side effect of filling memoizedSerializedSize, the length
            // written below.
            getSerializedSize();
            if (getNumbersList().size() > 0) {
                // 10 is the tag of field 1 with the length-delimited wire type. Example: [1, 300]
                // writes 0A 03, then 01, then AC 02.
                output.writeUInt32NoTag(10);
                output.writeUInt32NoTag(memoizedSerializedSize);
            }
            for (int i = 0; i < numbers_.size(); i++) {
                // Values follow with no tags; a negative number takes ten bytes.
                output.writeInt64NoTag(numbers_.get(i));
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
                    dataSize += CodedOutputStream.computeInt64SizeNoTag(numbers_.get(i));
                }
                size += dataSize;
                // The tag byte and the length varint are counted only for a non-empty list: [1,
                // 300] is 3 data bytes + 1 + 1 = 5.
                if (!getNumbersList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }
                // Stored even for an empty list, where it is 0 and writeTo() writes no header.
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
            // 779 is 19 * 41; the list term is added only for a non-empty list.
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

        private static final Parser<NumberSetWrapper>
            PARSER = new AbstractParser() {
            @Override
            public final NumberSetWrapper parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return new NumberSetWrapper(input, extensionRegistry);
            }
        };

        public static Parser<NumberSetWrapper> parser() {
            return PARSER;
        }

        @Override
        public final Parser<NumberSetWrapper> getParserForType() {
            return PARSER;
        }

        /**
         * Builder keeping numbers_ as a plain list, with bit 0 of bitField0_ for ownership.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
            NumberSetWrapperOrBuilder {
            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return numberSetDescriptor;
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return numberSetFieldAccessorTable
                    .ensureFieldAccessorsInitialized(NumberSetWrapper.class,
                        NumberSetWrapper.Builder.class);
            }

            // Construct using EventMessage.NumberSetWrapper.newBuilder()
            private Builder() {
                super();

            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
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
                // The super constructor takes the unknown fields. An owned list is frozen, shared
                // with the result and disowned, so the next change copies it.
                NumberSetWrapper result = new NumberSetWrapper(this);
                int from_bitField0_ = bitField0_;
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
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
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
                    // An empty builder list adopts the other list. Otherwise the numbers are
                    // appended after a copy-on-write: [1] merged with [1, 2] gives [1, 1, 2].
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
                    parsedMessage = (NumberSetWrapper) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0 set: numbers_ is this builder's own ArrayList.
             */
            private int bitField0_;

            private List<Long> numbers_ = Collections.emptyList();

            /**
             * Copies a shared list before the first change.
             */
            private void ensureNumbersIsMutable() {
                if ((bitField0_ & 0x00000001) != 0x00000001) {
                    numbers_ = new ArrayList<Long>(numbers_);
                    bitField0_ |= 0x00000001;
                }
            }

        }

        /**
         * Either the shared empty list or an unmodifiable list.
         */
        private List<Long> numbers_;

        public final List<Long> getNumbersList() {
            return numbers_;
        }

        @Override
        public final Message.Builder
        newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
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

    /**
     * Message splitting a 128-bit value into two fixed64 fields: most_sig_bits (1) and
     * least_sig_bits (2). Zero halves are omitted when written and skipped when merged, so a zero
     * half cannot be told apart from an absent one.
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
            return uuidWrapperFieldAccessorTable.ensureFieldAccessorsInitialized(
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
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Each non-zero half is written as a tag byte plus eight bytes: tag 0x09 for field 1
            // and 0x11 for field 2.
            if (this.mostSigBits_ != 0L) {
                output.writeFixed64(1, this.mostSigBits_);
            }
            if (this.leastSigBits_ != 0L) {
                output.writeFixed64(2, this.leastSigBits_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) return size;

            size = 0;
            // A UUID with both halves non-zero costs 9 + 9 = 18 bytes; with one half zero it costs
            // 9.
            if (this.mostSigBits_ != 0L) {
                size += CodedOutputStream.computeFixed64Size(1, this.mostSigBits_);
            }
            if (this.leastSigBits_ != 0L) {
                size += CodedOutputStream.computeFixed64Size(2, this.leastSigBits_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof UUIDWrapper)) return super.equals(obj);
            UUIDWrapper other = (UUIDWrapper)obj;

            boolean result = true;
            // The halves compare as raw longs, and then the unknown fields are compared.
            result = result &&
                    (getMostSigBits() == other.getMostSigBits());
            result = result &&
                    (getLeastSigBits() == other.getLeastSigBits());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public final int hashCode() {
            if (this.memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            // Both halves are hashed even when zero. Internal.hashLong folds each long's two
            // 32-bit halves with XOR, so a half of 1 contributes 1.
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
            return uuidWrapperDescriptor;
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

        /**
         * Both halves start at 0, the proto3 default.
         */
        private UUIDWrapper() {
            mostSigBits_ = 0L;
            leastSigBits_ = 0L;
        }

        /**
         * Reads one message. A repeated occurrence of a field overwrites the earlier value, so the
         * last one wins.
         */
        private UUIDWrapper(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
            this();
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
                            mostSigBits_ = input.readFixed64();
                            break;
                        }
                        // field 2, 64-bit wire type
                        case 17: {
                            leastSigBits_ = input.readFixed64();
                            break;
                        }
                        default: {
                            // Unknown tags are kept; a false return ends the loop.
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
                // setUnfinishedMessage returns the exception, so attaching the partial message and
                // rethrowing happen in one statement.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit, freezing the unknown fields of complete and partial messages
                // alike.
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
            return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * isInitialized() cache; only 1 is ever stored.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Raw 64-bit halves. Any bit pattern, negative numbers included, is stored as is.
         */
        private long mostSigBits_;
        private long leastSigBits_;

        /**
         * Builder holding the two halves directly; it has no nested builders.
         */
        public static final class Builder extends GeneratedMessageV3.Builder< Builder > implements
                UUIDWrapperOrBuilder {
            @Override
            public final GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return uuidWrapperFieldAccessorTable.ensureFieldAccessorsInitialized(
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
                return uuidWrapperDescriptor;
            }

            @Override
            public final UUIDWrapper getDefaultInstanceForType() {
                return UUIDWrapper.getDefaultInstance();
            }

            @Override
            public final UUIDWrapper build() {
                UUIDWrapper built = buildPartial();
                if (!built.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(built);
                }
                return built;
            }

            @Override
            public final UUIDWrapper buildPartial() {
                // The super constructor takes the unknown fields, and both halves are copied.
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
                // Merging the default instance is a no-op.
                if (other == UUIDWrapper.getDefaultInstance()) {
                    return this;
                }
                // Only non-zero halves are copied: builder (5, 7) merged with (0, 9) becomes (5,
                // 9), so a merge can never reset a half to zero.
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

            /**
             * Sets the half directly, zero included, so unlike mergeFrom this can clear it.
             */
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
     * Message with one repeated int64 field 1 (values), written packed and parsed in either packed
     * or unpacked form, as in NumberSetWrapper.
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
            return numberListFieldAccessorTable.ensureFieldAccessorsInitialized(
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
         * Returns the stored list itself: an unmodifiable list or the shared empty list.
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
            // The header is written only for a non-empty list: tag byte 10, then the byte length
            // of the values.
            if (this.getValuesList().size() > 0) {
                output.writeUInt32NoTag(10);
                output.writeUInt32NoTag(this.memoizedSerializedSize);
            }
            for(int i = 0; i < this.values_.size(); ++i) {
                // Values follow with no tags; each is a varint of 1 to 10 bytes.
                output.writeInt64NoTag((Long)this.values_.get(i));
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
                // Example: [-1] takes 10 data bytes, as every negative int64 value does, plus 1
                // tag byte and 1 length byte, so 12 in total.
                int dataSize = 0;
                for(int i = 0; i < this.values_.size(); ++i) {
                    long element = (Long)this.values_.get(i);
                    dataSize += CodedOutputStream.computeInt64SizeNoTag(element);
                }
                size += dataSize;
                if (!this.getValuesList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }
                // Recorded for writeTo(), which writes it as the length prefix.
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
                // Equal when the lists match element by element in order and the unknown fields
                // match.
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
                // The list term is added only when the list is non-empty.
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
            return numberListDescriptor;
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
            // The default instance gives a fresh Builder; any other instance is merged in and its
            // list shared.
            return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Builder newBuilder(NumberListWrapper prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private NumberListWrapper() {
            // Starts with the shared empty list.
            this.values_ = Collections.emptyList();
        }

        private NumberListWrapper(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            // Bit 1 set: values_ is a list this constructor created.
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
                            // Tag 8 is field 1 as a varint: one unpacked value. The first value
                            // swaps the shared empty list for a new ArrayList.
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.values_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            this.values_.add(input.readInt64());
                            break;
                        // packed values: a length, then the values
                        case 10: {
                            int length = input.readRawVarint32();
                            // The reads below are confined to the packed length, and popLimit
                            // restores the outer limit.
                            int limit = input.pushLimit(length);
                            // A zero-length run allocates nothing.
                            if ((mutable_bitField0_ & 1) != 1
                                    && input.getBytesUntilLimit() > 0) {
                                this.values_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            while(input.getBytesUntilLimit() > 0) {
                                this.values_.add(input.readInt64());
                            }

                            input.popLimit(limit);
                            break;
                        }
                        default:
                            // Unknown tags are kept, and a false return ends the loop. This is the
                            // last branch, so it needs no break.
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
                // An owned list is frozen on every exit.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.values_ = Collections.unmodifiableList(this.values_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Packed data length for writeTo(). It is -1 until getSerializedSize() runs, which
         * writeTo() calls first.
         */
        private int memoizedSerializedSize = -1;
        private byte memoizedIsInitialized = -1;
        private List<Long> values_;

        /**
         * Builder keeping values_ as a plain list, with bit 0 of bitField0 for ownership.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NumberListWrapperOrBuilder {
            private int bitField0;
            private List<Long> values_;

            @Override
            public final GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return numberListFieldAccessorTable.ensureFieldAccessorsInitialized(
                        NumberListWrapper.class,
                        Builder.class
                );
            }

            private Builder() {
                // Starts with the shared empty list, not owned.
                this.values_ = Collections.emptyList();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.values_ = Collections.emptyList();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return numberListDescriptor;
            }

            @Override
            public final NumberListWrapper getDefaultInstanceForType() {
                return NumberListWrapper.getDefaultInstance();
            }

            @Override
            public final NumberListWrapper build() {
                NumberListWrapper result = this.buildPartial();
                if (!result.isInitialized()) {
                    // isInitialized() always returns true here, so this branch is not taken.
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public final NumberListWrapper buildPartial() {
                NumberListWrapper result = new NumberListWrapper(this);
                // An owned list is frozen and shared with the result. -2 is every bit except bit
                // 0, so the AND clears ownership and the next change copies the list.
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
                    if (!other.values_.isEmpty()) {
                        // An empty builder list adopts the other list. Otherwise values are
                        // appended after a copy-on-write: [1, 2] merged with [3] gives [1, 2, 3].
                        if (this.values_.isEmpty()) {
                            this.values_ = other.values_;
                            this.bitField0 &= -2;
                        } else {
                            this.ensureValuesIsMutable();
                            this.values_.addAll(other.values_);
                        }

                        this.onChanged();
                    }

                    // Unknown fields are merged, and onChanged() runs even when no values were
                    // added.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Holds the parsed or the partial message; the finally block merges whichever is
                // set.
                NumberListWrapper parsedMessage = null;

                try {
                    parsedMessage = NumberListWrapper.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NumberListWrapper)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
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

    /**
     * Message with one repeated string field 1 (value), held in a LazyStringList. ValueField
     * carries it as its string-list member (field 21).
     */
    public static final class StringListWrapper extends GeneratedMessageV3
            implements
            StringListWrapperOrBuilder {

        // Use StringListWrapper.newBuilder() to construct.
        private StringListWrapper(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private StringListWrapper() {
            // Starts with the shared immutable empty lazy list.
            values = LazyStringArrayList.EMPTY;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private StringListWrapper(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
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
                            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                        case 10: {
                            // Read and checked as UTF-8 before the list is touched, so invalid
                            // input leaves the list as it was.
                            String s = input.readStringRequireUtf8();
                            // Bit 0 records that values is a list owned by this instance. It
                            // starts as LazyStringArrayList.EMPTY, so the first string swaps in a new LazyStringArrayList and
                            // the static list is never appended to.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                values = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            values.add(s);
                            break;
                        } // case 10
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message rides on the exception so a caller can still use what
                // was read. Builder.mergeFrom merges it from e.getUnfinishedMessage().
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException x = new InvalidProtocolBufferException(e);
                x.setUnfinishedMessage(this);
                throw x;
            } finally {
                // On every exit an owned list becomes its unmodifiable view, so a partial message
                // is immutable too.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    values = values.getUnmodifiableView();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return EventMessage.stringListDescriptor;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EventMessage.stringListFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            StringListWrapper.class, Builder.class);
        }

        /**
         * Either the shared empty list or an unmodifiable view; getValueList() hands it out
         * directly.
         */
        private LazyStringList values;
        /**
         * Values of the repeated string field 1.
         */
        public final ProtocolStringList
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
         * -1 means unknown, 1 means initialized and 0 means not. isInitialized() only ever stores 1, so build()
         * never rejects this message.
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
            for (int i = 0; i < values.size(); i++) {
                // Strings are written as field 1 in order; getRaw passes each element in its
                // stored String or ByteString form.
                GeneratedMessageV3.writeString(output, 1, values.getRaw(i));
            }
            unknownFields.writeTo(output);
        }

        // Serialized size, memoized in memoizedSize.
        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                // Example: ["abc"] has data of 1 + 3 = 4 bytes, and the one-byte tag per element
                // brings it to 5.
                int dataSize = 0;
                for (int i = 0; i < values.size(); i++) {
                    dataSize += GeneratedMessageV3.computeStringSizeNoTag(values.getRaw(i));
                }
                size += dataSize;
                size += 1 * getValueList().size();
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
            if (!(obj instanceof StringListWrapper)) {
                return super.equals(obj);
            }
            StringListWrapper other = (StringListWrapper) obj;

            // Lists compare element by element, in order.
            if (!getValueList()
                    .equals(other.getValueList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public final  int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // The list term is added only when the list is non-empty.
            if (getValueCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getValueList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static StringListWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StringListWrapper prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            // The default instance gives a fresh Builder; any other instance is merged in and its
            // list shared.
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        /**
         * This instance is built by the no-argument constructor, so its list is LazyStringArrayList.EMPTY.
         */
        private static final StringListWrapper DEFAULT_INSTANCE = new StringListWrapper();
        private static final Parser<StringListWrapper> PARSER = new
                AbstractParser() {
                    @Override
                    public final Object parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new StringListWrapper(input, extensionRegistry);
                    }
                };

        public static Parser<StringListWrapper>
        parser() {
            return PARSER;
        }

        @Override
        public final Parser<StringListWrapper>
        getParserForType() {
            return PARSER;
        }

        @Override
        public final StringListWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements StringListWrapperOrBuilder {

            /**
             * Bit 0 set: values is this builder's own LazyStringArrayList. It is cleared after
             * buildPartial() or when a list is adopted from a merge.
             */
            private int bitField0;

            /**
             * Starts as the shared empty list, not owned.
             */
            private LazyStringList values = LazyStringArrayList.EMPTY;
            private void ensureValuesIsMutable() {
                // Copies a shared list into a new LazyStringArrayList before the first change.
                if (!((bitField0 & 0x00000001) == 0x00000001)) {
                    values = new LazyStringArrayList(values);
                    bitField0 |= 0x00000001;
                }
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return EventMessage.stringListFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                StringListWrapper.class, Builder.class);
            }

            // Construct using StringListWrapper.newBuilder()
            private Builder() {

            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            @Override
            public final Descriptors.Descriptor
            getDescriptorForType() {
                return EventMessage.stringListDescriptor;
            }

            public final StringListWrapper getDefaultInstanceForType() {
                return StringListWrapper.getDefaultInstance();
            }

            @Override
            public final StringListWrapper build() {
                // build() rejects any result for which isInitialized() is false. buildPartial() builds without this check.
                StringListWrapper result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final StringListWrapper buildPartial() {
                // The super constructor takes the unknown fields. An owned list is turned into its
                // unmodifiable view, shared with the result and disowned, so the next change
                // copies it.
                StringListWrapper result = new StringListWrapper(this);
                if (((bitField0 & 0x00000001) == 0x00000001)) {
                    values = values.getUnmodifiableView();
                    bitField0 = (bitField0 & ~0x00000001);
                }
                result.values = values;
                onBuilt();
                return result;
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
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
            public final Builder mergeFrom(Message other) {
                if (other instanceof StringListWrapper) {
                    return mergeFrom((StringListWrapper)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(StringListWrapper other) {
                // Merging the default instance is a no-op.
                if (other == StringListWrapper.getDefaultInstance()) {
                    return this;
                }
                if (!other.values.isEmpty()) {
                    // An empty builder list adopts the other list. Otherwise values are appended
                    // after a copy-on-write: ["x"] merged with ["y"] gives ["x", "y"].
                    if (values.isEmpty()) {
                        values = other.values;
                        bitField0 = (bitField0 & ~0x00000001);
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(other.values);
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
                StringListWrapper parsedMessage = null;
                try {
                    // If parsing fails, e.getUnfinishedMessage() holds the partial message. The finally block merges it
                    // before the exception propagates, so the builder keeps everything read up to
                    // the error.
                    parsedMessage = (StringListWrapper) StringListWrapper.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StringListWrapper) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Makes the list owned first, then appends every element of the iterable in order.
             */
            public final Builder addAllValue(Iterable<String> values) {
                ensureValuesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.values);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

        }
    }

    public interface StringListWrapperOrBuilder extends MessageOrBuilder {}

    /**
     * Enum of the schema's operation types, plus UNRECOGNIZED for numbers that match no constant.
     * The declaration order must match the descriptor's value order, since getValueDescriptor()
     * indexes by ordinal.
     */
    public enum OperationType
            implements ProtocolMessageEnum {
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
        /**
         * Sentinel with no wire number; getNumber() and getValueDescriptor() throw for it.
         */
        UNRECOGNIZED(-1),
        ;

        // Enum number; unavailable for UNRECOGNIZED.
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Number-to-constant lookup handed to the library. It delegates to forNumber and so yields
         * null for unlisted numbers.
         */
        private static final Internal.EnumLiteMap<
                OperationType> internalValueMap =
                new Internal.EnumLiteMap<OperationType>() {
                    @Override
                    public OperationType findValueByNumber(int number) {
                        return OperationType.forNumber(number);
                    }
                };

        /**
         * values() copies the array on each call, so the result is cached once for forNumber.
         */
        private static final OperationType[] VALUES = values();

        private final int value;

        private OperationType(int value) {
            this.value = value;
        }

        /**
         * Returns null for a number that is not listed here.
         */
        public static OperationType forNumber(int value) {
            // Linear scan that skips UNRECOGNIZED, so forNumber(-1) returns null rather than the
            // sentinel. Example: forNumber(3) returns DELETE.
            for (OperationType type : VALUES) {
                if (type != UNRECOGNIZED && type.value == value) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // The ordinal indexes the descriptor's value list, so DELETE, with ordinal 3, gets the
            // fourth value. UNRECOGNIZED is excluded above.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // The file's only enum, at index 0.
            return EventMessage.getDescriptor().getEnumTypes().get(0);
        }
    }
}
