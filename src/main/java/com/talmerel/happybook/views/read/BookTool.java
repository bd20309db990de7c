/*
 * Walks one chapter's text with a movable cursor over a char array copied once at construction.
 * next and pre move the cursor one step and return the character code, or -1 at either end.
 * preLine uses pre to read backwards to the previous newline. The static converters map ASCII to
 * full-width forms.
 */
package com.talmerel.happybook.views.read;

import com.talmerel.happybook.bean.ContentBean;

public class BookTool {

    private final int bookLength;
    private ContentBean mContent;
    private  char[] data;

    /**
     * getContent() must be non-null. The length and array are fixed here, so later changes to the
     * bean are not seen.
     */
    public BookTool(ContentBean content) {
        this.mContent = content;
        bookLength = mContent.getContent().length();  //章节长度
        data = mContent.getContent().toCharArray();

    }

    public int getBookLength() {
        return bookLength;
    }


    private int position;

    public void setPostition(int postition) {   //设置一个章节的初始位置
        this.position = postition;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Increments before reading, so from position p it returns data[p+1]. At the end the cursor is
     * clamped to bookLength and -1 is returned. With append true the cursor is moved back, making
     * the call a peek.
     */
    public int next(boolean append){
        position ++;
        if(position >= bookLength){
            position = bookLength;
            return -1;
        }

        char str = current();
        if(append){
            position--;
        }
        return (int)str;
    }

    private char current(){
        return data[position];
    }


    /**
     * Returns null at the start. Otherwise, for "ab\ncd" at position 5 it reads d, c, then the
     * newline, returning "cd" with the cursor left on the newline.
     */
    public char[] preLine() {
        if(position <= 0) return null;
        String str = "";
        while(position >= 0) {
            int ch = pre(false);
            if(ch == -1) break;
            char s = (char) ch;
            if("\n".equals(s+"")) {
                break;
            }
            str = s + str;
        }
        return str.toCharArray();
    }

    public int pre(boolean append) {
        position--;
        if(position < 0) {
            position = 0;
            return -1;
        }

        char ch = current();

        if(append) {
            position++;
        }
        return (int) ch;
    }

    /**
     * Space becomes U+3000, and each char from 0x21 to 0x7E is shifted by 65248 into the
     * full-width block; e.g. 'A' (65) becomes 65313, U+FF21. Other chars are kept, and TOSBC does
     * the same.
     */
    public static String ToSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > '\u0020' && c[i] < '\u007f') {
                c[i] = (char) (c[i] + 65248);

            }
        }
        return new String(c);
    }
    public static String TOSBC(String input){
        char[] c = input.toCharArray();
        for(int i = 0; i < c.length; i++){
            if(c[i] == ' '){
                c[i] = '\u3000';
            }else if( c[i] > '\u0020'  && c[i] < '\u007f'){
                c[i] = (char)(c[i] + 65248);
            }
        }
        return new String(c);

    }
}
