package app.pdfviewer.pdfreader._2020.pdf_data;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds the single background thread that runs every database write in order.
 */
public class AppConstantRoom {
    private static AppConstantRoom instance;
    private final Executor diskExecutor = Executors.newSingleThreadExecutor();

    public static synchronized AppConstantRoom getInstance() {
        if (instance == null) {
            instance = new AppConstantRoom();
        }
        return instance;
    }

    public Executor getDiskExecutor() {
        return diskExecutor;
    }
}
