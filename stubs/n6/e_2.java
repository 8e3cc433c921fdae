// Stand-in for ExoPlayer's DefaultCompositeSequenceableLoaderFactory (obfuscated name used by the app).
package n6;

public class e_2 {
}
