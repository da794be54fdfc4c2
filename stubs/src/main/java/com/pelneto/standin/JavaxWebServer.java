// Part of the stand-in Confluence host (not the real Confluence): the web server of the javax platform.
package com.pelneto.standin;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.function.BiConsumer;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.eclipse.jetty.ee8.servlet.FilterHolder;
import org.eclipse.jetty.ee8.servlet.FilterMapping;
import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.ee8.servlet.ServletHandler;
import org.eclipse.jetty.ee8.servlet.ServletHolder;
import org.eclipse.jetty.ee8.servlet.ServletMapping;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

import com.atlassian.confluence.user.ConfluenceUser;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.json.JSONConfiguration;
import com.sun.jersey.spi.container.servlet.ServletContainer;

/**
 * Confluence 8 and 9 (javax servlet, JAX-RS 1.1): Jetty 12 with an ee8 servlet context and Jersey 1
 * with Jackson 1 (honouring JAXB annotations) for REST. Filter order: the stand-in's Basic or session
 * authentication on every request, then the plug-in's filters on their url-patterns; then the
 * plug-in's servlets under /plugins/servlet, its REST resources under /rest/&lt;path&gt;/&lt;version&gt;,
 * and everything else to the terminal servlet (Confluence's own actions, answered 200).
 */
final class JavaxWebServer implements WebModules.Server {

    private final WebModules modules;
    private Server server;

    JavaxWebServer(WebModules modules) {
        this.modules = modules;
    }

    @Override
    public int start(String host, int port) throws Exception {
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
            DefaultResourceConfig config = new DefaultResourceConfig();
            config.getSingletons().addAll(rest.resources());
            config.getSingletons().add(new JacksonJaxbJsonProvider());
            config.getFeatures().put(JSONConfiguration.FEATURE_POJO_MAPPING, Boolean.TRUE);
            addServlet(handler, rest.key(), new ServletContainer(config), List.of(rest.mountPath() + "/*"));
        }
        addServlet(handler, "standin-terminal", new TerminalServlet(modules), List.of("/"));

        server.setHandler(context);
        server.start();
        return connector.getLocalPort();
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
            // Unless the hook writes, errors or redirects, every other path gets a plain 200 "OK"
            // body, even one that names no page at all, unlike Confluence, which renders its own
            // page or answers 404.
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
