/*
 * Filename filter that accepts only names ending in lowercase ".txt".
 */
package com.common.common.filechooser;

import java.io.File;
import java.io.FilenameFilter;

class MusicFilter implements FilenameFilter {

    public boolean accept(File dir, String name) {
        return (name.endsWith(".txt"));
    }
}
