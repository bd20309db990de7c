/*
 * Stores the reader's settings in one lazily created shared instance backed by the SPUtils store.
 * Each getter reads an int or boolean under a fixed key and returns a fixed default when nothing
 * is stored. Each setter writes under the same key, so a value set anywhere is seen by every later
 * getter. PageWidget switches on the page mode constants to pick its page-turn animation.
 */
package com.talmerel.happybook.views.read;

import android.content.Context;

import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;

public class BookConfig {
    private static BookConfig config;
    /**
     * Set from App.getInstance() during field initialisation, which runs before the constructor
     * body, so the store obtained below is bound to that context.
     */
    private Context mContext = App.getInstance();
    private static final String PAGE_MODE_KEY = "pagemode";
    private static final String FONT_SIZE_KEY = "fontsize";
    private static final String NIGHT_KEY = "night";
    private static final String SYSTEM_LIGHT_KEY ="systemlight";
    private static final String LIGHT_KEY = "read_light";
    private static final String BOOK_BG_KEY = "bookbg";
    private static final String LINE_SPACE_KEY = "line_space";
    private static final String REST_KEY = "read_rest";
    private static final String SCREEN_OFF_KEY = "read_screen_off";



    private SPUtils sp;

    private BookConfig() {
        sp = SPUtils.getInstance(mContext);
    }

    /**
     * Synchronized so that two threads making the first call cannot each build an instance.
     */
    public static synchronized BookConfig getInstance() {
        if (config == null) {
            config = new BookConfig();
        }
        return config;
    }

    /**
     * Values are stored as given. PageWidget falls back to no animation for PAGE_MODE_UPDOWN and
     * for any value outside these.
     */
    public static final int PAGE_MODE_NONE = 0;
    public static final int PAGE_MODE_SIMULATION = 1;
    public static final int PAGE_MODE_LEFTRIGHT = 2;
    public static final int PAGE_MODE_UPDOWN = 3;


    public int getPageMode() {
        // Defaults to the simulation mode, 1, until a mode is stored.
        return sp.getInt(PAGE_MODE_KEY, PAGE_MODE_SIMULATION);
    }

    public void setPageMode(int value) {
        sp.putInt(PAGE_MODE_KEY, value);
    }

    public int getBookBgType(){
       return sp.getInt(BOOK_BG_KEY,0);
    }
    public void setBookBg(int type){
        sp.putInt(BOOK_BG_KEY,type);
    }

    public int getFontSize() {
        return sp.getInt(FONT_SIZE_KEY, 18);
    }

    public void setFontSize(int size) {
        sp.putInt(FONT_SIZE_KEY, size);
    }

    public void setLineSpace(int lineSpace){
        sp.putInt(LINE_SPACE_KEY,lineSpace);
    }

    public int getLineSpace(){
        return sp.getInt(LINE_SPACE_KEY,2);
    }

    public boolean getDayOrNight() {
        return sp.getBoolean(NIGHT_KEY, false);
    }

    public void setDayOrNight(boolean b) {
        sp.putBoolean(NIGHT_KEY, b);
    }

    public Boolean isSystemLight() {
        return sp.getBoolean(SYSTEM_LIGHT_KEY , true );
    }

    public void setSystemLight(Boolean flag){
        sp.putBoolean(SYSTEM_LIGHT_KEY,flag);
    }

    public int getLight(){
        // Returns -1 until setLight has stored a value.
        return sp.getInt(LIGHT_KEY,-1);
    }
    public void setLight(int light){
        sp.putInt(LIGHT_KEY, light);
    }

    public void setRestTime(int time){
        sp.putInt(REST_KEY,time);
    }

    public int getRestTime(){
        return sp.getInt(REST_KEY, 0);
    }

    public void setScreenOff(int time){
        sp.putInt(SCREEN_OFF_KEY,time);
    }
    public int getScreenOff(){
        return sp.getInt(SCREEN_OFF_KEY, 0);
    }




}
