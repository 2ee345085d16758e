/*
 * Builds a portrait-only remote-control screen in code and sends infrared codes through the
 * device's consumer IR emitter. onCreate stores the ConsumerIrManager in a static field, creates
 * the buttons, and wires each click to an animation plus a call to hex2ir with one of the hex code
 * constants. hex2ir parses the hex words into a carrier frequency and a pattern of microsecond
 * durations, then constructs IRCommand, whose constructor performs the transmission using that
 * static manager. A separate button opens the store listing through rateme.
 */
package com.brilelor.solo5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    /**
     * Static so the static nested IRCommand can reach it. It stays null until onCreate assigns it,
     * and a transmission attempted before then throws inside hex2ir's try block.
     */
    static ConsumerIrManager irManager;
    LinearLayout buttonrow,vert;
/**
 * Each code is space-separated four-digit hex words. hex2ir reads the second word as the carrier
 * period, drops the other three header words, and treats every later word as a duration counted in
 * carrier cycles.
 */
private static final String POWER = "0000 006c 0000 0022 0159 00ac 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 061f";
    private static final String BLUETOOTH = "0000 006c 0000 0022 0159 00ac 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 061f";
    private static final String BASS = "0000 006c 0000 0022 0159 00ac 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 061f";
    private static final String VOL_UP = "0000 006c 0000 0022 0159 00ac 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 061f";
    private static final String VOL_DOWN = "0000 006c 0000 0022 0159 00ac 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 061f";
    private static final String VOLUME_MUTE = "0000 006c 0000 0022 0159 00ac 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 061f";
    private static final String VOICE =  "0000 006c 0000 0022 0159 00ac 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 061f";

    /**
     * Sent by the Bluetooth button on every second click, through the same parsing as the other
     * constants.
     */
    private static final String TV_SOURCE="0000 006b 0022 0000 0157 00ac 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 00ac";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
       // Assigned before any listener exists, so every click handler sees a set manager.
       irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        RelativeLayout rl= new RelativeLayout(this);
        final ImageView solo5 = new ImageView(this);
        solo5.setImageResource(R.drawable.solo5);
        solo5.setPadding(0,200,0,0);

        vert= new LinearLayout(this);
        vert.setOrientation(LinearLayout.VERTICAL);
        buttonrow= new LinearLayout(this);
        // Locking to portrait keeps the pixel paddings below tuned for one layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final Button power=new Button(this);
        power.setBackgroundResource(R.drawable.power);
        power.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {


             YoYo.with(Techniques.FadeIn).duration(2000).playOn(solo5);
              YoYo.with(Techniques.Pulse).duration(400).playOn(power);

             hex2ir(POWER);
            }
         });

        final Button bluet= new Button(this);
        bluet.setBackgroundResource(R.drawable.bt);

        bluet.setOnClickListener(new View.OnClickListener() {
            // Lives in this listener instance, so it starts at false whenever onCreate builds a
            // new listener.
            boolean sw=false;
            @Override
            public void onClick(View v) {

                    YoYo.with(Techniques.Pulse).duration(400).playOn(bluet);


                    // Clicks alternate between the two branches. The first sends BLUETOOTH and
                    // shows the optic icon; the next sends TV_SOURCE and restores the bt icon.
                    if (sw==false){
                sw=true;
                        hex2ir(BLUETOOTH);
                        bluet.setBackgroundResource(R.drawable.optic);
                      }

              else if(sw==true){
                        sw=false;
                        bluet.setBackgroundResource(R.drawable.bt);
                  hex2ir(TV_SOURCE);

                    }


            }
        });
        bluet.setPadding(10,0,5,0);
        final Button bass= new Button(this);
        bass.setBackgroundResource(R.drawable.bass);
        bass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              YoYo.with(Techniques.Pulse).duration(400).playOn(bass);
                hex2ir(BASS);
            }
        });
        bass.setPadding(5,0,100,0);
        final Button dialogue= new Button(this);
        dialogue.setBackgroundResource(R.drawable.dialogue);
        dialogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Pulse).duration(400).playOn(dialogue);
                hex2ir(VOICE);
            }
        });
        dialogue.setPadding(300,0,0,0);

        final Button volup= new Button(this);
        volup.setText("volume +");
        volup.setTextColor(Color.YELLOW);
        volup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Pulse).duration(200).playOn(volup);
                hex2ir(VOL_UP);
            }
        });
        // Volume and mute buttons fill the column width, unlike the fixed icon buttons in the row.
        volup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        Button voldown= new Button(this);
        voldown.setText("volume -");
        voldown.setTextColor(Color.YELLOW);
        voldown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // voldown is not declared final but is never reassigned, which lets this anonymous
                // class capture it.
                YoYo.with(Techniques.Pulse).duration(200).playOn(voldown);
                hex2ir(VOL_DOWN);
            }
        });
        voldown.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        Button mute= new Button(this);
        mute.setText("Mute");
        mute.setTextColor(Color.YELLOW);
        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Pulse).duration(300).playOn(mute);
                hex2ir(VOLUME_MUTE);
            }
        });
final Button rate= new Button(this);
rate.setBackgroundResource(R.drawable.rate);
rate.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Shake).duration(200).playOn(rate);
        rateme();
    }
});

        buttonrow.setGravity(Gravity.CENTER_HORIZONTAL);
        buttonrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        buttonrow.setPadding(0,200,0,100);

       // The order of addView calls sets the left-to-right order in the row and the top-to-bottom
       // order in the column.
       buttonrow.addView(power);
       buttonrow.addView(bluet);
       buttonrow.addView(bass);
       buttonrow.addView(dialogue);
       vert.addView(buttonrow);
       vert.addView(volup);
       vert.addView(voldown);
       vert.addView(mute);
       vert.addView(solo5);
       vert.setGravity(Gravity.CENTER_HORIZONTAL);
       rl.setGravity(Gravity.CENTER_HORIZONTAL);
       rl.addView(vert);
        // Sizes and margins are raw pixels. The rate button is pinned to the bottom-left corner of
        // the RelativeLayout, on top of the column.
        RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(200,200);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.bottomMargin=50;
        rate.setLayoutParams(lp);
        rl.addView(rate);
        rl.setBackgroundResource(R.drawable.back);
         // Called last, after the whole view tree is assembled.
         setContentView(rl);
    }

    // Converts a Pronto hex code into a carrier frequency and a pulse pattern, then transmits it
    IRCommand hex2ir(String prontoHex) {
        // Splitting on a single space requires exactly one space between words. The ArrayList copy
        // is needed because the fixed-size list from Arrays.asList rejects remove.
        List<String> parts = new ArrayList<>(Arrays.asList(prontoHex.split(" ")));
        // The first header word is discarded.
        parts.remove(0);
        // The second word gives the carrier period in units of 0.241246 microseconds.
        int freq = Integer.parseInt(parts.remove(0), 16);
        // The third and fourth words are dropped without being read, so every remaining word
        // becomes a pattern entry.
        parts.remove(0);
        parts.remove(0);
        // Example: a period word of 0x64 (100) gives 100 * 0.241246 = 24.1246 microseconds, and
        // 1000000 / 24.1246 truncates to 41451 Hz.
        freq = (int) (1000000 / (freq * 0.241246));
        // Integer division truncates. For 41451 Hz, one cycle is 24 microseconds instead of about
        // 24.12, and that rounding is repeated in every duration.
        int cycleMicros = 1000000 / freq;
        int pattern[] = new int[parts.size()];
        for (int i = 0; i < parts.size(); i += 1) {
            // A word of 0x10 (16 cycles) at 24 microseconds per cycle becomes 384 microseconds.
            pattern[i] = Integer.parseInt(parts.get(i), 16) * cycleMicros;
        }

        // Constructing IRCommand performs the send. Any exception, such as a null irManager, shows
        // a toast and returns null. The click handlers ignore the return value either way.
        try{ return new IRCommand(freq, pattern);}
        catch (Exception e)
        {
            Toast.makeText(this,"IR emitter not available",Toast.LENGTH_LONG).show();
        }
        return null;
    }

    /**
     * Holds the frequency and pattern that were sent. The object exists only as a by-product of
     * the constructor's transmit call.
     */
    static class IRCommand {
        private final int freq;
        private final int[] pattern;

         IRCommand(int freq, int[] pattern) {

             // Joins the durations with no separator for the console print, so adjacent numbers
             // run together in the output.
             String s="";
             for(int duration:pattern){
                 s=s+String.valueOf(duration);

             }

             System.out.println(freq+  "   ===   "+s);
             this.freq = freq;
            this.pattern = pattern;
            System.out.println(freq);

             // Sends synchronously with the frequency in hertz and alternating on/off durations in
             // microseconds, so the click handler waits until the transmission completes.
             irManager.transmit(freq,pattern);
        }
    }




    /**
     * First tries the store app's market: URI. If no activity handles it,
     * ActivityNotFoundException triggers the web store page instead.
     */
    public void rateme() {
     Intent i;
        try {

        i=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName()));
         startActivity(i);
        } catch (ActivityNotFoundException e) {
            // This fallback is outside any try block, so an error starting it propagates to the
            // click handler.
            i= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(i);
        }
    }

}
