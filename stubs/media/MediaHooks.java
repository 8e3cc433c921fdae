// Stand-in for an ExoPlayer media callback type the app implements (no members are called).
package media;

public final class MediaHooks {
    public interface Callback {
    }
}
