// Stand-in for one of the helpers the code hides its own strings with. It decodes nothing and is
// no decoder: every method hands its input on unchanged (returns its first argument, or leaves
// the arrays as they are).
package runtime.strings.cipher;

public class PairCipher {

    public static void decrypt(char[] pair, char key1, char key2, char key3, char key4) {
    }
}
