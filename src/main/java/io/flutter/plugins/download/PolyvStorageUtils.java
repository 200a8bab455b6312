/*
 * Lists the app-specific external storage directories, one per storage volume. On Lollipop and
 * later, null entries and volumes whose state is not mounted are dropped, so the list may be
 * empty. On older versions every returned entry is kept, including nulls.
 */
package io.flutter.plugins.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PolyvStorageUtils {
    private static final String MOUNTED = "mounted";

    public static ArrayList<File> getExternalFilesDirs(Context context) {
        File[] files = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            files = context.getExternalFilesDirs(null);
        } else {
            files = ContextCompat.getExternalFilesDirs(context, null);
        }
        ArrayList<File> results = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (File file : files) {
                if (file != null && MOUNTED.equals(Environment.getExternalStorageState(file))) {
                    results.add(file);
                }
            }
        } else {
            results.addAll(Arrays.asList(files));
        }
        return results;
    }
}
