/*
 * Keeps one static progress dialog bound to the activity last passed to init. Show and dismiss act
 * on that dialog and do nothing until init has run.
 */
package co.telnofen.bxsdkdemo.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    /**
     * Each call replaces the dialog, so later calls reach only the newest one.
     */
    public static void init(Activity activity) {
        dialog = new ProgressDialog(activity);
    }

    /** Does nothing before any init(). */
    public static void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
