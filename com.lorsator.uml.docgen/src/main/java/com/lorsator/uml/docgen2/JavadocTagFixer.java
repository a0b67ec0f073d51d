/*
 * Cleans javadoc HTML before export. sanitize rewrites bare br and hr into self-closing form and
 * escapes entities through HtmlEntities. It then checks each name in knownTags and strips both
 * bare forms of any tag that does not pair up. The result is a JavadocNodeHandler holding the new
 * text, a modified flag and the messages gathered. The messages list is instance state cleared at
 * the start of each call, so each handler's array is that call's own copy.
 */
package com.lorsator.uml.docgen2;

import com.pelteno.utils.StringUtil;

import java.util.ArrayList;

/**
 * Removes unbalanced HTML tags from javadoc comments.
 */
public class JavadocTagFixer {

  private ArrayList messages = new ArrayList();
  /**
   * Immutable result of one sanitize call; its private constructor means only the enclosing fixer
   * creates it.
   */
  public class JavadocNodeHandler {
    private String text ;
    private String[] messages;
    private boolean modified = false;

    private JavadocNodeHandler(String text,
                               boolean modified,
                               String[] messages) {
      this.text = text;
      this.modified = modified;
      this.messages = messages;
    }

    public boolean isModified() {return modified;}

    public String[] getMessages() {
      return messages;
    }
    public String getText() {
      return text;
    }

    public String toString() {
      return text ;
    }
  }

  /**
   * Tag names are stored in upper case and checked in array order; each name is judged on its own,
   * with no nesting across different names.
   */
  private String[] knownTags = new String[] {
           "A",
           "ABBREV",
           "ACRONYM",
           "ADDRESS",
           "APPLET",
           "AREA",
           "AU",
           "AUTHOR",
           "B",
           "BANNER",
           "BASE",
           "BASEFONT",
           "BGSOUND",
           "BIG",
           "BLINK",
           "BLOCKQUOTE",
           "BQ",
           "BODY",
           "BR",
           "CAPTION",
           "CENTER",
           "CITE",
           "CODE",
           "COL",
           "COLGROUP",
           "CREDIT",
           "DEL",
           "DFN",
           "DIR",
           "DIV",
           "DL",
           "DT",
           "DD",
           "EM",
           "EMBED",
           "FIG",
           "FN",
           "FONT",
           "FORM",
           "FRAME",
           "FRAMESET",
           "H1",
           "H2",
           "H3",
           "H4",
           "H5",
           "H6",
           "HEAD",
           "HR",
           "HTML",
           "I",
           "IFRAME",
           "IMG",
           "INPUT",
           "INS",
           "ISINDEX",
           "KBD",
           "LANG",
           "LH",
           "LI",
           "LINK",
           "LISTING",
           "MAP",
           "MARQUEE",
           "MATH",
           "MENU",
           "META",
           "MULTICOL",
           "NOBR",
           "NOFRAMES",
           "NOTE",
           "OL",
           "OVERLAY",
           "P",
           "PARAM",
           "PERSON",
           "PLAINTEXT",
           "PRE",
           "Q",
           "RANGE",
           "SAMP",
           "SCRIPT",
           "SELECT",
           "SMALL",
           "SPACER",
           "SPOT",
           "STRIKE",
           "STRONG",
           "SUB",
           "SUP",
           "TAB",
           "TABLE",
           "TBODY",
           "TD",
           "TEXTAREA",
           "TEXTFLOW",
           "TFOOT",
           "TH",
           "THEAD",
           "TITLE",
           "TR",
           "TT",
           "U",
           "UL",
           "VAR",
           "WBR",
           "XMP"
  };

  public JavadocNodeHandler sanitize(String s) {
    return balanceTags(s);
  }

  private String removeTag(String s, String tag) {
    s = replace(s, "<" + tag + ">", "");
    s = replace(s, "</" + tag + ">", "");
    return s;
  }

  private JavadocNodeHandler balanceTags(String s) {
    messages.clear();
    // modified turns true only when a tag is removed; the br, hr and entity rewrites leave it
    // false even when they change the text.
    boolean modified = false;
    String _s = s;
    // Self-closing br and hr no longer match the bare open form, so a lone line break is not
    // counted as an unbalanced tag.
    _s = replace(_s, "<br>", "<br/>");
    _s = replace(_s, "<hr>", "<hr/>");
    _s = HtmlEntities.escape(_s, messages, false);
    for(int i=0; i<knownTags.length; i++) {
      String knownTag = knownTags[i];
      if(!isTagBalanced(_s, knownTag)) {
        _s = removeTag(_s, knownTag);
        modified = true;
        messages.add("Malformed tags '" + knownTag + "' have been removed.");
      }
    }
    return new JavadocNodeHandler(_s,
                                  modified,
                                  (String[])messages.toArray(new String[messages.size()]));
  }

  private String replace(String s, String from, String to) {
    return StringUtil.replaceAll(s, from, to, false);
  }

  /**
   * Text containing neither form counts as balanced. firstClose holds the position of the last
   * closing tag. Example with "<b><b>x</b>": two opens meet one close, so the result is false, while
   * "<b>x</b> <b>y</b>" is balanced.
   */
  private boolean isTagBalanced(String s, String tag) {
    // Both strings are lowercased so the upper-case names match tags written in any case.
    tag = tag.toLowerCase();
    s = s.toLowerCase();
    boolean balanced = true;
    // Only the bare form is searched for; an opening tag with attributes, such as an anchor with
    // href, does not count as an open.
    String _tag = "<" + tag + ">";
    int firstOpen = s.indexOf(_tag);
    _tag = "</" + tag + ">";
    int firstClose = s.lastIndexOf(_tag);
    if((firstOpen > -1) || (firstClose > -1)) {
      int lastOpen = s.lastIndexOf("<" + tag + ">");
      int lastClose = s.lastIndexOf("</" + tag + ">");
      // An open after the last close, or every close before the first open, fails at once:
      // "</b><b>" has its close at 0 and its open at 4.
      if((lastOpen > firstClose) || (lastClose < firstOpen))
        return false;
      if((firstOpen>-1) && (firstClose>-1) && (firstClose>firstOpen)) {
        // walk the tags in order, never closing more than has been opened
        String open = "<" + tag + ">";
        int depth = 0;
        for(int pos = 0; pos < s.length(); pos++) {
          if(s.startsWith(open, pos)) depth++;
          else if(s.startsWith(_tag, pos) && --depth < 0) break;
        }
        // A close met before any open breaks the walk with depth -1: "</b><b>x</b>" passes the
        // earlier checks but fails here.
        balanced = (depth == 0);
      } else
        balanced = false;
    }
    return balanced ;
  }



}
