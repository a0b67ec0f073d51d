/*
 * Creates one shared instance of each UML helper and exposes it through a public static final
 * field typed by its interface. Callers therefore depend only on the interface, while the
 * implementation class is chosen here. All fields are built together during class initialisation,
 * on first use of any of them. The template helper differs: it needs an IHelperBridge, so
 * createTemplateHeler returns a new instance on each call instead of a shared one.
 */
package com.pelteno.uml2.helpers;

import com.lorsator.uml.diagram.AssociationHelper;
import com.lorsator.uml.diagram.ClassifierHelper;
import com.lorsator.uml.diagram.DependencyHelperImpl;
import com.lorsator.uml.diagram.NamespaceHelper;
import com.lorsator.uml.diagram.OperationHelper;
import com.lorsator.uml.diagram.StereotypeStringFormatter;
import com.lorsator.uml.diagram.TemplateBindingHelperImpl;
import com.lorsator.uml.diagram.TemplateHelper;
import com.lorsator.uml.diagram.Uml2TypeHelper;
import com.lorsator.uml.diagram.UmlJavaFlags;
import com.lorsator.uml.diagram.UmlJavaFlagsHelper;
import com.lorsator.uml.diagram.UmlPropertyHelper;
import com.pelteno.uml2.model.IHelperBridge;

public class HelperFactory {
  public static final IAssociationHelper association = new AssociationHelper();
  public static final IClassifierHelper classifier = new ClassifierHelper();
  public static final IDependencyHelper dependency = new DependencyHelperImpl();

  public static final IFlagsHelper flags = new UmlJavaFlagsHelper();
  public static final IJavaImageFlagsHelper javaImageFlags = new UmlJavaFlags();

  public static final INamespaceHelper namespace = new NamespaceHelper();

  public static final IOperationHelper operation = new OperationHelper();

  public static final IPropertyHelper property = new UmlPropertyHelper();
  public static final IStereotypeStringHelper stereotypeString = new StereotypeStringFormatter();

  public static final ITemplateBindingHelper templateBinding = new TemplateBindingHelperImpl();
  public static final ITypeHelper type = new Uml2TypeHelper();

  public static ITemplateHelper createTemplateHeler(IHelperBridge bridge) {
    return new TemplateHelper(bridge);
  }

}
