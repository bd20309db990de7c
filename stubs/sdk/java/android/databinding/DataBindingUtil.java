// Stand-in for the data binding library's DataBindingUtil (com.android.databinding:library, not
// served). With no generated mapper, it finds the binding class of a layout by name: the root's
// "layout/<name>_0" tag (or the layout id's entry name) in CamelCase plus "Binding", in the app's
// databinding package; a layout whose binding has a name of its own is found by asking each
// binding class of that package whether it takes the root, and the answer is kept.
package android.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class DataBindingUtil {
    /** The message of a generated bind(View, DataBindingComponent) that refuses a root. */
    private static final String WRONG_TAG = "view tag isn't correct";
    private static final Map<String, Method> BINDERS = new HashMap<>();
    /** The classes of each databinding package; the class path does not change while the app runs. */
    private static final Map<String, List<String>> PACKAGE_CLASSES = new HashMap<>();

    private DataBindingUtil() {
    }

    /** No component is set, so bindings get null, as they do when none is configured. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** The binding of root, made when root has none yet. */
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(getDefaultComponent(), root, 0);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(getDefaultComponent(), content, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        if (parent.getChildCount() <= startChildren) {
            throw new IllegalArgumentException("Nothing was inflated into the parent");
        }
        return bind(component, parent.getChildAt(startChildren), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        String name = root.getTag() instanceof String ? layoutName((String) root.getTag()) : null;
        String entry = null;
        if (layoutId != 0) {
            try {
                entry = root.getResources().getResourceEntryName(layoutId);
            } catch (Resources.NotFoundException ignored) {
                // The tag alone names the layout.
            }
        }
        String key = name != null ? name : entry;
        if (key == null) {
            throw new IllegalArgumentException("View is not a binding layout: " + root);
        }
        String pkg = root.getContext().getPackageName() + ".databinding";
        Method known;
        synchronized (BINDERS) {
            known = BINDERS.get(key);
        }
        if (known != null) {
            return (T) invoke(known, root, component);
        }
        Set<String> candidates = new LinkedHashSet<>();
        candidates.add(pkg + "." + className(key));
        if (entry != null) {
            candidates.add(pkg + "." + className(entry));
        }
        candidates.addAll(bindingClasses(pkg));
        RuntimeException failure = null;
        for (String candidate : candidates) {
            Method binder = binder(candidate);
            if (binder == null) {
                continue;
            }
            try {
                ViewDataBinding binding = invoke(binder, root, component);
                synchronized (BINDERS) {
                    BINDERS.put(key, binder);
                }
                return (T) binding;
            } catch (RuntimeException e) {
                if (failure == null && (e.getMessage() == null || !e.getMessage().startsWith(WRONG_TAG))) {
                    failure = e;
                }
            }
        }
        throw failure != null ? failure : new IllegalArgumentException("No binding class takes layout " + key);
    }

    /** "item_sign" from a "layout/item_sign_0" tag; null for any other tag. */
    static String layoutName(String tag) {
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0") || slash + 1 > tag.length() - 2) {
            return null;
        }
        return tag.substring(slash + 1, tag.length() - 2);
    }

    /** "ItemMallCover3Binding" from "item_mall_cover3". */
    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }

    private static Method binder(String className) {
        try {
            Class<?> type = Class.forName(className, true, DataBindingUtil.class.getClassLoader());
            if (!ViewDataBinding.class.isAssignableFrom(type)) {
                return null;
            }
            return type.getMethod("bind", View.class, DataBindingComponent.class);
        } catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
            return null;
        }
    }

    private static ViewDataBinding invoke(Method binder, View root, DataBindingComponent component) {
        try {
            return (ViewDataBinding) binder.invoke(null, root, component);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The top-level classes of package pkg found on the class path, as directories or jars; listed once. */
    private static synchronized List<String> bindingClasses(String pkg) {
        List<String> names = PACKAGE_CLASSES.get(pkg);
        if (names != null) {
            return names;
        }
        names = new ArrayList<>();
        String path = pkg.replace('.', '/');
        try {
            Enumeration<URL> urls = DataBindingUtil.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (int i = 0; files != null && i < files.length; i++) {
                        addClass(names, pkg, files[i]);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                            addClass(names, pkg, entry.substring(path.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Only the classes named after the layout are tried then.
        }
        PACKAGE_CLASSES.put(pkg, names);
        return names;
    }

    private static void addClass(List<String> names, String pkg, String file) {
        if (file.endsWith(".class") && file.indexOf('$') < 0) {
            names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
