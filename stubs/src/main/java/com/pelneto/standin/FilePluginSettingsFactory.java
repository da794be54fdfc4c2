// Part of the stand-in Confluence host (not the real Confluence): plug-in settings kept in a file.
package com.pelneto.standin;

import com.atlassian.sal.api.pluginsettings.PluginSettings;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The host's {@link PluginSettingsFactory}: global settings in one file of the data dir, read at
 * start and written on every change. Values are what SAL allows: String, List of String and
 * Map of String to String. The file is an XML properties file whose values carry their type
 * (see {@link #encode}).
 */
public final class FilePluginSettingsFactory implements PluginSettingsFactory {

    private final Path file;
    private final Map<String, Object> values = new TreeMap<>();

    public FilePluginSettingsFactory(Path file) {
        this.file = file.toAbsolutePath();
        load();
    }

    public Path getFile() {
        return file;
    }

    @Override
    public PluginSettings createGlobalSettings() {
        return new PluginSettings() {
            @Override
            public Object get(String key) {
                synchronized (values) {
                    return copy(values.get(key));
                }
            }

            @Override
            public Object put(String key, Object value) {
                if (key == null) {
                    throw new IllegalArgumentException("key must not be null");
                }
                Object checked = check(key, value);
                synchronized (values) {
                    Object old = checked == null ? values.remove(key) : values.put(key, checked);
                    save();
                    return copy(old);
                }
            }
        };
    }

    private static Object check(String key, Object value) {
        if (value == null || value instanceof String) {
            return value;
        }
        if (value instanceof List<?> list) {
            List<String> result = new ArrayList<>();
            for (Object element : list) {
                if (!(element instanceof String)) {
                    throw new IllegalArgumentException("Setting " + key + ": lists hold only strings, not " + element);
                }
                result.add((String) element);
            }
            return result;
        }
        // A java.util.Properties value, which SAL's PluginSettings accepts and hands back as
        // Properties, matches this Map branch, so here it is stored, and later returned, as a
        // plain LinkedHashMap of strings.
        if (value instanceof Map<?, ?> map) {
            Map<String, String> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (!(entry.getKey() instanceof String) || !(entry.getValue() instanceof String)) {
                    throw new IllegalArgumentException("Setting " + key + ": maps hold only strings, not " + entry);
                }
                result.put((String) entry.getKey(), (String) entry.getValue());
            }
            return result;
        }
        throw new IllegalArgumentException("Setting " + key + ": unsupported value type " + value.getClass().getName()
                + " (String, List<String> or Map<String,String>)");
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (value instanceof List) {
            return new ArrayList<>((List<String>) value);
        }
        if (value instanceof Map) {
            return new LinkedHashMap<>((Map<String, String>) value);
        }
        return value;
    }

    /**
     * Encodes a value as text that keeps its type: {@code S:} then the string; {@code L:} then the
     * elements, one a line; {@code M:} then {@code key=value} lines. In list and map entries a
     * backslash, a line break and (in map keys) '=' are escaped with a backslash. (A list of one
     * empty string reads back as an empty list.)
     */
    static String encode(Object value) {
        if (value instanceof String s) {
            return "S:" + s;
        }
        StringBuilder text = new StringBuilder();
        if (value instanceof List<?> list) {
            text.append("L:");
            for (int i = 0; i < list.size(); i++) {
                text.append(i == 0 ? "" : "\n").append(escape((String) list.get(i), false));
            }
        } else {
            text.append("M:");
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                text.append(first ? "" : "\n").append(escape((String) entry.getKey(), true)).append('=')
                        .append(escape((String) entry.getValue(), false));
                first = false;
            }
        }
        return text.toString();
    }

    static Object decode(String text) {
        if (text.startsWith("L:")) {
            List<String> list = new ArrayList<>();
            String body = text.substring(2);
            if (!body.isEmpty()) {
                for (String line : body.split("\n", -1)) {
                    list.add(unescape(line));
                }
            }
            return list;
        }
        if (text.startsWith("M:")) {
            Map<String, String> map = new LinkedHashMap<>();
            String body = text.substring(2);
            if (!body.isEmpty()) {
                for (String line : body.split("\n", -1)) {
                    int separator = unescapedEquals(line);
                    map.put(unescape(line.substring(0, separator)), unescape(line.substring(separator + 1)));
                }
            }
            return map;
        }
        return text.startsWith("S:") ? text.substring(2) : text;
    }

    private static String escape(String text, boolean key) {
        String escaped = text.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
        return key ? escaped.replace("=", "\\=") : escaped;
    }

    private static String unescape(String text) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                result.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    private static int unescapedEquals(String line) {
        for (int i = 0; i < line.length(); i++) {
            if (line.charAt(i) == '\\') {
                i++;
            } else if (line.charAt(i) == '=') {
                return i;
            }
        }
        throw new IllegalArgumentException("Malformed map entry in the plug-in settings: " + line);
    }

    private void load() {
        if (!Files.isRegularFile(file)) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new BufferedInputStream(Files.newInputStream(file))) {
            properties.loadFromXML(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the plug-in settings " + file, e);
        }
        for (String key : properties.stringPropertyNames()) {
            values.put(key, decode(properties.getProperty(key)));
        }
    }

    private void save() {
        Properties properties = new Properties();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            properties.setProperty(entry.getKey(), encode(entry.getValue()));
        }
        try {
            Files.createDirectories(file.getParent());
            Path temp = file.resolveSibling(file.getFileName() + ".tmp");
            try (OutputStream out = new BufferedOutputStream(Files.newOutputStream(temp))) {
                properties.storeToXML(out, "Plug-in settings of the stand-in Confluence host");
            }
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the plug-in settings " + file, e);
        }
    }
}
