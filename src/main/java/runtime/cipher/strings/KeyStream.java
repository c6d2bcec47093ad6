// Stand-in for one of the helpers the code hides its own strings with. It decodes nothing and is
// no decoder: every method hands its input on unchanged (returns its first argument, or leaves
// the arrays as they are).
package runtime.cipher.strings;

public class KeyStream {

    public static void advance(char[] key, char[] state, int index) {
    }
}
