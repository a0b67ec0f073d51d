/*
 * Contract for objects that set up and tear down a schema edit model, given a domain factory and a
 * workspace project.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;

public interface SchemaLifecycleHandler
{
  /**
   * Mode codes for implementers; neither method takes a mode.
   */
  public static final int MODE_NONE   = 0;
  public static final int MODE_CREATE = 1;
  public static final int MODE_UPDATE = 2;
  public static final int MODE_DELETE = 3;

  public void setup(SchemaEditModel editModel,
                    IDomainFactory domainFactory,
                    IProject project);

  public void teardown(SchemaEditModel editModel);
}
