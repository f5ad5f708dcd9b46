/*
 * Process-wide lazy singleton holding the most recently attached DBQRCodeView, created with
 * double-checked locking on a volatile field.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

public class DBQRCodeViewHolder {
    private static volatile DBQRCodeViewHolder sInstance;
    /**
     * Set by DBQRCodeView on attach and cleared on detach; it is read and written without locking.
     */
    private DBQRCodeView mView;

    private DBQRCodeViewHolder() {
    }

    public static DBQRCodeViewHolder get() {
        if (sInstance == null) {
            synchronized (DBQRCodeViewHolder.class) {
                if (sInstance == null) {
                    sInstance = new DBQRCodeViewHolder();
                }
            }
        }
        return sInstance;
    }

    public DBQRCodeView getView() {
        return mView;
    }

    public void setView(DBQRCodeView view) {
        this.mView = view;
    }
}
