package com.garsadex.sdk.https;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传文件的辅助类<br>
 * 
 */
public class FileInfo {
	final private static String FILE_PATH = "file.pathname"; // 文件路径
	final private static String FILE_EXTRA_BODY = "file.extrabody"; // 分块上传给的body
	final private static String FILE_TYPE = "file.type"; // 文件类型
	final private static String FILE_PART = "file.part"; // 分块上传的boundary
	
	/**
	 * Keys present depend on the constructor and setters used; a key set to null stays in the map
	 * and later becomes an empty string.
	 */
	final private Map<String, String> mMap = new HashMap<>(3);

	/**
	 * 传入上传的文件 <br/>
	 * 
	 * @param f
	 *            需要上传的文件
	 */
	public FileInfo(File f) {
		// Only the path is stored; f must be non-null or getAbsolutePath throws.
		mMap.put(FILE_PATH, f.getAbsolutePath());
	}

	/**
	 * 传入上传的文件和额外的body内容 <br/>
	 * 
	 * @param f
	 *            需要上传的文件
	 * @param extrabody
	 *            上传的body内容
	 */
	public FileInfo(File f, String extrabody) {
		mMap.put(FILE_PATH, f.getAbsolutePath());
		mMap.put(FILE_EXTRA_BODY, extrabody);
	}

	/**
	 * 传入上传的文件、要附加的body内容、文件类型、分块上传的boundary <br/>
	 * 
	 * @param f
	 *            需要上传的文件
	 * @param extraBody
	 *            额外的body内容 @null表示没有
	 * @param fileType
	 *            文件类型
	 * @param partBoundary
	 *            分块上传的boundary @null表示没有额外的分块上传
	 */
	public FileInfo(File f, String extraBody, String fileType, String partBoundary) {
		// Every key is stored even when a value is null, so toArrays returns all four keys.
		mMap.put(FILE_PATH, f.getAbsolutePath());
		mMap.put(FILE_EXTRA_BODY, extraBody);
		mMap.put(FILE_TYPE, fileType);
		mMap.put(FILE_PART, partBoundary);
	}

	/**
	 * 分块上传的body内容 <br/>
	 * 
	 * @param body
	 *            分块上传的body内容 @null表示没有
	 */
	public FileInfo setBody(String body) {
		// Setters return this so calls can be chained.
		mMap.put(FILE_EXTRA_BODY, body);
		return this;
	}

	/**
	 * 分块上传的文件类型 <br/>
	 * 
	 * @param type
	 *            文件类型
	 */
	public FileInfo setMimeType(String type) {
		mMap.put(FILE_TYPE, type);
		return this;
	}

	/**
	 * 分块上传的文件的boundary <br/>
	 * 
	 * @param boundary
	 *            分块上传的文件的boundary @null表示没有
	 */
	public FileInfo setFileBoundary(String boundary) {
		mMap.put(FILE_PART, boundary);
		return this;
	}

	/**
	 * 将文件信息转换为二维的字符串数组(键数组和值数组，null值转为空串) <br/>
	 * 
	 * @return 二维的字符串数组
	 */
	public String[][] toArrays() {
		// Both arrays are filled in the same iteration, so Keys[i] pairs with Values[i]; HashMap
		// order is unspecified, so callers must not rely on positions.
		String[] Keys = new String[mMap.size()];
		String[] Values = new String[mMap.size()];

		int index = 0;
		for (Map.Entry<String, String> entry : mMap.entrySet()) {

			Keys[index] = entry.getKey();
			Values[index] = entry.getValue();

			// Null values become "" so consumers of the arrays never see null.
			if (Values[index] == null) {
				Values[index] = "";
			}

			index++;
		}

		String[][] keysValues = { Keys, Values };
		return keysValues;
	}
}
