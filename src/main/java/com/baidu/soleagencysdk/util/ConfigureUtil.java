/*
 * The constructor loads the whole file as UTF-8 JSON, falling back to an empty object, and hands
 * callers that live object to change. saveConfigure writes its text over the file.
 */
package com.baidu.soleagencysdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * A JSON object kept in a file: read once when made, written back by saveConfigure().
 */
public class ConfigureUtil
{
    private final File file;
    /**
     * Replaced only by load; edits made through getJSONReprensation reach disk only on the next
     * save.
     */
    private JSONObject json;

    public ConfigureUtil(String filePath)
    {
        file = new File(filePath);
        json = load();
    }

    public JSONObject getJSONReprensation()
    {
        return json;
    }

    /**
     * Synchronized so two saves do not write the same file at once; opening the stream truncates
     * the old content.
     */
    public synchronized void saveConfigure()
    {
        OutputStream out = null;
        try
        {
            // Missing parent folders would make the FileOutputStream fail.
            FileUtil.makeSureDirExists(file.getParentFile());
            out = new FileOutputStream(file);
            out.write(json.toString().getBytes("utf-8"));
        }
        catch (Exception e)
        {
            // Write errors are only printed; the caller gets no signal.
            e.printStackTrace();
        }
        finally
        {
            close(out);
        }
    }

    private JSONObject load()
    {
        // No file yet, or a directory at that path, gives an empty object.
        if (!file.isFile())
        {
            return new JSONObject();
        }
        InputStream in = null;
        try
        {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
            {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("utf-8"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new JSONObject();
        }
        finally
        {
            close(in);
        }
    }

    private static void close(java.io.Closeable stream)
    {
        if (null != stream)
        {
            try
            {
                stream.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
