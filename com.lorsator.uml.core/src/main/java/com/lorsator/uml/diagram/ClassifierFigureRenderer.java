/*
 * Fills in and decorates draw2d figures for classifier diagram elements: member rows for
 * attributes, methods and enumeration literals, package headers and classifier name labels. The
 * apply*Style methods set layout flags and keyword visibility, hand text, font and stereotypes to
 * populateMemberFigure, apply colors, and then set the icon through a decorate* method. Most icon
 * lookups ask DecorationHelper for a decoration first and fall back to the element's domain
 * factory icon provider, but the attribute, method, class and interface-compartment lookups go to
 * the icon provider directly. Each decorate* method ends in decorateMemberLabel, while
 * applyPackageIcon sets the icon on the label itself.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.model.DecorationHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Font;

public class ClassifierFigureRenderer extends FigureFactory {
	
	public JavaElementImageProvider imageProvider = new JavaElementImageProvider();
	
	@Override
	public int getStyleVersion() {
		return 4;
	}
	
	/**
	 * Requires the attribute's grandparent to be a ClassifierEditModel with a
	 * UMLClassDiagramClassifierPreference; this cast runs before populateMemberFigure's null
	 * guard. Order: text and font first, then colors, then the icon.
	 */
	@Override
	public void applyAttributeStyle(NodeContentFigure figure, AttributeEditModel attribute) {
		figure.setLayoutFlags(attribute.getStereotypeCount());
		figure.setKeywordsVisible(((UMLClassDiagramClassifierPreference)((ClassifierEditModel)attribute.getParent().getParent()).getPreference()).isShowConstraints());
		populateMemberFigure(figure, attribute);
		applyColorsToCompartment(attribute, figure);
		decorateAttributeLabel(figure.getPropertyCompartment(), attribute);
	}

	/**
	 * Does nothing when member is null or has no parent. The getLabelFont fallback goes to
	 * the figure only; the compartment font is left as is.
	 */
	private void populateMemberFigure(NodeContentFigure figure, MemberEditModel member) {
		if (member == null || member.getParent() == null) {
			return;
		}
		Label compartment = figure.getPropertyCompartment();
		String text = member.getDisplayName();
		compartment.setText(text);
		if (member.getFont() != null) {
			compartment.setFont(member.getFont()); 
		}
		figure.getPropertyCompartment().setText(text);
		// Collapses the figure on every population, matching the state createAttributeBox starts
		// with.
		figure.setPropertiesExpanded(false);
		if (member.getFont() != null) {
			figure.setFont(member.getFont());
		} else {
			figure.setFont(getLabelFont());
		}
		member.getStereotypes();
		figure.updateContents(getStereotypeCompositeList(member), member);
	}
	
	/**
	 * Unlike attributes and methods, literals get no keyword-visibility or color step, and no
	 * grandparent is cast. The compartment font falls back to getLabelFont here, and
	 * populateMemberFigure overwrites it only when the literal has its own font, so the fallback
	 * stays. member must be non-null, because getStereotypeCount is called before
	 * populateMemberFigure's null guard.
	 */
	@Override
	public void applyEnumerationLiteralStyle(NodeContentFigure figure, EnumerationLiteralEditModel member) {
		figure.setLayoutFlags(member.getStereotypeCount());
		Label compartment = figure.getPropertyCompartment();
		compartment.setText(member.getDisplayName());
		if (member.getFont() != null) {
			compartment.setFont(member.getFont());
		} else {
			compartment.setFont(getLabelFont());
		}
		compartment.setLabelAlignment(PositionConstants.LEFT); 
		compartment.setIconAlignment(PositionConstants.LEFT); 
		compartment.setTextAlignment(PositionConstants.LEFT);
		populateMemberFigure(figure, (MemberEditModel)member);
		decorateEnumerationLiteralLabel(compartment, member);
	}

	/**
	 * Takes the same steps in the same order as applyAttributeStyle, including the cast of the
	 * grandparent's preference, with the method icon as the last step.
	 */
	@Override
	public void applyMethodStyle(NodeContentFigure figure, MethodEditModel method) {
		figure.setLayoutFlags(method.getStereotypeCount());
		figure.setKeywordsVisible(((UMLClassDiagramClassifierPreference)((ClassifierEditModel)method.getParent().getParent()).getPreference()).isShowConstraints());
		populateMemberFigure(figure, method);
		applyColorsToCompartment(method, figure);
		decorateMethodLabel(figure.getPropertyCompartment(), method);
	}
	
	@Override
	public void applyPackageStyle(ClassifierHeaderFigure figure, PackageEditModel node) {
		// The guard runs before super, so a package without a parent gets no styling at all.
		if (node == null || node.getParent() == null) {
			return;
		}
		super.applyPackageStyle(figure, node);
		// Expects the header to have at least two child figures with a Label at index 1; that
		// label's icon is replaced by the package icon.
		applyPackageIcon((Label)figure.getChildFigures()[1], node);
	}
	
	/**
	 * There is no DecorationHelper lookup here: the attribute icon always comes from the icon
	 * provider.
	 */
	@Override
	public void decorateAttributeLabel(Label label, AttributeEditModel attribute) {
		ImageDescriptor descriptor = attribute.getDomainFactory().getIconProvider().getModelAttributeImage(attribute);
		decorateMemberLabel(label, descriptor, attribute);
	}
	
	@Override
	public void decorateClassLabel(Label label, ClassEditModel node) {
		ImageDescriptor descriptor = node.getDomainFactory().getIconProvider().getModelClassImage(node);
		decorateMemberLabel(label, descriptor, node);
	}
	
	/**
	 * A non-null decoration from DecorationHelper wins; only when it gives null is the generic
	 * classifier image requested.
	 */
	@Override
	public void decorateClassifierLabel(Label label, ClassifierEditModel classifier) {
		ImageDescriptor descriptor = DecorationHelper.getEditModelImageDescriptor(classifier);
		if (descriptor == null) {
			descriptor = classifier.getDomainFactory().getIconProvider().getModelClassifierImage(classifier);
		}
		decorateMemberLabel(label, descriptor, classifier);
	}
	
	@Override
	public void decorateEnumerationLiteralLabel(Label label, EnumerationLiteralEditModel node) {
		ImageDescriptor descriptor = DecorationHelper.getEditModelImageDescriptor(node);
		if (descriptor == null) {
			descriptor = node.getDomainFactory().getIconProvider().getModelEnumerationLiteralImage(node);
		}
		decorateMemberLabel(label, descriptor, node);
	}
	
	/**
	 * Works like decorateClassLabel, but tries DecorationHelper first.
	 */
	@Override
	public void decorateClassCompartmentLabel(Label label, ClassEditModel node) {
		ImageDescriptor descriptor = DecorationHelper.getEditModelImageDescriptor(node);
		if (descriptor == null) {
			descriptor = node.getDomainFactory().getIconProvider().getModelInnerClassImage(node);
		}
		decorateMemberLabel(label, descriptor, node);
	}
	
	/**
	 * Tries DecorationHelper first and falls back to the inner-interface image, whereas
	 * decorateInterfaceCompartmentLabel goes straight to the plain interface image.
	 */
	@Override
	public void decorateInterfaceLabel(Label label, InterfaceEditModel node) {
		ImageDescriptor descriptor = DecorationHelper.getEditModelImageDescriptor(node);
		if (descriptor == null) {
			descriptor = node.getDomainFactory().getIconProvider().getModelInnerInterfaceImage(node);
		}
		decorateMemberLabel(label,descriptor, node);
	}
	
	@Override
	public void decorateInterfaceCompartmentLabel(Label label, InterfaceEditModel node) {
		ImageDescriptor descriptor = node.getDomainFactory().getIconProvider().getModelInterfaceImage(node);
		decorateMemberLabel(label,descriptor, node);
	}
	
	@Override
	public void decorateMethodLabel(Label label, MethodEditModel method) {
		ImageDescriptor descriptor = method.getDomainFactory().getIconProvider().getModelMethodImage(method);
		decorateMemberLabel(label, descriptor, method);
	}
	
	/**
	 * Unlike the decorate* methods, sets the icon directly from SystemResourcesManager.getImage
	 * instead of calling decorateMemberLabel.
	 */
	public void applyPackageIcon(Label label, PackageEditModel pkg) {
		ImageDescriptor descriptor = DecorationHelper.getEditModelImageDescriptor(pkg);
		if (descriptor == null) {
			descriptor = pkg.getDomainFactory().getIconProvider().getModelPackageImage(pkg);
		}
		label.setIcon(SystemResourcesManager.getImage(descriptor));
	}
	
	/**
	 * Uses the same decoration-first lookup as the others, but the result goes through
	 * decorateMemberLabel rather than being set directly as in applyPackageIcon.
	 */
	public void applyPrimitiveTypeIcon(Label label, PrimitiveTypeEditModel node) {
		ImageDescriptor descriptor = DecorationHelper.getEditModelImageDescriptor(node);
		if (descriptor == null) {
			descriptor = node.getDomainFactory().getIconProvider().getModelPrimitiveTypeImage(node);
		}
		decorateMemberLabel(label, descriptor, node);
	}
	
	@Override
	public NodeContentFigure createAttributeBox(AttributeEditModel attribute) { 
		// Every call returns a new opaque, collapsed figure; nothing in it depends on the
		// attribute passed in.
		NodeContentFigure declaration = new NodeContentFigure(true, 2, 0);
		declaration.setOpaque(true);
		declaration.setPropertiesExpanded(false);
		return declaration;
	}
	
	@Override
	public void populateClassifierLabel(IFigure figure, ClassifierEditModel classifier) {
		// figure must be a Label, or this cast throws ClassCastException.
		Label label = (Label)figure;
		label.setText(classifier.getDisplayName());
		Font font = classifier.getFont();
		DecorationHelper.applyMetaStyle();
		// Classifier names fall back to getTextFont, whereas member rows fall back to
		// getLabelFont.
		if (font == null) {
			font = getTextFont();	
		} 
		label.setFont(font);
		label.setTextAlignment(PositionConstants.CENTER);
		// For both interfaces and classes, a ClassifierEditModel parent selects the
		// inner-image lookup (decorateInterfaceLabel, decorateClassCompartmentLabel).
		if (classifier instanceof InterfaceEditModel) {
			// Interfaces are tested before classes, so an element matching both is treated as an
			// interface.
			if (classifier.getParent() instanceof ClassifierEditModel) {
				decorateInterfaceLabel(label, (InterfaceEditModel)classifier);
			} else {
				decorateInterfaceCompartmentLabel(label, (InterfaceEditModel)classifier);
			}
		} else if (classifier instanceof ClassEditModel) {
			if (classifier.getParent() instanceof ClassifierEditModel) {
				decorateClassCompartmentLabel(label, (ClassEditModel)classifier);
			} else {
				decorateClassLabel(label, (ClassEditModel)classifier);
			}
		} else if (classifier instanceof PrimitiveTypeEditModel && !(classifier instanceof EnumerationEditModel)) {
			applyPrimitiveTypeIcon(label, (PrimitiveTypeEditModel)classifier);
		} else {
			decorateClassifierLabel(label, classifier);
		}
	}
}
