/*
 * Writes a non-empty string to a file, replacing any earlier content, and logs I/O failures
 * instead of throwing them.
 */
package com.garsadex.sdk.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {


    /**
     * 将内容写入到文件
     */
    public static void writeStringToFile(final File writeToFile, final String jsonContent) {
        if (writeToFile == null) {
            SFLogN.error("FileUtils", "makeStringToFile error! file is null");
            return;
        }
        // TextUtils.isEmpty treats both null and zero-length content as nothing to write, so no
        // file is created or touched.
        if (TextUtils.isEmpty(jsonContent)) {
            SFLogN.error("FileUtils", "makeStringToFile error! data is empty");
            return;
        }

        SFLogN.info("FileUtils", "makeStringToFile...JsonPath:%s JsonData:%s",
                writeToFile.getAbsolutePath(), jsonContent);
        FileWriter fileWriter = null;

        try {

            if (!writeToFile.getParentFile().exists()) {

                writeToFile.getParentFile().mkdir();
            }

            if (writeToFile.exists()) {
                writeToFile.createNewFile();
            }

            // FileWriter opens in overwrite mode and encodes with the platform default charset.
            fileWriter = new FileWriter(writeToFile);
            fileWriter.write(jsonContent);
        } catch (IOException e) {
            SFLogN.error("FileUtils", "makeStringToFile Error!,create Json file failed!", e);
        } finally {
            // Runs whether or not writing failed; flush precedes close, and exceptions from either
            // are swallowed.
            if (fileWriter != null) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {

                }
            }

        }
    }
}
