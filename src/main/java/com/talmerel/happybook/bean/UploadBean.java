/*
 * Pairs a name with a File, set through the constructor or later through the setters. Neither
 * value is checked.
 */
package com.talmerel.happybook.bean;

import java.io.File;

public class UploadBean {

    String name ;
    File mFile;

    public void setName(String name) {
        this.name = name;
    }

    public void setFile(File mFile) {
        this.mFile = mFile;
    }

    public UploadBean(String name, File file) {
        this.name = name;
        this.mFile=file;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return mFile;
    }
}
