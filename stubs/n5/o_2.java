// Stand-in for ExoPlayer's ListenerSet (obfuscated name used by the app): only its event type.
package n5;

public final class o_2 {
    public interface a_2 {
        void a(Object listener);
    }
}
