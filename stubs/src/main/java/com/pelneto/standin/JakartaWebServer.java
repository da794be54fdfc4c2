// Part of the stand-in Confluence host (not the real Confluence): the web server of the jakarta platform.
package com.pelneto.standin;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.function.BiConsumer;

import jakarta.servlet.DispatcherType;
import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.Servlet;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpServletResponseWrapper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationModule;
import org.eclipse.jetty.ee10.servlet.FilterHolder;
import org.eclipse.jetty.ee10.servlet.FilterMapping;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.ee10.servlet.ServletMapping;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

import com.atlassian.confluence.user.ConfluenceUser;
import jakarta.ws.rs.ext.ContextResolver;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * Confluence 10 (jakarta servlet, JAX-RS 3.1): Jetty 12 with an ee10 servlet context and Jersey 3.1
 * with Jackson 2 for REST; Jackson honours the plug-in's javax.xml.bind annotations through its
 * JAXB-annotations module. Filter order: the stand-in's Basic or session
 * authentication on every request, then the plug-in's filters on their url-patterns; then the
 * plug-in's servlets under /plugins/servlet, its REST resources under /rest/&lt;path&gt;/&lt;version&gt;,
 * and everything else to the terminal servlet (Confluence's own actions, answered 200).
 */
final class JakartaWebServer implements WebModules.Server {

    /**
     * Jersey 3 warns for every resource instance that it "does not implement any provider interfaces"
     * and "will be ignored" as a provider; it is served as a resource all the same (Jersey issue 3700).
     * Held here: java.util.logging keeps loggers weakly.
     */
    private static final java.util.logging.Logger PROVIDERS_LOG =
            java.util.logging.Logger.getLogger("org.glassfish.jersey.internal.inject.Providers");

    static {
        PROVIDERS_LOG.setLevel(java.util.logging.Level.SEVERE);
    }

    private final WebModules modules;
    private Server server;

    JakartaWebServer(WebModules modules) {
        this.modules = modules;
    }

    @Override
    public int start(String host, int port) throws Exception {
        checkAsmOfJersey3();
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(host);
        connector.setPort(port);
        server.addConnector(connector);

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        ServletHandler handler = context.getServletHandler();
        EnumSet<DispatcherType> request = EnumSet.of(DispatcherType.REQUEST);

        context.addFilter(new FilterHolder(new AuthenticationFilter()), "/*", request);
        for (WebModules.Filter filter : modules.filters()) {
            FilterHolder holder = new FilterHolder((Filter) filter.instance());
            holder.setName(filter.key());
            FilterMapping mapping = new FilterMapping();
            mapping.setFilterName(filter.key());
            mapping.setPathSpecs(filter.urlPatterns().toArray(new String[0]));
            mapping.setDispatcherTypes(request);
            handler.addFilter(holder, mapping);
        }
        for (WebModules.Servlet servlet : modules.servlets()) {
            addServlet(handler, servlet.key(), (Servlet) servlet.instance(),
                    servlet.urlPatterns().stream().map(p -> "/plugins/servlet" + (p.startsWith("/") ? p : "/" + p)).toList());
        }
        for (WebModules.Rest rest : modules.rests()) {
            ResourceConfig config = new ResourceConfig();
            config.setApplicationName(rest.key());
            config.registerInstances(rest.resources().toArray());
            config.property(ServerProperties.WADL_FEATURE_DISABLE, Boolean.TRUE);
            // A response with a status and no entity stays without a body (no container error page),
            // as with Jersey 1 on the javax platform.
            config.property(ServerProperties.RESPONSE_SET_STATUS_OVER_SEND_ERROR, Boolean.TRUE);
            config.register(JacksonFeature.class);
            config.register(new JaxbObjectMapperResolver());
            addServlet(handler, rest.key(), new ServletContainer(config), List.of(rest.mountPath() + "/*"));
        }
        addServlet(handler, "standin-terminal", new TerminalServlet(modules), List.of("/"));

        server.setHandler(context);
        server.start();
        return connector.getLocalPort();
    }

    /**
     * Jersey 1's and Jersey 3's jersey-server jars both hold jersey.repackaged.org.objectweb.asm; Jersey 3
     * fails to start with Jersey 1's (older) copy, so Jersey 3's jar must come first on the classpath.
     */
    private static void checkAsmOfJersey3() {
        try {
            Class<?> asm = Class.forName("jersey.repackaged.org.objectweb.asm.ClassVisitor", false,
                    ResourceConfig.class.getClassLoader());
            java.security.CodeSource asmSource = asm.getProtectionDomain().getCodeSource();
            java.security.CodeSource jerseySource = ResourceConfig.class.getProtectionDomain().getCodeSource();
            if (asmSource != null && jerseySource != null
                    && !asmSource.getLocation().equals(jerseySource.getLocation())) {
                throw new IllegalStateException("Jersey 3 would run with the ASM copy of " + asmSource.getLocation()
                        + ": put " + jerseySource.getLocation() + " (Jersey 3's jersey-server) before Jersey 1's"
                        + " jersey-server on the classpath");
            }
        } catch (ClassNotFoundException e) {
            // No repackaged ASM at all: Jersey 3 reports it itself.
        }
    }

    private static void addServlet(ServletHandler handler, String name, Servlet servlet, List<String> pathSpecs) {
        ServletHolder holder = new ServletHolder(name, servlet);
        holder.setInitOrder(1);
        handler.addServlet(holder);
        ServletMapping mapping = new ServletMapping();
        mapping.setServletName(name);
        mapping.setPathSpecs(pathSpecs.toArray(new String[0]));
        handler.addServletMapping(mapping);
    }

    @Override
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * The ObjectMapper of Jersey's Jackson provider: javax.xml.bind annotations first, then Jackson's
     * (as Jersey 1's Jackson 1 provider does on the javax platform; null fields are written as null).
     */
    static final class JaxbObjectMapperResolver implements ContextResolver<ObjectMapper> {
        private final ObjectMapper mapper;

        JaxbObjectMapperResolver() {
            mapper = new ObjectMapper().registerModule(new JaxbAnnotationModule())
                    .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        }

        @Override
        public ObjectMapper getContext(Class<?> type) {
            return mapper;
        }
    }

    /** HTTP Basic or the login session; sets the current user and request for the request's duration. */
    static final class AuthenticationFilter implements Filter {
        @Override
        public void init(FilterConfig filterConfig) {
        }

        @Override
        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                throws IOException, ServletException {
            HttpServletRequest httpRequest = (HttpServletRequest) request;
            HttpServletResponse httpResponse = (HttpServletResponse) response;
            StandInAuthentication.Outcome outcome =
                    StandInAuthentication.check(httpRequest.getHeader("Authorization"));
            if (outcome.refused()) {
                httpResponse.setHeader("WWW-Authenticate", StandInAuthentication.CHALLENGE);
                httpResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                return;
            }
            ConfluenceUser user = outcome.user();
            if (user == null && httpRequest.getSession(false) != null) {
                user = (ConfluenceUser) httpRequest.getSession(false).getAttribute(StandInAuthentication.SESSION_USER);
            }
            StandInAuthentication.begin(user, httpRequest);
            try {
                chain.doFilter(request, response);
            } finally {
                StandInAuthentication.end();
            }
        }

        @Override
        public void destroy() {
        }
    }

    /** Confluence's own actions, not rebuilt: the login form and its check, or 200 "OK" after the optional hook. */
    static final class TerminalServlet extends HttpServlet {
        private static final long serialVersionUID = 1L;
        private final transient WebModules modules;

        TerminalServlet(WebModules modules) {
            this.modules = modules;
        }

        @Override
        protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
            String path = request.getRequestURI().substring(request.getContextPath().length());
            boolean login = "/dologin.action".equals(path);
            if (login) {
                ConfluenceUser user = HostServices.authenticate(request.getParameter("os_username"),
                        request.getParameter("os_password"));
                if (user != null) {
                    request.getSession(true).setAttribute(StandInAuthentication.SESSION_USER, user);
                    response.sendRedirect(StandInAuthentication.destination(request.getParameter("os_destination")));
                    return;
                }
            }
            if (login || "/login.action".equals(path)) {
                response.setStatus(HttpServletResponse.SC_OK);
                response.setContentType("text/html;charset=UTF-8");
                response.getWriter().write(StandInAuthentication.loginPage(request.getParameter("os_destination"), login));
                return;
            }
            response.setStatus(HttpServletResponse.SC_OK);
            TrackingResponse tracked = new TrackingResponse(response);
            BiConsumer<Object, Object> handler = modules.actionHandler().get();
            if (handler != null) {
                handler.accept(request, tracked);
            }
            if (!tracked.answered && !response.isCommitted()) {
                response.setContentType("text/plain;charset=UTF-8");
                response.getWriter().write("OK");
            }
        }
    }

    /** Notes whether the hook wrote a body, an error or a redirect itself. */
    static final class TrackingResponse extends HttpServletResponseWrapper {
        private boolean answered;

        TrackingResponse(HttpServletResponse response) {
            super(response);
        }

        @Override
        public java.io.PrintWriter getWriter() throws IOException {
            answered = true;
            return super.getWriter();
        }

        @Override
        public ServletOutputStream getOutputStream() throws IOException {
            answered = true;
            return super.getOutputStream();
        }

        @Override
        public void sendError(int sc) throws IOException {
            answered = true;
            super.sendError(sc);
        }

        @Override
        public void sendError(int sc, String msg) throws IOException {
            answered = true;
            super.sendError(sc, msg);
        }

        @Override
        public void sendRedirect(String location) throws IOException {
            answered = true;
            super.sendRedirect(location);
        }
    }
}
