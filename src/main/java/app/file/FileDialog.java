/*
 * show rebuilds the dialog from the current dir on every step. Picking a folder stores it in dir
 * and calls show again, so the browsing position lives in the dir field between dialogs. The
 * picked file stays in file for the confirm listener, which receives this dialog and kind 2.
 */
package app.file;

import android.app.Activity;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.mianmiTV.yi.R;

import java.io.File;
import java.util.Arrays;

import app.ui.actions.ConfirmDialogListener;

/**
 * A list of local files, from the storage root down: a folder opens, ".." goes up, and a file asks
 * for confirmation; once confirmed ConfirmDialogListener hands it to the listener (onFile).
 */
public final class FileDialog {
    public final Activity activity;
    public final Object listener;
    public File dir = Environment.getExternalStorageDirectory();
    public File file;

    public FileDialog(Activity activity, Object listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        File[] files = dir.listFiles();
        // listFiles returns null when dir cannot be read or is not a folder. The empty array then
        // gives a dialog holding only ".." or nothing.
        if (files == null) files = new File[0];
        Arrays.sort(files);
        File parent = dir.getParentFile();
        boolean up = parent != null && parent.canRead();
        String[] names = new String[files.length + (up ? 1 : 0)];
        if (up) names[0] = "..";
        for (int i = 0; i < files.length; i++) {
            names[i + (up ? 1 : 0)] = files[i].isDirectory() ? files[i].getName() + "/" : files[i].getName();
        }
        File[] entries = files;
        new AlertDialog.Builder(activity).setTitle(dir.getAbsolutePath()).setItems(names, (d, which) -> {
            // With a readable parent, every name shifts by one. For example, three files give
            // names "..", a, b, c, and a tap on index 2 maps back to entries[1].
            File picked = up && which == 0 ? parent : entries[which - (up ? 1 : 0)];
            if (picked.isDirectory()) {
                dir = picked;
                show();
            } else {
                file = picked;
                new AlertDialog.Builder(activity).setMessage(picked.getName())
                        .setNegativeButton(R.string.dialog_negative, null)
                        .setPositiveButton(R.string.dialog_positive, new ConfirmDialogListener(this, 2)).show();
            }
        }).show();
    }
}
