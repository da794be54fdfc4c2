/*
 * Prepares and appends to a plain-text log file. initFile writes an init line to the given path
 * unless the settings already send output to that same file. A byte order mark goes first when the
 * file is new. writeToFile does the appending and is a static synchronized method, so calls to it
 * within one process never overlap.
 */
package com.pelneto.auditor.common.util;

import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class FileUtils
{
    private static final FormattingLogger log = FormattingLogger.getLogger(FileUtils.class);

    /**
     * Written as the first character of a new file; writeToFile encodes it in UTF-8.
     */
    public static final char UTF_BYTE_ORDER_MARK = 0xfeff;
    private static final String LOG_FILE_INIT_MESSAGE = "Auditor log file initialized." + System.lineSeparator();

    private final SettingsService settingsService;

    public FileUtils(final SettingsService settingsService)
    {
        this.settingsService = settingsService;
    }

    public boolean initFile(String pathString)
    {
        final Settings currentSettings = settingsService.getSettings();

        // Writing to file being on and the same path being set counts as already initialized.
        // getFilePath() is dereferenced only when writing to file is on.
        if (currentSettings.isWriteToFile() && currentSettings.getFilePath().equals(pathString))
        {
            return true;
        }

        try
        {
            String initMessage = LOG_FILE_INIT_MESSAGE;

            // This check runs after the settings comparison, where a null pathString just fails
            // equals.
            if (pathString == null)
            {
                log.error("File path is null");
                return false;
            }

            final Path path = Paths.get(pathString);

            if (!Files.exists(path))
            {
                // The byte order mark is added only for a file that does not exist yet, so
                // initializing an existing file appends the init line without a second mark.
                initMessage = UTF_BYTE_ORDER_MARK + initMessage;
            }

            writeToFile(initMessage, path);
        }
        catch (IOException e)
        {
            // IO failures give false without logging.
            return false;
        }

        return true;
    }

    public static synchronized void writeToFile(String message, Path filePath) throws IOException
    {
        // CREATE with APPEND adds to the end and creates the file if it is absent; parent
        // directories are not created.
        Files.write(
                filePath,
                message.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE,
                StandardOpenOption.WRITE,
                StandardOpenOption.APPEND);
    }
}
