package app.pdfviewer.pdfreader._2020.activity;

    /**
     * What the file browser is picking: a PDF document or a key file.
     */
    enum Purpose {
        /**
         * Any intent action other than PICK_KEY_FILE selects PickPDF.
         */
        PickPDF,
        PickKeyFile
    }
