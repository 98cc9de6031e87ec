package com.github.soltezo.core;

import com.github.soltezo.core.annotation.HostAlias;
import com.github.soltezo.core.converter.IntConverter;
import com.github.soltezo.core.converter.StringConverter;
import com.github.soltezo.core.driver.UriParser;

public class WebRouterBuilder {
    private final WebRouter router = new WebRouter();

    public WebRouterBuilder setParser(UriParser parser) {
        router.parser = parser;
        return this;
    }

    /** The parser class is created here and answers the host its HostAlias names. */
    public WebRouterBuilder addHostParser(Class<? extends AbstractHostParser> parserType) {
        HostAlias alias = parserType.getAnnotation(HostAlias.class);
        if (alias == null) {
            throw new WebRouterException("No HostAlias on " + parserType.getName());
        }
        try {
            router.hostParsers.put(alias.value(), parserType.newInstance());
        } catch (Exception e) {
            throw new WebRouterException("Invalid host parser: " + parserType.getName(), e);
        }
        return this;
    }

    /** Converters for String and int parameters. */
    public WebRouterBuilder addGeneralValueConverters() {
        StringConverter strings = new StringConverter();
        IntConverter ints = new IntConverter();
        router.typeConverters.put(String.class, strings);
        router.typeConverters.put(int.class, ints);
        router.typeConverters.put(Integer.class, ints);
        return this;
    }

    public WebRouter build() {
        return router;
    }
}
