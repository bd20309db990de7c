// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served): a WebView whose page calls Java
// objects added with addJavascriptObject. The page's bridge script calls
// _dsbridge.call("namespace.method", "{data, _dscbstub}"); the named method, which must carry
// @JavascriptInterface, takes (Object) and returns its reply, or takes (Object, b) and replies
// later through the page callback named by _dscbstub.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> namespaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Lets the page call object's methods as "namespace.method", or "method" for a null one. */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            namespaces.put(namespace == null ? "" : namespace, object);
        }
    }

    private void evaluate(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                String name = methodName.trim();
                int dot = name.lastIndexOf('.');
                // Only objects added through addJavascriptObject are found: this stub has no
                // built-in _dsb namespace. A page call such as dsBridge.hasNativeMethod therefore
                // gets code -1, where DSBridge answers it itself.
                Object target = namespaces.get(dot < 0 ? "" : name.substring(0, dot));
                name = name.substring(dot + 1);
                if (target == null) {
                    return ret.toString();
                }
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                Object arg = args.opt("data");
                final String callback = args.optString("_dscbstub", null);
                Method method = find(target.getClass(), name, Object.class, b.class);
                boolean async = method != null;
                if (!async) {
                    method = find(target.getClass(), name, Object.class);
                }
                if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                    return ret.toString();
                }
                method.setAccessible(true);
                if (async) {
                    method.invoke(target, arg, new b<Object>() {
                        @Override
                        public void a(Object value) {
                            if (callback == null) {
                                return;
                            }
                            JSONObject reply = new JSONObject();
                            try {
                                reply.put("code", 0);
                                reply.put("data", value);
                            } catch (JSONException ignored) {
                                // A value that JSON cannot hold goes back without data.
                            }
                            // Each a() call removes the page callback after replying. DSBridge's
                            // handler also has a progress call that replies and keeps the callback
                            // for later replies; b has no such call.
                            evaluate(callback + "(" + reply + ".data);delete window." + callback);
                        }
                    });
                    ret.put("code", 0);
                } else {
                    Object data = method.invoke(target, arg);
                    ret.put("code", 0);
                    ret.put("data", data);
                }
            } catch (JSONException | IllegalAccessException | InvocationTargetException e) {
                // The page gets code -1.
            }
            return ret.toString();
        }

        private Method find(Class<?> type, String name, Class<?>... parameterTypes) {
            try {
                return type.getMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }
}
