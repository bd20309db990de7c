package com.talmerel.happybook.start;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * For the start-up and push tests: the form bodies the app sent to the book server, read from
 * OkHttp's request log (the app logs bodies when debug_enable is on, as the Host sets it).
 */
public final class Sent extends Handler {

    private static final String PREFIX = "--> POST http://dev-api.example";
    private final Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
    private final Map<Long, String[]> open = new HashMap<>();
    private final List<String[]> done = new ArrayList<>();

    public Sent() {
        okhttp.addHandler(this);
    }

    /** The bodies of the requests sent to this path, oldest first. */
    public synchronized List<String> to(String path) {
        List<String> out = new ArrayList<>();
        for (String[] r : done) {
            if (r[0].equals(path)) {
                out.add(r[1]);
            }
        }
        return out;
    }

    @Override
    public synchronized void publish(LogRecord record) {
        // One request's lines come from one thread: path, headers, a blank line, the body, END.
        String m = record.getMessage();
        long thread = record.getLongThreadID();
        if (m.startsWith(PREFIX)) {
            open.put(thread, new String[]{m.substring(PREFIX.length()), ""});
        } else if (m.startsWith("--> END POST") && open.containsKey(thread)) {
            done.add(open.remove(thread));
        } else if (open.containsKey(thread) && !m.contains(": ")) {
            open.get(thread)[1] = m;
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        okhttp.removeHandler(this);
    }
}
