/*
 * Gson adapter that writes and reads String-typed fields, so that JSON values which are not plain
 * strings can still fill a String field. On output, a null String becomes an empty JSON string. On
 * input, an array is read as its single element's text, an object as its raw JSON text, and a
 * number or boolean as its string form.
 */
package com.lanrobex.app.net.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.selsalor.modulebase.utils.LogUtils;

import java.lang.reflect.Type;

/**
 * gson 的String类型转换
 */
class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {

    // 1.JsonSerializer:这个接口中定义了serialize()方法，这个方法会在Java对象序列化成json对象的时候被调用。
    // 2.JsonDeserializer:这个接口中定义了deserialize()方法，这个方法会在json对象反序列化成Java对象的时候被调用。
    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        // 当要序列化的字段为null时, 设置成空字符串
        if (src == null) {
            return new JsonPrimitive( "" );
        } else {
            return new JsonPrimitive( src.toString() );
        }
    }

    /**
     * 数组: 空数组返回null, 否则取数组的字符串值(失败时返回"")
     * 对象: 返回对象的json字串
     * 其他: 按基本类型取字符串值
     */
    @Override
    public String deserialize(JsonElement elements, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (elements != null) {
            try {
                if (elements.isJsonArray()) {
                    LogUtils.i( "  是数组 " + elements.getAsJsonArray().size() );
                    if (elements.getAsJsonArray().size() == 0) {
                        return null;
                    } else {
                        // Gson's JsonArray.getAsString only works when the array has exactly one
                        // element, so ["a"] gives "a". For ["a","b"] it throws
                        // IllegalStateException, which the catch turns into "".
                        return elements.getAsJsonArray().getAsString();
                    }
                }
                if (elements.isJsonNull()) {
                    LogUtils.i( "  json null " );
                } else if (!elements.isJsonPrimitive()) {
                    if (elements.isJsonObject()) {
                        LogUtils.i( "  json object  " );
                        // The object is not parsed into fields; its compact JSON text, such as
                        // {"a":1}, becomes the string value.
                        return elements.toString();
                    }
                    LogUtils.i( "  json other  " );
                }
            } catch (IllegalStateException e) {
                LogUtils.e( " 异常了" );
                return "";
            }
            //String类型
            return elements.getAsJsonPrimitive().getAsString();
        }
        // A null element gives an empty string rather than null, unlike the empty-array case
        // above.
        return "";
    }
}
