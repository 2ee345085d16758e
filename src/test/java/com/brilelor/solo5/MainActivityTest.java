/*
 * Launches MainActivity under Robolectric with a recording consumer-IR service in place of the
 * missing hardware, then checks the screen it builds, what each button press transmits, where the
 * rate button leads and how a press behaves with no emitter. Layout checks compare drawables by
 * the resource id they were created from, using resId. Transmission checks compare each recorded
 * pattern with durations, which reads the named code string from MainActivity by reflection and
 * scales its words. The recorder has to be registered before the activity is built, so
 * registerEmitter runs before every test.
 */
package com.brilelor.solo5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new recorder for each test; its sent list keeps transmissions in order, so index i is the
     * i-th press.
     */
    private IrEmitterStandIn emitter;

    @Before
    public void registerEmitter() {
        // Running under @Before means each test's launch finds an empty recorder.
        emitter = IrEmitterStandIn.register();
    }

    @Test
    public void start() {
        // Resolving the manifest's launch intent shows that MainActivity is the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brilelor.solo5");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the views exist before they are inspected.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertFalse(a.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // The root is vert's parent; its child 1 is the rate button checked below.
        ViewGroup screen = (ViewGroup) a.vert.getParent();
        assertEquals(R.drawable.back, resId(screen.getBackground()));
        int[] top = {R.drawable.power, R.drawable.bt, R.drawable.bass, R.drawable.dialogue};
        for (int i = 0; i < top.length; i++) {
            assertEquals(top[i], resId(a.buttonrow.getChildAt(i).getBackground()));
        }
        String[] labels = {"volume +", "volume -", "Mute"};
        for (int i = 0; i < labels.length; i++) {
            // Starts at vert's child 1: the three volume buttons sit at 1 to 3 and the logo image
            // at 4.
            Button b = (Button) a.vert.getChildAt(i + 1);
            assertEquals(labels[i], b.getText().toString());
            assertEquals(Color.YELLOW, b.getCurrentTextColor());
        }
        assertEquals(R.drawable.solo5, resId(((ImageView) a.vert.getChildAt(4)).getDrawable()));
        View rate = screen.getChildAt(1);
        assertEquals(R.drawable.rate, resId(rate.getBackground()));
        // getRules() is indexed by verb, and TRUE at both verbs anchors the rate button to the
        // bottom-left corner.
        int[] rules = ((RelativeLayout.LayoutParams) rate.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
    }

    @Test
    public void plainButtonsSendTheirOwnCodes() throws Exception {
        MainActivity a = launch();
        // buttonrow child 1 is left out because it is the input toggle, which has its own test.
        View[] buttons = {a.buttonrow.getChildAt(0), a.buttonrow.getChildAt(2), a.buttonrow.getChildAt(3),
                a.vert.getChildAt(1), a.vert.getChildAt(2), a.vert.getChildAt(3)};
        String[] codes = {"POWER", "BASS", "VOICE", "VOL_UP", "VOL_DOWN", "VOLUME_MUTE"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // The code name is the failure message, and size i+1 proves each click sends exactly
            // one transmission.
            assertEquals(codes[i], i + 1, emitter.sent.size());
            assertEquals(codes[i], 38380, emitter.sent.get(i).carrierFrequency());
            // Each word is one 26 µs carrier cycle.
            assertArrayEquals(codes[i], durations(codes[i], 26), emitter.sent.get(i).pattern());
        }
        // These pin absolute times, since durations only mirrors the field. 8970 is 345 × 26 and
        // 4472 is 172 × 26.
        assertEquals(8970, emitter.sent.get(0).pattern()[0]);
        assertEquals(4472, emitter.sent.get(0).pattern()[1]);
    }

    @Test
    public void inputToggleSendsBluetoothThenTvSource() throws Exception {
        MainActivity a = launch();
        View input = a.buttonrow.getChildAt(1);
        // Each tap flips the background, first to optic and then back to bt.
        tap(input);
        assertEquals(R.drawable.optic, resId(input.getBackground()));
        tap(input);
        assertEquals(R.drawable.bt, resId(input.getBackground()));

        assertEquals(2, emitter.sent.size());
        assertEquals(38380, emitter.sent.get(0).carrierFrequency());
        assertArrayEquals(durations("BLUETOOTH", 26), emitter.sent.get(0).pattern());
        // The second tap sends TV_SOURCE on a different carrier with a 25 µs cycle. For example,
        // 8575 is 343 × 25.
        assertEquals(38739, emitter.sent.get(1).carrierFrequency());
        assertEquals(8575, emitter.sent.get(1).pattern()[0]);
        assertArrayEquals(durations("TV_SOURCE", 25), emitter.sent.get(1).pattern());
    }

    @Test
    public void rateOpensTheStoreElseItsWebPage() {
        MainActivity a = launch();
        View rate = ((ViewGroup) a.vert.getParent()).getChildAt(1);
        rate.performClick();
        // With activity checks off, the market intent is recorded even though nothing resolves it.
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.brilelor.solo5", market.getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.brilelor.solo5";
        // With checks on, starting an intent that no activity resolves fails. The market link then
        // fails, and only the web URL, given a browser resolver, can open.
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

    @Test
    public void withoutEmitterAPressShowsToastAndTheAppGoesOn() {
        // With the service unavailable, the IR manager has nothing to use. Pressing Mute must show
        // the toast, send nothing and leave the activity running.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        MainActivity a = launch();
        a.vert.getChildAt(3).performClick();
        assertEquals("IR emitter not available", ShadowToast.getTextOfLatestToast());
        assertTrue(emitter.sent.isEmpty());
        assertFalse(a.isFinishing());
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A touch as a finger gives it: the button is pressed while its click runs. */
    private static void tap(View v) {
        // DOWN and UP share one timestamp and land inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // The click that ACTION_UP posts only runs when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int resId(Drawable d) {
        // The shadow remembers the resource a drawable came from, so backgrounds can be compared
        // by id.
        return shadowOf(d).getCreatedFromResId();
    }

    /** The code's words after its four-word header, each times the cycle length in µs. */
    private static int[] durations(String code, int cycle) throws Exception {
        // The field is static, so get(null) reads it, and setAccessible allows this whatever its
        // access.
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField(code);
        f.setAccessible(true);
        // The first four words are skipped. Each remaining word is parsed as hex and multiplied by
        // cycle, so 0x0159 with cycle 26 gives 8970.
        return Arrays.stream(((String) f.get(null)).split(" ")).skip(4)
                .mapToInt(w -> Integer.parseInt(w, 16) * cycle).toArray();
    }
}
