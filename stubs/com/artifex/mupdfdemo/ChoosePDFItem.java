/*
 * Stand-in for MuPDF's file chooser entry: one row of the folder browser.
 */
package com.artifex.mupdfdemo;

public class ChoosePDFItem {
    public enum Type {
        PARENT, DIR, DOC
    }

    public final Type type;
    public final String name;

    public ChoosePDFItem(Type type, String name) {
        this.type = type;
        this.name = name;
    }
}
