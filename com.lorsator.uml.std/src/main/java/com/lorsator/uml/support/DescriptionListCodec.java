/*
 * Converts between a saved string and a collection of library descriptors. parseDescriptions
 * splits on ';', reads each piece into Properties through parseProperties and builds a descriptor
 * chosen by its type key. formatDescriptions writes each descriptor's toString followed by ';'.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Reads and writes a ";"-separated list of library descriptors, each given as
 * ","-separated key=value pairs.
 */

public class DescriptionListCodec {

  public static Collection parseDescriptions(String saved) {
    Collection profiles = new ArrayList();

    StringTokenizer st = new StringTokenizer(saved, ";");

    while (st.hasMoreTokens()) {
      String oneDeclaration = st.nextToken();
      Properties props = parseProperties(oneDeclaration);
      String type = props.getProperty("type");

      AbstractLibraryDescriptor profile = null;

      // Pieces whose type key is missing or matches neither kind are dropped without notice.
      if (ProfileKind.profileName.equals(type)) {
        profile = new ProfileKind();
      } else if (LibraryElementType.LIBRARY_KIND.equals(type)) {
        profile = new LibraryElementType();
      }

      if (profile != null) {
        profile.loadProperties(props);
        profiles.add(profile);
      }
    }

    return profiles;
  }

  public static String formatDescriptions(Collection descriptors) {
    StringBuffer result = new StringBuffer();
    Iterator iter = descriptors.iterator();
    while (iter.hasNext()) {
      AbstractLibraryDescriptor d = (AbstractLibraryDescriptor) iter.next();
      // Every entry, the last one included, ends with ';', so two descriptors give "a;b;".
      result.append(d);
      result.append(";");
    }
    return result.toString();
  }

  public static Properties parseProperties(String oneDeclaration) {
    Properties props = new Properties();
    StringTokenizer st = new StringTokenizer(oneDeclaration, ",");
    while (st.hasMoreTokens()) {
      String pair = st.nextToken();
      int equalIndex = pair.indexOf("=");
      // Pairs without '=' are ignored, and only the first '=' splits, so "k=a=b" gives key k with
      // value a=b.
      if (equalIndex != -1) {
        props.setProperty(pair.substring(0, equalIndex), pair.substring(equalIndex + 1));
      }
    }
    return props;
  }
}
