package com.talmerel.happybook.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmerel.happybook.store.StoreTest;
import com.talmerel.happybook.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import server.BookServer;

/**
 * Starts the program: the stand-in book server, then App and SplashActivity under Robolectric,
 * which run on through their own code. After each screen change it prints the texts the screen
 * shows and writes a screenshot to target/screens. Not a test: it asserts nothing.
 *
 * <pre>mvn -q test -Dtest=Start -Dsteps="wait:1000;tap:男生;tap:btnStart"</pre>
 *
 * Steps, separated by ';': tap:ID_OR_TEXT, touch:ID_OR_TEXT[@FRACTION] (a finger at this fraction of
 * the view's width, half its height: 0.5 by default), swipe:ID (a finger across it to the left: a
 * pager's next page), scroll:ID (a list to its end), type:ID=TEXT, code:ID=PHONE (types the SMS
 * code the server sent to PHONE), back, wait:MILLIS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Rule
    public Host host = new Host();

    private final File shots = new File("target/screens");
    private int shot;
    private Activity shownActivity;
    private List<String> shownTexts;
    private int toasts;

    @Test
    public void run() {
        shots.mkdirs();
        host.onNewTop = this::show;
        host.launch(SplashActivity.class);
        show();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("tap:")) {
                host.tap(arg);
            } else if (step.startsWith("touch:")) {
                String[] at = arg.split("@");
                View v = host.find(at[0]);
                host.touch(v, v.getWidth() * (at.length > 1 ? Float.parseFloat(at[1]) : 0.5f), v.getHeight() / 2f);
                shownTexts = null; // a page drawn, such as the reader's, changes no text: shoot it anyway
            } else if (step.startsWith("swipe:")) {
                swipe(host.find(arg));
            } else if (step.startsWith("scroll:")) {
                StoreTest.scrollToEnd(host, (RecyclerView) host.find(arg));
            } else if (step.startsWith("type:")) {
                host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("code:")) {
                String phone = arg.substring(arg.indexOf('=') + 1);
                host.type(arg.substring(0, arg.indexOf('=')), BookServer.smsCode(phone));
            } else if (step.equals("back")) {
                host.back();
            } else if (step.startsWith("wait:")) {
                host.settle(Long.parseLong(arg));
            } else {
                System.out.println("unknown step " + step);
            }
            show();
        }
    }

    /** A finger from the view's right to its left. */
    private void swipe(View v) {
        host.swipe(v, v.getWidth() * 0.9f, v.getWidth() * 0.1f, v.getHeight() / 2f);
    }

    /** Prints and shoots the screen when it differs from what was last shown. */
    private void show() {
        List<String> shownToasts = host.toasts();
        for (int i = toasts; i < shownToasts.size(); i++) {
            System.out.println("   (toast: " + shownToasts.get(i) + ")");
        }
        toasts = shownToasts.size();
        Activity top = host.top();
        List<String> texts = host.texts();
        if (top == shownActivity && texts.equals(shownTexts)) {
            return;
        }
        shownActivity = top;
        shownTexts = texts;
        String name = top == null ? "none" : top.getClass().getSimpleName();
        System.out.println("== " + name);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        for (String o : host.outside) {
            System.out.println("   (outside the app: " + o + ")");
        }
        host.outside.clear();
        if (top != null) {
            File file = new File(shots, String.format("%02d-%s.png", ++shot, name));
            try {
                screenshot(file);
                System.out.println("   screenshot " + file);
            } catch (IOException | RuntimeException e) {
                System.out.println("   no screenshot: " + e);
            }
        }
    }

    private void screenshot(File file) throws IOException {
        List<View> roots = host.roots();
        View first = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, first.getWidth()), Math.max(1, first.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
