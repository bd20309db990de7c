/*
 * Retrofit gets one converter per response type, and the converter reads the whole body as text
 * before binding it. Most types are bound straight from that text. For a generic type with a
 * single String argument, the text is first parsed to a JSONObject. Each field typed by the
 * class's own type variable is then replaced with its slice of the source text, found by RawJson,
 * and the edited object is bound to the full generic type. RawJson looks only at the members of
 * the top-level object, skipping each value by tracking string escapes and bracket depth.
 */
package com.vlibrary.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that reads response bodies with fastjson into the method's declared type.
 * Where that type is a generic envelope whose parameter is String (HttpResult&lt;String&gt;), the
 * field holding the parameter keeps the raw JSON text of its value, so an object or array stays
 * exactly as the server sent it.
 */
public class FastjsonConverterFactory extends Converter.Factory {

    public static FastjsonConverterFactory create() {
        return new FastjsonConverterFactory();
    }

    private FastjsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Every type gets a converter and none is refused, so Retrofit never asks any converter
        // factory registered after this one to handle responses.
        return new ResponseConverter<>(type);
    }

    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        ResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                String text = value.string();
                if (type instanceof ParameterizedType) {
                    ParameterizedType pt = (ParameterizedType) type;
                    Type[] args = pt.getActualTypeArguments();
                    // The condition needs exactly one type argument, and that argument must be
                    // String, so for example HttpResult<String> takes this path while
                    // HttpResult<User> is parsed in the usual way.
                    if (args.length == 1 && args[0] == String.class && pt.getRawType() instanceof Class) {
                        JSONObject envelope = JSON.parseObject(text);
                        // When fastjson yields no object from the text, the converter returns null
                        // instead of binding anything.
                        if (envelope == null) {
                            return null;
                        }
                        keepRawText(envelope, text, (Class<?>) pt.getRawType());
                        // The edited map is bound to the full parameterized type, so the String
                        // field receives the raw text, for example {"code":0,"data":{"a":1}} gives
                        // data the value {"a":1}.
                        return envelope.toJavaObject(type);
                    }
                }
                return JSON.parseObject(text, type);
            } finally {
                // The body is closed on every path, including when parsing throws.
                value.close();
            }
        }

        /**
         * Replaces each object or array held by a field of the type parameter with its source text.
         */
        private static void keepRawText(JSONObject envelope, String text, Class<?> rawType) {
            // Index 0 is safe here, because a type with one actual argument has exactly one type
            // variable. Superclasses are walked as well, so fields declared higher up are also
            // checked against this type variable.
            TypeVariable<?> param = rawType.getTypeParameters()[0];
            for (Class<?> c = rawType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    String name = field.getName();
                    Object v = envelope.get(name);
                    // Only fields typed exactly as the type variable qualify. A value the server
                    // already sent as a JSON string is left decoded, and absent or null members
                    // are skipped.
                    if (param.equals(field.getGenericType()) && !(v instanceof String) && v != null) {
                        // The Java field name is used as the JSON key. If the member cannot be
                        // located, the parsed value is left as it is.
                        String raw = RawJson.memberText(text, name);
                        if (raw != null) {
                            envelope.put(name, raw);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the source text of one member of a top-level JSON object.
     */
    static final class RawJson {

        /**
         * The result is null when the text does not open with an object, when a member is
         * malformed, or when the key is not found before the closing brace. Otherwise it is the
         * value's text with surrounding whitespace trimmed.
         */
        static String memberText(String json, String key) {
            int i = skipSpace(json, 0);
            if (i >= json.length() || json.charAt(i) != '{') {
                return null;
            }
            i++;
            while (true) {
                i = skipSpace(json, i);
                if (i >= json.length() || json.charAt(i) != '"') {
                    return null;
                }
                int keyEnd = skipValue(json, i);
                // The key is decoded by fastjson, so a key written with escapes still compares
                // equal to the plain field name.
                String name = JSON.parseObject(json.substring(i, keyEnd), String.class);
                i = skipSpace(json, keyEnd);
                if (i >= json.length() || json.charAt(i) != ':') {
                    return null;
                }
                int start = skipSpace(json, i + 1);
                int end = skipValue(json, start);
                // If a key appears more than once, the first occurrence is the one returned.
                if (key.equals(name)) {
                    return json.substring(start, end).trim();
                }
                i = skipSpace(json, end);
                // Anything other than a comma here, such as the closing brace, ends the search
                // without a match.
                if (i >= json.length() || json.charAt(i) != ',') {
                    return null;
                }
                i++;
            }
        }

        private static int skipSpace(String s, int i) {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return i;
        }

        /** Returns the index just past the value that starts at i. */
        private static int skipValue(String s, int i) {
            // A string ends after its closing quote, and a bracketed value ends after the bracket
            // that returns depth to 0. A bare scalar stops at a top-level comma or an unmatched
            // closing bracket, without consuming it. For example, the value [1,{"x":"]"}] ends
            // after its final bracket, because the bracket inside the string is ignored.
            int depth = 0;
            boolean inString = false;
            for (; i < s.length(); i++) {
                char c = s.charAt(i);
                if (inString) {
                    // Skipping the character after a backslash keeps an escaped quote from ending
                    // the string.
                    if (c == '\\') {
                        i++;
                    } else if (c == '"') {
                        inString = false;
                        if (depth == 0) {
                            return i + 1;
                        }
                    }
                } else if (c == '"') {
                    inString = true;
                } else if (c == '{' || c == '[') {
                    depth++;
                } else if (c == '}' || c == ']') {
                    if (depth == 0) {
                        return i;
                    }
                    depth--;
                    if (depth == 0) {
                        return i + 1;
                    }
                } else if (c == ',' && depth == 0) {
                    return i;
                }
            }
            // When the text ends first, the result is its length.
            return i;
        }
    }
}
