/*
 * Round-trips one protobuf Events message through its byte form and checks that it comes back
 * equal as a whole, then reads a plain string field, a map entry and a nested field from it. The
 * event mixes a timestamp, two typed attribute values and a sub-message, so scalar, map and nested
 * encodings are all exercised.
 */
package com.crittercism.pblf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Timestamp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class EventMessageTest {

    @Test
    public void eventsSurviveSerialisingAndParsing() throws Exception {
        Map<String, EventMessage.ValueField> attributes = new HashMap<>();
        attributes.put("label", EventMessage.ValueField.newBuilder().setString("Checkout").build());
        attributes.put("items", EventMessage.ValueField.newBuilder().setInteger(3).build());
        EventMessage.Event event = EventMessage.Event.newBuilder()
                .setEventName("userflow")
                .setTimestamp(Timestamp.newBuilder().setSeconds(1700000000L).build())
                .putAllAttributes(attributes)
                .setEventExt(EventMessage.EventExtension.newBuilder()
                        .setUuidWrapper(EventMessage.UUIDWrapper.newBuilder()
                                .setMostSigBits(1L).setLeastSigBits(2L).build())
                        .build())
                .build();
        EventMessage.Events events = EventMessage.Events.newBuilder().addEvents(event).build();

        // Parsing a new Events from the serialized bytes means the equality below tests the wire
        // format, not object identity.
        EventMessage.Events parsed = EventMessage.Events.parseFrom(events.toByteArray());

        // equals rather than assertEquals: the messages carry no reflection accessors for toString
        assertTrue(events.equals(parsed));
        // The single event added earlier is the only element, so it sits at index 0.
        EventMessage.Event back = parsed.getEventsList().get(0);
        assertEquals("userflow", back.getEventName());
        // The attribute built with setInteger is read back through getIntValue under the same
        // "items" key, so the integer survives the map encoding.
        assertEquals(3, back.getAttributesMap().get("items").getIntValue());
        assertEquals(2L, back.getEventExt().getUuidWrapper().getLeastSigBits());
    }
}
