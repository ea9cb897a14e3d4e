// Stand-in for ZBar Image (outside SDK, not served): a camera frame handed to the scanner.
package net.sourceforge.zbar;

public class Image {
    public Image(int width, int height, String format) {
    }

    public void setData(byte[] data) {
    }
}
