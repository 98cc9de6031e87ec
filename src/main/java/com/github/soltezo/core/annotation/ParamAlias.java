package com.github.soltezo.core.annotation;

import com.github.soltezo.core.converter.StringConverter;
import com.github.soltezo.core.converter.ValueConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The URL argument a command parameter takes, the raw value used when the URL has none, and the
 * converter (StringConverter: the one registered for the parameter's type).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamAlias {
    String value();

    String defaultRaw() default "";

    Class<? extends ValueConverter> converter() default StringConverter.class;
}
