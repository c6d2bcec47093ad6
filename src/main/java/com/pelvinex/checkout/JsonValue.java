/*
 * Wraps one value for a JSON reply tied to a callback id. ofString makes an instance whose
 * getValue returns the given text, and ofObject makes one whose getValue returns null and keeps an
 * arbitrary object in the value field instead. toJson puts a fixed value, the callback id,
 * getValue() and the stored object into a JSONObject under keys produced by decodeString, and
 * returns its text. The static sequenceCounter and sequenceIndex are shared by every method and
 * rewritten on each call.
 */
package com.pelvinex.checkout;

import org.json.JSONException;
import org.json.JSONObject;

 abstract class JsonValue {
     public abstract String getValue();

     /**
      * The step counters stay in 0..127 because every update is taken mod 128. decodeByteFlag and
      * decodeCharFlag choose which input decodeString reads, and decodeShift is the amount it
      * subtracts from each table character.
      */
     private static int sequenceCounter; private static int sequenceIndex = 1; private static char[] decodeTable = {}; private static boolean decodeCharFlag = true; private static int decodeShift = 115; private static boolean decodeByteFlag = true;
     /**
      * Set only by ofObject; instances from ofString leave it null.
      */
     private Object value;

    /**
     * The anonymous subclass captures message, so getValue returns it while the value field stays
     * null.
     */
    public static JsonValue ofString(final String message) {
        JsonValue jsonValue = new JsonValue() {
            @Override
            public final String getValue() {
                return message;
            }
        };
        int step = sequenceCounter + 117;
        sequenceIndex = step % 128;
        int parity = step % 2;
        return jsonValue;
    }

    /**
     * The object is stored after the anonymous instance is built, because only the outer class can
     * reach the private field.
     */
    public static JsonValue ofObject(Object value) {
        JsonValue jsonValue = new JsonValue() {
            @Override
            public final String getValue() {
                return null;
            }
        };
        jsonValue.value = value;
        int step = sequenceIndex + 65;
        sequenceCounter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return jsonValue;
    }

    public final String toJson(String callbackId) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is swallowed, so the returned text holds whatever entries were
        // added before the failure.
        try {
            jsonObject.put(decodeString(null, null, 127, "").intern(),
                    decodeString(null, null, 127, "").intern());
            jsonObject.put(decodeString(null, null, 127, "").intern(), callbackId);
            jsonObject.put(decodeString(null, null, 127, "").intern(), this.getValue());
            jsonObject.put(decodeString(null, null, 127, "").intern(), this.value);
        }
        catch (JSONException ex) {}
        String json = jsonObject.toString();
        int step = sequenceIndex + 9;
        sequenceCounter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            int trap = 53 / 0;
        }
        return json;
    }

    // Decodes an obfuscated string from bytes, characters or table indices
    private static String decodeString(String str, int[] indexArray, int offset, String placeHolder) {
        try {
            Object source = str;
            // ISO-8859-1 maps each character to exactly one byte; a null placeholder stays null.
            byte[] placeholderByteArr = (byte[]) (placeHolder != null ? placeHolder.getBytes("ISO-8859-1") : placeHolder);
            if (str != null) {
                int step = sequenceIndex + 39;
                sequenceCounter = step % 128;
                int parity = step % 2;
                source = str.toCharArray();
            }
            char[] charRefArray = (char[]) source;
            char[] stringArr = decodeTable;
            int shift = decodeShift;
            boolean bool = decodeByteFlag;
            int index = 0;
            // The byte path walks the placeholder from last to first. For a 3-byte placeholder,
            // result[0] uses byte[2]; that byte plus offset indexes the table, and decodeShift is
            // subtracted to give the character.
            if (bool) {
                int counter = sequenceCounter;
                int step = counter + 93;
                sequenceIndex = step % 128;
                int parity = step % 2;
                int length = placeholderByteArr.length;
                char[] result = new char[length];
                int nextStep = counter + 121;
                sequenceIndex = nextStep % 128;
                int nextParity = nextStep % 2;
                for (; (index < length ? 98 : 14) != 14; index++) {
                    result[index] = (char) (stringArr[placeholderByteArr[length - 1 - index] + offset] - shift);
                }
                return new String(result);
            }
            // The char path reads str in reverse, subtracting offset from each char to get a table
            // index.
            if (decodeCharFlag) {
                int step = sequenceCounter + 117;
                sequenceIndex = step % 128;
                int parity = step % 2;
                int length = charRefArray.length;
                char[] result = new char[length];
                while (index < length) {
                    int loopStep = sequenceIndex + 35;
                    sequenceCounter = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        result[index] = (char) (stringArr[charRefArray[length % 1 * index] - offset] | shift);
                        index += 5;
                        continue;
                    }
                    result[index] = (char) (stringArr[charRefArray[length - 1 - index] - offset] - shift);
                    index++;
                }
                return new String(result);
            }
            // With neither flag set, the int array supplies the table indices, again read back to
            // front with offset subtracted.
            int length = indexArray.length;
            char[] result = new char[length];
            int position = 0;
            while ((position < length ? 1 : 0) == 1) {
                result[position] = (char) (stringArr[indexArray[length - 1 - position] - offset] - shift);
                position++;
                int loopStep = sequenceIndex + 69;
                sequenceCounter = loopStep % 128;
                int loopParity = loopStep % 2;
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
