/*
 * Builds a TemplateContext for a project. It wraps an Eclipse project as a Java project service,
 * resolves the core plug-in's bundled templates folder to a file-system path, and loads the global
 * template tools before returning.
 */
package com.lorsator.uml.templates.impl;

import com.lorsator.uml.templates.java.impl.TemplateProjectService;
import com.pelteno.templates.IProjectService;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;

public class TemplateContextHelper {

  public static TemplateContext createTemplateContext(IProject project) {
    IJavaProject javaProject = JavaCore.create(project);

    TemplateProjectService projectService = new TemplateProjectService(
      javaProject);

    return createTemplateContext(projectService);
  }

  public static TemplateContext createTemplateContext(
    IProjectService projectService) {
    TemplateContext templateContext = null;

    HashMap variables = new HashMap();

    // May be null, in which case the context has no project site.
    String projectTemplateDir = projectService.getTemplateLocation();

    Bundle bundle = Platform.getBundle("com.lorsator.uml.core");
    URL url = bundle.getEntry("/templates");
    try {
      // Resolves the bundle entry URL to a local URL so getPath gives a directory the file loader
      // can use.
      URL velocityURL = Platform.resolve(url);
      String coreTemplateDir = velocityURL.getPath(); 
      templateContext = new TemplateContext(projectService,
         coreTemplateDir, projectTemplateDir);

      templateContext.initializeGlobaleVariables();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return templateContext;
  }

}
