package app.pdfviewer.pdfreader._2020.paticeal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormat {
    /**
     * Input is seconds, not milliseconds. Output is day/month/year in the default time zone.
     */
    public static String getTimeFromSeconds(long seconds) {
        Date date = new Date(seconds * 1000L); // *1000 is to convert seconds to milliseconds
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy"); // the format of your date
        return sdf.format(date);
    }
}
