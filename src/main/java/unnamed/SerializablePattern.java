/*
 * Wraps a compiled java.util.regex Pattern with helpers for matching, finding and replacing, and
 * keeps it serializable through a substitute object. findFirst and replaceWith build RegexMatch
 * objects over a Matcher and move to later matches with next. Writing substitutes a PatternForm
 * that holds the pattern text and flags, while reading this class directly always fails.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String regex, int i) {
        // Compiles the regex with case-insensitive, Unicode-aware matching.
        this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * Returns null when input holds no match; the search always starts at index 0.
     */
    public static RegexMatch findFirst(SerializablePattern serializablePattern, String input) {
        serializablePattern.getClass();
        input.getClass();
        Matcher matcher = serializablePattern.pattern.matcher(input);
        if (!matcher.find(0)) {
            return null;
        }
        return new RegexMatch(matcher, input);
    }

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Forces all deserialization through the form produced by writeReplace.
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        // The substitute stores both the pattern text and its flags, so the serialized form
        // carries the flags as well.
        return new PatternForm(Objects.requireNonNull(this.pattern.pattern()), this.pattern.flags());
    }

    public final boolean matches(String input) {
        input.getClass();
        // Needs a whole-input match: "ab" does not match the pattern "a", although find would
        // succeed.
        return this.pattern.matcher(input).matches();
    }

    public final String replaceWith(String input, SingleArgFunction transform) {
        input.getClass();
        Matcher matcher = this.pattern.matcher(input);
        int i = 0;
        // With no match, the very same input string is returned and nothing is built.
        RegexMatch findFirst = !matcher.find(0) ? null : new RegexMatch(matcher, input);
        if (findFirst == null) {
            return input;
        }
        int length = input.length();
        StringBuilder sb = new StringBuilder(length);
        do {
            Matcher matcher2 = findFirst.matcher;
            // Copies the text between the end of the previous match and the start of this one.
            sb.append(input, i, Ranges.until(matcher2.start(), matcher2.end()).first);
            sb.append((CharSequence) transform.invoke(findFirst));
            // Moves the copy cursor just past the current match range.
            i = Ranges.until(matcher2.start(), matcher2.end()).last + 1;
            findFirst = findFirst.next();
            // Stops once the cursor reaches the end of the input, even if more matches remain.
            if (i >= length) {
                break;
            }
        } while (findFirst != null);
        // Appends any text that follows the last match.
        if (i < length) {
            sb.append(input, i, length);
        }
        return sb.toString();
    }

    public final String replaceAll(String input, String replacement) {
        input.getClass();
        replacement.getClass();
        // Uses Matcher.replaceAll, so $ and backslash in the replacement act as group references
        // and escapes.
        return this.pattern.matcher(input).replaceAll(replacement);
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }

    public SerializablePattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public SerializablePattern(Pattern pattern) {
        this.pattern = pattern;
    }
}
