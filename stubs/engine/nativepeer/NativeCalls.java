// Stand-in for the Unity engine's native plug-in, the JNI peer of every native method in
// com.pelrivia.android: the shadows beside this file take each native call and record it here.
package nativepeer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class NativeCalls {
    /** Each call as "Class.Method(arg, arg)", in the order the calls came. */
    public static final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private NativeCalls() {}

    static void record(String owner, String method, Object... args) {
        log.add(owner + "." + method + "(" + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ")) + ")");
    }

    /** The calls recorded so far, each once; the log is left empty. */
    public static List<String> take() {
        synchronized (log) {
            List<String> calls = new ArrayList<>(log);
            log.clear();
            return calls;
        }
    }
}
