package com.pelvinex.checkout;

import crypto.cipher.playfair.PlayfairTable;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class CipherMessage {
    private String keyId;
    private String type;
    private Map<String, String> parameters;
    private byte[] data;
    private String tag;
    private static char[] decodeTable = {}; private static int sequenceCounter = 1; private static int sequenceIndex; private static char decodeKey = '\u0002';

    public CipherMessage(String keyId, String type, Map<String, String> parameters, String s, String tag) {
        this.keyId = keyId;
        this.type = type != null ? type.toUpperCase() : decodePlayfair((byte) 89, "", 3).intern();
        this.parameters = parameters;
        this.data = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
        this.tag = tag;
    }


    final String getKeyId() {
        int step = sequenceIndex + 97;
        int next = sequenceCounter = step % 128;
        int parity = step % 2;
        String keyId = this.keyId;
        int afterStep = next + 65;
        sequenceIndex = afterStep % 128;
        int afterParity = afterStep % 2;
        return keyId;
    }

    final String getType() {
        int step = sequenceCounter + 107;
        int next = sequenceIndex = step % 128;
        int parity = step % 2;
        String type = this.type;
        int afterStep = next + 7;
        sequenceCounter = afterStep % 128;
        int afterParity = afterStep % 2;
        return type;
    }

    final Map<String, String> getParameters() {
        int step = sequenceIndex + 3;
        int next = sequenceCounter = step % 128;
        int parity = step % 2;
        Map<String, String> parameters = this.parameters;
        int afterStep = next + 73;
        sequenceIndex = afterStep % 128;
        int afterParity = afterStep % 2;
        return parameters;
    }

    final byte[] getData() {
        int base = sequenceIndex;
        int step = base + 55;
        sequenceCounter = step % 128;
        byte[] arr;
        if ((step % 2 == 0 ? 28 : 13) != 13) {
            arr = this.data;
            int trap = 35 / 0;
        } else {
            arr = this.data;
        }
        base += 79;
        sequenceCounter = base % 128;
        int parity = base % 2;
        return arr;
    }

    final String getTag() {
        int base = sequenceCounter;
        int step = base + 115;
        sequenceIndex = step % 128;
        if ((step % 2 != 0 ? 42 : 97) != 97) {
            throw null;
        }
        String tag = this.tag;
        base += 7;
        sequenceIndex = base % 128;
        int parity = base % 2;
        return tag;
    }

    // Decodes an obfuscated string with a Playfair-style digraph table
    private static String decodePlayfair(byte b, String s, int n) {
        Object playFairArray = s;
        int i = 0;
        int one = 1;
        if ((s != null ? 0 : 1) != 1) {
            int step = sequenceCounter + 45;
            sequenceIndex = step % 128;
            int parity = step % 2;
            playFairArray = s.toCharArray();
        }
        char[] array = (char[]) playFairArray;
        char[] decodeTable = CipherMessage.decodeTable;
        char decodeKey = CipherMessage.decodeKey;
        if (array.length == 0) {
            return ""; // stripped literal: the hidden string stays empty
        }
        char[] array2 = new char[n];
        if (n % 2 != 0) {
            n--;
            array2[n] = (char) (array[n] - b);
            int step = sequenceCounter + 69;
            sequenceIndex = step % 128;
            int parity = step % 2;
        }
        if ((n <= 1 ? 0 : one) != 0) {
            int step = sequenceCounter + 33;
            sequenceIndex = step % 128;
            int parity = step % 2;
            for (; i < n; i += 2) {
                int loopStep = sequenceCounter + 77;
                sequenceIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                char first = array[i];
                int next = i + 1;
                char second = array[next];
                if ((first == second ? 40 : 71) != 40) {
                    int rowOf = PlayfairTable.rowOf(first, decodeKey);
                    int columnOf = PlayfairTable.columnOf(first, decodeKey);
                    int rowOf2 = PlayfairTable.rowOf(second, decodeKey);
                    int columnOf2 = PlayfairTable.columnOf(second, decodeKey);
                    if (columnOf == columnOf2) {
                        int wrapIndex = PlayfairTable.wrapIndex(rowOf, decodeKey);
                        int wrapIndex2 = PlayfairTable.wrapIndex(rowOf2, decodeKey);
                        int cellIndex = PlayfairTable.cellIndex(wrapIndex, columnOf, decodeKey);
                        int cellIndex2 = PlayfairTable.cellIndex(wrapIndex2, columnOf2, decodeKey);
                        array2[i] = decodeTable[cellIndex];
                        array2[next] = decodeTable[cellIndex2];
                    } else if (rowOf == rowOf2) {
                        int wrapIndex = PlayfairTable.wrapIndex(columnOf, decodeKey);
                        int wrapIndex2 = PlayfairTable.wrapIndex(columnOf2, decodeKey);
                        int cellIndex = PlayfairTable.cellIndex(rowOf, wrapIndex, decodeKey);
                        int cellIndex2 = PlayfairTable.cellIndex(rowOf2, wrapIndex2, decodeKey);
                        array2[i] = decodeTable[cellIndex];
                        array2[next] = decodeTable[cellIndex2];
                    } else {
                        int cellIndex = PlayfairTable.cellIndex(rowOf, columnOf2, decodeKey);
                        int cellIndex2 = PlayfairTable.cellIndex(rowOf2, columnOf, decodeKey);
                        array2[i] = decodeTable[cellIndex];
                        array2[next] = decodeTable[cellIndex2];
                    }
                } else {
                    array2[i] = (char) (first - b);
                    array2[next] = (char) (second - b);
                }
            }
        }
        String decoded = new String(array2);
        int endStep = sequenceIndex + 81;
        sequenceCounter = endStep % 128;
        int endParity = endStep % 2;
        return decoded;
    }
}
