/*
 * Contract for the icon and visibility-symbol source used by the UML views. For each kind of edit
 * model (attribute, class, classifier, enumeration literal, inner class, inner interface,
 * interface, method, package, primitive type) it returns a JFace ImageDescriptor. It can also put
 * a decorated image on a Draw2D Label or decorate an ImageFigure for a model element, and it
 * returns the text marks for private, protected, public and default visibility.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.diagram.ImageFigure;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.jface.resource.ImageDescriptor;

public interface IIconProvider
{
   public ImageDescriptor getModelAttributeImage(AttributeEditModel modelMember);
   public ImageDescriptor getModelClassImage(ClassEditModel model);
   public ImageDescriptor getModelClassifierImage(ClassifierEditModel model);
   public ImageDescriptor getModelEnumerationLiteralImage(EnumerationLiteralEditModel modelMember);
   public ImageDescriptor getModelInnerClassImage(ClassEditModel editModel);
   public ImageDescriptor getModelInnerInterfaceImage(InterfaceEditModel editModel);
   public ImageDescriptor getModelInterfaceImage(InterfaceEditModel model);
   public ImageDescriptor getModelMethodImage(MethodEditModel modelMember);
   public ImageDescriptor getModelPackageImage(PackageEditModel modelMember);   
   public ImageDescriptor getModelPrimitiveTypeImage(PrimitiveTypeEditModel modelMember);
   /**
    * The base descriptor is passed apart from the member, so a caller can choose the image, for
    * example from one of the getters above, and leave decoration for that member to the
    * implementation.
    */
   public void setDecoratedImage(Label label, ImageDescriptor imageDescriptor, MemberEditModel editModel);
   public void decorateFigure(ImageFigure imageFigure, GraphicalEditModel member);
   public String getPrivateSymbol();
   public String getProtectedSymbol();
   public String getPublicSymbol();
   public String getDefaultSymbol();
}
