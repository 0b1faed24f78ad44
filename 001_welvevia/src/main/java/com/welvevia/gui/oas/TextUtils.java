/*
 * Adds the default Dialog font tag to HTML text that names no font and returns any other text
 * unchanged.
 */
package com.welvevia.gui.oas;

public class TextUtils
{
  private static final String HTML = "<html>";
  private static final String FONT = "font";

  public static final String DEFAULT_FONT = "<font face=\"Dialog\" size=\"2\">";

  private TextUtils()
  {
  }


  public static String convert(String text)
  {
    String newText;

    // "<html>Hi" becomes "<html>" + DEFAULT_FONT + "Hi"; both checks are case-sensitive.
    if((text.startsWith(HTML)) && (text.indexOf(FONT) == -1))
    {
      newText = "<html>" + DEFAULT_FONT + text.substring(HTML.length());
    }
    else
    {
      newText = text;
    }

    return newText;
  }
}
