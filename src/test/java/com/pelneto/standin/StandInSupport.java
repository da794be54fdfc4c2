package com.pelneto.standin;

import com.atlassian.upm.api.license.PluginLicenseManager;
import com.pelneto.auditor.common.testing.FakePluginLicenseManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Starts the stand-in Confluence with the plug-in loaded from its descriptor, and talks to it over
 * HTTP as the seeded users (password = user name).
 */
public final class StandInSupport {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private StandInSupport() {
    }

    /**
     * Starts the host; licensed puts the plug-in's own FakePluginLicenseManager in place of the
     * host's licence manager, which has no licence.
     */
    public static ConfluenceStandIn start(String platform, Path dataDir, boolean licensed) throws Exception {
        ConfluenceStandIn host = new ConfluenceStandIn(platform, 0, dataDir).setJobInitialDelay(null);
        if (licensed) {
            host.replaceHostService(PluginLicenseManager.class, new FakePluginLicenseManager());
        }
        host.start();
        return host;
    }

    public static HttpResponse<String> send(ConfluenceStandIn host, String method, String path, String user,
                                            String contentType, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(host.getBaseUrl() + path))
                .timeout(Duration.ofSeconds(30))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (user != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder()
                    .encodeToString((user + ":" + user).getBytes(StandardCharsets.UTF_8)));
        }
        if (contentType != null) {
            request.header("Content-Type", contentType);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    public static HttpResponse<String> get(ConfluenceStandIn host, String path, String user) throws Exception {
        return send(host, "GET", path, user, null, null);
    }

    public static HttpResponse<String> postForm(ConfluenceStandIn host, String path, String user, String form) throws Exception {
        return send(host, "POST", path, user, "application/x-www-form-urlencoded", form);
    }

    public static Map<String, Object> json(HttpResponse<String> response) {
        return new Gson().fromJson(response.body(), new TypeToken<Map<String, Object>>() { }.getType());
    }

    /**
     * The events of the trail's first page, as the system admin reads them over REST.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> events(ConfluenceStandIn host, String query) throws Exception {
        HttpResponse<String> response = get(host, "/rest/auditor/1.0/trail" + query, "sysadmin");
        if (response.statusCode() != 200) {
            throw new AssertionError(response.statusCode() + " " + response.body());
        }
        return (List<Map<String, Object>>) json(response).get("events");
    }

    /**
     * Waits for the events written asynchronously to show in the trail.
     */
    public static List<Map<String, Object>> awaitEvents(ConfluenceStandIn host, String query,
                                                        Predicate<List<Map<String, Object>>> until) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        List<Map<String, Object>> events = events(host, query);
        while (!until.test(events) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            events = events(host, query);
        }
        return events;
    }

    public static Map<String, Object> eventWithSummary(List<Map<String, Object>> events, String summary) {
        return events.stream().filter(event -> summary.equals(event.get("summary"))).findFirst().orElse(null);
    }

    /** An event's details are stored after its row, so this also waits for the named details. */
    @SuppressWarnings("unchecked")
    public static boolean written(List<Map<String, Object>> events, String summary, String... details) {
        Map<String, Object> event = eventWithSummary(events, summary);
        return event != null && ((List<Map<String, Object>>) event.get("details")).stream()
                .map(detail -> detail.get("name")).collect(Collectors.toList()).containsAll(List.of(details));
    }

    /**
     * Writes the body of the response handed to the host's action hook, on either platform.
     */
    public static void write(Object response, String body) {
        try {
            if (response instanceof javax.servlet.ServletResponse) {
                ((javax.servlet.ServletResponse) response).getWriter().write(body);
            } else {
                ((jakarta.servlet.ServletResponse) response).getWriter().write(body);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
