package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The GraphQL aggregator of the backend stand-in: parses the query text the app sends (fields,
 * arguments, nested selections), resolves each top field from the catalogue with its arguments and
 * returns only the selected fields, as {"data":{...}}. Selections under a field whose value is not
 * an object (JSON scalars such as content) pass the whole value.
 */
final class GraphQl {

    private GraphQl() {
    }

    /** One selected field: name, optional alias, arguments and sub-selection. */
    static final class Field {
        String alias;
        String name;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Field> selection;

        String key() {
            return alias != null ? alias : name;
        }
    }

    /** A resolver's refusal of its arguments; answered with the given HTTP status. */
    static final class GraphQlError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        GraphQlError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * The query a request carries: the query parameter (GET aggregator/graphql?query=...), a
     * {"query":...} body, or, in the AbsService form, the URL-encoded query as the path.
     */
    static String queryOf(BackendServer.Request request) {
        String fromParam = request.q("query");
        if (looksLikeQuery(fromParam)) {
            return fromParam;
        }
        if (request.method.equals("POST") && request.path.toLowerCase(Locale.ROOT).endsWith("graphql")) {
            String fromBody = Json.str(request.json(), "query");
            if (looksLikeQuery(fromBody)) {
                return fromBody;
            }
        }
        String raw = request.rawPath;
        while (raw.startsWith("/")) {
            raw = raw.substring(1);
        }
        if (raw.toLowerCase(Locale.ROOT).startsWith("aggregator/graphql")) {
            raw = raw.substring("aggregator/graphql".length());
        }
        String fromPath = BackendServer.decode(raw).trim();
        while (fromPath.startsWith("/")) {
            fromPath = fromPath.substring(1);
        }
        return looksLikeQuery(fromPath) ? fromPath : null;
    }

    private static boolean looksLikeQuery(String text) {
        String t = text == null ? "" : text.trim();
        return t.startsWith("{") || t.startsWith("query") || t.startsWith("mutation");
    }

    /** Runs a query document and builds the answer. */
    static BackendServer.Response execute(String query) {
        List<Field> fields;
        try {
            fields = new Parser(query).document();
        } catch (IllegalArgumentException e) {
            return BackendServer.json(400, Json.obj("errors", Json.list(Json.obj("message", "Syntax error: " + e.getMessage())), "data", null));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> errors = new ArrayList<>();
        for (Field field : fields) {
            Object value;
            try {
                value = Catalog.resolve(field.name, field.args);
            } catch (GraphQlError e) {
                if (e.status != 200) {
                    return BackendServer.json(e.status, Json.obj("errors", Json.list(Json.obj("message", e.getMessage(), "path", Json.list(field.key()))), "data", null));
                }
                errors.add(Json.obj("message", e.getMessage(), "path", Json.list(field.key())));
                value = null;
            }
            data.put(field.key(), project(value, field.selection));
        }
        Map<String, Object> answer = Json.obj("data", data);
        if (!errors.isEmpty()) {
            answer.put("errors", errors);
        }
        return BackendServer.json(200, answer);
    }

    /** Keeps the selected fields of value (recursively); lists are projected item by item. */
    static Object project(Object value, List<Field> selection) {
        if (value == null || selection == null) {
            return value;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(project(item, selection));
            }
            return out;
        }
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Field field : selection) {
            // In GraphQL a __typename selection returns the name of the object's type, but this
            // stub leaves that field out of the answer altogether.
            if (field.name.equals("__typename")) {
                continue;
            }
            out.put(field.key(), project(((Map<?, ?>) value).get(field.name), field.selection));
        }
        return out;
    }

    /** Recursive-descent parser for the query subset the app writes. */
    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        List<Field> document() {
            skip();
            if (peekName()) {
                String keyword = name();
                if (!keyword.equals("query") && !keyword.equals("mutation")) {
                    throw new IllegalArgumentException("unexpected " + keyword);
                }
                skip();
                if (peekName()) {
                    name();
                }
                skip();
                if (peek('(')) {
                    skipBalanced('(', ')');
                }
            }
            List<Field> fields = selectionSet();
            skip();
            if (pos < s.length()) {
                throw new IllegalArgumentException("text after the query at " + pos);
            }
            return fields;
        }

        private List<Field> selectionSet() {
            expect('{');
            List<Field> fields = new ArrayList<>();
            while (true) {
                skip();
                if (peek('}')) {
                    pos++;
                    return fields;
                }
                if (pos >= s.length()) {
                    throw new IllegalArgumentException("unclosed selection");
                }
                fields.add(field());
            }
        }

        private Field field() {
            Field field = new Field();
            // A fragment spread or inline fragment ("...") fails here with "name expected",
            // because name() accepts only letters, digits and underscores; GraphQL allows
            // fragments in any selection set.
            String first = name();
            skip();
            if (peek(':')) {
                pos++;
                skip();
                field.alias = first;
                field.name = name();
            } else {
                field.name = first;
            }
            skip();
            if (peek('(')) {
                pos++;
                while (true) {
                    skip();
                    if (peek(')')) {
                        pos++;
                        break;
                    }
                    String arg = name();
                    skip();
                    expect(':');
                    skip();
                    field.args.put(arg, value());
                }
            }
            skip();
            // Directives are read and dropped, so a field marked @skip(if: true) or @include(if:
            // false) is still in the answer, whereas GraphQL would leave it out.
            while (peek('@')) {
                pos++;
                name();
                skip();
                if (peek('(')) {
                    skipBalanced('(', ')');
                }
                skip();
            }
            if (peek('{')) {
                field.selection = selectionSet();
            }
            return field;
        }

        private Object value() {
            skip();
            if (pos >= s.length()) {
                throw new IllegalArgumentException("missing value");
            }
            char c = s.charAt(pos);
            if (c == '"') {
                return string();
            }
            if (c == '{') {
                pos++;
                Map<String, Object> map = new LinkedHashMap<>();
                while (true) {
                    skip();
                    if (peek('}')) {
                        pos++;
                        return map;
                    }
                    String key = name();
                    skip();
                    expect(':');
                    map.put(key, value());
                }
            }
            if (c == '[') {
                pos++;
                List<Object> list = new ArrayList<>();
                while (true) {
                    skip();
                    if (peek(']')) {
                        pos++;
                        return list;
                    }
                    list.add(value());
                }
            }
            // A $variable becomes null here, and document() skips the operation's variable
            // definitions unread, so values in a request's variables map never reach a resolver;
            // GraphQL would substitute them.
            if (c == '$') {
                pos++;
                name();
                return null;
            }
            if (c == '-' || Character.isDigit(c)) {
                int start = pos;
                pos++;
                while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || ".eE+-".indexOf(s.charAt(pos)) >= 0)) {
                    pos++;
                }
                String number = s.substring(start, pos);
                return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
            }
            String word = name();
            switch (word) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default: return word;
            }
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (pos < s.length()) {
                char c = s.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\' && pos < s.length()) {
                    char e = s.charAt(pos++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'u':
                            sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        // GraphQL maps \b and \f to backspace and form feed, but this stub appends
                        // the bare letter for those, as it does for any other escaped character.
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            throw new IllegalArgumentException("unterminated string");
        }

        private String name() {
            int start = pos;
            while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("name expected at " + pos);
            }
            return s.substring(start, pos);
        }

        private boolean peekName() {
            return pos < s.length() && (Character.isLetter(s.charAt(pos)) || s.charAt(pos) == '_');
        }

        private boolean peek(char c) {
            return pos < s.length() && s.charAt(pos) == c;
        }

        private void expect(char c) {
            skip();
            if (!peek(c)) {
                throw new IllegalArgumentException("'" + c + "' expected at " + pos);
            }
            pos++;
        }

        private void skipBalanced(char open, char close) {
            int depth = 0;
            do {
                char c = s.charAt(pos++);
                if (c == open) {
                    depth++;
                } else if (c == close) {
                    depth--;
                }
            } while (depth > 0 && pos < s.length());
        }

        /** Skips white space, commas (insignificant in GraphQL) and # comments. */
        private void skip() {
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (Character.isWhitespace(c) || c == ',') {
                    pos++;
                } else if (c == '#') {
                    while (pos < s.length() && s.charAt(pos) != '\n') {
                        pos++;
                    }
                } else {
                    break;
                }
            }
        }
    }
}
