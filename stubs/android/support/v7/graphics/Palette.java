// Stand-in for the support library's palette-v7 (no longer served): hands on to
// androidx.palette.graphics.Palette 1.0.0, with the members the app uses.
package android.support.v7.graphics;

import android.graphics.Bitmap;

public final class Palette {
    private final androidx.palette.graphics.Palette palette;

    private Palette(androidx.palette.graphics.Palette palette) {
        this.palette = palette;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(androidx.palette.graphics.Palette.from(bitmap));
    }

    public androidx.palette.graphics.Palette.Swatch getDarkVibrantSwatch() {
        return palette.getDarkVibrantSwatch();
    }

    public static final class Builder {
        private final androidx.palette.graphics.Palette.Builder builder;

        Builder(androidx.palette.graphics.Palette.Builder builder) {
            this.builder = builder;
        }

        public Palette generate() {
            return new Palette(builder.generate());
        }
    }
}
