/*
 * Maps each SVGAImageView.FillMode ordinal to a case number: Backward to 1, Forward to 2 and Clear
 * to 3, with any other mode left at 0.
 */
package e7;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaPlayModeMap {
    public static final int[] $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode = new int[SVGAImageView.FillMode.values().length];

    static {
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Backward.ordinal()] = 1;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Forward.ordinal()] = 2;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Clear.ordinal()] = 3;
    }
}
