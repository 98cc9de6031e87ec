package com.github.soltezo.core.converter;

/** Turns a raw URL argument into a command parameter of the given type. */
public interface ValueConverter {
    Object converter(String value, Class<?> type);
}
