package com.github.soltezo.core;

import com.github.soltezo.core.converter.ValueConverter;
import com.github.soltezo.core.driver.UriParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands a command URL from a web page to the host parser named by its host, which runs the command
 * method of its path with the URL's arguments.
 */
public class WebRouter {

    /** One command: the object it runs against and the parts of its URL. */
    public static final class Operating {
        private final Object context;
        private final String url;
        private final String host;
        private final String path;
        private final Map<String, String> arguments;

        public Operating(Object context, String url, String host, String path, Map<String, String> arguments) {
            this.context = context;
            this.url = url;
            this.host = host;
            this.path = path;
            this.arguments = arguments;
        }

        public Object getContext() {
            return context;
        }

        public String getHost() {
            return host;
        }

        public String getPath() {
            return path;
        }

        public String getArgument(String key) {
            return arguments.get(key);
        }

        @Override
        public String toString() {
            return "Operating{" + url + "}";
        }
    }

    public final Map<String, ValueConverter> converterCache = new HashMap<>();
    final Map<Class<?>, ValueConverter> typeConverters = new HashMap<>();
    final Map<String, AbstractHostParser> hostParsers = new LinkedHashMap<>();
    UriParser parser;
    private boolean debug;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public ValueConverter getValueConverterByTargetType(Class<?> type) {
        return typeConverters.get(type);
    }

    public ValueConverter addCustomValueConverter(Class<? extends ValueConverter> converterType) {
        try {
            ValueConverter converter = converterType.newInstance();
            converterCache.put(converterType.getName(), converter);
            return converter;
        } catch (Exception e) {
            throw new WebRouterException("Invalid ValueConverter: " + converterType.getName(), e);
        }
    }

    /**
     * Runs the command of the URL against context. False when the URL names no known host, so
     * that the web view loads it itself.
     */
    public boolean route(Object context, String url) {
        Operating operating = parser.parse(context, url);
        AbstractHostParser hostParser = operating == null ? null : hostParsers.get(operating.getHost());
        if (hostParser == null) {
            return false;
        }
        if (debug) {
            System.out.println("route: " + operating);
        }
        hostParser.executeCommand(this, operating);
        return true;
    }

    public String dump() {
        StringBuilder dump = new StringBuilder();
        for (Map.Entry<String, AbstractHostParser> entry : hostParsers.entrySet()) {
            entry.getValue().setup(this);
            dump.append("[Host]").append(entry.getKey()).append('\n').append(entry.getValue().dump());
        }
        return dump.toString();
    }
}
