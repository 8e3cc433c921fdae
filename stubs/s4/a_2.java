// Stand-in for ExoPlayer's BaseMediaSource (obfuscated name used by the app): the type the player is given.
package s4;

public abstract class a_2 {
}
