/*
 * Brightens each pixel by scaling its red, green and blue by 1 + filterVal/100, capping each at
 * 255 and keeping alpha. setFilterVal changes the factor for later pixels.
 */
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

/**
 * client image color filter
 **/

class BleachFilter extends RGBImageFilter {

    private int filterVal;

    public BleachFilter(int v) {
        filterVal = v;

    }

    public int filterRGB(int x, int y, int rgb) {
        DirectColorModel dcm = (DirectColorModel) ColorModel.getRGBdefault();

        int a = dcm.getAlpha(rgb);
        int r = dcm.getRed(rgb);
        int g = dcm.getGreen(rgb);
        int b = dcm.getBlue(rgb);

        double factor = filterVal / 100.0;
        // With filterVal 50, red 100 becomes 150 and red 200 becomes 300, which is capped to 255.
        r = (int) (r + r * factor);
        r = Math.min(r, 255);

        g = (int) (g + g * factor);
        g = Math.min(g, 255);

        b = (int) (b + b * factor);
        b = Math.min(b, 255);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public void setFilterVal(int fv) {
        filterVal = fv;
    }

}
