// Stand-in for one of the helpers the code hides its own strings with. It decodes nothing and is
// no decoder: every method hands its input on unchanged (returns its first argument, or leaves
// the arrays as they are).
package crypto.strings.cipher;

public class XorCipher {

    public static char[] apply(long key, char[] text) {
        return text;
    }
}
