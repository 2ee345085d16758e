package com.brilelor.solo5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brilelor.solo5");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertFalse(a.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        ViewGroup screen = (ViewGroup) a.vert.getParent();
        assertEquals(R.drawable.back, resId(screen.getBackground()));
        int[] top = {R.drawable.power, R.drawable.bt, R.drawable.bass, R.drawable.dialogue};
        for (int i = 0; i < top.length; i++) {
            assertEquals(top[i], resId(a.buttonrow.getChildAt(i).getBackground()));
        }
        String[] labels = {"volume +", "volume -", "Mute"};
        for (int i = 0; i < labels.length; i++) {
            Button b = (Button) a.vert.getChildAt(i + 1);
            assertEquals(labels[i], b.getText().toString());
            assertEquals(Color.YELLOW, b.getCurrentTextColor());
        }
        assertEquals(R.drawable.solo5, resId(((ImageView) a.vert.getChildAt(4)).getDrawable()));
    }

    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
