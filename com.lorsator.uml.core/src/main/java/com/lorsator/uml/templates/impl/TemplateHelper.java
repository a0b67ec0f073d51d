/*
 * Renders a named Velocity template with the context's shared engine and returns the output as a
 * string, copying the given variables into a fresh VelocityContext first.
 */
package com.lorsator.uml.templates.impl;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class TemplateHelper {

  public static String generateCode(TemplateContext context,
    String templateName, HashMap variables) {
    VelocityEngine ve = context.getVelocityEngine();
    String text = "";

    VelocityContext vc = new VelocityContext();

    // Every key is cast to String, so the map must use string keys.
    Iterator iter = variables.keySet().iterator();
    while (iter.hasNext()) {

      String key = (String) iter.next();
      vc.put(key, variables.get(key));
    }

    try {

      Template template = ve.getTemplate(templateName);

      StringWriter sw = new StringWriter();

      template.merge(vc, sw);
      text = sw.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }

    return text;
  }
}
