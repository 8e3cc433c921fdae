// Stand-in for an ExoPlayer renderer callback type the app implements (no members are called).
package render;

public final class RenderHooks {
    public interface Callback {
    }
}
