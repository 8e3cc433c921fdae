// Stand-in for ExoPlayer's MediaCodecUtil (obfuscated name used by the app): its profile pattern and score type.
package i4;

import java.util.regex.Pattern;

public final class p_2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    public interface g_2 {
        int f(Object codecInfo);
    }
}
