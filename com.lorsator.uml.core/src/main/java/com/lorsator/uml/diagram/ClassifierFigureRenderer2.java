/*
 * Styles and decorates diagram figures for classifiers and their members. Each member style method
 * sets layout flags from the stereotype count and decides whether keywords show. It then fills the
 * label text and font through populateMemberFigure, applies compartment colours and picks an icon
 * through a decorate method. Icons come from the domain factory's icon provider or from
 * DecorationHelper. When DecorationHelper yields null, a fixed icon from SystemResourcesManager or
 * the provider is used. populateClassifierLabel is the dispatch point for classifier headings and
 * chooses the decorate method by edit-model type and parent.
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

public class ClassifierFigureRenderer2 extends FigureFactory {

	public JavaElementImageProvider imageProvider = new JavaElementImageProvider();

	@Override
	public int getStyleVersion() {
		return 4;
	}
	
	@Override
	public void applyAttributeStyle(NodeContentFigure full, AttributeEditModel member) {
		full.setLayoutFlags(member.getStereotypeCount());
		
		// The owning classifier is two getParent steps up; anything else there fails the
		// cast. Attributes show keywords according to the constraints preference, methods
		// according to the tags preference.
		UMLClassDiagramClassifierPreference preference = (UMLClassDiagramClassifierPreference) ((ClassifierEditModel) member.getParent().getParent()).getPreference();
		full.setKeywordsVisible(preference.isShowConstraints());
		populateMemberFigure(full, (MemberEditModel) member);
		applyColorsToCompartment(member, full);
		decorateAttributeLabel(full.getPropertyCompartment(), member);
	}

	/**
	 * Writes the member's display name into the property label and rebuilds the figure contents
	 * from the member's stereotype composite list. A null member returns at once, just like a
	 * member without a parent.
	 */
	private void populateMemberFigure(NodeContentFigure full,
			MemberEditModel member) {
		// A member without a parent is left untouched.
		if ((member == null) || (member.getParent() == null)) {
			return;
		}
		Label label = full.getPropertyCompartment();
		label.setText(member.getDisplayName());
		// The label keeps its current font unless the member has one. The figure as a whole falls
		// back to the renderer's label font.
		if (member.getFont() != null) {
			label.setFont(member.getFont());
		}
		// Collapsed on every populate, so an expanded state does not survive restyling.
		full.setPropertiesExpanded(false);
		if (member.getFont() != null) {
			full.setFont(member.getFont());
		} else {
			full.setFont(getLabelFont());
		}
		member.getStereotypes();
		full.updateContents(getStereotypeCompositeList(member), member);
	}
	
	@Override
	public void applyEnumerationLiteralStyle(NodeContentFigure full, EnumerationLiteralEditModel member) {
		full.setLayoutFlags(member.getStereotypeCount()); 
		// Text and font are set here and again in populateMemberFigure. The default label font
		// applied here is kept, because populateMemberFigure only touches the label font when the
		// member has its own.
		Label label = full.getPropertyCompartment();
		label.setText(member.getDisplayName());
		if (member.getFont() != null) {
			label.setFont(member.getFont());
		} else {
			label.setFont(getLabelFont());
		}
		// All three alignments are set to the left, unlike classifier headings, which centre their
		// text.
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		populateMemberFigure(full, (MemberEditModel) member);
		applyColorsToCompartment(member, full);
		decorateEnumerationLiteralLabel(label, member);
	}

	@Override
	public void applyMethodStyle(NodeContentFigure full, MethodEditModel member) {
		full.setLayoutFlags(member.getStereotypeCount()); 
		UMLClassDiagramClassifierPreference preference = (UMLClassDiagramClassifierPreference) ((ClassifierEditModel) member.getParent().getParent()).getPreference();
		full.setKeywordsVisible(preference.isShowTags());
		populateMemberFigure(full, (MemberEditModel) member);
		applyColorsToCompartment(member, full);
		decorateMethodLabel(full.getPropertyCompartment(), member);
	}

	@Override
	public void applyPackageStyle(ClassifierHeaderFigure full, PackageEditModel member) {
		// A package without a parent is not styled at all, not even by super.
		if ((member == null) || (member.getParent() == null)) {
			return;
		}
		super.applyPackageStyle(full, member);
		// The header's second child figure is taken to be its icon label. A header with fewer than
		// two children throws.
		decoratePackageIcon((Label) full.getChildFigures()[1], member);
	}

	@Override
	public void decorateAttributeLabel(Label label,
			AttributeEditModel member) {
		decorateMemberLabel(label, member.getDomainFactory().getIconProvider().getModelAttributeImage(member), member);
	}

	@Override
	public void decorateClassLabel(Label label, ClassEditModel member) {
		decorateMemberLabel(label, member.getDomainFactory().getIconProvider().getModelClassImage(member), member);
	}
	
	@Override
	public void decorateClassifierLabel(Label label, ClassifierEditModel member) {		
		// Enumerations get the fixed enumeration icon. Any other classifier asks the icon
		// provider, since imgDesc is still null when the else-if is tested.
		ImageDescriptor imgDesc = null;
		if (member instanceof EnumerationEditModel) {
			imgDesc =  SystemResourcesManager.umlEnumerationIcon; 
		} else if (imgDesc == null) {
			imgDesc = member.getDomainFactory().getIconProvider().getModelClassifierImage(member);
		}
		decorateMemberLabel(label, imgDesc, member);
	}
	
	@Override
	public void decorateEnumerationLiteralLabel(Label label, EnumerationLiteralEditModel member) {
		// The descriptor from DecorationHelper wins, and the fixed enumeration icon is used only
		// when it returns null.
		ImageDescriptor imgDesc = DecorationHelper.getEditModelImageDescriptor(member);
		if (imgDesc == null) {
			imgDesc = SystemResourcesManager.umlEnumerationIcon;
		}
		decorateMemberLabel(label, imgDesc, member);
	}

	@Override
	public void decorateClassCompartmentLabel(Label label, ClassEditModel member) {
		// Same order as for enumeration literals: the DecorationHelper descriptor first, then the
		// fixed class icon.
		ImageDescriptor imgDesc = DecorationHelper.getEditModelImageDescriptor(member);
		if (imgDesc == null) {
			imgDesc =  SystemResourcesManager.umlClassIcon;
		}
		decorateMemberLabel(label, imgDesc, member);
	}

	@Override
	public void decorateInterfaceLabel(Label label, InterfaceEditModel member) {
		ImageDescriptor imgDesc = DecorationHelper.getEditModelImageDescriptor(member);
		if (imgDesc == null) {
			imgDesc =  SystemResourcesManager.umlInterfaceIcon;
		}
		decorateMemberLabel(label, imgDesc, member);
	}
	
	@Override
	public void decorateInterfaceCompartmentLabel(Label label, InterfaceEditModel member) {
		// Unlike decorateInterfaceLabel, this goes straight to the icon provider with no
		// DecorationHelper lookup or fixed fallback.
		ImageDescriptor imgDesc = member.getDomainFactory().getIconProvider().getModelInterfaceImage(member);
		decorateMemberLabel(label, imgDesc, member);
	}

	@Override
	public void decorateMethodLabel(Label label, MethodEditModel member) {
		ImageDescriptor imgDesc = member.getDomainFactory().getIconProvider().getModelMethodImage(member);
		decorateMemberLabel(label, imgDesc, member);
	}

	/**
	 * Only the icon is set, through SystemResourcesManager.getImage; the label text is left as
	 * super set it.
	 */
	public void decoratePackageIcon(Label label, PackageEditModel member) {
		ImageDescriptor imgDesc = DecorationHelper.getEditModelImageDescriptor(member);		
		if (imgDesc == null) {
			imgDesc = member.getDomainFactory().getIconProvider().getModelPackageImage(member);
		}
		label.setIcon(SystemResourcesManager.getImage(imgDesc));
	}

	public void decoratePrimitiveTypeIcon(Label label, PrimitiveTypeEditModel member) {
		// The DecorationHelper descriptor comes first. The icon provider's primitive type image is
		// the fallback, and the result then goes through the usual member decoration.
		ImageDescriptor imgDesc = DecorationHelper.getEditModelImageDescriptor(member);
		if (imgDesc == null) {
			imgDesc = member.getDomainFactory().getIconProvider().getModelPrimitiveTypeImage(member);
		}
		decorateMemberLabel(label, imgDesc, member);
		
	}

	@Override
	public NodeContentFigure createAttributeBox(AttributeEditModel member) {
		// Starts opaque with properties collapsed, which is the same state populateMemberFigure
		// sets on each restyle.
		NodeContentFigure figure = new NodeContentFigure(true, 2, 0);
		figure.setOpaque(true);
		figure.setPropertiesExpanded(false);
		return figure;
	}

	@Override
	public void populateClassifierLabel(IFigure figure,
			ClassifierEditModel member) {
		// The figure must be a Label; anything else fails the cast.
		Label label = (Label) figure;
		label.setText(member.getDisplayName());
		Font font = member.getFont();		
		DecorationHelper.applyUml2_1Style();
		// A member font wins; otherwise the renderer's text font is used, not the label font used
		// for members.
		if (font == null) {
			font = getTextFont();
		}
		label.setFont(font);
		label.setTextAlignment(PositionConstants.CENTER);

		// For interfaces, a classifier as parent selects decorateInterfaceLabel. For
		// classes, it selects the compartment variant.
		if (member instanceof InterfaceEditModel) {
			if (member.getParent() instanceof ClassifierEditModel) {
				decorateInterfaceLabel(label, (InterfaceEditModel) member);
			} else {
				decorateInterfaceCompartmentLabel(label, (InterfaceEditModel) member);
			}
		} else if (member instanceof ClassEditModel) {
			if (member.getParent() instanceof ClassifierEditModel) {
				decorateClassCompartmentLabel(label, (ClassEditModel) member);
			} else {
				decorateClassLabel(label, (ClassEditModel) member);
			}
		} else if (member instanceof PrimitiveTypeEditModel) {
			// An enumeration that is also a primitive type edit model goes to
			// decorateClassifierLabel, which gives it the fixed enumeration icon.
			if (member instanceof EnumerationEditModel) {
				decorateClassifierLabel(label, member);
			} else {
				decoratePrimitiveTypeIcon(label, (PrimitiveTypeEditModel) member);
			}
		} else {
			// Every other classifier, including enumerations outside the primitive type branch,
			// ends in decorateClassifierLabel.
			decorateClassifierLabel(label, member);
		}
	}
	
	

}
