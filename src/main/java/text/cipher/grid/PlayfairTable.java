// Stand-in for one of the helpers the code hides its own strings with. It decodes nothing and is
// no decoder: every method hands its input on unchanged (returns its first argument, or leaves
// the arrays as they are).
package text.cipher.grid;

public class PlayfairTable {

    public static int rowOf(char c, char key) {
        return c;
    }

    public static int columnOf(char c, char key) {
        return c;
    }

    public static int nextIndex(int index, char key) {
        return index;
    }

    public static int cellAt(int row, int column, char key) {
        return row;
    }
}
