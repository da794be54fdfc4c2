package com.pelneto.auditor.confluence;

import com.pelneto.auditor.common.PromoLinkHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the changes about promo link for Confluence. It uses a regex to insert needed message
 * block.
 */
public class ConfluencePromoLinkHandler implements PromoLinkHandler {

  /**
   * Group 1 runs from the audit view to its second <p> and group 2 is the toolbar div, so the
   * message lands between them. Without DOTALL, '.' stops at line breaks.
   */
  private static final Pattern pattern =
      Pattern.compile("(<div class=\"audit-view\"><p>.*?<p>)(<div class=\"aui-toolbar2\")");
  private static final String link =
      "$1<div class=\"aui-message closeable\"><p><a href=\"/plugins/servlet/auditor/trail\">More"
          + " information</a> by Auditor for Confluence</p></div>$2";

  @Override
  public String insertLink(String bodyContent) {
    Matcher m = pattern.matcher(bodyContent);
    // replaceAll resets the matcher, so every match is replaced, including the one find() located.
    if (m.find()) {
      bodyContent = m.replaceAll(link);
    }
    return bodyContent;
  }
}
