/*
 * Loads every top-level class in the generated databinding package from the test classpath and,
 * for each one that extends ViewDataBinding, calls its static inflate methods by reflection. The
 * one-argument inflate result goes to checkFields, which walks the public instance fields and
 * recurses into nested bindings, noting each null. The three-argument inflate must return an
 * instance of the same class. Failures are collected instead of thrown, so one run lists every
 * broken binding, and a lower bound on the count keeps a scan that finds too few classes from
 * passing.
 */
package com.talmerel.happybook.binding;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drarano.qiyou.R;
import com.talmerel.happybook.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Every binding class inflates its layout with each view field, and each included binding's, filled. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Rule
    public Host host = new Host();

    @Test
    public void everyBindingInflatesWithEveryFieldFilled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        String pkg = "com.drarano.qiyou.databinding";
        // The package becomes a resource path, e.g. "com/drarano/qiyou/databinding"; new File(URI)
        // accepts only a file: URI, so this works only while the classes sit in a directory and
        // not in a jar.
        File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            // Nested and anonymous classes, whose file names hold "$", and any file that is not a
            // class are skipped, so only top-level classes are loaded.
            if (!file.endsWith(".class") || file.contains("$")) {
                continue;
            }
            // The class name is rebuilt from the file name, e.g. "ActivityMainBinding.class" gives
            // "com.drarano.qiyou.databinding.ActivityMainBinding".
            Class<?> cls = Class.forName(pkg + "." + file.replace(".class", ""));
            if (!ViewDataBinding.class.isAssignableFrom(cls)) {
                continue;
            }
            // Only binding classes are counted, which the lower bound below relies on.
            count++;
            try {
                // The method is static, so the receiver is null.
                Object alone = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                checkFields(cls.getSimpleName(), alone, failures);
                // Through DataBindingUtil, which finds the binding class from the layout id.
                Object byId = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, null, false);
                if (!cls.isInstance(byId)) {
                    failures.add(cls.getSimpleName() + " by layout id gave " + byId.getClass().getSimpleName());
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Method.invoke wraps whatever inflate throws in an InvocationTargetException, so
                // the cause is taken to report the real error rather than the wrapper.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        // Without this bound, a scan that found no classes would leave failures empty and pass.
        assertTrue("bindings found: " + count, count > 150);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Path grows with each nested binding, e.g. "XBinding.include.tvName is null". getFields also
     * returns inherited public fields; static ones and names starting with "__robo" are skipped,
     * and non-binding values are only checked for null.
     */
    private static void checkFields(String path, Object binding, List<String> failures) throws IllegalAccessException {
        for (Field f : binding.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getName().startsWith("__robo")) {
                continue;
            }
            Object value = f.get(binding);
            if (value == null) {
                failures.add(path + "." + f.getName() + " is null");
            } else if (value instanceof ViewDataBinding) {
                checkFields(path + "." + f.getName(), value, failures);
            }
        }
    }
}
