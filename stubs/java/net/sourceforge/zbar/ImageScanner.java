// Stand-in for ZBar ImageScanner (outside SDK, not served): decodes nothing, so every frame has no symbol.
package net.sourceforge.zbar;

public class ImageScanner {
    public void setConfig(int symbolType, int config, int value) {
    }

    public int scanImage(Image image) {
        return 0;
    }

    public SymbolSet getResults() {
        return new SymbolSet();
    }

    public void destroy() {
    }
}
