/*
 * A Gson factory that wraps the adapters for int, long, double, float and their boxed types; for
 * every other type it returns null, so Gson moves on to its remaining factories. The wrapper peeks
 * at each token before the default adapter sees it. JSON null and string tokens are rewritten,
 * anything else is read unchanged, and writing passes straight through.
 */
package com.garnevex.driver.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 容错解析: 数字字段收到 null 或空字符串时按 0 处理, 其余交给默认解析
 */
public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        boolean primitiveNumber = raw == int.class || raw == long.class || raw == double.class || raw == float.class;
        if (!primitiveNumber && raw != Integer.class && raw != Long.class && raw != Double.class && raw != Float.class) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise use and create is not re-entered for the same type.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    // nextNull consumes the token first; primitives then get 0 through the
                    // delegate, while boxed types keep null, e.g. null read into an Integer stays
                    // null but read into an int gives 0.
                    return primitiveNumber ? delegate.fromJsonTree(new com.google.gson.JsonPrimitive(0)) : null;
                }
                if (token == JsonToken.STRING) {
                    String text = in.nextString().trim();
                    // The string is trimmed before the delegate parses it, so " 12 " reads as 12
                    // and "" or "  " reads as 0; any other text is left to the delegate's own
                    // number parsing.
                    return delegate.fromJsonTree(new com.google.gson.JsonPrimitive(text.isEmpty() ? "0" : text));
                }
                return delegate.read(in);
            }
        };
    }
}
