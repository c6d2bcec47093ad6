// Stand-in for one of the helpers the code hides its own strings with. It decodes nothing and is
// no decoder: every method hands its input on unchanged (returns its first argument, or leaves
// the arrays as they are).
package crypto.cipher.rounds;

public class CipherState {

    public static void advance(char[] key, char[] state, int index) {
    }
}
