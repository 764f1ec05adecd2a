/*
 * Checks Tool's screen measures on a 360dp-wide screen at xxhdpi, density 3: the width is 1080 px,
 * 1080 px gives 360 dp, and 2 px gives 2/3 + 0.5 truncated to 1.
 */
package com.dalteren.fd.photorepair.ad.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ToolTest {

    @Test
    public void screenWidthInPxConvertsToDpAtTheScreenDensityRounded() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1080, Tool.getScreenWidth(context));
        assertEquals(360, Tool.px2dip(context, 1080));
        assertEquals(1, Tool.px2dip(context, 2));
    }
}
