/*
 * Turns an idref string into an id that the given IDContainer knows, or returns null when no
 * candidate part is known. resolveId chooses one parser by the first marker it finds, in the order
 * '|', '+', '->', '<-', '@', then plain. Each parser cuts candidate ids out of the string and
 * returns the first one that containsId accepts. The bar form passes its prefix through
 * resolvePlusList, and the plain form hands off to resolveHashSuffix when a '#' is present.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IDContainer;

import java.util.StringTokenizer;

/**
 * Returns a valid id from an idref string.  The id is one of simple, @, |, +.
 * Returns null if not known, handles simple -> and <- forms.
 *
 */
public class IdReferenceResolver
{
    /**
     * The order of these tests decides the form. For "a@x+b@y|c#d" the '|' test wins, so the '+'
     * list in the bar prefix is tried first, giving the order a, b, then c.
     */
    public static String resolveId(String stringValue, IDContainer idContainer)
    {
        if (stringValue.indexOf("|") != -1)
        {
            return resolveBarSuffix(stringValue, idContainer);
        }
        else if (stringValue.indexOf("+") != -1)
        {
            return resolvePlusList(stringValue, idContainer);
        }
        else if (stringValue.indexOf("->") != -1)
        {
            return resolveRightArrow(stringValue, idContainer);
        }
        else if (stringValue.indexOf("<-") != -1)
        {
            return resolveLeftArrow(stringValue, idContainer);
        }
        else if (stringValue.indexOf("@") != -1)
        {
            return resolveAtSuffix(stringValue, idContainer);
        }
        else
        {
            return resolveSimple(stringValue, idContainer);
        }
    }

    public static String resolveLeftArrow(String stringValue, IDContainer idContainer)
    {
        // StringTokenizer treats '<' and '-' each as a delimiter, so "a<-b" yields "a" and "b".
        // Input with fewer than two tokens makes the second nextToken throw
        // NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(stringValue, "<-");

        String pass1 = tokenizer.nextToken();

        String pass2 = tokenizer.nextToken();

        // The left-hand token is checked before the right-hand one.
        if (idContainer.containsId(pass1))
        {
            return pass1;
        }
        if (idContainer.containsId(pass2))
        {
            return pass2;
        }
        return null;
    }

    public static String resolveAtSuffix(String stringValue, IDContainer idContainer)
    {
        int posn = stringValue.indexOf("@");
        String id = stringValue.substring(0, posn);
        return (idContainer.containsId(id) ? id : null);
    }

    public static String resolveBarSuffix(String stringValue, IDContainer idContainer)
    {
        int posn = stringValue.indexOf("|");
        String barPart = stringValue.substring(0, posn);
        // The part before the first '|' is parsed as a '+' list of id@suffix entries. The part
        // after the bar is tried only when none of those entries is known.
        String plusPart = resolvePlusList(barPart, idContainer);
        if(plusPart != null){
            return plusPart;
        }

        // After the bar, everything from the first '#' on is dropped, so "x|c#d" checks "c".
        String hashPart = stringValue.substring(posn + "|".length());
        posn = hashPart.indexOf("#");

        if (posn != -1)
        {
            hashPart = hashPart.substring(0, posn);
        }
        return (idContainer.containsId(hashPart) ? hashPart : null);
    }

    public static String resolvePlusList(String stringValue, IDContainer idContainer)
    {
        StringTokenizer tok = new StringTokenizer(stringValue, "+");
        while(tok.hasMoreTokens()){
            String token = tok.nextToken();
            // Each '+' entry must contain '@'. Without one, indexOf returns -1 and substring
            // throws.
            String tokenId = token.substring(0, token.indexOf("@"));
            if(idContainer.containsId(tokenId)){
                return tokenId;
            }
            tokenId = resolveAtSuffix(token, idContainer);
            if(tokenId != null){
                return tokenId;
            }
        }
        return null;
    }

    public static String resolveRightArrow(String stringValue, IDContainer idContainer)
    {
        // '-' and '>' are each delimiters, and leading delimiters are skipped. So "->c" gives a
        // single token, and the else branch below moves it into pass2 and leaves pass1 empty.
        StringTokenizer tokenizer = new StringTokenizer(stringValue, "->");

        String pass1 = tokenizer.nextToken();
        String pass2;
        if (tokenizer.hasMoreTokens())
        {
            pass2 = tokenizer.nextToken();
        }
        else
        {
            pass2 = pass1;
            pass1 = "";
        }

        if (!pass1.equals(""))
        {
            stringValue = pass1;

            // Each side may list several comma-separated ids, checked left to right. For "a,b->c"
            // the order is a, b, c.
            StringTokenizer parse = new StringTokenizer(stringValue, ",");
            while (parse.hasMoreTokens())
            {
                stringValue = parse.nextToken();
                if (idContainer.containsId(stringValue))
                {
                    return stringValue;
                }
            }
        }

        if (!pass2.equals(""))
        {
            stringValue = pass2;

            StringTokenizer parse = new StringTokenizer(stringValue, ",");
            while (parse.hasMoreTokens())
            {
                stringValue = parse.nextToken();
                if (idContainer.containsId(stringValue))
                {
                    return stringValue;
                }
            }

        }
        return null;
    }

    public static String resolveHashSuffix(String stringValue, IDContainer idContainer)
    {
        int posn = stringValue.indexOf("#");
        String id = stringValue.substring(0, posn);
        return (idContainer.containsId(id) ? id : null);
    }

    /**
     * For "id#frag" only "id" is looked up. The whole string is checked only when it has no '#'.
     */
    public static String resolveSimple(String stringValue, IDContainer idContainer)
    {
        if (stringValue.indexOf("#") != -1)
        {
            return resolveHashSuffix(stringValue, idContainer);
        }
        else
        {
            return (idContainer.containsId(stringValue) ? stringValue : null);
        }
    }
}
