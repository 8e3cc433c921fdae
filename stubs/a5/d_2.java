// Stand-in for ExoPlayer's Subtitle (obfuscated name used by the app).
package a5;

import java.util.List;

public interface d_2 {
    int a(long timeUs);

    long b(int index);

    List<a_2> c(long timeUs);

    int d();
}
