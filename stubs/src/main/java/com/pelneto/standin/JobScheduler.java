// Part of the stand-in Confluence host (not the real Confluence): the scheduler of job configs.
package com.pelneto.standin;

import com.atlassian.scheduler.JobRunner;
import com.atlassian.scheduler.JobRunnerRequest;
import com.atlassian.scheduler.JobRunnerResponse;
import com.atlassian.scheduler.config.JobId;

import java.time.Duration;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs each {@code <job-config>}'s JobRunner (the component named by {@code <job key>}) every
 * {@code repeat-interval}, the first time after an initial delay. Runs of one job never overlap.
 */
public final class JobScheduler implements AutoCloseable {

    /** What a job runner gets: the job config's key and the time of the run. */
    public record Request(JobId jobId, Instant startTime) implements JobRunnerRequest { }

    private record Job(PluginDescriptor.JobConfig config, JobRunner runner) { }

    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private ScheduledExecutorService executor;

    /** Registers the runner of a job config. */
    public synchronized void add(PluginDescriptor.JobConfig config, JobRunner runner) {
        jobs.put(config.key(), new Job(config, runner));
    }

    /**
     * Starts running every job on its interval, the first time after {@code initialDelay}. A null or
     * negative delay schedules nothing: jobs run only through {@link #runJob}.
     */
    public synchronized void start(Duration initialDelay) {
        if (executor != null || initialDelay == null || initialDelay.isNegative()) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "standin-scheduler");
            thread.setDaemon(true);
            return thread;
        });
        for (Job job : jobs.values()) {
            long interval = job.config().repeatIntervalMillis();
            Runnable run = () -> runQuietly(job);
            if (interval > 0) {
                executor.scheduleWithFixedDelay(run, initialDelay.toMillis(), interval, TimeUnit.MILLISECONDS);
            } else {
                executor.schedule(run, initialDelay.toMillis(), TimeUnit.MILLISECONDS);
            }
        }
    }

    /** Runs the job of the given job config now, on the calling thread. */
    public JobRunnerResponse runJob(String jobConfigKey) {
        Job job;
        synchronized (this) {
            job = jobs.get(jobConfigKey);
        }
        if (job == null) {
            throw new IllegalArgumentException("No job config with key " + jobConfigKey + "; known: " + jobs.keySet());
        }
        return run(job);
    }

    private JobRunnerResponse run(Job job) {
        synchronized (job) {
            return job.runner().runJob(new Request(JobId.of(job.config().key()), Instant.now()));
        }
    }

    private void runQuietly(Job job) {
        try {
            run(job);
        } catch (RuntimeException | Error e) {
            System.err.println("[stand-in] Job " + job.config().key() + " failed: " + e);
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void close() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
