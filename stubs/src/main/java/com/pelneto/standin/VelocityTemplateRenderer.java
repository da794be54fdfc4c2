// Part of the stand-in Confluence host (not the real Confluence): templates rendered by Velocity 1.7.
package com.pelneto.standin;

import com.atlassian.templaterenderer.TemplateRenderer;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * The host's {@link TemplateRenderer}: Velocity 1.7 reading templates from the classpath (a leading
 * "/" of the template name is dropped). Every context also holds {@code $i18n}, the plug-in's texts
 * ({@link I18nText}), unless the caller put its own.
 */
public final class VelocityTemplateRenderer implements TemplateRenderer {

    private final VelocityEngine engine;
    private final I18nText i18n;

    public VelocityTemplateRenderer(I18nText i18n) {
        this.i18n = i18n;
        Properties properties = new Properties();
        properties.setProperty("resource.loader", "class");
        properties.setProperty("class.resource.loader.class",
                "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        properties.setProperty("class.resource.loader.cache", "true");
        properties.setProperty("input.encoding", "UTF-8");
        properties.setProperty("output.encoding", "UTF-8");
        properties.setProperty("velocimacro.library", "");
        properties.setProperty("velocimacro.permissions.allow.inline.local.scope", "true");
        // Velocity's own log goes to java.util.logging, not to a velocity.log file.
        properties.setProperty("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.JdkLogChute");
        engine = new VelocityEngine();
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(VelocityTemplateRenderer.class.getClassLoader());
            engine.init(properties);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start Velocity", e);
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }
    }

    @Override
    public void render(String templateName, Map<String, Object> context, Writer writer) throws IOException {
        String name = templateName;
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        VelocityContext velocityContext = new VelocityContext();
        velocityContext.put("i18n", i18n);
        if (context != null) {
            for (Map.Entry<String, Object> entry : context.entrySet()) {
                velocityContext.put(entry.getKey(), entry.getValue());
            }
        }
        Template template;
        try {
            template = engine.getTemplate(name, "UTF-8");
        } catch (ResourceNotFoundException e) {
            throw new IOException("Template not found on the classpath: " + templateName, e);
        } catch (Exception e) {
            throw new IOException("Cannot read the template " + templateName + ": " + e.getMessage(), e);
        }
        try {
            template.merge(velocityContext, writer);
        } catch (RuntimeException e) {
            throw new IOException("Cannot render the template " + templateName + ": " + e.getMessage(), e);
        }
        writer.flush();
    }
}
