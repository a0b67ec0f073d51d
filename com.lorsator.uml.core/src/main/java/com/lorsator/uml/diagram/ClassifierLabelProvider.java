/*
 * Styles diagram figures for classifiers and their members. Each apply*Style method sets layout
 * flags and keyword visibility, fills text and font through populateMemberFigure, applies
 * compartment colours and finally picks an icon through one of the decorate*Label methods. Icons
 * come from the domain factory's icon provider, from DecorationHelper, or from fixed
 * SystemResourcesManager icons. populateClassifierLabel drives a classifier's header label and
 * chooses the decorate method from the model's type and from whether its parent is itself a
 * classifier. Attribute and method styling reads the owning classifier's preference, so such a
 * member must sit two levels below a classifier whose preference is a
 * UMLClassDiagramClassifierPreference.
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

public class ClassifierLabelProvider extends FigureFactory {
	
	
	
	@Override
	public int getStyleVersion() {
		return 4 ;
	}

	public JavaElementImageProvider imageProvider = new JavaElementImageProvider();
	

	/**
	 * Layout flags follow the stereotype count, and keyword visibility follows the owning
	 * classifier's show-constraints setting. Icon decoration runs last, so it acts on the label
	 * that populateMemberFigure has just filled.
	 */
	@Override
	public void applyAttributeStyle(NodeContentFigure container, AttributeEditModel editModel) {
		container.setLayoutFlags(editModel.getStereotypeCount());
		
		
		// The owning classifier is expected two parents up. A null first parent throws
		// NullPointerException, and a non-classifier throws ClassCastException.
		ClassifierEditModel classifier = (ClassifierEditModel)editModel.getParent().getParent();
		// The preference cast assumes a class-diagram classifier preference. Any other type throws
		// ClassCastException here, before the member's text is set.
		UMLClassDiagramClassifierPreference cp = (UMLClassDiagramClassifierPreference) classifier
				.getPreference();
		container.setKeywordsVisible(cp.isShowConstraints());
		
		populateMemberFigure(container, (MemberEditModel)editModel);
		applyColorsToCompartment(editModel, container);
		decorateAttributeLabel(
			container.getPropertyCompartment(),
			editModel
		);
	}
	
	

	/**
	 * With a null model or no parent this returns early, leaving the label's text and font
	 * as they were.
	 */
	private void populateMemberFigure(NodeContentFigure container, MemberEditModel editModel) {
		// Both guards exit before the label is touched, so a detached member keeps whatever text,
		// font and stereotype contents the figure already shows.
		if( (editModel == null) || (editModel.getParent() == null))
			return;
		
		Label label = container.getPropertyCompartment();
		label.setText(editModel.getDisplayName());
		// A null model font leaves the label's font unchanged, while the container below falls
		// back to getLabelFont. For such a member the label and the container can end up with
		// different fonts.
		if( editModel.getFont() != null )
			label.setFont(editModel.getFont());

		
		// The property compartment is collapsed on every refresh, whatever its state was before.
		container.setPropertiesExpanded(false);
		if (editModel.getFont() != null)
			container.setFont(editModel.getFont());
		else
			container.setFont( getLabelFont() );

			editModel.getStereotypes();
			// Stereotype contents are rebuilt from getStereotypeCompositeList last, after both
			// fonts are set.
			container.updateContents(getStereotypeCompositeList(editModel),editModel);
		}
	
	
	@Override
	public void applyEnumerationLiteralStyle(NodeContentFigure container, EnumerationLiteralEditModel editModel) {
			// Text and font are set here and then set again by populateMemberFigure when the
			// literal has a parent.
			container.setLayoutFlags(editModel.getStereotypeCount());
			Label propPanel = container.getPropertyCompartment();
			propPanel.setText(editModel.getDisplayName());
			// The explicit getLabelFont fallback matters for a literal with no parent.
			// populateMemberFigure then returns early, so this is the only place its label gets a
			// font.
			if(editModel.getFont() != null)
				propPanel.setFont(editModel.getFont());
			else
				propPanel.setFont(getLabelFont());
			
			// Label, icon and text are all left-aligned, so literals line up on the compartment's
			// left edge.
			propPanel.setLabelAlignment(PositionConstants.LEFT);
			propPanel.setIconAlignment(PositionConstants.LEFT);
			propPanel.setTextAlignment(PositionConstants.LEFT);
			populateMemberFigure(container, (MemberEditModel)editModel);
			applyColorsToCompartment(editModel, container);
			decorateEnumerationLiteralLabel(propPanel, editModel);
		}	
		

	/**
	 * Same sequence as applyAttributeStyle, except that keyword visibility follows the
	 * classifier's show-tags setting rather than show-constraints.
	 */
	@Override
	public void applyMethodStyle(NodeContentFigure container, MethodEditModel editModel) {
		container.setLayoutFlags(editModel.getStereotypeCount());

		// As with attributes, a method must sit two levels below its classifier. A null parent or
		// a non-classifier grandparent throws here.
		ClassifierEditModel classifier = (ClassifierEditModel)editModel.getParent().getParent();
		UMLClassDiagramClassifierPreference cp = (UMLClassDiagramClassifierPreference) classifier
				.getPreference();
		container.setKeywordsVisible(cp.isShowTags());
		
		populateMemberFigure(container, (MemberEditModel)editModel);
		applyColorsToCompartment(editModel, container);	
		decorateMethodLabel(
			container.getPropertyCompartment(),
			editModel
		);
	}
	

	@Override
	public void applyPackageStyle(ClassifierHeaderFigure container, PackageEditModel packageEModel) {
		
		// A package without a parent gets no styling at all.
		if( (packageEModel == null) || (packageEModel.getParent() == null))
			return;
		
		// Super styling runs only after the guard, so a detached package is left exactly as it
		// was.
		super.applyPackageStyle(container,packageEModel);
		
		// The header's second child figure is taken to be its name label. A header with fewer than
		// two children throws ArrayIndexOutOfBoundsException, and a non-Label child throws
		// ClassCastException.
		Label label = (Label) container.getChildFigures()[1];
		setPackageIcon(label,packageEModel);
	}
	


	/**
	 * Attribute, class, interface-compartment and method labels take their icon straight from the
	 * domain factory's icon provider, with no DecorationHelper lookup.
	 */
	@Override
	public void decorateAttributeLabel(Label label, AttributeEditModel editModel){
		decorateMemberLabel(
			label,
			editModel.getDomainFactory().getIconProvider().getModelAttributeImage(
				editModel
			),
			editModel
		);
	}

	
	@Override
	public void decorateClassLabel(Label label, ClassEditModel classEditModel){
		decorateMemberLabel(label,
				classEditModel.getDomainFactory().getIconProvider().getModelClassImage(
				classEditModel
			),
			classEditModel
		);
	}


	/**
	 * Only an enumeration whose status string equals "UML" gets the fixed enumeration icon. A null
	 * status, any other status, or any other classifier kind uses the icon provider instead.
	 */
	@Override
	public void decorateClassifierLabel(Label label, ClassifierEditModel classifierEditModel){
		ImageDescriptor imageDescriptor = null;
		
		if ((classifierEditModel instanceof EnumerationEditModel) && 
				((classifierEditModel.getStatus() != null) && (classifierEditModel.getStatus().equals("UML"))))
			imageDescriptor = SystemResourcesManager.umlEnumerationIcon;
		
		else if (imageDescriptor==null)
			imageDescriptor = classifierEditModel.getDomainFactory().getIconProvider().getModelClassifierImage(
					classifierEditModel
				);
		decorateMemberLabel(label,imageDescriptor,classifierEditModel);
	}

	/**
	 * Literal, nested-class and interface labels first ask DecorationHelper for an image and fall
	 * back to a fixed icon when it returns null.
	 */
	@Override
	public void decorateEnumerationLiteralLabel(Label label, EnumerationLiteralEditModel editModel){
		ImageDescriptor imageDescriptor = DecorationHelper.getEditModelImageDescriptor(editModel);		
		if(imageDescriptor == null) 
			imageDescriptor = SystemResourcesManager.umlEnumerationIcon;		
		decorateMemberLabel(
		
			label,
			imageDescriptor,
			editModel
		);
	}



	@Override
	public void decorateClassCompartmentLabel(Label label, ClassEditModel classEditModel){
		ImageDescriptor imageDescriptor = DecorationHelper.getEditModelImageDescriptor(classEditModel);		
		if(imageDescriptor == null) 
			imageDescriptor = SystemResourcesManager.umlClassIcon;		
		decorateMemberLabel(
			label,
			imageDescriptor,
			classEditModel
		);
	}
	

	@Override
	public void decorateInterfaceLabel(Label label, InterfaceEditModel interfaceEditModel){
		ImageDescriptor imageDescriptor = DecorationHelper.getEditModelImageDescriptor(interfaceEditModel);		
		if(imageDescriptor == null) 
			imageDescriptor = SystemResourcesManager.umlInterfaceIcon;		
		decorateMemberLabel(
			label,
			imageDescriptor,interfaceEditModel
		);
	}
	
	@Override
	public void decorateInterfaceCompartmentLabel(Label label, InterfaceEditModel editModel){
		decorateMemberLabel(
			label,
			editModel.getDomainFactory().getIconProvider().getModelInterfaceImage(
				editModel
			),
			editModel
		);
	}

	@Override
	public void decorateMethodLabel(Label label, MethodEditModel editModel){
		decorateMemberLabel(
			label,
			editModel.getDomainFactory().getIconProvider().getModelMethodImage(
				editModel
			),
			editModel
		);
	}

	
	/**
	 * Unlike the other icon setters, this puts the image on the label directly with setIcon
	 * instead of going through decorateMemberLabel.
	 */
	public void setPackageIcon(Label label, PackageEditModel editModel) {
		ImageDescriptor imageDescriptor = DecorationHelper.getEditModelImageDescriptor(editModel);		
		if(imageDescriptor == null) 
			imageDescriptor = editModel.getDomainFactory().getIconProvider().getModelPackageImage(editModel);		
		label.setIcon(SystemResourcesManager.getImage(imageDescriptor));
	}

	
	/**
	 * Uses the same lookup order as setPackageIcon, but the result goes through
	 * decorateMemberLabel like the other classifier icons.
	 */
	public void setPrimitiveTypeIcon(Label label, PrimitiveTypeEditModel primitiveTypeEditModel) {
		ImageDescriptor imageDescriptor = DecorationHelper.getEditModelImageDescriptor(primitiveTypeEditModel);		
		if(imageDescriptor == null) 
			imageDescriptor = primitiveTypeEditModel.getDomainFactory().getIconProvider().getModelPrimitiveTypeImage(
					primitiveTypeEditModel
				);		
		decorateMemberLabel(label,imageDescriptor,primitiveTypeEditModel);
	}	

	//-----------------------------------------------------------------------------------------
	
	@Override
	public NodeContentFigure createAttributeBox(AttributeEditModel model){
		// Each attribute box starts opaque and collapsed. populateMemberFigure collapses it again
		// on every style pass when the attribute has a parent.
		NodeContentFigure container = new NodeContentFigure(true, 2, 0);
		container.setOpaque(true);
		container.setPropertiesExpanded(false);
		return container;
	}

	
	@Override
	public void populateClassifierLabel(IFigure descriptionFigure, ClassifierEditModel classifierEditModel) {
		// The description figure must be a Label; anything else throws ClassCastException.
		Label label = (Label)descriptionFigure;
		label.setText(classifierEditModel.getDisplayName());
		
		Font font = classifierEditModel.getFont();
		DecorationHelper.applyUml2_1Style();

		// Headers fall back to getTextFont, whereas member labels fall back to getLabelFont.
		if (font == null)
			font = getTextFont();
	
		label.setFont(font);
		// Header text is centred, in contrast to the left alignment set for enumeration literals.
		label.setTextAlignment(PositionConstants.CENTER);

		// nested classifiers (owned by another classifier) use the compartment variants
		if (classifierEditModel instanceof InterfaceEditModel){
			// An interface owned by a classifier gets decorateInterfaceLabel, with its
			// DecorationHelper lookup and fixed fallback. Any other interface gets
			// decorateInterfaceCompartmentLabel, which asks the icon provider.
			if (classifierEditModel.getParent() instanceof ClassifierEditModel)
				decorateInterfaceLabel(label,(InterfaceEditModel)classifierEditModel);
			else
				decorateInterfaceCompartmentLabel(label,(InterfaceEditModel)classifierEditModel);
		}else if (classifierEditModel instanceof ClassEditModel){
			// A class owned by a classifier gets decorateClassCompartmentLabel, with its fallback
			// icon. A top-level class asks the icon provider through decorateClassLabel.
			if (classifierEditModel.getParent() instanceof ClassifierEditModel)
				decorateClassCompartmentLabel(label,(ClassEditModel)classifierEditModel);
			else
				decorateClassLabel(label,(ClassEditModel)classifierEditModel);
		}else if ((classifierEditModel instanceof PrimitiveTypeEditModel) && (!(classifierEditModel instanceof EnumerationEditModel))){
			setPrimitiveTypeIcon(label,(PrimitiveTypeEditModel)classifierEditModel);
		}else
			decorateClassifierLabel(label,classifierEditModel);
	}	
}
