package com.pelneto.auditor.common.logwriters;

import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventFormatter;
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FileUtils;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The file log writer.
 * <p>
 * See {@link #write(Event)} for implementation notes.
 */
public class FileAuditLogWriter implements AuditLogWriter {
    private static final FormattingLogger log = FormattingLogger.getLogger(FileAuditLogWriter.class);
    private final SettingsService settingsService;
    private final EventFormatter eventFormatter;

    public FileAuditLogWriter(SettingsService settingsService, EventFormatter eventFormatter) {
        this.settingsService = settingsService;
        this.eventFormatter = eventFormatter;
    }

    @Override
    public void initialize() {
        // No initialization required.
    }

    /**
     * <p>
     * This implementation writes to the file set in the settings if the property {@link Settings#isWriteToFile()}
     * is set to true.
     */
    @Override
    public void write(Event event) {
        Settings settings = settingsService.getSettings();

        // Settings are read on every write, so turning the option on or changing the path applies
        // from the next event.
        if (settings.isWriteToFile()) {
            Path path = Paths.get(settings.getFilePath());

            try {
                // One line per event, ended with the platform line separator.
                FileUtils.writeToFile(eventFormatter.format(event) + System.lineSeparator(), path);
            } catch (IOException e) {
                // The failure is only logged, and the event is not retried.
                log.error(e, "Error writing event to the file: " + settings.getFilePath());
            }
        }
    }

    @Override
    public void clear() {
        // There is no file equivalent of clear, so calling it on this writer always throws.
        throw new UnsupportedOperationException();
    }
}
