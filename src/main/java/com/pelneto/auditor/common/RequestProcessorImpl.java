/*
 * Turns requests into audit events in two steps driven by configuration. preprocess checks the
 * license, picks the first configured event whose condition matches the request, expands detail
 * names and captures before-values; BEFORE-phase events are completed and written at once, others
 * go back to the caller as an EventTemplate for postprocess. postprocess runs on a synchronous or
 * asynchronous executor, fills after-values inside a transaction and writes the event if its named
 * condition passes, or hands it to the backup-restoring tracker. Detail values come from
 * transformers fed with arguments taken from the URL, parameters, JSON body, raw body, author or
 * constants.
 */
package com.pelneto.auditor.common;

import com.atlassian.sal.api.transaction.TransactionCallback;
import com.atlassian.sal.api.transaction.TransactionTemplate;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.pelneto.auditor.common.conditions.Condition;
import com.pelneto.auditor.common.conditions.ConditionManager;
import com.pelneto.auditor.common.logwriters.AuditLogWriter;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.transformers.TransformerManager;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.JsonProxy;
import com.pelneto.auditor.common.util.LicenseCheckResult;
import com.pelneto.auditor.common.util.LicenseChecker;
import com.pelneto.auditor.configuration.ArgumentConfig;
import com.pelneto.auditor.configuration.ConditionConfig;
import com.pelneto.auditor.configuration.ConfigurationService;
import com.pelneto.auditor.configuration.DetailConfig;
import com.pelneto.auditor.configuration.EventConfig;
import com.pelneto.auditor.configuration.ParameterConfig;
import com.pelneto.auditor.configuration.RootConfig;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.ListMultimap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Implementation of the {@link RequestProcessor}.
 */
public class RequestProcessorImpl implements RequestProcessor {
    private static final FormattingLogger log = FormattingLogger.getLogger(RequestProcessorImpl.class);
    /**
     * Named logger that gets the URL and parameters of every request reaching postprocess.
     */
    private static final FormattingLogger requestLog = FormattingLogger.getLogger("requestlog");

    /**
     * Used as the author whenever a request has none, both for the event author and for AUTHOR
     * arguments.
     */
    public static final User UNKNOWN_USER = new UserImpl("unknown");
    /**
     * Five minutes; a failing license is warned about at most once per interval.
     */
    private static final long LICENSE_CHECK_REPORT_INTERVAL_MILLIS = 5 * 60 * 1000;

    /**
     * Time of the last license warning; starting at 0 makes the first failure always log.
     */
    private long lastReportedTime = 0;
    private final ConfigurationService configurationService;
    private final AuditLogWriter auditLogWriter;
    private final TransformerManager transformerManager;
    private final PluginLicenseManager pluginLicenseManager;
    private final LicenseChecker licenseChecker;
    private final BackupRestoringEventTracker backupRestoringEventTracker;
    private final Executor asyncTaskExecutor;
    private final Executor syncTaskExecutor;
    private final TransactionTemplate transactionTemplate;
    private final ConditionManager conditionManager;
    
    public RequestProcessorImpl(ConfigurationService configurationService, AuditLogWriter auditLogWriter,
            TransformerManager transformerManager, PluginLicenseManager pluginLicenseManager, 
            LicenseChecker licenseChecker, BackupRestoringEventTracker backupRestoringEventTracker,
            Executor asyncTaskExecutor, TransactionTemplate transactionTemplate, ConditionManager conditionManager) {
        this.configurationService = configurationService;
        this.auditLogWriter = auditLogWriter;
        this.transformerManager = transformerManager;
        this.pluginLicenseManager = pluginLicenseManager;
        this.licenseChecker = licenseChecker;
        this.backupRestoringEventTracker = backupRestoringEventTracker;
        this.asyncTaskExecutor = asyncTaskExecutor;
        // Runs the task in the calling thread, so SYNC events are fully handled before postprocess
        // returns.
        this.syncTaskExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        this.transactionTemplate = transactionTemplate;
        this.conditionManager = conditionManager;
        // The writer is initialized once, when this processor is built.
        this.auditLogWriter.initialize();
    }
    
    @Nullable
    @Override
    public EventTemplate preprocess(RequestData requestData) {
        log.debug("Pre-processing request %s", requestData);

        // A failed license check stops all auditing for this request; null means the caller has
        // nothing to postprocess.
        final LicenseCheckResult licenseCheckResult = licenseChecker.checkLicense(pluginLicenseManager.getLicense());
        if (!licenseCheckResult.isOk()) {
            // Throttles the warning: with a warning at minute 0, a failure at minute 4 stays
            // silent and one at minute 6 logs and resets the clock.
            if (System.currentTimeMillis() - lastReportedTime > LICENSE_CHECK_REPORT_INTERVAL_MILLIS) {
                log.warn("Audit logging disabled due to the following reason: %s", licenseCheckResult.getMessage());
                lastReportedTime = System.currentTimeMillis();
            }
            return null;
        }
        
        // Also expands detail names, so the config used from here on may differ from the
        // configured one.
        EventConfig eventConfig = getEvent(requestData);
        if (eventConfig == null) {
            log.debug("No event detected.");
            return null;
        }
        log.debug("Detected event: %s", eventConfig);
        Event event = createEvent(eventConfig, requestData);
        log.debug("Created event: %s", event);
        EventTemplate eventTemplate = new EventTemplate(eventConfig, event);
        
        // BEFORE-phase events run the after pass immediately on the same request data and are
        // written without waiting for the response; returning null tells the caller nothing is
        // left to do.
        if (eventConfig.getPhase() == EventConfig.Phase.BEFORE) {
            event = updateEvent(eventTemplate, requestData);
            write(new EventTemplate(eventConfig, event));
            return null;
        } else {
            return eventTemplate;
        }
    }

    /**
     * <p>Note:  The processing runs on the executor selected by the event's processing mode.</p>
     */
    @Override
    public void postprocess(final EventTemplate eventTemplate, final RequestData requestData, final ResponseData responseData) {
        final Executor executor;
        // Only SYNC runs in the caller's thread; every other processing mode goes to the async
        // executor.
        switch(eventTemplate.getEventConfig().getProcessing()) {
            case SYNC:
                executor = syncTaskExecutor;
                break;
            default:
                executor = asyncTaskExecutor;
                break;
        }
        
        executor.execute(new Runnable () {
            @Override public void run () {
                log.debug("Processing request %s", requestData);
                requestLog.info("%s\n%s\n", requestData.getUrl(), requestData.getRequestParameters());

                boolean isError = false;

                // Either signal, an HTTP error status or an error found in the output, marks the
                // request as failed.
                if (responseData.isHttpError()) {
                    log.debug("HTTP error %d detected when processing request to URL %s", responseData.getHttpStatus(), requestData.getUrl());
                    isError = true;
                }

                if (responseData.isErrorDetectedInOutput()) {
                    log.debug("Host app validation error detected when processing request to URL %s", requestData.getUrl());
                    isError = true;
                }

                if (isError) {
                    // Under LOG_IF_CHANGED a failed request is still written when at least one
                    // detail reports a difference; under any other mode it is dropped.
                    if (eventTemplate.getEventConfig().getErrorHandling() == EventConfig.ErrorHandling.LOG_IF_CHANGED) {
                        final Event event = updateEvent(eventTemplate, requestData);
                        if (hasChangedDetails(event)) {
                            write(new EventTemplate(eventTemplate.getEventConfig(), event));
                        }
                    }

                    // Failed requests never reach the backup-restoring tracker.
                    return;
                }

                Event event = updateEvent(eventTemplate, requestData);
                // Backup-restoring events are held by the tracker instead of being written here.
                if (backupRestoringEventTracker.isBackupRestoringEvent(event)) {
                    backupRestoringEventTracker.storeEvent(event);
                } else {
                    write(new EventTemplate(eventTemplate.getEventConfig(), event));
                }
            }
        });
    }

    /**
     * Both preprocess and postprocess write through here, so the event's named condition decides
     * on the finished event whether it reaches the log.
     */
    private void write(EventTemplate eventTemplate) {
        final Condition condition = conditionManager.getByName(eventTemplate.getEventConfig().getCondition().getConditionName());
        if (condition.check(eventTemplate.getEvent())) {
            write(eventTemplate.getEvent());
        }
    }

    /**
     * Goes straight to the writer without checking any condition.
     */
    private void write(Event event) {
        auditLogWriter.write(event);
    }    

    @Override
    public void clearEventLog() {
        auditLogWriter.clear();
    }

    /**
     * Compiles every configured string again on each call, keeping configured order; an invalid
     * expression throws PatternSyntaxException.
     */
    @Override
    public List<Pattern> getErrorPatterns() {
        final RootConfig config = configurationService.getConfiguration(); 
        List<Pattern> patterns = new ArrayList<Pattern>();
        for (String errorPattern : config.getErrorPatternList()) {
            patterns.add(Pattern.compile(errorPattern));
        }

        return patterns;
    }

    /**
     * True as soon as any detail reports a difference; an event with no details yields false.
     */
    private boolean hasChangedDetails(Event event) {
        for (EventDetail detail : event.getDetails()) {
            if (detail.isDiff()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Events are tried in configured order and the first match wins; only that one gets its detail
     * names expanded, and null means no event matched.
     */
    @Nullable
    @VisibleForTesting
    EventConfig getEvent(RequestData requestData) {
        String method = requestData.getMethod();
        String url = requestData.getUrl();
        RequestType type = requestData.getType();
        ListMultimap<String, String> requestParameters = requestData.getRequestParameters();
        ListMultimap<String, String> requestHeaders = requestData.getRequestHeaders();
        JsonProxy jsonBody = requestData.getJsonBody();
        RootConfig config = configurationService.getConfiguration();
        for (EventConfig event : config.getEventList()) {
            if (isConditionSatisfiedBy(event.getCondition(), method, url, type, requestParameters, requestHeaders, jsonBody)) {
                event = processDetailNames(event, requestData);
                log.debug("Detected event %s for %s %s %s %s", event, method, url, requestParameters, jsonBody);
                return event;
            }
        }
        return null;
    }
    
    /*
     * Resolve detail nameTransformerName and expand DetailConfig.name elements based on nameTransformerName.
     */
    private EventConfig processDetailNames(final EventConfig event, final RequestData requestData) {
        final EventConfig.Builder eventBuilder = EventConfig.newBuilder(event);
        // The count is read again on every pass because removing a detail shrinks the list.
        for (int i = 0; i < eventBuilder.getDetailCount(); i++) {
            final DetailConfig detail = eventBuilder.getDetail(i);
            if (detail.hasNameTransformerName()) {
                final DetailConfig.Builder detailBuilder = DetailConfig.newBuilder(detail);
                final Transformer nameTransformer = transformerManager.getByName(detail.getNameTransformerName());
                // The condition object is used to find the URL pattern for extracting parameter names.
                final List<String> names = nameTransformer.transform(getArguments(requestData, event.getCondition(), detail.getArgumentList()));
                // A detail whose names cannot be resolved is removed, and i is stepped back so the
                // detail that shifts into slot i is not skipped; with details a, b, c and b
                // removed at i=1, the next pass checks c at index 1.
                if (names.size() == 0 || names.contains(null)) {
                    eventBuilder.removeDetail(i--);
                } else {
                    // The resolved names are added to the detail's name list, and createEvent
                    // later pairs them one to one with values.
                    detailBuilder.addAllName(names);
                    eventBuilder.setDetail(i, detailBuilder.build());
                }
            }
        }
        return eventBuilder.build();
    }


    @VisibleForTesting
    Event createEvent(EventConfig eventConfig, RequestData requestData) {
        List<EventDetail> eventDetails = new ArrayList<EventDetail>();
        for (DetailConfig detail : eventConfig.getDetailList()) {
            List<String> detailValues = getValues(detail, requestData, DetailConfig.Phase.BEFORE, eventConfig.getCondition());
            // The transformer must return one value per name, for example names x and y need two
            // values; a mismatch throws IllegalStateException.
            Preconditions.checkState(detailValues.size() == detail.getNameCount(), "%s != %s", detailValues.size(), detail.getNameCount());
            for (int i=0; i<detailValues.size(); i++) {
                // Each detail starts with its before-value and no after-value; the last argument
                // is true only for BEFORE_AND_AFTER details.
                eventDetails.add(new EventDetail (detail.getName(i), detailValues.get(i), null, detail.getPhase() == DetailConfig.Phase.BEFORE_AND_AFTER));
            }
        }

        // A request without an author is recorded under the unknown user.
        final User author = requestData.getAuthor() == null ? UNKNOWN_USER : requestData.getAuthor();
        // The event object is computed from the object DetailConfig and must come out as exactly
        // one value.
        return new Event(author.getUsername(), requestData.getIpAddress(), requestData.getTime(),
                eventConfig.getCategory(), eventConfig.getSummary(), getOnlyValue(eventConfig.getObject(), requestData, DetailConfig.Phase.BEFORE, eventConfig.getCondition()), eventDetails);
    }

    @VisibleForTesting
    Event updateEvent(final EventTemplate eventTemplate, final RequestData requestData) {
        // The after pass runs inside a transaction supplied by the template.
        return transactionTemplate.execute(new TransactionCallback<Event>() {
            @Override
            public Event doInTransaction() {
                final Event event = eventTemplate.getEvent();
                final EventConfig eventConfig = eventTemplate.getEventConfig();
                final List<EventDetail> eventDetails = new ArrayList<EventDetail>();
                
                // Walks the event's details in the same order createEvent added them, one per
                // value, so each detail must produce as many after-values as before-values; with
                // details of 2 and 1 names, indices 0 and 1 go to the first and 2 to the second.
                int eventDetailsProcessedCount = 0;
                for (int i=0; i<eventConfig.getDetailCount(); i++) {
                    final DetailConfig detailConfig = eventConfig.getDetail(i);
                    List<String> newValues = getValues(detailConfig, requestData, DetailConfig.Phase.AFTER, eventConfig.getCondition());
                    for (String newValue : newValues) {
                        EventDetail originalDetail = event.getDetails().get(eventDetailsProcessedCount++);
                        EventDetail updatedDetail = originalDetail.withNewValue(newValue);
                        // A null from withNewValue leaves that detail out of the updated event.
                        if (updatedDetail != null) {
                            eventDetails.add(updatedDetail);
                        }
                    }
                }
                
                // The object is computed again from the after pass, and the result of withObject
                // then withDetails is returned; the template's own event is not reassigned.
                return event
                    .withObject(getOnlyValue(eventConfig.getObject(), requestData, DetailConfig.Phase.AFTER, eventConfig.getCondition()))
                    .withDetails(eventDetails);
            }
        });
    }

    /**
     * Method should be called only if a single value is expected. Otherwise {@link IllegalArgumentException} is thrown.  
     */
    private String getOnlyValue(DetailConfig detailConfig, RequestData requestData, DetailConfig.Phase phase, ConditionConfig condition) {
        // An empty value list throws NoSuchElementException.
        return Iterables.getOnlyElement(getValues(detailConfig, requestData, phase, condition));
    }

    @VisibleForTesting
    List<String> getValues(DetailConfig detailConfig, RequestData requestData, DetailConfig.Phase phase, ConditionConfig condition) {
        // A detail with no transformer and no arguments yields exactly one null value.
        if (   Strings.isNullOrEmpty(detailConfig.getTransformerName()) 
            && detailConfig.getArgumentCount() == 0) {
        	//Unary detail or empty detail
            return Collections.singletonList(null);
        }
        // A detail not active in this phase yields one null per name and at least one, for example
        // three nulls for a three-name BEFORE detail during the AFTER pass, which keeps counts
        // aligned with the check in createEvent and the index in updateEvent.
        if (detailConfig.getPhase() != DetailConfig.Phase.BEFORE_AND_AFTER && detailConfig.getPhase() != phase) {
            return Collections.nCopies(Math.max(1, detailConfig.getNameCount()), null);
        }
        
        // The arguments are built first, then passed to the transformer found by the configured
        // name.
        List<String> args = getArguments(requestData, condition, detailConfig.getArgumentList());
        final Transformer transformer = transformerManager.getByName(detailConfig.getTransformerName());
        return transformer.transform(args);
    }

    /**
     * Returns one value per ArgumentConfig in the same order, with null where no source supplies
     * one.
     */
    private List<String> getArguments(RequestData requestData, ConditionConfig condition, List<ArgumentConfig> argumentConfigs) {
        final ListMultimap<String, String> requestParams = requestData.getRequestParameters();
        final JsonProxy jsonBody = requestData.getJsonBody();

        List<String> args = new ArrayList<String>();
        for (ArgumentConfig argument : argumentConfigs) {
            final String argumentName = argument.getName();
            String value = null;
            // For CONST the configured name is itself the value.
            if (argument.getSource() == ArgumentConfig.Source.CONST) {
                value = argumentName;
            } else if (argument.getSource() == ArgumentConfig.Source.URL) {
                final int group = Integer.valueOf(argumentName);
                final Pattern pattern = Pattern.compile(condition.getUrlPattern());
                final Matcher matcher = pattern.matcher(requestData.getUrl());
                if (matcher.find()) {
                    value = matcher.group(group);
                }
            } else if (argument.getSource() == ArgumentConfig.Source.PARAMETER_NAME_AND_VALUE) {
                StringBuilder builder = new StringBuilder();
                if (requestParams != null) {
                    for (String parameter : requestParams.asMap().keySet()) {
                        if (parameter.matches(argumentName)) {
                            builder.append(String.format("%s:%s; ", parameter, Joiner.on(",").join(requestParams.get(parameter))));
                        }
                    }
                }
                if (jsonBody != null) {
                    for (String parameter : jsonBody.keys()) {
                        if (parameter.matches(argumentName)) {
                            builder.append(String.format("%s:%s; ", parameter, jsonBody.get(parameter)));
                        }
                    }
                }
                value = builder.toString();
            } else if (argument.getSource() == ArgumentConfig.Source.BODY) {
                value = requestData.getBody().getBody();
            } else if (argument.getSource() == ArgumentConfig.Source.AUTHOR) {
                // Taken from the request's author alone, never from what the client sent; no
                // author is the unknown user, as in createEvent.
                value = (requestData.getAuthor() == null ? UNKNOWN_USER : requestData.getAuthor()).getUsername();
            } else if (requestParams != null && requestParams.containsKey(argumentName)) {
                value = Joiner.on(", ").join(requestParams.get(argumentName));
            } else if (jsonBody != null && jsonBody.get(argumentName) != null) {
                value = requestData.getJsonBody().get(argumentName);
            }
            args.add(value);
        }
        return args;
    }

    
    /**
     * Assumes a WEB request without headers, so any HEADER parameter in the condition fails.
     */
    boolean isConditionSatisfiedBy(ConditionConfig conditionConfig, String method, String url, ListMultimap<String, String> requestParameters, JsonProxy jsonBody) {
        return isConditionSatisfiedBy(conditionConfig, method, url, RequestType.WEB, requestParameters, null, jsonBody);
    }
    
    @VisibleForTesting
    boolean isConditionSatisfiedBy(ConditionConfig conditionConfig, String method, String url,
            RequestType type, ListMultimap<String, String> requestParameters, ListMultimap<String, String> requestHeaders, JsonProxy jsonBody) {
        
    	// The URL, then the method, then every parameter must pass; the first failure returns
    	// false.
    	if (!isUrlAccepted(conditionConfig, url, type)) {
            return false;
        }
        if (!isMethodAccepted(conditionConfig, method)) {
            log.debug("Condition not met. Method %s not accepted.", method);
            return false;
        }
        for (ParameterConfig parameter : conditionConfig.getParameterList()) {
        	switch (parameter.getSource()) {
        	case HEADER:
        		// Missing headers fail a header parameter outright.
        		if (requestHeaders == null || !isParameterSatisfiedBy(parameter, requestHeaders)) {
                    return false;
                }
                break;
        	default:
                // Other parameters pass if either the request parameters or the JSON body
                // satisfies them.
                boolean requestParamsOk = (requestParameters != null && isParameterSatisfiedBy(parameter, requestParameters));
                boolean jsonBodyOk = (jsonBody != null && isParameterSatisfiedBy(parameter, jsonBody));

                if (!requestParamsOk && !jsonBodyOk) {
                    log.debug("Condition not met. Parameter %s not satisfied.", parameter);
                    return false;
                }
                break;
        	}
        }
        log.debug("Condition met.");
        return true;
    }
    
    /**
     * Uses the same lookup by name as the condition check in write.
     */
    boolean isConditionSatisfied(ConditionConfig conditionConfig, Event event) {
        final Condition condition = conditionManager.getByName(conditionConfig.getConditionName());
        return condition.check(event);
    }

    /**
     * The method must spell a Method constant exactly, so an unknown method such as "PROPFIND" or
     * a lowercase "get" is rejected, not thrown.
     */
    private boolean isMethodAccepted(ConditionConfig conditionConfig, String methodString) {
        try {
            final ConditionConfig.Method method = ConditionConfig.Method.valueOf(methodString);
            return conditionConfig.getMethodList().contains(method);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Uses find, so an unanchored pattern may match anywhere in the URL; the pattern is compiled
     * again on each call.
     */
    private boolean isUrlAccepted(ConditionConfig conditionConfig, String url, RequestType type) {
        String urlPattern = conditionConfig.getUrlPattern();
        
        if (type == RequestType.WEB) {
        	// For WEB requests each "/" becomes "/+", so the pattern "/browse/" also matches the
        	// URL "//browse/".
        	urlPattern = urlPattern.replaceAll("/", "/+");	//handle slash duplication in requested URL
        }
        
        Pattern pattern = Pattern.compile(urlPattern);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

    /**
     * INCLUDE passes if some entry fully matches both the name and value patterns, and EXCLUDE
     * passes only if none does; an empty map fails INCLUDE and passes EXCLUDE.
     */
    private boolean isParameterSatisfiedBy(ParameterConfig parameterConfig, ListMultimap<String, String> requestParameters) {
        final Pattern namePtrn = Pattern.compile(parameterConfig.getNamePattern());
        final Pattern valuePtrn = Pattern.compile(parameterConfig.getValuePattern());
        for (Map.Entry<String, String> entry : requestParameters.entries()) {
            final String name = entry.getKey();
            final String value = entry.getValue();
            final Matcher nameMatcher = namePtrn.matcher(name);
            final Matcher valueMatcher = valuePtrn.matcher(value);
            if (nameMatcher.matches() && valueMatcher.matches()) {
                return parameterConfig.getType() == ParameterConfig.Type.INCLUDE;
            }
        }

        return parameterConfig.getType() == ParameterConfig.Type.EXCLUDE;
    }
    
    private boolean isParameterSatisfiedBy(ParameterConfig parameterConfig, JsonProxy jsonBody) {
        // Here the name pattern is used as a literal JSON key rather than as a regular expression,
        // while the value must match the value pattern in full.
        final String value = jsonBody.get(parameterConfig.getNamePattern());
        if (value != null && value.matches(parameterConfig.getValuePattern())) {
            return parameterConfig.getType() == ParameterConfig.Type.INCLUDE;
        }
        return parameterConfig.getType() == ParameterConfig.Type.EXCLUDE;
    }
}
