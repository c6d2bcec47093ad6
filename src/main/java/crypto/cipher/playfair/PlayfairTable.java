// Stand-in for one of the helpers the code hides its own strings with. It decodes nothing and is
// no decoder: every method hands its input on unchanged (returns its first argument, or leaves
// the arrays as they are).
package crypto.cipher.playfair;

public class PlayfairTable {

    public static int rowOf(char c, char key) {
        return c;
    }

    public static int columnOf(char c, char key) {
        return c;
    }

    public static int wrapIndex(int index, char key) {
        return index;
    }

    public static int cellIndex(int row, int column, char key) {
        return row;
    }
}
