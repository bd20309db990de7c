// Stand-in for ShareSDK's Platform (cn.sharesdk, not served; sign-in and sharing services are not
// rebuilt here). No QQ or WeChat client and no share service can be reached, so share and
// authorize report an error to the listener on the main thread: a missing QQ client for QQ and
// QZone, a missing client for the others.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QQClientNotExistException;
import cn.sharesdk.tencent.qzone.QZone;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    /** The action codes the listener receives. */
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    private void fail(final int action) {
        final Throwable error = QQ.NAME.equals(name) || QZone.NAME.equals(name)
                ? new QQClientNotExistException()
                : new IllegalStateException(name + " client is not available");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener current = listener;
                if (current != null) {
                    current.onError(Platform.this, action, error);
                }
            }
        });
    }

    /** What a share carries; nothing is sent, so the values are not kept. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
