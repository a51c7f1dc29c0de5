/*
 * Lists every entry of one folder, files and subfolders alike, as absolute paths in the order
 * listFiles returns, which is not guaranteed to be sorted.
 */
package com.pelbemex.bottle.app.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FileOpt {

    /**
     * 获取文件夹下所有文件名; null when the folder does not exist or is empty.
     */
    public static List<String> getFilesAllName(String path) {
        // listFiles also gives null when path names a file.
        File[] files = new File(path).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getAbsolutePath());
        }
        Timber.d("files of %s: %s", path, names);
        return names;
    }
}
