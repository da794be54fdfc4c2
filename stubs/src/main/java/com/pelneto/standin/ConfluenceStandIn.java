// Part of the stand-in Confluence host (not the real Confluence): starts Confluence with the plug-in.
package com.pelneto.standin;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.confluence.setup.BootstrapManager;
import com.atlassian.mail.queue.SingleMailQueueItem;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;
import com.atlassian.sal.api.transaction.TransactionTemplate;
import com.atlassian.sal.api.web.context.HttpContext;
import com.atlassian.scheduler.JobRunner;
import com.atlassian.scheduler.JobRunnerResponse;
import com.atlassian.spring.container.ContainerManager;
import com.atlassian.templaterenderer.TemplateRenderer;
import com.atlassian.upm.api.license.PluginLicenseManager;

import java.lang.annotation.Annotation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.java.ao.RawEntity;

/**
 * A plain stand-in of Confluence that loads the plug-in from its {@code atlassian-plugin.xml}, as
 * Confluence would, on one platform:
 * <ul>
 *   <li>{@code javax}: Confluence 8 and 9 (javax servlet, Jetty ee8, Jersey 1);</li>
 *   <li>{@code jakarta}: Confluence 10 (jakarta servlet, Jetty ee10, Jersey 3.1).</li>
 * </ul>
 * It offers the host services (those of {@link HostServices}, plus ActiveObjects over HSQLDB,
 * plug-in settings in a file, Velocity templates, i18n, a plug-in licence manager that never has a
 * licence, a transaction template, the HTTP context, the bootstrap manager, mail to files and the
 * scheduler), creates every {@code <component>} by constructor autowiring (leaving out the other
 * platform's classes), and serves on 127.0.0.1: HTTP Basic and form login, the plug-in's servlet filters,
 * its servlets under /plugins/servlet, its REST resources under /rest/&lt;path&gt;/&lt;version&gt;, and a
 * terminal servlet answering 200 for everything else (Confluence's own actions are not rebuilt).
 * <p>
 * Data directory: {@code ao/} (the HSQLDB database), {@code plugin-settings.xml}, {@code mail/}
 * (one file per mail sent), and the shared home that the plug-in sees ({@code data/auditor/}...).
 * <p>
 * One stand-in at a time per JVM: the host's static state (current user, ContainerManager, mail
 * sender) is shared.
 */
public final class ConfluenceStandIn implements AutoCloseable {

    public static final String JAVAX = "javax";
    public static final String JAKARTA = "jakarta";
    public static final int DEFAULT_PORT = 8090;
    public static final String DEFAULT_DATA_DIR = "target/standin-data";
    public static final String HOST = "127.0.0.1";

    private static final String PLATFORM_PACKAGE_PREFIX = "com.pelneto.servlet.";
    private static final List<String> FILTER_LOCATIONS =
            List.of("after-encoding", "before-login", "before-decoration", "before-dispatch");

    static {
        // Jetty logs through SLF4J (slf4j-simple): warnings only, unless set otherwise.
        if (System.getProperty("org.slf4j.simpleLogger.defaultLogLevel") == null) {
            System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        }
    }

    private final String platform;
    private final int requestedPort;
    private final Path dataDir;
    private final Map<Class<?>, Object> replacements = new LinkedHashMap<>();
    private volatile BiConsumer<Object, Object> actionHandler;
    private Duration jobInitialDelay = Duration.ofSeconds(5);

    private PluginDescriptor descriptor;
    private PluginContainer container;
    private HsqldbActiveObjects activeObjects;
    private JobScheduler scheduler;
    private MailFileWriter mail;
    private WebModules.Server server;
    private final Map<String, Object> hostServices = new LinkedHashMap<>();
    private volatile int port = -1;

    /**
     * @param platform "javax" or "jakarta"
     * @param port     port on 127.0.0.1; 0 takes any free port (see {@link #getPort()})
     * @param dataDir  data directory, created if missing; kept between runs
     */
    public ConfluenceStandIn(String platform, int port, Path dataDir) {
        if (!JAVAX.equals(platform) && !JAKARTA.equals(platform)) {
            throw new IllegalArgumentException("Platform must be \"javax\" or \"jakarta\", not " + platform);
        }
        if (port < 0 || port > 65535) {
            throw new IllegalArgumentException("Port out of range: " + port);
        }
        this.platform = platform;
        this.requestedPort = port;
        this.dataDir = dataDir.toAbsolutePath().normalize();
    }

    // ---------------------------------------------------------------- settings before start

    /**
     * Puts {@code implementation} in place of the host service(s) implementing {@code serviceInterface}
     * (e.g. the plug-in's FakePluginLicenseManager for PluginLicenseManager). Before {@link #start()} only.
     */
    public synchronized <T> ConfluenceStandIn replaceHostService(Class<T> serviceInterface, T implementation) {
        requireNotStarted();
        if (!serviceInterface.isInstance(implementation)) {
            throw new IllegalArgumentException(implementation + " does not implement " + serviceInterface.getName());
        }
        replacements.put(serviceInterface, implementation);
        return this;
    }

    /**
     * Delay before the first run of each {@code <job-config>} job (default 5 s). Null or negative:
     * jobs never run by themselves, only through {@link #runJob(String)}. Before {@link #start()} only.
     */
    public synchronized ConfluenceStandIn setJobInitialDelay(Duration delay) {
        requireNotStarted();
        this.jobInitialDelay = delay;
        return this;
    }

    /**
     * The hook of the terminal servlet (the stand-in for Confluence's own actions): called with the
     * platform's HttpServletRequest and HttpServletResponse of each request that passed the plug-in's
     * filters, between the filters' reads before and after. It may change host state (what the action
     * would do) and may write the response (e.g. an error page); if it writes nothing, the answer is
     * 200 "OK". Null removes it. May be set at any time.
     */
    public ConfluenceStandIn setActionHandler(BiConsumer<Object, Object> handler) {
        this.actionHandler = handler;
        return this;
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts the host and answers the bound port. */
    public synchronized int start() throws Exception {
        requireNotStarted();
        try {
            doStart();
        } catch (Exception | Error e) {
            stopQuietly();
            throw e;
        }
        return port;
    }

    private void doStart() throws Exception {
        Files.createDirectories(dataDir);
        ClassLoader classLoader = ConfluenceStandIn.class.getClassLoader();
        configureLog4j(classLoader);
        descriptor = PluginDescriptor.load();

        // Host services: HostServices' ones, the ones of this class, then the test's replacements.
        Map<String, Object> services = new LinkedHashMap<>(HostServices.create(dataDir));
        I18nText i18n = new I18nText(descriptor.getI18nBundle(), classLoader);
        mail = new MailFileWriter(dataDir.resolve("mail"));
        SingleMailQueueItem.setSender(mail);
        Map<Class<?>, Supplier<Object>> own = new LinkedHashMap<>();
        own.put(ActiveObjects.class, () -> activeObjects = new HsqldbActiveObjects(dataDir.resolve("ao"),
                aoEntities(descriptor, classLoader)));
        own.put(PluginSettingsFactory.class, () -> new FilePluginSettingsFactory(dataDir.resolve("plugin-settings.xml")));
        own.put(I18nResolver.class, () -> i18n);
        own.put(TemplateRenderer.class, () -> new VelocityTemplateRenderer(i18n));
        own.put(PluginLicenseManager.class, NoLicencePluginLicenseManager::new);
        own.put(TransactionTemplate.class, DirectTransactionTemplate::new);
        own.put(HttpContext.class, CurrentRequestHttpContext::new);
        own.put(BootstrapManager.class, () -> new DataDirBootstrapManager(dataDir));
        for (Map.Entry<Class<?>, Supplier<Object>> entry : own.entrySet()) {
            Class<?> type = entry.getKey();
            Object replacement = replacements.get(type);
            put(services, type, replacement != null ? replacement : entry.getValue().get());
        }
        for (Map.Entry<Class<?>, Object> entry : replacements.entrySet()) {
            if (!own.containsKey(entry.getKey())) {
                put(services, entry.getKey(), entry.getValue());
            }
        }
        checkComponentImports(services, classLoader);

        container = new PluginContainer(classLoader);
        for (Map.Entry<String, Object> entry : services.entrySet()) {
            container.addHostService(entry.getKey(), entry.getValue());
            ContainerManager.setComponent(entry.getKey(), entry.getValue());
            hostServices.put(entry.getKey(), entry.getValue());
        }

        // Components of the plug-in, by constructor autowiring.
        for (PluginDescriptor.Component component : descriptor.getComponents()) {
            if (ofThisPlatform(component.className())) {
                container.addComponent(component.key(), component.className());
            }
        }
        container.createAll();

        // Web modules of this platform.
        List<WebModules.Filter> filters = new ArrayList<>();
        descriptor.getServletFilters().stream()
                .filter(f -> ofThisPlatform(f.className()))
                .sorted(Comparator.comparingInt((PluginDescriptor.ServletFilter f) -> locationOrder(f.location()))
                        .thenComparingInt(PluginDescriptor.ServletFilter::weight))
                .forEach(f -> filters.add(new WebModules.Filter(f.key(), container.createModule(f.className()),
                        f.urlPatterns())));
        List<WebModules.Servlet> servlets = new ArrayList<>();
        for (PluginDescriptor.Servlet s : descriptor.getServlets()) {
            if (ofThisPlatform(s.className())) {
                servlets.add(new WebModules.Servlet(s.key(), container.createModule(s.className()), s.urlPatterns()));
            }
        }
        List<WebModules.Rest> rests = new ArrayList<>();
        for (PluginDescriptor.Rest rest : descriptor.getRests()) {
            List<Object> resources = new ArrayList<>();
            for (String className : restResourceClasses(rest, classLoader)) {
                resources.add(container.createModule(className));
            }
            if (!resources.isEmpty()) {
                rests.add(new WebModules.Rest(rest.key(), rest.path(), rest.version(), resources));
            }
        }

        // Scheduler.
        scheduler = new JobScheduler();
        for (PluginDescriptor.JobConfig job : descriptor.getJobConfigs()) {
            Object runner = container.getBean(job.jobKey());
            if (!(runner instanceof JobRunner)) {
                throw new IllegalStateException("<job-config key=\"" + job.key() + "\">: component " + job.jobKey()
                        + " is not a JobRunner but " + runner.getClass().getName());
            }
            scheduler.add(job, (JobRunner) runner);
        }

        WebModules modules = new WebModules(filters, servlets, rests, () -> actionHandler);
        server = JAVAX.equals(platform) ? new JavaxWebServer(modules) : new JakartaWebServer(modules);
        port = server.start(HOST, requestedPort);
        scheduler.start(jobInitialDelay);
    }

    /** Stops serving and closes the database; the data directory stays. */
    public synchronized void stop() throws Exception {
        Exception failure = null;
        if (server != null) {
            try {
                server.stop();
            } catch (Exception e) {
                failure = e;
            }
            server = null;
        }
        if (scheduler != null) {
            scheduler.close();
            scheduler = null;
        }
        if (container != null) {
            container.close();
            container = null;
        }
        if (activeObjects != null) {
            activeObjects.close();
            activeObjects = null;
        }
        for (String name : hostServices.keySet()) {
            ContainerManager.setComponent(name, null);
        }
        hostServices.clear();
        SingleMailQueueItem.setSender(null);
        port = -1;
        if (failure != null) {
            throw failure;
        }
    }

    @Override
    public void close() throws Exception {
        stop();
    }

    private void stopQuietly() {
        try {
            stop();
        } catch (Exception e) {
            System.err.println("[stand-in] Error while stopping: " + e);
        }
    }

    // ---------------------------------------------------------------- for tests

    /** The bound port, or -1 when not started. */
    public int getPort() {
        return port;
    }

    /** http://127.0.0.1:port */
    public String getBaseUrl() {
        return "http://" + HOST + ":" + port;
    }

    public String getPlatform() {
        return platform;
    }

    public Path getDataDir() {
        return dataDir;
    }

    /** The directory that receives one file per mail sent. */
    public Path getMailDir() {
        return dataDir.resolve("mail");
    }

    /** The mail files written so far, oldest first. */
    public List<Path> getMailFiles() {
        return new MailFileWriter(getMailDir()).listMail();
    }

    public synchronized PluginDescriptor getDescriptor() {
        requireStarted();
        return descriptor;
    }

    /** The only bean (host service or plug-in component) of the given type. */
    public synchronized <T> T getBean(Class<T> type) {
        requireStarted();
        return container.getBean(type);
    }

    /** The beans (host services and plug-in components) of the given type, by name. */
    public synchronized <T> Map<String, T> getBeansOfType(Class<T> type) {
        requireStarted();
        return container.getBeansOfType(type);
    }

    /** A bean by name: a component's key or a host service's name. */
    public synchronized Object getBean(String name) {
        requireStarted();
        return container.getBean(name);
    }

    /** The host services by name, as given to the plug-in. */
    public synchronized Map<String, Object> getHostServices() {
        requireStarted();
        return Map.copyOf(hostServices);
    }

    /** Runs the job of a {@code <job-config>} (by its key) now, on the calling thread. */
    public JobRunnerResponse runJob(String jobConfigKey) {
        JobScheduler current;
        synchronized (this) {
            requireStarted();
            current = scheduler;
        }
        return current.runJob(jobConfigKey);
    }

    // ---------------------------------------------------------------- helpers

    private synchronized void requireNotStarted() {
        if (container != null) {
            throw new IllegalStateException("The stand-in has started already");
        }
    }

    private void requireStarted() {
        if (container == null) {
            throw new IllegalStateException("The stand-in has not started");
        }
    }

    /** A class of the other platform is one under com.pelneto.servlet.&lt;other platform&gt;. */
    private boolean ofThisPlatform(String className) {
        String other = JAVAX.equals(platform) ? JAKARTA : JAVAX;
        return !className.startsWith(PLATFORM_PACKAGE_PREFIX + other + ".");
    }

    private static int locationOrder(String location) {
        int index = FILTER_LOCATIONS.indexOf(location == null || location.isEmpty() ? "before-dispatch" : location);
        return index < 0 ? FILTER_LOCATIONS.size() : index;
    }

    /** Classes of the module's packages (this platform's) annotated with this platform's @Path. */
    private List<String> restResourceClasses(PluginDescriptor.Rest rest, ClassLoader classLoader) {
        String pathAnnotation = JAVAX.equals(platform) ? "javax.ws.rs.Path" : "jakarta.ws.rs.Path";
        List<String> result = new ArrayList<>();
        for (String packageName : rest.packages()) {
            if (!ofThisPlatform(packageName + ".")) {
                continue;
            }
            for (String className : ClassFinder.classNames(packageName, classLoader)) {
                Class<?> type = container.loadClass(className);
                if (type.isInterface() || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                    continue;
                }
                for (Annotation annotation : type.getAnnotations()) {
                    if (annotation.annotationType().getName().equals(pathAnnotation)) {
                        result.add(className);
                        break;
                    }
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<Class<? extends RawEntity<?>>> aoEntities(PluginDescriptor descriptor, ClassLoader classLoader) {
        List<Class<? extends RawEntity<?>>> entities = new ArrayList<>();
        for (String name : descriptor.getAoEntities()) {
            try {
                Class<?> type = Class.forName(name, false, classLoader);
                if (!RawEntity.class.isAssignableFrom(type)) {
                    throw new IllegalStateException("<ao> entity " + name + " is not a net.java.ao entity");
                }
                entities.add((Class<? extends RawEntity<?>>) type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("<ao> entity " + name + " is not on the classpath", e);
            }
        }
        return entities;
    }

    /** Puts a service in place of every service that implements the same interface. */
    private void put(Map<String, Object> services, Class<?> type, Object service) {
        String name = null;
        for (PluginDescriptor.ComponentImport imported : descriptor.getComponentImports()) {
            if (imported.interfaceName().equals(type.getName())) {
                name = imported.key();
            }
        }
        var iterator = services.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (type.isInstance(entry.getValue())) {
                name = name == null ? entry.getKey() : name;
                iterator.remove();
            }
        }
        if (name == null) {
            String simple = type.getSimpleName();
            name = Character.toLowerCase(simple.charAt(0)) + simple.substring(1);
        }
        services.put(name, service);
    }

    /** Every {@code <component-import>} must find exactly one host service. */
    private void checkComponentImports(Map<String, Object> services, ClassLoader classLoader) {
        List<String> problems = new ArrayList<>();
        for (PluginDescriptor.ComponentImport imported : descriptor.getComponentImports()) {
            Class<?> type;
            try {
                type = Class.forName(imported.interfaceName(), false, classLoader);
            } catch (ClassNotFoundException e) {
                problems.add("<component-import key=\"" + imported.key() + "\">: " + imported.interfaceName()
                        + " is not on the classpath");
                continue;
            }
            List<String> offering = services.entrySet().stream()
                    .filter(e -> type.isInstance(e.getValue())).map(Map.Entry::getKey).toList();
            if (offering.size() != 1) {
                problems.add("<component-import key=\"" + imported.key() + "\" interface=\"" + imported.interfaceName()
                        + "\">: the host offers " + (offering.isEmpty() ? "no such service" : offering.size()
                        + " services " + offering));
            }
        }
        if (!problems.isEmpty()) {
            throw new IllegalStateException("Host services do not match the descriptor:\n  "
                    + String.join("\n  ", problems));
        }
    }

    /**
     * The plug-in logs through log4j 1.2. Unless log4j is configured (log4j.configuration, a
     * log4j.properties or log4j.xml on the classpath, or appenders already set), its messages go to
     * stderr: com.pelneto at INFO, everything else at WARN.
     */
    private static void configureLog4j(ClassLoader classLoader) {
        if (System.getProperty("log4j.configuration") != null || classLoader.getResource("log4j.properties") != null
                || classLoader.getResource("log4j.xml") != null
                || org.apache.log4j.LogManager.getRootLogger().getAllAppenders().hasMoreElements()) {
            return;
        }
        org.apache.log4j.ConsoleAppender appender = new org.apache.log4j.ConsoleAppender(
                new org.apache.log4j.PatternLayout("%d{HH:mm:ss,SSS} %-5p [%t] %c{1} - %m%n"),
                org.apache.log4j.ConsoleAppender.SYSTEM_ERR);
        org.apache.log4j.Logger root = org.apache.log4j.Logger.getRootLogger();
        root.addAppender(appender);
        root.setLevel(org.apache.log4j.Level.WARN);
        org.apache.log4j.Logger.getLogger("com.pelneto").setLevel(org.apache.log4j.Level.INFO);
    }

    // ---------------------------------------------------------------- command line

    /** {@code platform [port] [dataDir]}: javax or jakarta, default port 8090, default ./target/standin-data. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1 || args.length > 3 || !(JAVAX.equals(args[0]) || JAKARTA.equals(args[0]))) {
            System.err.println("Usage: ConfluenceStandIn javax|jakarta [port] [dataDir]");
            System.err.println("  port defaults to " + DEFAULT_PORT + " (0 = any free port), dataDir to ./"
                    + DEFAULT_DATA_DIR);
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        Path dataDir = Paths.get(args.length > 2 ? args[2] : DEFAULT_DATA_DIR);
        ConfluenceStandIn standIn = new ConfluenceStandIn(args[0], port, dataDir);
        standIn.start();
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                standIn.stop();
            } catch (Exception e) {
                System.err.println("[stand-in] Error while stopping: " + e);
            } finally {
                stopped.countDown();
            }
        }, "standin-shutdown"));
        String base = standIn.getBaseUrl();
        System.out.println("Stand-in Confluence (" + args[0] + " platform) with " + standIn.descriptor.getPluginName()
                + " " + standIn.descriptor.getVersion() + " is up at " + base + "/");
        System.out.println("  Data directory: " + standIn.getDataDir());
        System.out.println("  Log in on " + base + "/login.action or with HTTP Basic (e.g. curl -u sysadmin:sysadmin):");
        System.out.println("    sysadmin / sysadmin   system administrator");
        System.out.println("    admin    / admin      Confluence administrator");
        System.out.println("    user     / user       user (no administration)");
        System.out.println("  Audit trail:  " + base + "/plugins/servlet/auditor/trail");
        System.out.println("  CSV export:   " + base + "/plugins/servlet/auditor/csv");
        System.out.println("  REST:         " + base + "/rest/auditor/1.0/trail (also /settings, /filter/{option}/{param},"
                + " /upgrade)");
        System.out.println("  Mail sent goes to " + standIn.getMailDir());
        System.out.println("Press Ctrl+C to stop.");
        stopped.await();
    }
}
