/*
 * Gives the app one shared object for working with pdf_table through the Room DAO. Writes such as
 * insert, update and delete are sent to the disk executor from AppConstantRoom and return at once,
 * so their effect is seen later through the LiveData queries, which Room re-emits when the table
 * changes. Reads return the DAO's LiveData directly and do not use the executor. Every lookup,
 * update and delete in the DAO matches rows by path.
 */
package app.pdfviewer.pdfreader._2020.pdf_data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import java.util.List;

public class FilePdfMananger {
    private PdfDaoQuery mPdfDaoQuery;
    /**
     * Created on the first getPdfInstance call from the context passed then. Contexts passed on
     * later calls are ignored.
     */
    private static FilePdfMananger filePdfMananger;
    private AppConstantRoom constantRoom;

    private FilePdfMananger(Context context) {
        mPdfDaoQuery = PdfRoomDatabase.getInstance(context).pdfFileDao();
        constantRoom = AppConstantRoom.getInstance();
    }

    public static FilePdfMananger getPdfInstance(Context context) {
        if (filePdfMananger == null) {
            filePdfMananger = new FilePdfMananger(context);
        }
        return filePdfMananger;
    }

    public void insertListPdfFile(List<PdfEntity> pdfEntities){
        constantRoom.getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mPdfDaoQuery.insertAll(pdfEntities);
            }
        });
    }

    public void insertPdfFile(PdfEntity pdfEntity){
        constantRoom.getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mPdfDaoQuery.insertPDFFile(pdfEntity);
            }
        });
    }

    public LiveData<List<PdfEntity>> getAllPdf(){
        return mPdfDaoQuery.getAllPdf();
    }

    /**
     * The DAO matches this id argument against the path column.
     */
    public LiveData<PdfEntity> getPdfFileById(String id){
        return mPdfDaoQuery.getPDFFile(id);
    }

    public LiveData<PdfEntity> getPdfFileByPath(String path){
        return mPdfDaoQuery.getPDFFileByPath(path);
    }

    /**
     * recent and favorite are int flags that the query compares for equality.
     */
    public LiveData<List<PdfEntity>> getRecentPDF(int recent){
        return mPdfDaoQuery.getRecentPDF(recent);
    }

    public LiveData<List<PdfEntity>> getFavoritePDF(int favorite){
        return mPdfDaoQuery.getFavoritePDF(favorite);
    }
    public void deletePdfFileById(String id){
        constantRoom.getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mPdfDaoQuery.deleteFile(id);
            }
        });
    }

    public void deleteAllPdfFile(){
        constantRoom.getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mPdfDaoQuery.deleteAll();
            }
        });
    }

    public void updatePdfFile(String path, int favorite){
        constantRoom.getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mPdfDaoQuery.updatePDF(path, favorite);
            }
        });
    }

    public void updatePathPdf(String path, String newPath, String name){
        constantRoom.getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mPdfDaoQuery.updatePath(path, newPath, name);
            }
        });
    }

    public void insertOrUpdatePdfFile(PdfEntity pdfEntity) {
        constantRoom.getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the existing row by the entity's path and copies its favorite value onto
                // the incoming entity, so the REPLACE insert does not reset it. For example, a
                // stored row with favorite 1 stays 1 even if the new entity carries 0. The lookup
                // and the insert run in one task, so they happen in that order.
                PdfEntity entity = mPdfDaoQuery.getPDFFileById(pdfEntity.getPath());
                if (entity != null) pdfEntity.setFavorite(entity.getFavorite());
                mPdfDaoQuery.insertPDFFile(pdfEntity);
            }
        });
    }
}
