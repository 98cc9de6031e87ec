/*
 * Copies a WorkManager Data into an Android Bundle key by key, choosing the Bundle setter from
 * each value's runtime class. Scalars and strings are cast directly. Arrays are read back through
 * Data's typed getters, which return the primitive arrays the Bundle setters take.
 */
package pushutil;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Data;

import java.util.Map;

/**
 * 将WorkManager Data转换为Bundle的工具类。
 */
public final class DataConverter {
    /**
     * 将WorkManager的Data转换为Bundle。
     *
     * @param data 待转换的Data对象
     * @return 转换后的Bundle
     */
    public static Bundle toBundle(@NonNull Data data) {
        Bundle result = new Bundle();
        try {
            // 获取所有键值对并根据类型调用Bundle的对应方法
            for (Map.Entry<String, Object> entry : data.getKeyValueMap().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // A null value throws here, and the catch below then ends the loop, so later keys
                // are left out of the returned Bundle.
                Class<?> valueClass = value.getClass();
                // Classes are compared exactly, so value types not listed here are skipped without
                // error.
                if (valueClass == Boolean.class) {
                    result.putBoolean(key, (Boolean) value);
                } else if (valueClass == Byte.class) {
                    result.putByte(key, (Byte) value);
                } else if (valueClass == Integer.class) {
                    result.putInt(key, (Integer) value);
                } else if (valueClass == Long.class) {
                    result.putLong(key, (Long) value);
                } else if (valueClass == Float.class) {
                    result.putFloat(key, (Float) value);
                } else if (valueClass == Double.class) {
                    result.putDouble(key, (Double) value);
                } else if (valueClass == String.class) {
                    result.putString(key, (String) value);
                } else if (valueClass == Boolean[].class || valueClass == boolean[].class) {
                    // Read through Data's typed getter rather than cast, because the stored value
                    // may be boxed while Bundle needs a primitive array.
                    result.putBooleanArray(key, data.getBooleanArray(key));
                } else if (valueClass == Byte[].class || valueClass == byte[].class) {
                    result.putByteArray(key, data.getByteArray(key));
                } else if (valueClass == Integer[].class || valueClass == int[].class) {
                    result.putIntArray(key, data.getIntArray(key));
                } else if (valueClass == Long[].class || valueClass == long[].class) {
                    result.putLongArray(key, data.getLongArray(key));
                } else if (valueClass == Float[].class || valueClass == float[].class) {
                    result.putFloatArray(key, data.getFloatArray(key));
                } else if (valueClass == Double[].class || valueClass == double[].class) {
                    result.putDoubleArray(key, data.getDoubleArray(key));
                } else if (valueClass == String[].class) {
                    result.putStringArray(key, (String[]) value);
                }
            }
        } catch (Exception e) {
            // Any exception keeps the entries copied so far and returns the partial Bundle instead
            // of failing.
            e.printStackTrace();
        }
        return result;
    }
}
