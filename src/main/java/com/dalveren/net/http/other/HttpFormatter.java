/*
 * Lays out text for log output one character at a time, appending tabs after each newline. indent
 * prefixes every line with a fixed number of tabs. format does the same for PB3 text; for PB2 it
 * breaks lines after commas and opening brackets and puts closing brackets on their own line,
 * tabbed by nesting. formatJson applies that bracket layout starting from zero indent.
 */
package com.dalveren.net.http.other;

public class HttpFormatter {

  /** The json formatter. */
  @SuppressWarnings("unused")
  @Deprecated
  public static String formatJson(String jsonStr) {
    StringBuffer formattedJson = new StringBuffer();
    int indentLevel = 0;
    for (int i = 0; i < jsonStr.length(); i++) {
      char current = jsonStr.charAt(i);
      // Tabs are written only at the start of a nested line; checking the level first keeps charAt
      // off the empty buffer.
      if (indentLevel > 0 && '\n' == formattedJson.charAt(formattedJson.length() - 1)) {
        formattedJson.append(tabs(indentLevel));
      }
      // Example: {"a":1,"b":2} becomes {, then tab "a":1, then tab "b":2, then } on separate
      // lines.
      switch (current) {
        case ',':
          formattedJson.append(current + "\n");
          break;
        case '{':
        case '[':
          formattedJson.append(current + "\n");
          indentLevel++;
          break;
        // An unmatched closer drives the level below zero, and tabs of a negative count is empty.
        case ']':
        case '}':
          formattedJson.append("\n");
          indentLevel--;
          formattedJson.append(tabs(indentLevel));
          formattedJson.append(current);
          break;
        default:
          formattedJson.append(current);
      }
    }
    return formattedJson.toString();
  }

  /**
   * The log json formatter.
   *
   * @param jsonStr the json string .
   * @param indentLevel the number of tabs put before every line.
   */
  public static String indent(String jsonStr, int indentLevel) {
    // Null or empty input comes back unchanged, and negative levels count as zero.
    if (null == jsonStr || jsonStr.isEmpty()) {
      return jsonStr;
    }
    if (indentLevel < 0) {
      indentLevel = 0;
    }

    StringBuilder indent = new StringBuilder();
    int currentIndentLevel = indentLevel;
    // The first line gets its tabs here because the loop adds them only after a newline; for
    // example a\nb at level 1 becomes tab a, newline, tab b, and a trailing newline gets no tabs.
    indent.append(tabs(currentIndentLevel));
    for (int i = 0; i < jsonStr.length(); i++) {
      char current = jsonStr.charAt(i);
      if (indent.length() > 0 && '\n' == indent.charAt(indent.length() - 1)) {
        indent.append(tabs(currentIndentLevel));
      }
      indent.append(current);
    }
    return indent.toString();
  }

  /**
   * Formats a PB2 or PB3 payload for logging.
   *
   * @param type the type.
   * @param text the text.
   * @param indentLevel the base number of tabs before every line.
   */
  public static String format(int type, String text, int indentLevel) {
    // Null text returns null; a type other than PROTOCOL_PB2 or PROTOCOL_PB3 returns an empty
    // string, since no case appends anything.
    if (text == null) {
      return null;
    }
    if (indentLevel < 0) {
      indentLevel = 0;
    }

    final int pbBaseIndentLevel = 0;

    StringBuffer formattedJson = new StringBuffer();
    switch (type) {
      case HttpLogger.PROTOCOL_PB3:
        formattedJson.append(tabs(indentLevel + pbBaseIndentLevel));
        for (int i = 0; i < text.length(); i++) {

          char mCurrent = text.charAt(i);
          if (formattedJson.length() > 0
                && '\n' == formattedJson.charAt(formattedJson.length() - 1)) {
            formattedJson.append(tabs(indentLevel + pbBaseIndentLevel));
          }
          formattedJson.append(mCurrent);
        }
        break;
      case HttpLogger.PROTOCOL_PB2:
        formattedJson.append(tabs(indentLevel + pbBaseIndentLevel));
        int pb2PreIndentLevel = indentLevel + pbBaseIndentLevel;
        for (int i = 0; i < text.length(); i++) {
          char mCurrent = text.charAt(i);
          // Tabs follow a newline only while nested deeper than the base level; for example
          // {a:1,b:2} at level 1 becomes tab {, two tabs a:1, two tabs b:2, tab }.
          if (pb2PreIndentLevel > (indentLevel + pbBaseIndentLevel)
                && '\n' == formattedJson.charAt(formattedJson.length() - 1)) {
            formattedJson.append(tabs(pb2PreIndentLevel));
          }

          switch (mCurrent) {
            case ',':
              formattedJson.append(mCurrent + "\n");
              break;
            case '{':
            case '[':
              formattedJson.append(mCurrent + "\n");
              pb2PreIndentLevel++;
              break;
            case ']':
            case '}':
              formattedJson.append("\n");
              pb2PreIndentLevel--;
              formattedJson.append(tabs(pb2PreIndentLevel));
              formattedJson.append(mCurrent);
              break;
            case ' ':
              // drop spaces that directly follow indentation, keep the others
              if (formattedJson.charAt(formattedJson.length() - 1) == '\t'){
                break;
              }
            default:
              formattedJson.append(mCurrent);
          }

        }
        break;
    }
    return formattedJson.toString();
  }

  /**
   * Returns a string made of the given number of tab characters.
   *
   * @param tabs the tabs.
   */
  private static String tabs(int tabs) {
    // Zero or negative counts give an empty string.
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < tabs; i++) {
      result.append("\t");
    }
    return result.toString();
  }
}
