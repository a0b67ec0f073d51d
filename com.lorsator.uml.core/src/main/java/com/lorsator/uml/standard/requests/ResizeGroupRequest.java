/*
 * Carries a requested width and height for a group of edit parts under the request type
 * "size.change". Both are boxed Integers, so either may be null, and the setters can replace them
 * after construction.
 */
package com.lorsator.uml.standard.requests;

import com.lorsator.uml.standard.LorsatorGroupRequest;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class ResizeGroupRequest extends LorsatorGroupRequest
{
  private Integer width;
  private Integer height;

  public ResizeGroupRequest(List editParts, IProgressMonitor monitor, Integer width, Integer height)
  {
    super("size.change", monitor);
    setEditParts(editParts);
    this.width = width;
    this.height = height;
  }

  public Integer getHeight()
  {
    return height;
  }

  public void setHeight(Integer height)
  {
    this.height = height;
  }

  public Integer getWidth()
  {
    return width;
  }

  public void setWidth(Integer width)
  {
    this.width = width;
  }
}
