/*
 * Turns a subclass's public PathAlias-annotated methods into path-addressable commands. On the
 * first executeCommand, setup scans getClass().getMethods() and builds a CommandMeta for each
 * annotated method: its first parameter is the context type, and each later parameter must carry a
 * ParamAlias giving its key, default and converter. Each entry is stored in mCommandMap under
 * every alias, or under the method name when there are none. executeCommand then looks up the
 * request path, converts the request arguments into an array, looks the Method up again by name
 * and full signature, and invokes it.
 */
package com.github.soltezo.core;

import com.github.soltezo.core.annotation.ParamAlias;
import com.github.soltezo.core.annotation.PathAlias;
import com.github.soltezo.core.converter.StringConverter;
import com.github.soltezo.core.converter.ValueConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractHostParser {

    /**
     * Cached signature of one command; paramKeys, defaultValues, paramTypes and converters are
     * parallel arrays that exclude the context parameter.
     */
    public static final class CommandMeta {
        public String methodName;
        public String[] paramKeys;
        public String[] defaultValues;
        public Class<?>[] paramTypes;
        public Class<?> contextType;
        public ValueConverter[] converters;
    }

    /**
     * Set only after onSetup returns, so a setup that throws leaves it false and the map is
     * rebuilt on the next call.
     */
    private boolean mIsSetupped = false;
    private Map<String, CommandMeta> mCommandMap;

    /**
     * A null or StringConverter choice means "no custom converter", and the router picks one by
     * the parameter's type. Any other class is reused from router.converterCache by class name, or
     * registered through addCustomValueConverter.
     */
    private ValueConverter findConverter(WebRouter router, Class<?> type, Class<? extends ValueConverter> converterType) {
        if (converterType == null || StringConverter.class.equals(converterType)) {
            return router.getValueConverterByTargetType(type);
        }

        ValueConverter valueConverter = router.converterCache.get(converterType.getName());
        return valueConverter == null ? router.addCustomValueConverter(converterType) : valueConverter;
    }

    /**
     * Fails with InvalidException for methods without parameters, for a later parameter without
     * ParamAlias or with an empty key, and when no converter is found.
     */
    private CommandMeta generateCommandMeta(WebRouter router, Method method) {
        Class<?>[] methodParameterTypes = method.getParameterTypes();
        if (methodParameterTypes.length == 0) {
            throw new InvalidException("Invalid Command Method, No Params Found", this, method);
        }

        Class<?> contextType = methodParameterTypes[0];

        // For a method such as log(IRefresh, String x9), this gives nine entries, and every
        // per-argument array below has that length.
        Class<?>[] paramArrayWithoutContext = new Class<?>[methodParameterTypes.length - 1];
        System.arraycopy(methodParameterTypes, 1, paramArrayWithoutContext, 0, paramArrayWithoutContext.length);

        String[] paramKeys = new String[paramArrayWithoutContext.length];
        String[] defaultValues = new String[paramArrayWithoutContext.length];
        ValueConverter[] converters = new ValueConverter[paramArrayWithoutContext.length];

        Annotation[][] annotations = method.getParameterAnnotations();
        // The annotation row at index i belongs to parameter i, so starting at 1 skips the
        // context, and slot i - 1 in the arrays matches it.
        for (int i = 1; i < annotations.length; ++i) {
            Annotation[] methodAnnotations = annotations[i];
            ParamAlias paramAlias = null;
            for (Annotation annotation : methodAnnotations) {
                if (annotation instanceof ParamAlias) {
                    paramAlias = (ParamAlias) annotation;
                    break;
                }
            }

            if (paramAlias == null) {
                throw new InvalidException("Invalid Command Argument, No ParamAlias Found", this, method);
            }

            String key = paramAlias.value();
            if (key.length() == 0) {
                throw new InvalidException("Invalid Command Argument, No Argument Key Found", this, method);
            }
            paramKeys[i - 1] = key;
            // An absent default becomes "", which is what a missing argument is later converted
            // from.
            defaultValues[i - 1] = paramAlias.defaultRaw().length() > 0 ? paramAlias.defaultRaw() : "";

            ValueConverter converter = findConverter(router, paramArrayWithoutContext[i - 1], paramAlias.converter());
            if (converter == null) {
                throw new InvalidException("Invalid Command Argument, No Converter For Type: " + paramArrayWithoutContext[i - 1], this, method);
            }

            converters[i - 1] = converter;
        }

        CommandMeta commandMeta = new CommandMeta();
        commandMeta.methodName = method.getName();
        commandMeta.paramTypes = paramArrayWithoutContext;
        commandMeta.paramKeys = paramKeys;
        commandMeta.defaultValues = defaultValues;
        commandMeta.converters = converters;
        commandMeta.contextType = contextType;

        return commandMeta;
    }

    private Object[] generateParams(WebRouter.Operating operating, CommandMeta commandInfo) throws HostException {
        Object[] params = new Object[commandInfo.paramKeys.length + 1];
        // The context goes first, matching the contextType slot that executeCommand puts at the
        // front of the signature.
        params[0] = operating.getContext();

        for (int i = 0; i < commandInfo.paramKeys.length; ++i) {
            String value = operating.getArgument(commandInfo.paramKeys[i]);
            // A missing argument uses its default. For example, refresh called without url and
            // with no defaultRaw receives whatever the String converter makes of "".
            value = value == null ? commandInfo.defaultValues[i] : value;
            params[i + 1] = commandInfo.converters[i].converter(value, commandInfo.paramTypes[i]);
        }

        return params;
    }

    public void onSetup() { /* default is Empty */ }

    public void onUnknownCommand(String path) { /* default is Empty */ }

    /**
     * Returns "" until setup has run; entries come out in HashMap order.
     */
    public String dump() {
        if (mCommandMap == null) {
            return "";
        }

        StringBuilder dumpInfo = new StringBuilder();
        for (String path : mCommandMap.keySet()) {
            CommandMeta commandMeta = mCommandMap.get(path);
            if (commandMeta != null) {
                dumpInfo
                    .append("[Command]")
                    .append(path)
                    .append(" : ")
                    .append("CommandMeta{method='").append(commandMeta.methodName).append('\'')
                    .append(", paramKeys=").append(Arrays.toString(commandMeta.paramKeys))
                    .append(", defaultValues=").append(Arrays.toString(commandMeta.defaultValues))
                    .append(", paramTypes=").append(Arrays.toString(commandMeta.paramTypes))
                    .append(", converters=").append(Arrays.toString(commandMeta.converters))
                    .append(", contextType=").append(commandMeta.contextType).append('}')
                    .append('\n');
            }
        }

        return dumpInfo.toString();
    }

    public void executeCommand(WebRouter context, WebRouter.Operating operating) throws HostException {
        // Setup is idempotent, so every command call can trigger it, but only the first call
        // builds the map.
        setup(context);

        String methodName = operating.getPath();
        CommandMeta commandMeta = mCommandMap.get(methodName);
        if (commandMeta == null) {
            onUnknownCommand(methodName);
            return;
        }

        Object[] params = generateParams(operating, commandMeta);
        Class<?>[] paramTypes = commandMeta.paramTypes;

        // getMethod needs the exact declared signature, so the context type is put back in front
        // of the argument types.
        Class<?>[] actualTypes = new Class<?>[paramTypes.length + 1];
        actualTypes[0] = commandMeta.contextType;
        System.arraycopy(paramTypes, 0, actualTypes, 1, paramTypes.length);
        Method method = null;
        try {
            // getMethod finds only public methods, the same set that getMethods scanned in setup.
            method = getClass().getMethod(commandMeta.methodName, actualTypes);
            method.invoke(this, params);
        } catch (Exception e) {
            // Every failure is wrapped with the operating in a HostException, including a missing
            // method, access errors and exceptions thrown inside the command (which arrive as
            // InvocationTargetException).
            throw new HostException(e, operating);
        }
    }

    public void setup(WebRouter context) throws HostException {
        if (mIsSetupped) {
            return;
        }

        mCommandMap = new HashMap<>();

        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            PathAlias pathAlias = method.getAnnotation(PathAlias.class);
            if (pathAlias == null) {
               continue;
            }

            CommandMeta commandMeta = generateCommandMeta(context, method);
            String[] paths = pathAlias.value();
            // An empty alias list registers the command under its Java method name.
            if (paths.length == 0) {
                mCommandMap.put(commandMeta.methodName, commandMeta);
            } else {
                for (String path : paths) {
                    // Null aliases are skipped. If two methods share a path, the one registered
                    // last wins, and getMethods returns methods in no fixed order.
                    if (path != null) {
                        mCommandMap.put(path, commandMeta);
                    }
                }
            }
        }

        // Runs after the map is complete, so a subclass can rely on all commands being registered.
        onSetup();

        mIsSetupped = true;
    }

}
