package com.base.appfragment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Reads a yyyy-MM-dd date; text that is no such date gives now. */
    public static Date parseYYYYMMDDToDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
