/*
 * Looks up the cron expression of a scheduled job from a group and an id and returns it as a
 * one-value row. The job manager is fetched from the container once, at construction, and queried
 * by reflection so that a getCronExpression taking either a JobId or a ScheduledJobKey can be
 * used; the JobId form is tried first.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.schedule.ScheduledJobKey;
import com.atlassian.confluence.schedule.managers.ScheduledJobManager;
import com.atlassian.scheduler.config.JobId;
import com.atlassian.spring.container.ContainerManager;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.lang.reflect.Method;
import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static com.pelneto.auditor.common.util.StringUtils.isNullOrBlank;

public class JobScheduleByIdTransformer implements Transformer
{
    private static final FormattingLogger log = FormattingLogger.getLogger(JobScheduleByIdTransformer.class);
    private final ScheduledJobManager scheduledJobManager;

    public JobScheduleByIdTransformer()
    {
        this.scheduledJobManager = getScheduledJobManager();
    }

    private ScheduledJobManager getScheduledJobManager()
    {
        return (ScheduledJobManager) ContainerManager.getComponent("scheduledJobManager");
    }

    @Override
    public List<String> transform(List<String> args)
    {
        String group = args.get(0);
        String id = args.get(1);
        JobId jobId = JobId.of(id);
        // Both keys are built up front since which one is used is only known at call time; a null
        // or blank group gives a key from the id alone.
        ScheduledJobKey jobKey = isNullOrBlank(group) ? new ScheduledJobKey(id) : new ScheduledJobKey(group, id);
        return values(getCronExpressionOutput(jobId, jobKey));
    }

    private String getCronExpressionOutput(JobId jobId, ScheduledJobKey jobKey)
    {
        try
        {
            Method method = scheduledJobManager.getClass().getMethod("getCronExpression", JobId.class);
            return (String) method.invoke(scheduledJobManager, jobId);
        }
        catch (NoSuchMethodException e)
        {
            try
            {
                // Reached only when no public getCronExpression(JobId) exists; any exception from
                // this fallback also yields "None".
                Method legacyMethod = scheduledJobManager.getClass().getMethod("getCronExpression", ScheduledJobKey.class);
                return (String) legacyMethod.invoke(scheduledJobManager, jobKey);
            }
            catch (Exception ex)
            {
                log.error("Failed to call getCronExpression with ScheduledJobKey", ex);
                return "None";
            }
        }
        catch (Exception e)
        {
            // An invocation error on the JobId form is logged and falls through to "None" without
            // trying the key form.
            log.error("Failed to call getCronExpression with JobId", e);
        }
        return "None";
    }
}
