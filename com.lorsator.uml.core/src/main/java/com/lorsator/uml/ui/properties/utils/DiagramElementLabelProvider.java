/*
 * Supplies the icon and text for a selected diagram element, from either a single object or a
 * structured selection. Both getImage and getText first call unwrapSelection, which keeps the
 * first selected element only when every selected element maps to the same model class through
 * DiagramElementTypeMapper, and otherwise yields null so no image or text is produced. The result
 * is then dispatched on its edit part type: getText builds a bracketed kind prefix followed by
 * names, while getImage consults DecorationHelper and the model's icon provider. Connection text
 * comes from getWireLabel and owner names from getOwnerName.
 */
package com.lorsator.uml.ui.properties.utils;

import com.lorsator.uml.diagram.EditModelMarker;
import com.lorsator.uml.diagram.ClassEditPart;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.BaseEditPart;
import com.lorsator.uml.diagram.GeneralizationConnectionEditPart;
import com.lorsator.uml.diagram.MethodEditPart;
import com.lorsator.uml.diagram.AssociationEditPart;
import com.lorsator.uml.diagram.AttributeEditPart;
import com.lorsator.uml.diagram.EnumerationEditPart2;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.standard.LorsatorEditPartHelper;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.DecorationHelper;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

public class DiagramElementLabelProvider extends LabelProvider {
 
	public LorsatorEditPartHelper  editPartHelper = new LorsatorEditPartHelper();
	/**
	 * Maps each selected object to the class of its edit part's model, so unwrapSelection compares
	 * selected elements by model type rather than by edit part type.
	 */
	private ITypeMapper typeMapper = new DiagramElementTypeMapper();
	
	/**
	 * The « and » marks that wrap a classifier's comment in getText, shown as a stereotype.
	 */
	private static String stereotypeOpen =  "\u00ab";
	private static String stereotypeClose = "\u00bb";
	/**
	 * Joins an owner name to a classifier title, and a wire's parenthesized target to its comment.
	 */
	private static String nameSeparator = "::";
	private static String openParen = "(";
	private static String closeParen =  ")";
	private static String space = " ";
	
	@Override
	public Image getImage(Object element) {
		ImageDescriptor imageDescriptor = null;
		// Null input and the shared empty selection are turned away here, before unwrapSelection,
		// whose assertion rejects null.
		if (element == null || element.equals(StructuredSelection.EMPTY))
			return null;
			
		// One-slot out parameter that unwrapSelection sets to tell a multiple selection from a
		// single one.
		boolean[] multiSelect = new boolean[1];
		
		// ue is null when the selected elements have different model types, so no branch below
		// matches and null is returned.
		Object ue = unwrapSelection(element, multiSelect);
			
		if (ue instanceof ClassEditPart ) {
			ClassEditModel cem = (ClassEditModel)((ClassEditPart)ue).getModel();
			imageDescriptor = DecorationHelper.getEditModelImageDescriptor(cem);
			// The icon provider is only consulted when DecorationHelper has no descriptor; when it
			// has one, this branch returns null, as do the attribute and method branches below.
			if (imageDescriptor == null) {
				imageDescriptor = cem.getDomainFactory().getIconProvider().getModelClassImage(cem);
				return SystemResourcesManager.getImage(imageDescriptor);
			}
			else
				return null;
		}
		else if (ue instanceof BaseEditPart) {
			// Among BaseEditPart kinds only attributes and methods have images; any other base
			// part reaches the null return after these branches.
			if (ue instanceof AttributeEditPart) {
				AttributeEditModel aem = (AttributeEditModel)((AttributeEditPart)ue).getModel();
				imageDescriptor = DecorationHelper.getEditModelImageDescriptor(aem);
				if (imageDescriptor == null) {
					imageDescriptor = aem.getDomainFactory().getIconProvider().getModelAttributeImage(aem);
					return SystemResourcesManager.getImage(imageDescriptor);
				}
				else
					return null;
			}
			else if (ue instanceof MethodEditPart) {
				MethodEditModel mem = (MethodEditModel)((MethodEditPart)ue).getModel();
				imageDescriptor = DecorationHelper.getEditModelImageDescriptor(mem);
				if (imageDescriptor == null) {
					imageDescriptor = mem.getDomainFactory().getIconProvider().getModelMethodImage(mem);
					return SystemResourcesManager.getImage(imageDescriptor);
				}
				else
					return null;
			}
			return null;
		}
		else if (ue instanceof InterfaceEditPart2 ) {
			InterfaceEditModel iem = (InterfaceEditModel)((InterfaceEditPart2)ue).getModel();
			imageDescriptor = DecorationHelper.getEditModelImageDescriptor(iem);
			// Unlike the class, attribute and method branches, a decoration descriptor found for
			// an interface is itself turned into the image.
			if (imageDescriptor == null) { 
				imageDescriptor = iem.getDomainFactory().getIconProvider().getModelInterfaceImage(iem);
			}
			return SystemResourcesManager.getImage(imageDescriptor);
		}
		else if (ue instanceof EnumerationEditPart2) 
			return SystemResourcesManager.getImage(SystemResourcesManager.enumerationStereoIcon );
		else if (ue instanceof EditModelMarker)
			return SystemResourcesManager.getImage(SystemResourcesManager.dependencyOnIcon);
		else 
			return null;
	} 
	
	@Override
	public String getText(Object element) {
		if (element == null || element.equals(StructuredSelection.EMPTY))
			return null;
			
		boolean[] multiSelect = new boolean[1];
		
		Object ue = unwrapSelection(element, multiSelect);
		
		String str = new String ();
		// Classifier text is prefix, stereotype and qualified name run together: a class part
		// whose comment is "entity", owned by namespace "shapes" and titled "Circle" gives
		// "<Class>«entity»shapes::Circle". When the owner name is null the whole name, title
		// included, is empty, and a classifier part of none of the three kinds gives an empty
		// string.
		if (ue instanceof ClassifierEditPart ) {
			Object model = ((ClassifierEditPart)ue).getModel();
			// The model must be a MemberEditModel, since this cast runs for every classifier part
			// before its kind is checked.
			MemberEditModel cem = (MemberEditModel)model;
			String prefix = new String();
			String stereo = new String();
			String name = new String();
			boolean valid = false;
			
			// These are separate ifs rather than else-if, so a part matching more than one kind
			// would get the prefix of the last match.
			if (ue instanceof ClassEditPart) {
				valid = true;
				prefix = "<Class>";
			}
			if (ue instanceof EnumerationEditPart2) {
				valid = true;
				prefix = "<Enumeration>";
			}
			if (ue instanceof InterfaceEditPart2) {
				valid = true;
				prefix = "<Interface>";
			}
			if (valid) {
				String temp = ((GraphicalEditModel)model).getComment(); 
				stereo = (temp != null) ? (stereotypeOpen + temp + stereotypeClose) : "" ;
				name = (getOwnerName(cem) != null) ? (getOwnerName(cem) + nameSeparator + cem.getTitle()) : "";
			}
			str = prefix + stereo + name;
		}
		else if (ue instanceof EditModelMarker)
			str = getWireLabel((EditPart)ue);
		else if (ue instanceof AssociationEditPart)
			str = getWireLabel((EditPart)ue);
		else if (ue instanceof GeneralizationConnectionEditPart)
			str = getWireLabel((EditPart)ue);
		else if (ue instanceof BaseEditPart) {
			// Member text is the kind prefix, a space and the model's display name; base parts
			// other than attributes and methods give null.
			String prefix = new String();
			String name = new String();
			if (ue instanceof AttributeEditPart) {
				AttributeEditModel aem = (AttributeEditModel)((AttributeEditPart)ue).getModel();
				prefix = "<Attribute>";
				name = aem.getDisplayName();
			}
			else if (ue instanceof MethodEditPart) {
				prefix = "<Method>";
				MethodEditModel mem = (MethodEditModel)((MethodEditPart)ue).getModel();
				name = mem.getDisplayName();
			}
			else
				return null;
			str = prefix + space + name;
		}
		else 
			str = null;

		return str;
	} 
	
	/**
	 * The name of the namespace that owns the member's UML element, such as its package; null when
	 * the member has no UML element or no owner.
	 */
	private String getOwnerName(MemberEditModel model) {
		Element element = model.getUmlElement();
		if (!(element instanceof NamedElement))
			return null;
		Namespace owner = ((NamedElement) element).getNamespace();
		return (owner != null) ? owner.getName() : null;
	}

	/**
	 * Builds "<Kind> (TargetTitle)", with the comment appended after "::" when present. A
	 * dependency to "Shape" commented "uses" gives "<Dependency> (Shape)::uses", while a comment
	 * equal to "substitution" in any letter case gives "<Substitution> (Shape)". A generalization
	 * without comment keeps an empty name, giving "<Generalization> " with no target, and a wire
	 * of none of the listed kinds has an empty prefix, so its text starts with a space. The model
	 * must be a WireEditModel whose target is non-null wherever its title is read.
	 */
	private String getWireLabel(EditPart part) {
		String prefix = new String("");
		String name = new String("");
		
		WireEditModel wem = (WireEditModel)part.getModel();
		if (wem instanceof DependencyEditModel) {
			// Realizations are only recognized inside the dependency branch, so a
			// RealizationEditModel is labelled only when it also passes the DependencyEditModel
			// test; interface realizations likewise sit inside the generalization branch.
			if (wem instanceof RealizationEditModel)
				prefix = "<Realization>";
			else
				prefix = "<Dependency>";
			
			if (wem.getComment() != null){
				if (wem.getComment().equalsIgnoreCase("substitution")) {
					name = openParen + wem.getTarget().getTitle() + closeParen;
					prefix = "<Substitution>";
				}
				else 
					name = openParen + wem.getTarget().getTitle() + closeParen + nameSeparator + wem.getComment(); 
			}
			else
				name = openParen + wem.getTarget().getTitle() + closeParen;
		}
		else if (wem instanceof AssociationEditModel) {
			prefix = "<Association>";
			name = openParen + wem.getTarget().getTitle() + closeParen;
		}
		else if (wem instanceof GeneralizationEditModel) {
			if (wem instanceof InterfaceRealizationEditModel)
				prefix = "<Interface Realization>";
			else 
				prefix = "<Generalization>";
			
			if (wem.getComment() != null)
				name = openParen + wem.getTarget().getTitle() + closeParen + nameSeparator + wem.getComment(); 
		}
		else 
			name = openParen + wem.getTarget().getTitle() + closeParen;
		
		return prefix + space + name; 
	}
	
	/**
	 * Returns the element itself when it is not a structured selection, otherwise the first
	 * selected element. With several selected, every element, the first included, is mapped
	 * through typeMapper and compared with the first one's class: two attribute parts return the
	 * first attribute with multiSelect true, while an attribute and a method return null with
	 * multiSelect false. element must not be null, or the assertion fails.
	 */
	private Object unwrapSelection(Object element, boolean multiSelect[]) {
		Assert.isNotNull(element);
		Object ret = null;
		if (element instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection)element;
			ret = ss.getFirstElement();
			if (ss.size() == 1) // if there's only one selected item
				multiSelect[0] = false; // no multiSelect
			else {
				// the properties page is also used when multiple elements
				// are selected. This is needed to display common properties
				// among all selected together 
				multiSelect[0] = true;
				//unwrap the first element 
				Class baseClass = typeMapper.mapType(ret);
			
				if (ss.size() > 1) {
					Iterator it = ss.iterator();
					while (it.hasNext()){
						Object element1 = it.next();
						if (!(typeMapper.mapType(element1)).equals(baseClass)){
							ret = null;
							multiSelect[0] = false;
							break;
						}
					}
				}
			}
		} else {
			multiSelect[0] = false;
			ret = element;
		}
		return ret;
	}

}
