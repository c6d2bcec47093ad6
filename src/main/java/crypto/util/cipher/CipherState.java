// Stand-in for one of the helpers the code hides its own strings with. It decodes nothing and is
// no decoder: every method hands its input on unchanged (returns its first argument, or leaves
// the arrays as they are).
package crypto.util.cipher;

public class CipherState {

    public static void step(char[] key, char[] state, int index) {
    }
}
