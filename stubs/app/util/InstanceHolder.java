// Stand-in for the ad network's shared instance, which StartupTask loads at start; it holds nothing here.
package app.util;

public final class InstanceHolder {
    public static final InstanceHolder instance = new InstanceHolder();
}
