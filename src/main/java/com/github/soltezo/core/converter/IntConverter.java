package com.github.soltezo.core.converter;

/** An empty argument is 0; one that is no number throws NumberFormatException. */
public class IntConverter implements ValueConverter {
    @Override
    public Object converter(String value, Class<?> type) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }
}
