/*
 * Gson-filled description of an available update: a force flag, the notes text and the package
 * download address.
 */
package com.melnovio.browser.bean;

public class UpdateData {
    private boolean isForce;
    /**
     * 更新说明，HTML格式
     */
    private String notes;
    private String downloadUrl;

    public boolean getIsForce() {
        return isForce;
    }

    public String getNotes() {
        return notes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
