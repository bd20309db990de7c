package com.talmerel.happybook.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vlibrary.util.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BookServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part, for the start and the tests: the stand-in book server on a free port with the
 * app pointed at it (the Dev host through Java's proxy setting, as SecretActivity would choose it),
 * and a small activity manager that starts the activities the app asks for, hands results back,
 * pops finished ones, and taps, types and reads the screen as a user would.
 */
public class Host extends ExternalResource {

    public BookServer server;
    public final List<String> outside = new ArrayList<>();
    /** Called each time an activity comes on top. */
    public Runnable onNewTop;
    private final List<Entry> stack = new ArrayList<>();

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Entry parent;
        int requestCode;
        Intent intent;
    }

    @Override
    protected void before() throws Exception {
        server = BookServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        SPUtils sp = SPUtils.getInstance(app());
        sp.putBoolean("debug_enable", true);
        sp.putInt("DEV_HOST", 0);
        // A phone always holds a screen brightness; Robolectric's settings start without one.
        android.provider.Settings.System.putInt(app().getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    @Override
    protected void after() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        stack.clear();
        server.stop();
        // The stand-in server's settings that a test may have set.
        System.clearProperty("bookserver.upgrade.version");
        System.clearProperty("bookserver.upgrade.force");
        System.clearProperty("bookserver.token.ttl");
        endProcess();
    }

    /**
     * Robolectric keeps one class loader for many tests, where the phone starts each run in a new
     * process: statics that the next App would find set are cleared here.
     */
    private static void endProcess() {
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null;
        ((android.util.SparseArray<?>) ReflectionHelpers.getStaticField(com.talmerel.happybook.http.RetrofitService.class, "sparseArray")).clear();
        for (Class<?> manager : new Class<?>[]{com.talmerel.happybook.db.BookShelfManager.class,
                com.talmerel.happybook.db.BookMarkManager.class, com.talmerel.happybook.db.SearchHistoryManager.class}) {
            ReflectionHelpers.setStaticField(manager, "instance", null);
        }
        ReflectionHelpers.setStaticField(com.talmerel.happybook.views.read.BookConfig.class, "config", null);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher's activity, or any other, as the phone would. */
    public <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(app(), cls));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) {
        start(intent, null, -1);
        settle();
        return (T) top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        Activity a = top();
        if (!cls.isInstance(a)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " on top, found "
                    + (a == null ? "nothing" : a.getClass().getSimpleName()) + " showing " + texts());
        }
        return (T) a;
    }

    /** Runs the main thread and the app's background work until nothing more happens. */
    public void settle() {
        settle(1500);
    }

    public void settle(long quietMillis) {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end) {
            boolean busy = step();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                return;
            }
        }
    }

    /** Settles until the condition holds, or fails after the given time. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen shows " + texts());
            }
            step();
        }
    }

    private boolean step() {
        boolean busy = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Activity top = top();
        if (top != null) {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
                Entry parent = stack.get(stack.size() - 1);
                start(next.intent, parent, next.requestCode);
                busy = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.controller.get().isFinishing()) {
                finish(e);
                busy = true;
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException ignored) {
        }
        return busy;
    }

    private void start(Intent intent, Entry parent, int requestCode) {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> cls = null;
        if (component != null && component.getPackageName().equals(app().getPackageName())) {
            try {
                cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException ignored) {
            }
        }
        if (cls == null) {
            outside.add(intent.toString());
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        finish(stack.get(stack.size() - 1));
                    }
                    stack.get(i).controller.newIntent(intent);
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            Entry below = stack.get(stack.size() - 1);
            if (!below.controller.get().isFinishing()) {
                below.controller.pause().stop();
            }
        }
        Entry e = new Entry();
        e.parent = parent;
        e.requestCode = requestCode;
        e.intent = intent;
        stack.add(e);
        e.controller = Robolectric.buildActivity(cls, intent).setup();
        if (onNewTop != null) {
            onNewTop.run();
        }
    }

    private void finish(Entry e) {
        boolean wasTop = stack.get(stack.size() - 1) == e;
        stack.remove(e);
        Activity a = e.controller.get();
        if (!a.isDestroyed()) {
            e.controller.pause().stop().destroy();
        }
        if (e.parent != null && e.requestCode >= 0 && stack.contains(e.parent)) {
            shadowOf(e.parent.controller.get()).receiveResult(e.intent,
                    shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            Entry now = stack.get(stack.size() - 1);
            now.controller.restart().start().resume();
            if (onNewTop != null) {
                onNewTop.run();
            }
        }
    }

    /** Presses the back key on what is on top (a dialog first, as the phone does). */
    public void back() {
        Activity a = top();
        if (a != null) {
            a.onBackPressed();
        }
        settle();
    }

    /** Taps the view with this id name or, failing that, the shown text that equals or contains it. */
    public void tap(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            throw new AssertionError("nothing to tap for " + idOrText + "; screen shows " + texts());
        }
        tap(v);
    }

    /** Taps the view, or the nearest parent that takes clicks, and settles. */
    public void tap(View v) {
        View clickable = v;
        while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        (clickable.hasOnClickListeners() ? clickable : v).performClick();
        settle();
    }

    /** A finger's tap on the view at this point, which what lies under the finger takes, and settles. */
    public void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A finger across the view from fromX to toX at height y, and the frames that draw what it moved settling. */
    public void swipe(View v, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, fromX + (toX - fromX) * i / 8, y, 0));
        }
        frames(v.getRootView());
    }

    /** Draws the window's root for a while, as the phone's frames would, for what moves as it is drawn. */
    public void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 12; i++) {
            root.draw(canvas);
            settle(0);
        }
    }

    /** Types the text into the field with this id name. */
    public void type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) {
            throw new AssertionError("no field " + id + "; screen shows " + texts());
        }
        ((EditText) v).setText(text);
        settle();
    }

    public View find(String idOrText) {
        int id = app().getResources().getIdentifier(idOrText, "id", app().getPackageName());
        List<View> roots = roots();
        for (int r = roots.size() - 1; r >= 0; r--) {
            View found = id != 0 ? roots.get(r).findViewById(id) : null;
            if (found != null && shown(found)) {
                return found;
            }
            found = byText(roots.get(r), idOrText, true);
            if (found == null) {
                found = byText(roots.get(r), idOrText, false);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View byText(View root, String text, boolean exact) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            CharSequence shown = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
            if (shown != null) {
                String t = shown.toString().trim();
                if (exact ? t.equals(text) : t.contains(text)) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The text of the text view with this id name or shown text. */
    public String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The texts the screen shows, the top window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) {
                if (v instanceof TextView || v.getContentDescription() != null) {
                    CharSequence shown = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
                    String t = shown.toString().trim();
                    if (t.isEmpty() && v instanceof EditText && ((EditText) v).getHint() != null) {
                        t = "[" + ((EditText) v).getHint() + "]";
                    }
                    if (!t.isEmpty()) {
                        out.add(t.replace('\n', ' '));
                    }
                }
            }
        }
        return out;
    }

    /** The toasts shown so far, oldest first. */
    public List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (android.widget.Toast t : shadowOf(app()).getShownToasts()) {
            Object text = ReflectionHelpers.getField(shadowOf(t), "text");
            if (text == null && t.getView() != null) {
                List<View> all = new ArrayList<>();
                collect(t.getView(), all);
                for (View v : all) {
                    if (v instanceof TextView) {
                        text = ((TextView) v).getText();
                    }
                }
            }
            out.add(String.valueOf(text));
        }
        return out;
    }

    /** The last toast shown, or null. */
    public String lastToast() {
        List<String> t = toasts();
        return t.isEmpty() ? null : t.get(t.size() - 1);
    }

    /** Settles until the toast has been shown: server errors reach the screen after the app's retry delay. */
    public void awaitToast(String text) {
        waitFor(text, () -> toasts().contains(text));
    }

    public boolean shows(String text) {
        for (String t : texts()) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View v, List<View> out) {
        if (!shown(v)) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE && v.getAlpha() > 0;
    }

    /** The root view of every window: the activities', dialogs' and pop-ups', in the order shown. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            List<Activity> below = new ArrayList<>();
            for (Entry e : stack) {
                if (e.controller.get() != top()) {
                    below.add(e.controller.get());
                }
            }
            for (View v : (List<View>) views.get(instance)) {
                boolean other = false;
                for (Activity a : below) {
                    other |= a.getWindow().getDecorView() == v || belongsTo(v, a);
                }
                if (v.isAttachedToWindow() && shown(v) && !other) {
                    out.add(v);
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean belongsTo(View v, Activity top) {
        android.content.Context c = v.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c == top) {
                return true;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return false;
    }
}
