// Part of the stand-in Confluence host (not the real Confluence): the plug-in's Spring container.
package com.pelneto.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Host services as singletons, and the plug-in's components created by constructor autowiring, as
 * Confluence's plug-in system does. A constructor parameter is resolved by type; among several beans
 * of one type Spring takes the one named like the parameter (the plug-in compiles with
 * {@code -parameters}).
 */
public final class PluginContainer implements AutoCloseable {

    private final DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
    private final ClassLoader classLoader;
    private final Map<String, Object> hostServices = new LinkedHashMap<>();
    private final List<String> componentKeys = new ArrayList<>();

    public PluginContainer(ClassLoader classLoader) {
        this.classLoader = classLoader;
        factory.setBeanClassLoader(classLoader);
        factory.setAllowBeanDefinitionOverriding(false);
        factory.setAllowCircularReferences(false);
    }

    /** Registers a host service under a name. */
    public void addHostService(String name, Object service) {
        factory.registerSingleton(name, service);
        hostServices.put(name, service);
    }

    /** Registers a component (a class to create by constructor autowiring) under its key. */
    public void addComponent(String key, String className) {
        RootBeanDefinition definition = new RootBeanDefinition(loadClass(className));
        definition.setAutowireMode(AutowireCapableBeanFactory.AUTOWIRE_CONSTRUCTOR);
        definition.setScope(RootBeanDefinition.SCOPE_SINGLETON);
        definition.setDescription("<component key=\"" + key + "\" class=\"" + className + "\">");
        factory.registerBeanDefinition(key, definition);
        componentKeys.add(key);
    }

    /** Creates every component now (so that a component that cannot be created fails the start). */
    public void createAll() {
        factory.preInstantiateSingletons();
    }

    /** Creates an instance of a web module class (filter, servlet, REST resource) by constructor autowiring. */
    public Object createModule(String className) {
        return factory.autowire(loadClass(className), AutowireCapableBeanFactory.AUTOWIRE_CONSTRUCTOR, false);
    }

    public Class<?> loadClass(String className) {
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class " + className + " is not on the classpath", e);
        }
    }

    /** The only bean (host service or component) of the given type. */
    public <T> T getBean(Class<T> type) {
        return factory.getBean(type);
    }

    public Object getBean(String name) {
        return factory.getBean(name);
    }

    /** The beans of the given type, by name. */
    public <T> Map<String, T> getBeansOfType(Class<T> type) {
        return factory.getBeansOfType(type);
    }

    public Map<String, Object> getHostServices() {
        return Collections.unmodifiableMap(hostServices);
    }

    public List<String> getComponentKeys() {
        return Collections.unmodifiableList(componentKeys);
    }

    public DefaultListableBeanFactory getBeanFactory() {
        return factory;
    }

    @Override
    public void close() {
        factory.destroySingletons();
    }
}
