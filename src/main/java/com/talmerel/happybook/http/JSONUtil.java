/*
 * String helpers for JSON text: formatJson indents by bracket depth, and decodeUnicode turns
 * backslash escapes into their characters. Both scan one character at a time without a parser, so
 * quoted strings get no special treatment.
 */
package com.talmerel.happybook.http;

public class JSONUtil {

    public static String formatJson(final String json) {

        if (json == null || "".equals(json)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        // 记录当前层级
        int currentFloor = 0;
        // 当前位置
        int currentIndex = 0;
        // 上一个字符
        char c = 0;

        // Each opener adds a level and each closer removes one, e.g. {"a":1,"b":[2]} comes out as
        // six lines: {, \t"a":1,, \t"b":[, \t\t2, \t], }. Existing whitespace is kept as it is.
        while (currentIndex < json.length()) {
            char tempChar = json.charAt(currentIndex);
            switch (tempChar) {
                case '{':
                case '[':
                    sb.append(tempChar).append('\n');
                    currentFloor++;
                    addIndentBlank(sb, currentFloor);
                    break;
                case ',':
                    sb.append(tempChar);
                    // A comma right after a backslash gets no line break; any other comma or
                    // bracket inside a string value breaks the line like a structural one.
                    if (c != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, currentFloor);
                    }
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // An unmatched closer can drive the depth negative, which addIndentBlank
                    // treats as no indent.
                    currentFloor--;
                    addIndentBlank(sb, currentFloor);
                    sb.append(tempChar);
                    break;
                default:
                    sb.append(tempChar);
                    break;
            }

            c = tempChar;
            currentIndex++;
        }
        return sb.toString();
    }

    /**
     * 增加缩进
     *
     * @param number 缩进个数
     */
    private static void addIndentBlank(StringBuilder sb, int number) {
        for (int i = 0; i < number; i++) {
            sb.append('\t');
        }
    }

    public static String decodeUnicode(final String dataStr) {
        int length = dataStr.length();
        final StringBuffer buffer = new StringBuffer(length);
        int index = 0;
        while (index < length) {
            char ch = dataStr.charAt(index++);
            if (ch == '\\') {
                ch = dataStr.charAt(index++);
                if (ch == 'u') {
                    // 读取4位十六进制数
                    int value = 0;
                    // Reads exactly four hex digits of either case, e.g. 00e9 builds 0, 0, 14,
                    // then 233; any other character throws IllegalArgumentException.
                    for (int i = 0; i < 4; i++) {
                        ch = dataStr.charAt(index++);
                        if (ch >= '0' && ch <= '9') {
                            value = (value << 4) + ch - '0';
                        } else if (ch >= 'A' && ch <= 'F') {
                            value = (value << 4) + 10 + ch - 'A';
                        } else if (ch >= 'a' && ch <= 'f') {
                            value = (value << 4) + 10 + ch - 'a';
                        } else {
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    buffer.append((char) value);
                } else {
                    // Only t, r, n and f are translated; any other escaped character, such as a
                    // quote or a backslash, is kept without its backslash.
                    if (ch == 't') {
                        ch = '\t';
                    } else if (ch == 'r') {
                        ch = '\r';
                    } else if (ch == 'n') {
                        ch = '\n';
                    } else if (ch == 'f') {
                        ch = '\f';
                    }
                    buffer.append(ch);
                }
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }
}
