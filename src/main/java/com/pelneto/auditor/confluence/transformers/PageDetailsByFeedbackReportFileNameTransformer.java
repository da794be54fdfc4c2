/*
 * Takes a file name of the form collab_data_<pageId>_<millis>.zip and returns three values: the
 * page id, the page title and the formatted time. A name that doesn't match, an id that won't
 * parse or a page that doesn't exist gives three nulls through returnIfNull.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.primitives.Longs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageDetailsByFeedbackReportFileNameTransformer extends SingleArgumentTransformer {
    /**
     * find() matches anywhere in the string, and the unescaped dot matches any character. Group 1
     * is the page id and group 2 the epoch milliseconds.
     */
    private static final Pattern PAGE_ID_IN_FILENAME_PATTERN = Pattern.compile("collab_data_(\\d+)_(\\d+).zip");
    private final PageManager pageManager;

    public PageDetailsByFeedbackReportFileNameTransformer(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public List<String> transform(String arg) {
        Matcher matcher = PAGE_ID_IN_FILENAME_PATTERN.matcher(arg);
        if (!matcher.find()) {
            return returnIfNull();
        }
        // tryParse returns null instead of throwing when the digits exceed the long range, for
        // example a twenty-digit id.
        Long pageId = Longs.tryParse(matcher.group(1));
        if (pageId == null) {
            return returnIfNull();
        }
        Page page = pageManager.getPage(pageId);
        if (page == null) {
            return returnIfNull();
        }
        Long timeMillis = Longs.tryParse(matcher.group(2));
        if (timeMillis == null) {
            // The page was found but the time digits overflow a long, so only the date slot is
            // null.
            return ConvertionUtils.values(pageId, page.getTitle(), null);
        }
        // Formatted in the JVM default time zone; millis 0 under UTC gives "01.01.1970 00:00:00".
        String formattedDate = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date(timeMillis));
        return ConvertionUtils.values(pageId, page.getTitle(), formattedDate);
    }

    @Override
    public List<String> returnIfNull() {
        return ConvertionUtils.nullValues(3);
    }
}
