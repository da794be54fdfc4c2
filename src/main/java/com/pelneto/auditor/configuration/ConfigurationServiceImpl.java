/*
 * Loads the audit configuration once, at construction, from a classpath resource whose path comes
 * from the host application. It parses the resource as protobuf text format into a built
 * RootConfig, which getConfiguration then returns each time.
 */
package com.pelneto.auditor.configuration;

import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.RequestProcessorImpl;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Throwables;
import com.google.protobuf.TextFormat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class ConfigurationServiceImpl implements ConfigurationService {

    /**
     * Logs under RequestProcessorImpl's class, not this one.
     */
    private static final FormattingLogger log = FormattingLogger.getLogger(RequestProcessorImpl.class);

    private RootConfig config = null;

    public ConfigurationServiceImpl(HostAppService hostAppService) {
        // The path is resolved against RequestProcessorImpl's class, and the bytes are decoded as
        // UTF-8. A missing resource gives a null stream, and the reader constructor then throws
        // NullPointerException, which this catch does not handle.
        try (Reader configReader = new BufferedReader(new InputStreamReader(RequestProcessorImpl.class.getResourceAsStream(hostAppService.getConfigPath()), "UTF-8"))) {
            final RootConfig.Builder configBuilder = RootConfig.newBuilder();
            // TextFormat.ParseException is an IOException, so malformed text also ends in the
            // catch below.
            TextFormat.merge(configReader, configBuilder);
            this.config = configBuilder.build();
        } catch (IOException e) {
            log.error(e, "Error reading audit tracking configuration!");
            // propagate rethrows the exception wrapped as unchecked, so construction fails instead
            // of leaving config null.
            Throwables.propagate(e);
        }
    }

    @Override
    public RootConfig getConfiguration() {
        return this.config;
    }

}
