/*
 * Keeps at most one audit event as JSON in the file at the given path, using Gson. storeEvent
 * copies the Event into the private SerializableEvent and SerializableEventDetail classes and
 * writes them. restoreEvent reads the file back into an Event, and clean deletes the file. Times
 * are stored as epoch milliseconds. A file that cannot be read or parsed is deleted, so a later
 * restore finds nothing.
 */
package com.pelneto.auditor.common.util;

import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventDetail;
import com.pelneto.auditor.common.EventStorage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

public class FileEventStorage implements EventStorage
{
    private static final FormattingLogger log = FormattingLogger.getLogger(FileEventStorage.class);

    /**
     * Mirror of Event with plain fields, which Gson writes and reads by reflection.
     */
    private static class SerializableEvent implements Serializable
    {
        private String author;
        private String ipAddress;

        private long time;
        private String category;
        private String summary;
        private String object;

        private List<SerializableEventDetail> details;

        SerializableEvent()
        {
            // For serializer
        }

        SerializableEvent(Event event)
        {
            this.author = event.getAuthor();
            this.ipAddress = event.getIpAddress();
            // Stored as epoch milliseconds, so precision finer than a millisecond is lost on a
            // round trip.
            this.time = event.getTime().toEpochMilli();
            this.category = event.getCategory();
            this.summary = event.getSummary();
            this.object = event.getObject();
            this.details = event.getDetails().stream().map(SerializableEventDetail::new).collect(Collectors.toList());
        }

        Event toEvent()
        {
            return new Event(
                    author,
                    ipAddress,
                    Instant.ofEpochMilli(time),
                    category,
                    summary,
                    object,
                    details.stream().map(SerializableEventDetail::toEventDetail).collect(Collectors.toList())
            );
        }
    }

    private static class SerializableEventDetail
    {
        String name;
        String oldValue;
        String newValue;
        String unchangedValue;
        boolean diff;

        SerializableEventDetail()
        {
            // For serializer
        }

        SerializableEventDetail(EventDetail eventDetail)
        {
            this.name = eventDetail.getName();
            this.oldValue = eventDetail.getOldValue();
            this.newValue = eventDetail.getNewValue();
            this.unchangedValue = eventDetail.getUnchangedValue();
            this.diff = eventDetail.isDiff();
        }

        EventDetail toEventDetail()
        {
            // The four-argument EventDetail constructor is used, so the unchangedValue read from
            // the file is not passed on.
            return new EventDetail(name, oldValue, newValue, diff);
        }
    }

    private Path path;

    public FileEventStorage(Path path)
    {
        this.path = path;
    }

    @Override
    public void storeEvent(Event event)
    {
        // only one event is kept: the file is rewritten each time
        clean();
        try
        {
            // Missing parent directories are created before the file itself.
            if (!Files.exists(path))
            {
                Files.createDirectories(path.getParent());
                Files.createFile(path);
            }

            Gson gson = new Gson();
            SerializableEvent serializableEvent = new SerializableEvent(event);

            // FileWriter truncates the file and uses the platform default charset;
            // try-with-resources closes the writer so the JSON is flushed.
            try (FileWriter writer = new FileWriter(path.toFile()))
            {
                gson.toJson(serializableEvent, writer);
            }
        }
        catch (IOException e)
        {
            // Write failures are logged, not thrown; because clean() already ran, the file may
            // then be missing or only partly written.
            log.error(e, "Error writing event to the file: ", path);
        }
    }

    @Override
    public Event restoreEvent()
    {
        Event event = null;

        // With no file there is no stored event, and null is returned.
        if (Files.exists(path))
        {
            try
            {
                Gson gson = new Gson();
                try (FileReader reader = new FileReader(path.toFile()))
                {
                    SerializableEvent serializableEvent = gson.fromJson(reader, SerializableEvent.class);
                    // an empty file, as a failed write leaves it, holds no event
                    event = serializableEvent == null ? null : serializableEvent.toEvent();
                }
            }
            catch (IOException | JsonSyntaxException e)
            {
                // Unreadable or malformed content is logged and the file is removed, so the same
                // error does not repeat on the next restore; null is returned.
                log.error(e, "Error reading event from the file: ", path);
                clean();
            }
        }

        return event;
    }

    @Override
    public void clean()
    {
        try
        {
            // deleteIfExists does nothing when the file is already gone.
            Files.deleteIfExists(path);
        }
        catch (IOException e)
        {
            log.error(e, "Error deleting event file: ", path);
        }
    }
}
