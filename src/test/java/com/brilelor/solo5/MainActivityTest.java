package com.brilelor.solo5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
        View rate = screen.getChildAt(1);
        assertEquals(R.drawable.rate, resId(rate.getBackground()));
        int[] rules = ((RelativeLayout.LayoutParams) rate.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
    }

    @Test
    public void rateOpensTheStoreElseItsWebPage() {
        MainActivity a = launch();
        View rate = ((ViewGroup) a.vert.getParent()).getChildAt(1);
        rate.performClick();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.brilelor.solo5", market.getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.brilelor.solo5";
        shadowOf(a.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        rate.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(web, page.getDataString());
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
