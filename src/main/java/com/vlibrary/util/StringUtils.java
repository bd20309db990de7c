package com.vlibrary.util;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Text helpers: emptiness, phone numbers, word counts, dates and random picks.
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Random RANDOM = new Random();

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Whether the view shows no text. */
    public static boolean isEmpty(TextView view) {
        return view == null || isEmpty(view.getText());
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhone(CharSequence s) {
        return !isEmpty(s) && PHONE.matcher(s.toString().trim()).matches();
    }

    /** A word count as shown on a book: 8500 gives "8500字", 123456 gives "12.3万字". */
    public static String convertNumber(Object count) {
        double n;
        try {
            n = Double.parseDouble(String.valueOf(count).trim());
        } catch (NumberFormatException e) {
            return String.valueOf(count);
        }
        if (n < 10000) {
            return (long) n + "字";
        }
        double wan = Math.round(n / 1000) / 10.0;
        return (wan == (long) wan ? String.valueOf((long) wan) : String.valueOf(wan)) + "万字";
    }

    public static String getDateTime(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** A random index from 0 to bound - 1. */
    public static int getRandomNumber(int bound) {
        return RANDOM.nextInt(bound);
    }
}
