/*
 * Builds each configuration root by reflection. root creates the object, group fills every
 * non-static field from its key, and value chooses by field type among nested groups, maps,
 * optionals, primitives and converted text. All lookups go to read, a config without the defaults
 * source; whenever a key is unset and its item has a default, value records that default in
 * defaults. Only after every root is read does the static block build the installed config with
 * defaults as a low-ordinal source, so the declaration order of read and defaults before the
 * static block matters.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.common.utils.StringUtil;
import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

/**
 * The configuration roots the startup steps read, filled when this class loads from the application's
 * configuration (application.properties, system properties, environment), with each item's default where
 * it is not set. The defaults are also registered as a config source of the configuration it installs.
 */
public final class Config {

    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
    public static final io.quarkus.runtime.TlsConfig TlsConfig;
    public static final io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static final io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static final io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
    public static final io.quarkus.runtime.logging.LogConfig LogConfig;
    public static final io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;
    public static final io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static final io.quarkus.runtime.ApplicationConfig ApplicationConfig;
    public static final io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig;

    /**
     * Used for every lookup while the roots are read; because it has no ConfigRootDefaults source,
     * an unset key reads as absent and value can tell when to fall back to a default.
     */
    private static final SmallRyeConfig read = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build();
    /**
     * Filled by value as a side effect and keyed by the full property name. It has an initializer
     * before the static block, so it exists when the block starts filling it.
     */
    private static final Map<String, String> defaults = new HashMap<>();

    static {
        // Two roots share quarkus.http and two share quarkus.log; each is filled separately from
        // the same property names.
        HttpBuildTimeConfig = root(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class, "quarkus.http");
        HttpConfiguration_2 = root(io.quarkus.vertx.http.runtime.HttpConfiguration.class, "quarkus.http");
        LiveReloadConfig_2 = root(io.quarkus.runtime.LiveReloadConfig.class, "quarkus.live-reload");
        TlsConfig = root(io.quarkus.runtime.TlsConfig.class, "quarkus.tls");
        OidcConfig = root(io.quarkus.oidc.runtime.OidcConfig.class, "quarkus.oidc");
        ThreadPoolConfig = root(io.quarkus.runtime.ThreadPoolConfig.class, "quarkus.thread-pool");
        ShutdownConfig = root(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        VertxConfiguration = root(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
        OpenApiRuntimeConfig = root(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig.class, "quarkus.smallrye-openapi");
        SwaggerUiRuntimeConfig_2 = root(io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig.class, "quarkus.swagger-ui");
        LogConfig = root(io.quarkus.runtime.logging.LogConfig.class, "quarkus.log");
        LogBuildTimeConfig = root(io.quarkus.runtime.logging.LogBuildTimeConfig.class, "quarkus.log");
        ConsoleRuntimeConfig = root(io.quarkus.runtime.console.ConsoleRuntimeConfig.class, "quarkus.console");
        ApplicationConfig = root(io.quarkus.runtime.ApplicationConfig.class, "quarkus.application");
        JacksonBuildTimeConfig = root(io.quarkus.jackson.runtime.JacksonBuildTimeConfig.class, "quarkus.jackson");

        // Built only after every root, so defaults is complete. The ordinal Integer.MIN_VALUE +
        // 100 puts these defaults below the usual sources, so a value that is actually set takes
        // precedence.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new PropertiesConfigSource(defaults, "ConfigRootDefaults", Integer.MIN_VALUE + 100))
                .build();
        // The same config is set on QuarkusConfigFactory and also registered for the current
        // context class loader, so lookups through either path see the defaults.
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
    }

    private Config() {
    }

    /** Loads this class, and with it the configuration, before the first startup step runs. */
    public static void ensureInitialized() {
    }

    private static <T> T root(Class<T> type, String prefix) {
        try {
            return type.cast(group(type, prefix));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the configuration root " + prefix, e);
        }
    }

    private static Object group(Class<?> type, String prefix) throws ReflectiveOperationException {
        // Needs a no-argument constructor, which may be non-public; without one,
        // NoSuchMethodException reaches root and becomes an IllegalStateException.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object group = constructor.newInstance();
        for (Field field : items(type)) {
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            String name = name(field);
            // A PARENT item takes the group's own prefix instead of adding a segment, so with
            // prefix p, a PARENT map reads its keys directly under p.
            boolean parent = name.equals(ConfigItem.PARENT);
            String key = parent ? prefix : prefix + "." + name;
            // No annotation and NO_DEFAULT both mean no default, and an unset item then falls
            // through to the empty handling in value.
            String defaultValue = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null
                    : item.defaultValue();
            ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
            // A new converter instance is made per field; for lists, sets and maps it applies to
            // each element rather than to the whole value.
            Converter<?> converter = convertWith == null ? null
                    : convertWith.value().getDeclaredConstructor().newInstance();
            field.setAccessible(true);
            field.set(group, value(field.getGenericType(), key, defaultValue, converter,
                    parent ? ownNames(type) : Set.of()));
        }
        return group;
    }

    /** The configuration items of a group: its fields and its superclasses' that are not static. */
    private static List<Field> items(Class<?> type) {
        List<Field> items = new ArrayList<>();
        // Subclass fields come before inherited ones. Fields without @ConfigItem are included too
        // and get a hyphenated name and no default.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    items.add(field);
                }
            }
        }
        return items;
    }

    /** The item's property name under its group's prefix, or {@link ConfigItem#PARENT}. */
    private static String name(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return io.quarkus.runtime.util.StringUtil.hyphenate(field.getName());
        }
        return name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
    }

    /** The first name segments that a group's own items take, so that a map at its parent's prefix skips them. */
    private static Set<String> ownNames(Class<?> type) {
        Set<String> names = new HashSet<>();
        for (Field field : items(type)) {
            // A PARENT item that is itself a group shares the same prefix, so its item names count
            // as well; a PARENT map adds none.
            if (!name(field).equals(ConfigItem.PARENT)) {
                names.add(name(field));
            } else if (isGroup(field.getType())) {
                names.addAll(ownNames(field.getType()));
            }
        }
        return names;
    }

    private static Object value(Type type, String key, String defaultValue, Converter<?> converter, Set<String> skipped)
            throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        // Types are checked in this order, and a nested group uses the item's key as its own
        // prefix.
        if (isGroup(raw)) {
            return group(raw, key);
        }
        if (raw == Map.class) {
            Type valueType = argument(type, 1);
            // Map keys are single segments when the values are groups or maps, since the rest of
            // the name addresses a place inside the value. For plain values the whole rest is the
            // key, so p.a.b gives the key a.b.
            boolean nested = isGroup(raw(valueType)) || raw(valueType) == Map.class;
            // For group values, a segment counts only if one of that group's item names follows
            // it: p.t1.enabled gives the key t1 when enabled is an item.
            Set<String> members = isGroup(raw(valueType)) ? ownNames(raw(valueType)) : null;
            Map<String, Object> map = new HashMap<>();
            for (String segment : segments(key, nested, skipped, members)) {
                // Quotes are dropped from the map key but kept in the lookup key, so the segment
                // "a.b" becomes the key a.b and is read under p."a.b". Map values get no default.
                map.put(segment.replace("\"", ""), value(valueType, key + "." + segment, null, converter, Set.of()));
            }
            return map;
        }
        if (raw == Optional.class && isGroup(raw(argument(type, 0)))) {
            // An optional group is present only when some property exists under its key; defaults
            // of its items alone do not make it present.
            return segments(key, true, Set.of(), null).isEmpty() ? Optional.empty()
                    : Optional.of(group(raw(argument(type, 0)), key));
        }
        String text = read.getOptionalValue(key, String.class).orElse(null);
        // Only an unset key whose item declares a default is recorded, under its full key.
        if (text == null && defaultValue != null) {
            defaults.put(key, defaultValue);
            text = defaultValue;
        }
        if (raw == Optional.class) {
            return text == null ? Optional.empty() : Optional.of(convert(argument(type, 0), text, converter));
        }
        if (raw == OptionalInt.class) {
            return text == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(text));
        }
        if (raw == OptionalLong.class) {
            return text == null ? OptionalLong.empty() : OptionalLong.of(Long.parseLong(text));
        }
        if (raw == OptionalDouble.class) {
            return text == null ? OptionalDouble.empty() : OptionalDouble.of(Double.parseDouble(text));
        }
        // When a key is unset and has no default, a boolean becomes false, other primitives are
        // converted from the text 0, List and Set become empty, and anything else is null.
        if (text == null) {
            if (raw == boolean.class) {
                return false;
            }
            if (raw.isPrimitive()) {
                return read.convert("0", box(raw));
            }
            return raw == List.class ? new ArrayList<>() : raw == Set.class ? new HashSet<>() : null;
        }
        return convert(type, text, converter);
    }

    /**
     * The name segments found under a prefix: the next one for groups and maps, else the whole rest. Where the
     * members of a group are given, only the segments followed by one of them count.
     */
    private static Set<String> segments(String prefix, boolean firstOnly, Set<String> skipped, Set<String> members) {
        Set<String> segments = new HashSet<>();
        for (String name : read.getPropertyNames()) {
            if (!name.startsWith(prefix + ".")) {
                continue;
            }
            String rest = name.substring(prefix.length() + 1);
            String segment = firstOnly ? first(rest) : rest;
            // && binds tighter than ||, so the member test runs only when members is given. The
            // length check comes first so that substring stays in range when nothing follows the
            // segment.
            if (!skipped.contains(segment) && (members == null || segment.length() < rest.length()
                    && members.contains(first(rest.substring(segment.length() + 1))))) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private static String first(String name) {
        // A quoted segment runs to its closing quote: for "a.b".c the quote at index 4 gives end 5
        // and the segment "a.b". An unquoted a.b gives a, and a name with no dot, or an unclosed
        // quote that makes end 0, gives the whole name.
        int end = name.startsWith("\"") ? name.indexOf('"', 1) + 1 : name.indexOf('.');
        return end <= 0 ? name : name.substring(0, end);
    }

    private static Object convert(Type type, String text, Converter<?> converter) {
        Class<?> raw = raw(type);
        // Collections are split into parts, and each part is converted by the element type, so a
        // converter acts per element.
        if (raw == List.class || raw == Set.class) {
            Collection<Object> values = raw == List.class ? new ArrayList<>() : new HashSet<>();
            for (String part : StringUtil.split(text)) {
                values.add(convert(argument(type, 0), part, converter));
            }
            return values;
        }
        if (converter != null) {
            return converter.convert(text);
        }
        // Enum names match case-insensitively, with or without '_' turned into '-', so a constant
        // READ_WRITE accepts read-write and Read_Write.
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) {
                String name = ((Enum<?>) constant).name();
                if (name.equalsIgnoreCase(text) || name.replace('_', '-').equalsIgnoreCase(text)) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("Unknown value " + text + " for " + raw.getName());
        }
        return raw == String.class ? text : read.convert(text, box(raw));
    }

    private static boolean isGroup(Class<?> type) {
        return type.isAnnotationPresent(ConfigGroup.class);
    }

    private static Class<?> raw(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    private static Type argument(Type type, int index) {
        // Index 0 is the element type of Optional, List and Set, and index 1 is the value type of
        // a Map; type must be parameterized.
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        return type == short.class ? Short.class : type == byte.class ? Byte.class : Character.class;
    }
}
