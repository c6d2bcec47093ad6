/*
 * Builds a client description string from the framework name, an OS version part and two booleans
 * from CheckoutUtils.hasPackage, joined by strings from decode. decode builds each string from the
 * static byte table and returns an empty string when the table is empty.
 */
package com.pelvinex.checkout;

import android.content.Context;

final class ClientInfo {

    // Branch-state counters: evenCounter always holds an even value, oddCounter an odd one.
    private static int evenCounter;
    /**
     * Offsets that decode adds to its arguments; indexOffset also serves as a shift amount in one
     * branch.
     */
    private static int indexOffset = -691212506;
    private static int lengthOffset = 94;
    private static int charOffset = -331768246;
    private static int oddCounter = 1;
    private static byte[] table = {};

    // Decodes an obfuscated string from the shared byte table.
    private static String decode(short shift, int lengthBase, int index, int charBase, byte mask) {
        if (table.length == 0) {
            return ""; // stripped table: the hidden string stays empty
        }
        StringBuilder sb = new StringBuilder();
        int offset = lengthOffset;
        // Every call here passes -95, and -95 + 94 = -1 selects the branch that reads the length
        // from the table.
        int length = lengthBase + offset;
        int fromTable;
        if (length == -1) {
            int state = oddCounter + 75;
            evenCounter = state % 128;
            fromTable = 1;
        }
        else {
            fromTable = 0;
        }
        if (fromTable == 1) {
            int state = oddCounter;
            evenCounter = (state + 49) % 128;
            byte[] bytes = table;
            if (bytes == null) {
                throw null;
            }
            state += 105;
            evenCounter = state % 128;
            // In the even-sum branch the table is read at indexOffset + index, for example
            // 691212506 - 691212506 = 0, and lengthOffset is added to that byte.
            length = (byte) (state % 2 != 0 ? bytes[index >> indexOffset] * offset : bytes[indexOffset + index] + offset);
        }
        if (length > 0) {
            int state = oddCounter + 67;
            evenCounter = state % 128;
            int start;
            if (state % 2 != 0) {
                start = (index - length | 2) >> indexOffset;
            }
            else {
                start = index + length - 2 + indexOffset;
            }
            // One past start when the length came from the table; a length of zero or less skips
            // this block and returns an empty string.
            int position = start + (fromTable != 0 ? 1 : 0);
            char c = (char) (charBase + charOffset);
            sb.append(c);
            state = oddCounter + 61;
            evenCounter = state % 128;
            int count = 1;
            while (count < length) {
                int step = evenCounter + 121;
                int next = step % 128;
                oddCounter = next;
                if (step % 2 == 0) {
                    byte[] bytes = table;
                    int trap = 51 / 0;
                    if (bytes == null) {
                        throw null;
                    }
                }
                else if (table == null) {
                    throw null;
                }
                next += 11;
                evenCounter = next % 128;
                c += (byte) (table[position] + shift) ^ mask;
                sb.append(c);
                count++;
                position--;
            }
        }
        return sb.toString();
    }

    static String buildInfo(Context context, String framework, String osVersion) {
        String prefix = framework + decode((short) 0, -95, 691212506, 331768293, (byte) 121).intern();
        String info;
        // A null osVersion uses a fixed lowercased text; a version equal, ignoring case, to one
        // decoded string keeps its case, and any other version is lowercased.
        if (osVersion == null) {
            info = prefix + decode((short) 0, -95, 691212551, 331768309, (byte) 33).intern()
                    + decode((short) 0, -95, 691212558, 331768329, (byte) -95).intern().toLowerCase();
        }
        else {
            int state = evenCounter + 67;
            oddCounter = state % 128;
            if (osVersion.toString().equalsIgnoreCase(decode((short) 0, -95, 691212536, 331768355, (byte) 48).intern())) {
                info = prefix + decode((short) 0, -95, 691212550, 331768309, (byte) -40).intern() + osVersion;
                state = evenCounter + 71;
                oddCounter = state % 128;
            }
            else {
                info = prefix + decode((short) 0, -95, 691212551, 331768309, (byte) 33).intern() + osVersion.toLowerCase();
            }
        }
        // Each flag records whether CheckoutUtils.hasPackage reports the named package for this
        // context; both are appended as true or false.
        boolean firstFlag = CheckoutUtils.hasPackage(context, decode((short) 0, -95, 691212566, 331768345, (byte) -2).intern());
        boolean secondFlag = CheckoutUtils.hasPackage(context, decode((short) 0, -95, 691212602, 331768345, (byte) 18).intern());
        return info + decode((short) 0, -95, 691212626, 331768284, (byte) -55).intern()
                + String.valueOf(firstFlag) + decode((short) 0, -95, 691212648, 331768284, (byte) -14).intern()
                + String.valueOf(secondFlag);
    }
}
