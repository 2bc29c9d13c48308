/*
 * Builds two identical lookup tables indexed by FUExternalInputEnum ordinal: image maps to 1,
 * video maps to 2, and every other constant stays 0. Both tables are filled once in the static
 * initializer, and their size matches the enum's constant count.
 */
package app.inputtype;

import androidx.annotation.Keep;

import com.faceunity.core.enumeration.FUExternalInputEnum;

// ordinal lookup tables for switching on ExternalInputType
@Keep
public final class InputTypeSwitchMap {

    public static final int[] $SwitchMap$v4$ExternalInputType = new int[FUExternalInputEnum.values().length];
    public static final int[] $SwitchMap$v4$ExternalInputType$;

    static {
        FUExternalInputEnum image = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_IMAGE;
        $SwitchMap$v4$ExternalInputType[image.ordinal()] = 1;
        FUExternalInputEnum video = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_VIDEO;
        $SwitchMap$v4$ExternalInputType[video.ordinal()] = 2;
        $SwitchMap$v4$ExternalInputType$ = new int[FUExternalInputEnum.values().length];
        $SwitchMap$v4$ExternalInputType$[image.ordinal()] = 1;
        $SwitchMap$v4$ExternalInputType$[video.ordinal()] = 2;
    }
}
