package com.talmerel.happybook.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Activity entries of the store page: the pop-up dialog and the floating icon.
 */
public class ActivityStatusBean {
    private StatusEntity dialog;
    /** Sent as "float", a Java keyword. */
    @JSONField(name = "float")
    private StatusEntity floatX;

    public StatusEntity getDialog() {
        return dialog;
    }

    public void setDialog(StatusEntity dialog) {
        this.dialog = dialog;
    }

    public StatusEntity getFloatX() {
        return floatX;
    }

    public void setFloatX(StatusEntity floatX) {
        this.floatX = floatX;
    }

    /** One entry: shown when status is 1; a tap opens url, the way jump says. */
    public static class StatusEntity {
        private String id;
        private int status;
        private String icon;
        private String jump;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
