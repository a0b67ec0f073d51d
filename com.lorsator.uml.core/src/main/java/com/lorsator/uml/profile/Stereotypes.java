/*
 * Builds and strips stereotype labels in guillemets, such as «entity», and formats the stereotypes
 * applied to a model element in the same way.
 */
package com.lorsator.uml.profile;

import com.lorsator.uml.uml2.helpers.StereotypeHelper;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.uml2.uml.Element;

public class Stereotypes {

	public static String openGuillemet = "\u00AB";
	public static String closeGuillemet = "\u00BB";
	
	
	public static String wrap(String label) {
	  return openGuillemet + label + closeGuillemet;
	}
	
	/**
	 * Labels are joined with a bare comma: {a, b} gives «a,b», and an empty array gives «».
	 */
	public static String wrapAll(String[] labels) {
	  StringBuffer buf = new StringBuffer();
	  buf.append(openGuillemet);
	  for (int i = 0; i < labels.length; i++) {
		if (i != 0) buf.append(",");
	    buf.append(labels[i]);
	  }
	  buf.append(closeGuillemet);
	  return buf.toString();
	}
	
	public static String wrapCollection(Collection labels) {
	  StringBuffer buf = new StringBuffer();
	  buf.append(openGuillemet);
	  for (Iterator i = labels.iterator(); i.hasNext(); ) {
		  buf.append(i.next().toString());
		  if (i.hasNext()) buf.append(",");	  
	  }
	  buf.append(closeGuillemet);
	  return buf.toString();
	}	
	
	/**
	 * Removes at most one leading « and one trailing », comparing only the first character of each
	 * field; e.g. «a» gives a, plain a stays a, and a lone « gives the empty string.
	 */
	public static String unwrap(String label) {
	  int len = label.length();
	  if (len == 0) return "";
	  int start = 0;
	  if (label.charAt(0) == openGuillemet.charAt(0)) start = 1;
	  int last = len - 1;
	  if (label.charAt(last) == closeGuillemet.charAt(0))
	    last = len - 1;
	  else
	    last = len;  
	  return label.substring(start, last);
	}
	
	public static String getAppliedLabel(Element element) {
	  Collection s = element.getAppliedStereotypes();
	  // An element with no applied stereotypes gets an empty label rather than «».
	  if (s.isEmpty()) return "";
	  String c = StereotypeHelper.getStereotypeKeywords(s);
	  return wrap(c);	
	}
	
}
