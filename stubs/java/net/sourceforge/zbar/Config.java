// Stand-in for ZBar Config (outside SDK, not served): the setting keys the app uses.
package net.sourceforge.zbar;

public class Config {
    public static final int ENABLE = 0;
    public static final int UNCERTAINTY = 1;
    public static final int X_DENSITY = 2;
    public static final int Y_DENSITY = 3;
}
