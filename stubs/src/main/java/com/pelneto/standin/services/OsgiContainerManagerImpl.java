// Part of the stand-in Confluence host (not the real one): the OSGi bundles of bundled plug-ins and their Spring contexts.
package com.pelneto.standin.services;

import com.atlassian.plugin.osgi.container.OsgiContainerManager;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.Version;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each bundle publishes one service, its Spring ApplicationContext, whose service property
 * "org.springframework.context.service.name" is the bundle's symbolic name (as Spring DM does).
 * Bundles, contexts and service references are plain proxies that answer only what is asked of them.
 */
public class OsgiContainerManagerImpl implements OsgiContainerManager {
    public static final String SERVICE_NAME_PROPERTY = "org.springframework.context.service.name";

    private final Map<String, ApplicationContext> contexts = new LinkedHashMap<>();

    /** Adds (or replaces) a bundle whose application context holds these beans, by bean name. */
    public synchronized ApplicationContext addBundle(String symbolicName, Map<String, Object> beans) {
        GenericApplicationContext context = new GenericApplicationContext();
        beans.forEach(context.getBeanFactory()::registerSingleton);
        context.refresh();
        contexts.put(symbolicName, context);
        return context;
    }

    public synchronized void removeBundle(String symbolicName) {
        contexts.remove(symbolicName);
    }

    @Override
    public synchronized Bundle[] getBundles() {
        List<Bundle> bundles = new ArrayList<>();
        // Ids are renumbered from 1 in insertion order on every call, so removing a bundle shifts
        // the ids of later ones; in OSGi a bundle's id stays fixed for its lifetime and 0 is the
        // system bundle.
        long id = 1;
        for (Map.Entry<String, ApplicationContext> entry : contexts.entrySet()) {
            bundles.add(bundle(id++, entry.getKey(), entry.getValue()));
        }
        return bundles.toArray(new Bundle[0]);
    }

    private static Bundle bundle(long id, String symbolicName, ApplicationContext context) {
        Bundle[] self = new Bundle[1];
        ServiceReference<?> reference = proxy(ServiceReference.class, "ServiceReference[" + symbolicName + "]", (m, a) -> {
            switch (m.getName()) {
                case "getProperty":
                    // Only the service name and objectClass are answered here, whereas an OSGi
                    // framework also gives every service reference a service.id property.
                    return SERVICE_NAME_PROPERTY.equals(a[0]) ? symbolicName
                            : "objectClass".equals(a[0]) ? new String[] {ApplicationContext.class.getName()} : null;
                case "getPropertyKeys":
                    return new String[] {SERVICE_NAME_PROPERTY, "objectClass"};
                case "getBundle":
                    return self[0];
                default:
                    return null;
            }
        });
        BundleContext bundleContext = proxy(BundleContext.class, "BundleContext[" + symbolicName + "]", (m, a) -> {
            switch (m.getName()) {
                case "getBundle":
                    return self[0];
                case "getAllServiceReferences":
                case "getServiceReferences":
                    // The filter argument is ignored here, unlike OSGi, which applies it. The
                    // Collection-returning getServiceReferences(Class, String) gets null here,
                    // where OSGi gives an empty collection.
                    if (m.getReturnType() == ServiceReference[].class
                            && (a[0] == null || ApplicationContext.class.getName().equals(a[0]))) {
                        return new ServiceReference<?>[] {reference};
                    }
                    return null;
                case "getService":
                    return a[0] == reference ? context : null;
                case "ungetService":
                    return a[0] == reference;
                default:
                    return null;
            }
        });
        self[0] = proxy(Bundle.class, symbolicName, (m, a) -> {
            switch (m.getName()) {
                case "getSymbolicName":
                case "getLocation":
                    return symbolicName;
                case "getBundleId":
                    return id;
                case "getState":
                    // Every bundle reports ACTIVE and the empty version, whatever beans it holds.
                    return Bundle.ACTIVE;
                case "getVersion":
                    return Version.emptyVersion;
                case "getBundleContext":
                    return bundleContext;
                default:
                    return null;
            }
        });
        return self[0];
    }

    private interface Answer {
        Object answer(Method method, Object[] args);
    }

    /** A proxy whose unanswered methods return null, 0 or false. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, String name, Answer answer) {
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "toString":
                    return name;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "compareTo":
                    // compareTo answers 0 for every proxy, whereas OSGi orders service references
                    // by ranking and then by id.
                    return 0;
                default:
                    Object result = answer.answer(method, args);
                    return result != null || !method.getReturnType().isPrimitive() ? result : primitiveDefault(method.getReturnType());
            }
        };
        return (T) Proxy.newProxyInstance(OsgiContainerManagerImpl.class.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private static Object primitiveDefault(Class<?> type) {
        return type == void.class ? null : java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0);
    }

    /** The gadgets plug-in's "subscribedGadgetFeedStore" bean: subscribed gadget feeds by id. */
    public static class SubscribedGadgetFeedStore {
        private final Map<String, URI> feeds = new ConcurrentHashMap<>();

        /** The feed's URL, or null for an unknown id. */
        public URI getFeed(String feedId) {
            return feedId == null ? null : feeds.get(feedId);
        }

        public void addFeed(String feedId, String url) {
            feeds.put(feedId, URI.create(url));
        }

        public void removeFeed(String feedId) {
            feeds.remove(feedId);
        }
    }

    /** The create-content plug-in's "contentBlueprintManager" bean: blueprints by id. */
    public static class ContentBlueprintManager {
        private final Map<UUID, ContentBlueprint> blueprints = new ConcurrentHashMap<>();

        /** The blueprint, or null for an unknown id. */
        public ContentBlueprint getById(UUID id) {
            return id == null ? null : blueprints.get(id);
        }

        public void addBlueprint(UUID id, String i18nNameKey) {
            blueprints.put(id, new ContentBlueprint(id, i18nNameKey));
        }
    }

    public static class ContentBlueprint {
        private final UUID id;
        private final String i18nNameKey;

        public ContentBlueprint(UUID id, String i18nNameKey) {
            this.id = id;
            this.i18nNameKey = i18nNameKey;
        }

        public UUID getId() {
            return id;
        }

        public String getI18nNameKey() {
            return i18nNameKey;
        }
    }
}
