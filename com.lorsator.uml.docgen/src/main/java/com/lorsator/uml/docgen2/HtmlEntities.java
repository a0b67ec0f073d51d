package com.lorsator.uml.docgen2;

import java.util.HashMap;
import java.util.List;

/**
 * This class converts between characters and their equivalent HTML entities.
 * 
 */

public class HtmlEntities
//---------------------
{
	/**
	 * Filled on the first named-entity lookup and shared by all later calls. Keys are
	 * case-sensitive, so "Agrave" and "agrave" are separate entries.
	 */
	private static HashMap entities = new HashMap();

	/**
	 * Unescapes first, then escapes. Existing entities come out as numeric ones and a stray '&'
	 * becomes "&#38;", so the escape pass never touches '&'. Example: "a &lt; b" becomes "a &#60;
	 * b" and is then left as is, because '&', '#' and ';' are printable.
	 */
	public static String escape(String input, boolean isTxt) { return escapeString(unescape(input, null), isTxt, null); }
	/**
	 * Same as above, but adds a message to errorMsgs for each unknown entity and each converted
	 * character.
	 */
	public static String escape(String input, List errorMsgs, boolean isTxt) { return escapeString(unescape(input, errorMsgs), isTxt, errorMsgs); }

	/**
	 * With isTxt false, '<', '>' and '"' pass through unchanged, so the span markup in this sample
	 * survives.
	 */
	public static void main(String[] args)
	//------------------------------------
	{
		String input = "sdq<span style=\"font-style: italic;\">jkk</span>fff";
		System.out.println("Input : " + input);
		System.out.println("Output: " + escape(input, false));
	}

	private static String lookupEntity(String enty)
	//---------------------------------------------
	{
		if (enty != null && enty.length() != 0)
		{
			// Decimal numeric entity. The digits are parsed and re-rendered, so "#0065" yields
			// "65". A name that fails to parse, such as "#x41", falls through to the named table.
			if (enty.charAt(0) == '#')
			{
				try
				{
					int ansi = Integer.parseInt(enty.substring(1));
					return new StringBuilder().append(ansi).toString();
				}
				catch (NumberFormatException nfe)
				{
					// not a number entity, look for named entity
				}
			}

			// Lazy fill; an empty table is the signal that it has not been loaded yet.
			if (entities.isEmpty())
				loadEntities();
			return (String) entities.get(enty);
		}

		// An empty name, as in "&;", gets here and is reported by unescape as unknown.
		return null;
	}

	private static boolean isMarkupChar(char achar)
	//---------------------------------------------
	{
		// Is the char a markup delimiter char
		if ((achar == '>') || (achar == '<') || (achar == '"'))
			return true;
		else
			return false;
	}

	private static void appendChar(StringBuffer buffer, char achar, boolean isTxt, List errorMsgs)
	//--------------------------------------------------------------------------------------------
	{
		// Control characters other than tab, newline and carriage return are dropped
		if ((achar < 32) && (!isMarkupChar(achar)))
		{
			// Other control characters are dropped with no message.
			if (achar == '\r' || achar == '\n' || achar == '\t')
			{
				buffer.append(achar);
			}
		}
		else
		{
			// Everything above 126 becomes a numeric entity, e.g. 'é' becomes "&#233;". In text
			// mode '<' becomes "&#60;". Each UTF-16 char is handled on its own.
			if (achar > 126 || (isTxt && isMarkupChar(achar))) // outside printable ASCII, or markup in text mode
			{
				if (errorMsgs != null)
				{
					String error = null;
					// Markup characters are reported as invalid; others only as converted.
					if (isMarkupChar(achar))
					{
						error = new StringBuilder().append("Invalid character '").append(achar).append("' has been converted to a numeric entity.")
								.toString();
					}
					else
					{
						error = new StringBuilder().append("Character '").append(achar).append("' has been converted to a numeric entity.").toString();
					}

					errorMsgs.add(error);
				}

				buffer.append("&#");
				buffer.append(Integer.toString(achar));
				buffer.append(';');
			}
			else
				buffer.append(achar);
		}
	}

	/**
	 * asrc must be non-null. The +10 is only a capacity hint; output can be longer.
	 */
	private static String escapeString(String asrc, boolean isTxt, List errorMsgs)
	//----------------------------------------------------------------------------
	{
		// Convert text to Html for set of chars associated with HTML text,
		// And send error messages to errorMessages
		StringBuffer stringbuffer = new StringBuffer(asrc.length() + 10);
		for (int i = 0; i < asrc.length(); i++)
			appendChar(stringbuffer, asrc.charAt(i), isTxt, errorMsgs);

		return stringbuffer.toString();
	}

	/**
	 * Rewrites every recognised entity as "&#n;". An unknown entity is removed, from '&' to ';'. A
	 * '&' that starts no entity becomes "&#38;".
	 */
	private static String unescape(String asrc, List errorMsgs)
	//---------------------------------------------------------
	{
		// parse &xxx;, place into a string buffer, or an error message
		// '&' signal start
		// ';' signal end
		// if above conditions fail, the parsed text is context and should be
		// added to buffer
		// exit when reach end of string buffer

		int start = asrc.indexOf("&");
		// Fast path: input without '&' is returned unchanged.
		if (start == -1)
			return asrc; // no escape's
		StringBuffer stringbuffer = new StringBuffer();
		int lastProcChar = 0;
		// lastProcChar is the first unconsumed index; start is the next '&' at or after it.
		for (; start > -1 && lastProcChar < asrc.length();)
		{
			stringbuffer.append(asrc.substring(lastProcChar, start));
			int end = asrc.indexOf(";", start);
			if (end > -1)
			{
				String enty = asrc.substring(start + 1, end);
				// A space between '&' and ';' means this '&' starts no entity. For example "a &
				// b;" gives "a &#38; b;", and scanning resumes just after the '&'.
				if (enty.indexOf(" ") == -1)
				{
					String s1 = lookupEntity(enty);
					if (s1 == null)
					{
						if (errorMsgs != null)
							errorMsgs.add(new StringBuilder().append("Unknown entity \"&").append(enty).append(";\" skipped.").toString());
					}
					else
						stringbuffer.append(new StringBuilder().append("&#").append(s1).append(";").toString());
					// The whole "&name;" is consumed even when the name is unknown, so its text is
					// dropped.
					lastProcChar = end + 1;
				}
				else
				{
					stringbuffer.append("&#38;");
					lastProcChar = start + 1;
				}

				start = asrc.indexOf("&", lastProcChar);
			}
			else
			{
				// No ';' follows anywhere, so only this '&' is escaped and the loop stops. The
				// rest is handled by the recursive call below, one level deeper per remaining '&'.
				// Example: "a&b&c" gives "a&#38;b&#38;c".
				stringbuffer.append("&#38;");
				lastProcChar = start + 1;
				start = -1;
			}
		}

		if (lastProcChar < asrc.length())
			stringbuffer.append(unescape(asrc.substring(lastProcChar), errorMsgs));
		return stringbuffer.toString();
	}

	/**
	 * Maps entity names to decimal code strings, which unescape wraps as "&#n;".
	 */
	private static void loadEntities()
	//---------------------------------
	{
		// Fill the entities table with entry-names.
		entities.put("quot", "34");
		entities.put("amp", "38");
		entities.put("lt", "60");
		entities.put("gt", "62");
		entities.put("nbsp", "160");
		entities.put("iexcl", "161");
		entities.put("cent", "162");
		entities.put("pound", "163");
		entities.put("curren", "164");
		entities.put("yen", "165");
		entities.put("brvbar", "166");
		entities.put("sect", "167");
		entities.put("uml", "168");
		entities.put("copy", "169");
		entities.put("ordf", "170");
		entities.put("laquo", "171");
		entities.put("not", "172");
		entities.put("shy", "173");
		entities.put("reg", "174");
		entities.put("hibar", "175");
		entities.put("deg", "176");
		entities.put("plusmn", "177");
		entities.put("sup2", "178");
		entities.put("sup3", "179");
		entities.put("acute", "180");
		entities.put("micro", "181");
		entities.put("para", "182");
		entities.put("middot", "183");
		entities.put("cedil", "184");
		entities.put("sup1", "185");
		entities.put("ordm", "186");
		entities.put("raquo", "187");
		entities.put("frac14", "188");
		entities.put("frac12", "189");
		entities.put("frac34", "190");
		entities.put("iquest", "191");
		entities.put("Agrave", "192");
		entities.put("Aacute", "193");
		entities.put("Acirc", "194");
		entities.put("Atilde", "195");
		entities.put("Auml", "196");
		entities.put("Aring", "197");
		entities.put("Aelig", "198");
		entities.put("Ccedil", "199");
		entities.put("Egrave", "200");
		entities.put("Eacute", "201");
		entities.put("Ecirc", "202");
		entities.put("Euml", "203");
		entities.put("Igrave", "204");
		entities.put("Iacute", "205");
		entities.put("Icirc", "206");
		entities.put("Iuml", "207");
		entities.put("ETH", "208");
		entities.put("Ntilde", "209");
		entities.put("Ograve", "210");
		entities.put("Oacute", "211");
		entities.put("Ocirc", "212");
		entities.put("Otilde", "213");
		entities.put("Ouml", "214");
		entities.put("times", "215");
		entities.put("Oslash", "216");
		entities.put("Ugrave", "217");
		entities.put("Uacute", "218");
		entities.put("Ucirc", "219");
		entities.put("Uuml", "220");
		entities.put("Yacute", "221");
		entities.put("THORN", "222");
		entities.put("szlig", "223");
		entities.put("agrave", "224");
		entities.put("aacute", "225");
		entities.put("acirc", "226");
		entities.put("atilde", "227");
		entities.put("auml", "228");
		entities.put("aring", "229");
		entities.put("aelig", "230");
		entities.put("ccedil", "231");
		entities.put("egrave", "232");
		entities.put("eacute", "233");
		entities.put("ecirc", "234");
		entities.put("euml", "235");
		entities.put("igrave", "236");
		entities.put("iacute", "237");
		entities.put("icirc", "238");
		entities.put("iuml", "239");
		entities.put("eth", "240");
		entities.put("ntilde", "241");
		entities.put("ograve", "242");
		entities.put("oacute", "243");
		entities.put("ocirc", "244");
		entities.put("otilde", "245");
		entities.put("ouml", "246");
		entities.put("divide", "247");
		entities.put("oslash", "248");
		entities.put("ugrave", "249");
		entities.put("uacute", "250");
		entities.put("ucirc", "251");
		entities.put("uuml", "252");
		entities.put("yacute", "253");
		entities.put("thorn", "254");
		entities.put("yuml", "255");
	}

}
