/*
 * Gson adapter that keeps string fields non-null in both directions: a null value is written and
 * read as the empty string.
 */
package com.common.common.http.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 字符串字段的解析：null 读为 ""，数字、布尔值读为其文本
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        if (in.peek() == JsonToken.BOOLEAN) {
            return String.valueOf(in.nextBoolean());
        }
        // Numbers also land here, since nextString returns a number token's text; objects and
        // arrays make it throw.
        return in.nextString();
    }
}
