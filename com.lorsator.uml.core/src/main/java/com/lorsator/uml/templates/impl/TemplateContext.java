/*
 * Holds the settings shared by one template run. These are a core template directory, an optional
 * project directory that takes priority, a lazily built Velocity engine, and a map of global tools
 * read from the plug-in extension registry. Template lookups try the project site first and fall
 * back to the core site. initializeGlobaleVariables fills the global map, and initializeVariables
 * copies it into a per-run map. resetTools needs that map to exist first.
 */
package com.lorsator.uml.templates.impl;

import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.pelteno.license.HiddenLicenseManager;
import com.pelteno.templates.IProjectService;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateTool;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.velocity.app.VelocityEngine;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.uml2.uml.NamedElement;

public class TemplateContext implements ITemplateContext {

  public IProjectService projectService;

  /**
   * Null when no project template directory was given, and every method here checks for that case.
   */
  public TemplateSite projectSite;

  public TemplateSite coreSite;

  public VelocityEngine velocityEngine;

  /**
   * Stays null until one of the initialize methods runs or initializeVariables triggers it.
   */
  public HashMap globaleVariables = null;
  
  public String coreTemplateDir; 

  private static final String EXTENSION_POINT = "com.lorsator.uml.core.template";
  
  private static final String CLASS_ATTRIBUTE = "class";

  private static final String NAME_ATTRIBUTE = "name";

  /**
   * The core site is always built. The project site is built only for a non-null directory.
   */
  public TemplateContext(IProjectService projectService, String coreTemplateDir, String projectTemplateDir) {
    this.projectService = projectService;
    this.coreTemplateDir = coreTemplateDir;
    coreSite = new TemplateSite(projectService, coreTemplateDir);
    if (projectTemplateDir != null)
      projectSite = new TemplateSite(projectService, projectTemplateDir);
  }

  public void setGlobaleVariables(HashMap globaleVariables) {
    this.globaleVariables = globaleVariables;
  }

  public HashMap getGlobaleVariables() {
    return globaleVariables;
  }

  public IProjectService getProjectService() {
    return projectService;
  }

  /**
   * Puts the project path first so the file loader searches it before the core path. For example,
   * project "/p/tpl" and core "/c/templates" give "/p/tpl, /c/templates".
   */
  public String getResourceLoaderPath() {
    String paths = coreSite.getPath();
    if (projectSite != null)
      paths = projectSite.getPath() + ", " + paths;
    return paths;
  }

  public Object getTemplateEngine() {
    return getVelocityEngine();
  }

  /**
   * Built once and cached. If creation fails, null is cached in effect, so the next call tries
   * again.
   */
  public VelocityEngine getVelocityEngine() {
    if (velocityEngine == null) {
      velocityEngine = createVelocityEngine();
    }
    return velocityEngine;
  }

  /**
   * A missing or unreadable velocity.properties is ignored and the defaults are used. If that file
   * sets file.resource.loader.path to "/extra", the final path becomes the site paths followed by
   * ", /extra", so the site directories are searched first.
   */
  public VelocityEngine createVelocityEngine() {
    try {
      VelocityEngine ve = new VelocityEngine();

      Properties configuration = new Properties();

      String pluginPath = coreTemplateDir;
      try {
        configuration.load(new FileInputStream(pluginPath
          + "/velocity.properties"));
      } catch (IOException ex) {

      }

      String template = configuration.getProperty("file.resource.loader.path");
      if (template != null)
        template = getResourceLoaderPath() + ", " + template;
      else
        template = getResourceLoaderPath();
      configuration.setProperty("file.resource.loader.path", template);
      ve.init(configuration);
      return ve;
    } catch (Exception e) {
      // Any failure during setup or engine init is printed and turned into a null result.
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The project site is consulted only when it exists and the license feature check passes.
   * Otherwise, or when the project site finds nothing, the core site's answer is returned, which
   * may also be null.
   */
  public String findTemplateFile(NamedElement namedElement) {
    String fileName = null;
    if (projectSite != null
      && HiddenLicenseManager.isFeatureEnable(
        KernelBridge.instance, 20, false))
      fileName = projectSite.findTemplateFile(namedElement);

    if (fileName == null)
      fileName = coreSite.findTemplateFile(namedElement);

    return fileName;
  }

  /**
   * Same project-first fallback as findTemplateFile, but without the license feature check.
   */
  public String findUnitTemplateFile(NamedElement namedElement) {
    String fileName = null;
    if (projectSite != null)
      fileName = projectSite.findUnitTemplateFile(namedElement);

    if (fileName == null)
      fileName = coreSite.findUnitTemplateFile(namedElement);

    return fileName;
  }

  /**
   * Replaces any earlier map. Each contribution is instantiated, tools get this context through
   * initialize, and the object is stored under its name attribute. A later entry with the same
   * name overwrites an earlier one. A contribution that fails to instantiate is printed and
   * skipped.
   */
  public void initializeGlobaleVariables() {
    globaleVariables = new HashMap();
    IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
    if (extensionRegistry == null)
      return;

    IExtensionPoint extensionPoint = extensionRegistry
      .getExtensionPoint(EXTENSION_POINT);

    IConfigurationElement[] configurationElements = extensionPoint
      .getConfigurationElements();

    for (int i = 0; i < configurationElements.length; i++) {
      IConfigurationElement configurationElement = configurationElements[i];
      try {
        Object instance = configurationElement
          .createExecutableExtension(CLASS_ATTRIBUTE);

        if (instance instanceof ITemplateTool)
          ((ITemplateTool) instance).initialize(this);

        String id = configurationElement.getAttribute(NAME_ATTRIBUTE);
        globaleVariables.put(id, instance);
      } catch (CoreException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Builds the map the same way but never calls initialize on the tools.
   */
  public void initializeGlobaleVariables(String basePath) {
    globaleVariables = new HashMap();
    IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
    if (extensionRegistry == null)
      return;

    IExtensionPoint extensionPoint = extensionRegistry
      .getExtensionPoint(EXTENSION_POINT);

    IConfigurationElement[] configurationElements = extensionPoint
      .getConfigurationElements();

    for (int i = 0; i < configurationElements.length; i++) {
      IConfigurationElement configurationElement = configurationElements[i];
      try {
        Object instance = configurationElement
          .createExecutableExtension(CLASS_ATTRIBUTE);

        String id = configurationElement.getAttribute(NAME_ATTRIBUTE);
        globaleVariables.put(id, instance);
      } catch (CoreException e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Keys already in the caller's map are overwritten by global entries with the same name.
   */
  public void initializeVariables(HashMap map) {
    if (globaleVariables == null)
      initializeGlobaleVariables();

    map.putAll(globaleVariables);
  }

  /**
   * Needs globaleVariables to be non-null, so an initialize method must run first.
   */
  public void resetTools() {
    Collection tools = globaleVariables.values();
    for (Iterator it = tools.iterator(); it.hasNext();) {
      Object o = it.next();
      if (o instanceof ITemplateTool) {
        ((ITemplateTool) o).resetHelpers();
      }
    }
  }
}
