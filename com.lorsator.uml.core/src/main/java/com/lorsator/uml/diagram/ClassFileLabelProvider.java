/*
 * Supplies labels for Java class files and types in a viewer. A class file is reduced to the type
 * it holds; a type gets an interface or class icon and its element name. Any other element, or a
 * type whose kind cannot be read, falls back to LorsatorLabelProvider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.standard.LorsatorLabelProvider;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.graphics.Image;

public class ClassFileLabelProvider extends LorsatorLabelProvider {
  /**
   * Both images are fetched once, when the class is initialised, and every instance shares them.
   */
  private static final Image classImage = SystemResourcesManager.getImage(SystemResourcesManager.classObjIcon);
  private static final Image interfaceImage = SystemResourcesManager.getImage(SystemResourcesManager.interfacePublicIcon);

  /**
   * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
   */
  public Image getImage(final Object element) {
    Image image = null;
    // A class file is labelled through the type it holds, so it shows the same icon as that type.
    if (element instanceof IClassFile)
      image = getTypeImage(((IClassFile) element).getType());
    else if (element instanceof IType)
      image = getTypeImage((IType) element);

    // Image is null when the element is neither kind or when the type's kind could not be read;
    // the superclass image is used in both cases.
    if (image != null)
      return image;

    return super.getImage(element);
  }

  /**
   * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
   */
  public String getText(Object element) {
    if (element instanceof IClassFile)
      return ((IClassFile) element).getType().getElementName();
    if (element instanceof IType)
      return ((IType) element).getElementName();

    return super.getText(element);
  }

  /**
   * Returns the interface icon when the type reports itself as an interface and the class icon
   * otherwise.
   */
  private Image getTypeImage(IType type) {
    try {
      if (type.isInterface())
        return interfaceImage;
      else
        return classImage;
    }
    catch (JavaModelException e) {
      // The model lookup failed, so the error is logged and null is returned, which makes getImage
      // fall back to the superclass image.
      LogManager.error(e);
    }
    return null;
  }
}
