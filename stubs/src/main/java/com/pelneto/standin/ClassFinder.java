// Part of the stand-in Confluence host (not the real Confluence): lists the classes of a package.
package com.pelneto.standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Names of the top-level classes in a package and its sub-packages, found on the classpath in
 * directories and jars. (Jersey 1's own scanner cannot read Java 17 class files.)
 */
public final class ClassFinder {

    private ClassFinder() {
    }

    public static List<String> classNames(String packageName, ClassLoader classLoader) {
        String path = packageName.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = classLoader.getResources(path);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    addFromDirectory(Paths.get(root.toURI()), packageName, names);
                } else if ("jar".equals(root.getProtocol())) {
                    addFromJar(root, path, names);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot list the package " + packageName, e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Cannot list the package " + packageName, e);
        }
        return List.copyOf(names);
    }

    private static void addFromDirectory(Path directory, String packageName, TreeSet<String> names) throws IOException {
        try (Stream<Path> files = Files.walk(directory)) {
            files.filter(Files::isRegularFile).forEach(file -> {
                String relative = directory.relativize(file).toString().replace(java.io.File.separatorChar, '/');
                addName(packageName.replace('.', '/') + "/" + relative, names);
            });
        }
    }

    private static void addFromJar(URL root, String path, TreeSet<String> names) throws IOException {
        JarURLConnection connection = (JarURLConnection) root.openConnection();
        connection.setUseCaches(false);
        try (JarFile jar = connection.getJarFile()) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(path + "/")) {
                    addName(name, names);
                }
            }
        }
    }

    private static void addName(String resourceName, TreeSet<String> names) {
        if (resourceName.endsWith(".class") && !resourceName.contains("$")
                && !resourceName.endsWith("package-info.class") && !resourceName.endsWith("module-info.class")) {
            names.add(resourceName.substring(0, resourceName.length() - ".class".length()).replace('/', '.'));
        }
    }
}
