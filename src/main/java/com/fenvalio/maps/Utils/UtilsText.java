/*
 * Reads a whole file or stream into one String, picking a charset from its first bytes and falling
 * back to GBK. The path overload opens and buffers the file, then hands it to the
 * BufferedInputStream overload. The InputStream overload repeats the same detection for any
 * stream. Every line read gets "\n" appended. On error the exception is only printed and the text
 * built so far is returned.
 */
package com.fenvalio.maps.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UtilsText {

    /**
     * 根据文件开头的BOM识别编码(默认GBK)并读取为String
     *
     * @param strfilepath 文件的路径
     */
    public static String convertCodeAndGetText(String strfilepath) {

        // 创建字符串
        String text = "";
        // 根据文件路径创建文件
        File file = new File(strfilepath);
        try {
            // A missing file is caught here and gives "". The opened stream is closed when the
            // delegate closes its reader.
            InputStream instream = new FileInputStream(file);
            BufferedInputStream in = new BufferedInputStream(instream);
            text = convertCodeAndGetText(in);
        } catch (FileNotFoundException e1) {
            // 捕获异常
            e1.printStackTrace();
        }


        return text;
    }

    /**
     * 根据流开头的BOM识别编码(默认GBK)并读取为String
     * @param ioStream 文件流
     */
    public static String convertCodeAndGetText(BufferedInputStream ioStream) {

        // 创建字符串
        String text = "";
        String str;
        if(ioStream==null){
            return text;
        }
        try {

            BufferedInputStream in = ioStream;
            // mark(4) lets reset rewind after the three-byte peek, so the reader still starts at
            // the first byte.
            in.mark(4);

            byte[] first3bytes = new byte[3];

            // With fewer than 3 bytes, the unfilled slots stay 0 and match no check, so GBK is
            // chosen. An empty stream then yields "".
            in.read(first3bytes);
            in.reset();

            BufferedReader reader;

            // The three-byte check runs first. The later checks compare only the first two bytes.
            if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB
                    && first3bytes[2] == (byte) 0xBF) {// utf-8
                reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            } else if (first3bytes[0] == (byte) 0xFF
                    && first3bytes[1] == (byte) 0xFE) {
                reader = new BufferedReader(
                        new InputStreamReader(in, "unicode"));
            } else if (first3bytes[0] == (byte) 0xFE
                    && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(in,
                        "utf-16be"));
            } else if (first3bytes[0] == (byte) 0xFF
                    && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(in,
                        "utf-16le"));
            } else {
                // Any other start, including plain ASCII text, is read as GBK.
                reader = new BufferedReader(new InputStreamReader(in, "GBK"));
            }

            str = reader.readLine();
            // readLine strips either line ending, so content "a\r\nb" becomes "a\nb\n".
            while (str != null) {
                text += str + "\n";
                str = reader.readLine();
            }

            // Closing the reader also closes the stream passed in, so callers cannot reuse it.
            reader.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;
    }

	/**
	 * 根据流开头的BOM识别编码(默认GBK)并读取为String
	 * @param ioStream 文件流
	 */
	public static String convertCodeAndGetText(InputStream ioStream) {

		// 创建字符串
		String text = "";
		String str;
		if(ioStream==null){
			return text;
		}
		try {

			InputStream in = ioStream;
			// For a stream whose markSupported() is false, reset throws an IOException. It is
			// caught and "" is returned.
			in.mark(4);

			byte[] first3bytes = new byte[3];

            in.read(first3bytes);
            in.reset();

			BufferedReader reader;

			if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB
					&& first3bytes[2] == (byte) 0xBF) {// utf-8
				reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			} else if (first3bytes[0] == (byte) 0xFF
					&& first3bytes[1] == (byte) 0xFE) {
				reader = new BufferedReader(
						new InputStreamReader(in, "unicode"));
			} else if (first3bytes[0] == (byte) 0xFE
					&& first3bytes[1] == (byte) 0xFF) {
				reader = new BufferedReader(new InputStreamReader(in,
						"utf-16be"));
			} else if (first3bytes[0] == (byte) 0xFF
					&& first3bytes[1] == (byte) 0xFF) {
				reader = new BufferedReader(new InputStreamReader(in,
						"utf-16le"));
			} else {
				reader = new BufferedReader(new InputStreamReader(in, "GBK"));
			}

			str = reader.readLine();
			while (str != null) {
				text += str + "\n";
				str = reader.readLine();
			}

			reader.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return text;
	}
}
