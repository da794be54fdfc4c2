// Part of the stand-in Confluence host (not the real Confluence): the plug-in's i18n texts.
package com.pelneto.standin;

import com.atlassian.sal.api.message.I18nResolver;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the i18n bundle that the plug-in's descriptor names ({@code <resource type="i18n">}).
 * Serves as the host's {@link I18nResolver} and as the {@code $i18n} object of every template.
 * A key that the bundle lacks is answered with the key itself, as Confluence does.
 */
public final class I18nText implements I18nResolver {

    private final String bundleName;
    private final ClassLoader classLoader;

    public I18nText(String bundleName, ClassLoader classLoader) {
        this.bundleName = bundleName;
        this.classLoader = classLoader;
    }

    /** The text of {@code key}, unformatted. */
    public String getText(String key) {
        return getText(Locale.getDefault(), key);
    }

    /** The text of {@code key} with {0}, {1}, ... filled in by {@link MessageFormat}. */
    public String getText(String key, Object... arguments) {
        String pattern = getText(key);
        if (arguments == null || arguments.length == 0) {
            return pattern;
        }
        return new MessageFormat(pattern, Locale.getDefault()).format(arguments);
    }

    @Override
    public String getText(Locale locale, String key) {
        if (key == null) {
            return null;
        }
        if (bundleName == null) {
            return key;
        }
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale,
                    classLoader);
            return bundle.containsKey(key) ? bundle.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
