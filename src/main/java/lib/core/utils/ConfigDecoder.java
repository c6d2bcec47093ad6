// Stand-in for one of the helpers the code hides its own strings with. It decodes nothing and is
// no decoder: every method hands its input on unchanged (returns its first argument, or leaves
// the arrays as they are).
package lib.core.utils;

public class ConfigDecoder {

    public static String decode(String value) {
        return value;
    }
}
