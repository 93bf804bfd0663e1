/*
 * Wraps java.io.File checks. One method tests whether a non-blank path is an existing regular
 * file, one sums a directory's size recursively and shows it in megabytes, and one empties a
 * directory while keeping the directory itself.
 */
package com.pririren.lcsh.util.utilcode;

import java.io.File;
import java.util.Locale;

/**
 * 文件相关 (同 com.blankj.utilcode.util.FileUtils)
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFile(String filePath) {
        if (filePath == null || filePath.trim().length() == 0) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * 目录大小, 如 "1.25M"
     */
    public static String getDirSize(File dir) {
        long size = getDirLength(dir);
        // Example: 1,310,720 bytes gives 1.25M; the decimal mark follows the default locale.
        return String.format(Locale.getDefault(), "%.2fM", size / 1024f / 1024f);
    }

    private static long getDirLength(File dir) {
        // A null or non-directory argument counts as 0 bytes.
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                len += file.isDirectory() ? getDirLength(file) : file.length();
            }
        }
        return len;
    }

    /**
     * 删除目录下的所有东西 (保留目录本身)
     */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            // A missing directory already counts as empty.
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    // A subdirectory is emptied before its own delete, because delete only works
                    // on empty directories; the first failure returns false and leaves the later
                    // entries in place.
                    if (!deleteAllInDir(file) || !file.delete()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
