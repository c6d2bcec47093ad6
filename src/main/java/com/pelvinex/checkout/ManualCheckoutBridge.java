/*
 * A checkout bridge built from the request's activity, wrapped in a ContextHolder passed as the
 * WebView. It registers a launch handler tied to a ManualCheckoutSession and then loads the URL
 * that ClientInfo.buildInfo makes for the profile's environment. decode unpacks each int into two
 * 16-bit chars, transforms them four at a time with BlockCipher, and keeps the first length chars.
 */
package com.pelvinex.checkout;

import runtime.strings.cipher.BlockCipher;

final class ManualCheckoutBridge extends CheckoutWebBridge {
    private static int sCounter;
    private static int sParity = 1;
    private static int[] sCipherKey = {};

    ManualCheckoutBridge(CheckoutRequest request, ManualCheckoutSession session) {
        super(new ContextHolder(request.getActivity()), request);
        ManualCheckoutLaunchRequestHandler launchHandler = new ManualCheckoutLaunchRequestHandler(this, session);
        // Added after the base constructor has filled the map, so a key equal to an existing one
        // replaces that handler.
        this.getHandlers().put(decode(new int[]{}, 16).intern(), launchHandler);
        String url = ClientInfo.buildInfo(this.getContext(), request.getProfile().getEnvironment(),
                decode(new int[]{}, 14).intern());
        // The page loads only after every handler is registered, so its first messages find them.
        this.getWebView().loadUrl(url);
    }

    // Decodes an obfuscated string packed as pairs of ints.
    private static String decode(int[] encoded, int length) {
        if (encoded.length == 0) {
            return ""; // stripped literal: the hidden string stays empty
        }
        char[] block = new char[4];
        char[] result = new char[encoded.length << 1];
        // The key is cloned so that transform works on a private copy and the shared table stays
        // the same for later calls.
        int[] key = (int[]) sCipherKey.clone();
        int start = sCounter + 65;
        sParity = start % 128;
        int startParity = start % 2;
        int index = 0;
        while ((index < encoded.length ? 80 : 87) != 87) {
            // Each int carries two chars, high 16 bits first: 0x00010002 splits into chars 1 and
            // 2.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int nextIndex = index + 1;
            block[2] = (char) (encoded[nextIndex] >> 16);
            block[3] = (char) encoded[nextIndex];
            BlockCipher.transform(block, key, false);
            int offset = index << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
            index += 2;
            int step = sCounter + 23;
            sParity = step % 128;
            int stepParity = step % 2;
        }
        // Trims the output to length chars, dropping any padding left by the four-char blocks.
        return new String(result, 0, length);
    }
}
