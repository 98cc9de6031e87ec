package com.github.soltezo.core.converter;

public class StringConverter implements ValueConverter {
    @Override
    public Object converter(String value, Class<?> type) {
        return value;
    }
}
