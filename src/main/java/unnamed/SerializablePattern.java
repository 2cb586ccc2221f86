package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String str, int i) {
        // 66 = CASE_INSENSITIVE | UNICODE_CASE
        Pattern compile = Pattern.compile(str, 66);
        compile.getClass();
        this.pattern = compile;
    }

    /**
     * Returns null when str holds no match; the search always starts at index 0.
     */
    public static RegexMatch findFirst(SerializablePattern serializablePattern, String str) {
        serializablePattern.getClass();
        str.getClass();
        Matcher matcher = serializablePattern.pattern.matcher(str);
        matcher.getClass();
        if (!matcher.find(0)) {
            return null;
        }
        return new RegexMatch(matcher, str);
    }

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Reading this class straight from a stream is refused. Only the form produced by
        // writeReplace is meant to be read back.
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        Pattern pattern = this.pattern;
        String pattern2 = pattern.pattern();
        // Written as the pattern source plus its flags, so the compiled Pattern itself is never
        // serialized.
        return new PatternForm(Objects.requireNonNull(pattern2), pattern.flags());
    }

    public final boolean matches(String str) {
        str.getClass();
        // Matches the whole string, unlike findFirst, which accepts a match anywhere.
        return this.pattern.matcher(str).matches();
    }

    public final String replaceWith(String str, SingleArgFunction auVar) {
        str.getClass();
        Matcher matcher = this.pattern.matcher(str);
        matcher.getClass();
        int i = 0;
        RegexMatch findFirst = !matcher.find(0) ? null : new RegexMatch(matcher, str);
        // When nothing matches, the input comes back unchanged and no builder is filled.
        if (findFirst == null) {
            return str.toString();
        }
        int length = str.length();
        StringBuilder sb = new StringBuilder(length);
        do {
            Matcher matcher2 = findFirst.matcher;
            // Copies the text between the previous match end and this match start. For example,
            // with \d on "a1b2", the first pass appends "a", then the replacement, and i becomes
            // 2.
            sb.append(str, i, Ranges.until(matcher2.start(), matcher2.end()).first);
            sb.append((CharSequence) auVar.invoke(findFirst));
            i = Ranges.until(matcher2.start(), matcher2.end()).last + 1;
            findFirst = findFirst.next();
            // Stops once the input is used up, so a match ending at the last character leaves
            // nothing to append.
            if (i >= length) {
                break;
            }
        } while (findFirst != null);
        // Appends the tail that follows the last match.
        if (i < length) {
            sb.append(str, i, length);
        }
        return sb.toString();
    }

    public final String replaceAll(String str, String str2) {
        str.getClass();
        str2.getClass();
        String replaceAll = this.pattern.matcher(str).replaceAll(str2);
        replaceAll.getClass();
        return replaceAll;
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        pattern.getClass();
        return pattern;
    }

    public SerializablePattern(String str) {
        Pattern compile = Pattern.compile(str);
        compile.getClass();
        this.pattern = compile;
    }

    public SerializablePattern(Pattern pattern) {
        this.pattern = pattern;
    }
}
