// Part of the stand-in Confluence host (not the real Confluence): the web modules to serve.
package com.pelneto.standin;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * What the web server of one platform mounts: the plug-in's filter, servlet and REST resource
 * instances (created by the plug-in container), and the hook of the terminal servlet.
 */
public record WebModules(List<Filter> filters, List<Servlet> servlets, List<Rest> rests,
                         Supplier<BiConsumer<Object, Object>> actionHandler) {

    /** A {@code <servlet-filter>}: the filter instance and its url-patterns. */
    public record Filter(String key, Object instance, List<String> urlPatterns) { }

    /** A {@code <servlet>}: the servlet instance and its url-patterns (under /plugins/servlet). */
    public record Servlet(String key, Object instance, List<String> urlPatterns) { }

    /** A {@code <rest>} module: the resource instances, served at /rest/&lt;path&gt;/&lt;version&gt;/*. */
    public record Rest(String key, String path, String version, List<Object> resources) {
        public String mountPath() {
            String p = path.startsWith("/") ? path : "/" + path;
            return "/rest" + p + "/" + version;
        }
    }

    /** The platform's web server. */
    public interface Server {
        /** Starts serving on host:port (0 = any free port) and answers the bound port. */
        int start(String host, int port) throws Exception;

        void stop() throws Exception;
    }
}
