package app.pdfviewer.pdfreader._2020.paticeal;

import java.text.DecimalFormat;

public class AppConvert {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Readable size in steps of 1024 with at most one decimal, e.g. 1536 gives "1.5 KB".
     */
    public static String getFileSize(long size) {
        if (size <= 0) return "0 B";
        int unit = Math.min((int) (Math.log10(size) / Math.log10(1024)), UNITS.length - 1);
        return new DecimalFormat("0.#").format(size / Math.pow(1024, unit)) + " " + UNITS[unit];
    }
}
