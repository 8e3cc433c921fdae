// Stand-in for ExoPlayer's MediaItem (obfuscated name used by the app): uri, stream keys, tag, live offset.
package q3;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class h0_2 {
    public final g_2 b;
    public final f_2 c;

    private h0_2(g_2 properties, f_2 liveConfiguration) {
        this.b = properties;
        this.c = liveConfiguration;
    }

    public static h0_2 b(Uri uri) {
        return new c_2(uri).a();
    }

    public c_2 a() {
        c_2 builder = new c_2(b.a);
        builder.streamKeys = b.e;
        builder.tag = b.h;
        builder.w = c.a;
        return builder;
    }

    public static final class g_2 {
        public final Uri a;
        public final List<r4.c_2> e;
        public final Object h;

        g_2(Uri uri, List<r4.c_2> streamKeys, Object tag) {
            this.a = uri;
            this.e = streamKeys;
            this.h = tag;
        }
    }

    public static final class f_2 {
        public final long a;

        f_2(long targetOffsetMs) {
            this.a = targetOffsetMs;
        }
    }

    public static final class c_2 {
        public long w = -9223372036854775807L;
        private final Uri uri;
        private List<r4.c_2> streamKeys = Collections.emptyList();
        private Object tag;

        c_2(Uri uri) {
            this.uri = uri;
        }

        public c_2 b(List<r4.c_2> streamKeys) {
            this.streamKeys = streamKeys == null ? Collections.<r4.c_2>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(streamKeys));
            return this;
        }

        public h0_2 a() {
            return new h0_2(new g_2(uri, streamKeys, tag), new f_2(w));
        }
    }
}
