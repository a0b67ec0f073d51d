/*
 * Maps selections of diagram edit parts to the JDT elements behind them for refactoring actions,
 * and applies color and font edits from SWT dialogs to the graphical edit models of selected
 * parts. Both mapping methods walk the selection in order and read each part's edit model to get
 * its model element. The first-match lookups follow selection iteration order. Color and font
 * changes seed their dialog from the first selected element's model and stop if that element has
 * no graphical model. Otherwise they write the chosen values into every selected part's model.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.AssociationEditPart;
import com.lorsator.uml.diagram.BaseEditPart;
import com.lorsator.uml.diagram.ClassEditPart;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.ClassifierPreferenceResolver;
import com.lorsator.uml.diagram.LabelEditPart3;
import com.lorsator.uml.diagram.PackageEditPart;
import com.lorsator.uml.diagram.ResourceLinkEditPart;
import com.lorsator.uml.diagram.ResettableLabelEditPart;
import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.diagram.WireLabelEditPart;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * Helper class for the various selection list transforms that are required to
 * get from a selected diagram edit parts to the underlying Java model elements.
 */
public class EditModelSelectionHelper {
	/**
	 * Transforms a selection set of diagram edit parts into the underlying Java
	 * model elements.
	 * 
	 * @param original
	 *            The selection set containing diagram elements.
	 * @return The selection set containing corresponding Java model objects.
	 */
	public static IStructuredSelection getUnderlyingElements(IStructuredSelection original) {
		// Create a new list to hold underlying objects
		ArrayList underlyingObjects = new ArrayList();

		// Iterate through the original selection list converting diagram
		// elements to Java elements
		for (Object o : original) {
			
			// Branches are tried in order and the first match wins, so a classifier or package
			// part never reaches the member branch. Selected objects of any other kind are
			// dropped, and a selection holding only such objects yields an empty selection.
			if (o instanceof ClassifierEditPart) {
				ClassifierEditModel rm = (ClassifierEditModel) ((ClassifierEditPart) o)
						.getModel();
				IType type = (IType) rm.getModelElement();
				underlyingObjects.add(type);
			}
			else if (o instanceof PackageEditPart) {
				PackageEditModel rm = (PackageEditModel) ((PackageEditPart) o)
				.getModel();
				IPackageFragment frag = (IPackageFragment)rm.getModelElement();
				underlyingObjects.add(frag);
			}
			else if (o instanceof BaseEditPart) {
				MemberEditModel rm = (MemberEditModel) ((BaseEditPart) o)
						.getModel();
				IMember member = (IMember) rm.getModelElement();
				
				// A member that no longer exists in the Java model is not added, yet the
				// managed-field check below still runs for it.
				if(member.exists())
					underlyingObjects.add(member);
				
				// For a field the code manager manages, its source text gives an association name,
				// and all members of the declaring type collected under that name are added as
				// well, so the related members travel with the field.
				if(member.getElementType() == IJavaElement.FIELD){
					if(PointsFactory.getJavaCodeManager().isManagedField((IField)member)){
						String associationName = PointsFactory.getJavaCodeManager().getMemberSource(member);
						underlyingObjects.addAll(
								PointsFactory.getJavaCodeManager().collectNamedMembers(
										(IType)member.getParent(), associationName));						
					}
				}
			}
		}

		// Create a structure selection based on the underlying objects
		IStructuredSelection selection = new StructuredSelection(
				underlyingObjects);

		return selection;
	}

	/**
	 * Transforms a selection set of diagram edit parts into the underlying Java
	 * model elements.
	 * 
	 * @param original
	 *            The selection set containing diagram elements.
	 * @return The selection set containing corresponding Java model objects.
	 */
	public static IStructuredSelection getUnderlyingModelObjects(
			IStructuredSelection original) {
		// Create a new list to hold underlying objects
		ArrayList underlyingObjects = new ArrayList();

		// Iterate through the original selection list converting diagram
		// elements to java types
		for (Object o : original) {
			
			// Unlike getUnderlyingElements, each recognized part yields just its own element, with
			// no existence check and no added association members.
			// LorsatorConvertNestedToTopAction relies on this one-element-per-part mapping when it
			// requires a single element.
			if (o instanceof ClassifierEditPart) {
				ClassifierEditModel rm = (ClassifierEditModel) ((ClassifierEditPart) o)
						.getModel();
				IType type = (IType) rm.getModelElement();
				underlyingObjects.add(type);
			}
			else if (o instanceof PackageEditPart) {
				PackageEditModel rm = (PackageEditModel) ((PackageEditPart) o)
				.getModel();
				IPackageFragment frag = (IPackageFragment)rm.getModelElement();
				underlyingObjects.add(frag);
			}
			else if (o instanceof BaseEditPart) {
				MemberEditModel rm = (MemberEditModel) ((BaseEditPart) o)
						.getModel();
				IMember member = (IMember) rm.getModelElement();
				
				underlyingObjects.add(member);
			}
		}

		// Create a structure selection based on the underlying objects
		IStructuredSelection selection = new StructuredSelection(
				underlyingObjects);

		return selection;
	}

	/**
	 * Returns the first BaseEditPart in selection iteration order, or null when none is present.
	 */
	public static BaseEditPart getFirstMemberEditPart(IStructuredSelection selection) {
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if(obj instanceof BaseEditPart)
				return (BaseEditPart)obj;				
		}
		return null;
	}
	
	/**
	 * Returns the first ClassEditPart in selection iteration order, or null when none is present.
	 */
	public static ClassEditPart getFirstClassEditPart(IStructuredSelection selection) {
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if(obj instanceof ClassEditPart)
				return (ClassEditPart)obj;				
		}
		return null;
	}
	
	/**
	 * Casts the first member part's model to MemberEditModel; a part whose model is of another
	 * type makes the cast throw rather than return null.
	 */
	public static MemberEditModel getFirstMemberEditModel(IStructuredSelection selection) {
		BaseEditPart p = getFirstMemberEditPart(selection);
			if(p != null)
				return (MemberEditModel)p.getModel();	
		return null;
	}
	
	public static ClassEditModel getFirstClassEditModel(IStructuredSelection selection) {
		ClassEditPart p = getFirstClassEditPart(selection);
			if(p != null)
				return (ClassEditModel)p.getModel();	
		return null;
	}
	
	/**
	 * Chains the two lookups above, so it returns null when the selection holds no BaseEditPart.
	 */
	public static IMember getFirstMember(IStructuredSelection selection) {
		MemberEditModel rm = getFirstMemberEditModel(selection);
			if(rm != null)
				return (IMember) rm.getModelElement();
		return null;
	}
	
	/**
	 * The first classifier part or attribute part in selection order decides the preference, and
	 * member parts that are not attributes are passed over. For a selection of an operation part,
	 * then an attribute part, then a class part, the attribute part wins.
	 */
	public static UMLClassDiagramClassifierPreference getClassifierPreference(IStructuredSelection selection){
		ClassifierEditModel classifierEditModel = null;
		UMLClassDiagramClassifierPreference preference = null;
		
		for (Iterator iter = selection.iterator(); iter.hasNext();) 
		{			
			Object obj = iter.next();
			if(obj instanceof ClassifierEditPart)
			{
				classifierEditModel = (ClassifierEditModel) ((ClassifierEditPart)obj).getModel();
				preference = ClassifierPreferenceResolver.forClassifier( classifierEditModel);							
				return preference;
			}
			else if(obj instanceof BaseEditPart )				
			{				
				MemberEditModel mem = (MemberEditModel) ((BaseEditPart)obj).getModel();
				// only attributes have a preference; other members are skipped
				if(mem instanceof AttributeEditModel){				
					return ClassifierPreferenceResolver.forAttribute((AttributeEditModel)mem);
				}
			}
		}
		// Reached only when no part returned above, and preference is assigned only in the branch
		// that returns, so the result here is null.
		return preference;
	}
	
	/**
	 * Starts from the global preference and lets the selected element's own preference override
	 * it; with no classifier or attribute part selected, the global value is returned.
	 */
	public static boolean isAttributePropertyShown(IStructuredSelection selection){
		boolean show = UMLPreferences.showAttributeProperty();
		
		UMLClassDiagramClassifierPreference preference = getClassifierPreference(selection);
		if(preference != null){
			show = preference.isShowAttributes();
		}		
		return show;
	}
	
	
	
	/**
	 * Refreshes each selected element through refreshPart, so each non-EditPart element raises its
	 * own warning dialog.
	 */
	public static void refreshAll(IStructuredSelection selection, Shell shell) {		
		for (Iterator iter = selection.iterator(); iter.hasNext();) 
		{			
			Object obj = iter.next();
			
			refreshPart(obj, shell);
			
		}
	}
	
	/**
	 * Node parts refresh through refreshDiagram, all other edit parts through their own refresh;
	 * null or non-EditPart input only shows a warning.
	 */
	public static void refreshPart(Object obj, Shell shell){
		
		if(obj == null || !(obj instanceof EditPart)){			
			MessageDialog.openWarning( shell, "Unpreview Component", "element="+obj);
			return;
		}
		
		EditPart editPart = (EditPart)obj;
		if(editPart instanceof AbstractNodeEditPart)
			((AbstractNodeEditPart)editPart).refreshDiagram();
		else
			editPart.refresh();
	}
	
	/**
	 * Helper method to change color
	 * @param selection;
	 * @param shell;
	 * @param foreground true to change the foreground, otherwise the background
	 */
	public static void changeSelectedColor(IStructuredSelection selection, Shell shell, boolean foreground) {
		if(selection == null)
			return;
		
		IStructuredSelection editSelection = null;
		
		Object ed;
		// Only the first element supplies the current color. If it is missing or lacks a graphical
		// edit model, the method returns without opening a dialog, even when later elements would
		// qualify.
		ed = selection.getFirstElement();
		if(ed == null)
			return ;
		
		GraphicalEditModel em = null;
		if(ed instanceof EditPart){
			EditPart wc = (EditPart)ed;
			 if(wc.getModel() instanceof GraphicalEditModel){
				 em = (GraphicalEditModel) wc.getModel();
				}
		}
		if(em == null)
			return;
		
		RGB rgbCurrent;
		
		if(foreground)
			rgbCurrent = em.getForegroundRGB();
		else
			rgbCurrent = em.getBackgroundRGB();
		
		// Without a stored color the dialog opens on a fixed default RGB value.
		if(rgbCurrent == null)
			rgbCurrent = new RGB(152, 251, 152);
		
		ColorDialog dlg = new ColorDialog(shell);
		dlg.setRGB(rgbCurrent);
		
		RGB newRgb=null;
		// ColorDialog.open returns null when the user cancels, in which case no model is changed.
		if (dlg.open() != null)
			{				
				newRgb = dlg.getRGB();
				
				for(Iterator itEdit = selection.iterator(); itEdit.hasNext();)
				{
					Object w= itEdit.next();
					if(w == null)
						continue;
					
					// Each part is changed with refresh off so that refreshAll refreshes the whole
					// selection after all models hold the new color. A non-EditPart element
					// therefore gets one warning here and one more from refreshAll.
					applyColor(w, shell, newRgb, foreground, false);
				}
				refreshAll(selection, shell);				
			}		
	}
	
	
	
	
	/**
	 * Helper method to change/load programatically a font and it's color 
	 * @param selection : selection
	 * @param shell : shell
	 */
	public static void changeSelectedFont(IStructuredSelection selection, Shell shell) {
		
		if(selection == null)
			return;
		
		IStructuredSelection editSelection = null;
		
		Object ed;
		
		// The same first-element rule as in changeSelectedColor applies. That element's model
		// supplies the initial font and color, and the method returns silently when it has no
		// graphical model.
		ed = selection.getFirstElement();
		if(ed == null)
			return ;
		
		GraphicalEditModel em = null;
		FontData[] fontDatas = null;
		Font font;
		EditPart editPart = null;
		
		if(ed instanceof EditPart){
			editPart = (EditPart)ed;
			 if(editPart.getModel() instanceof GraphicalEditModel){
				 em = (GraphicalEditModel) editPart.getModel();
				}
		}
		
		if(em == null)
			return;

		font = em.getFont();
		
		// A model without its own font starts the dialog on the style factory's text font.
		if(font == null)
			font = UMLPreferences.getStyleFactory().getTextFont();
		
		fontDatas = font.getFontData();

		RGB rgbCurrent;
		// Which stored color seeds the dialog depends on the part kind tested by
		// supportsFontAndColor.
		if(supportsFontAndColor(editPart))
			rgbCurrent = em.getForegroundRGB();
		else
			rgbCurrent = em.getBackgroundRGB();
		
		if(rgbCurrent == null)
			rgbCurrent = new RGB(152, 251, 152);
		
		FontDialog dlg = new FontDialog(shell);		
		dlg.setFontList(fontDatas);
		dlg.setRGB(rgbCurrent);
		
		// arrays to get results
		String faceName  = null;
		int point = 0;
		int style = 0;
		FontData[] fontData = null;
		RGB newRgb=null;
		
		// FontDialog.open returns null on cancel, which ends the method without changes.
		if (dlg.open() != null)
		{
			FontData[] ziko = dlg.getFontList();
			if(ziko != null)
			{
				int len = ziko.length;				
				// Only the first FontData is applied: two or more entries warn and continue with
				// index 0, while an empty list warns and aborts.
				if(len >= 2)
				{
					MessageDialog.openWarning( shell, "Warning Change Font/Color", "Many elements in FontList; but we choice only the first.");
				}
				else if(len < 1)
				{
					MessageDialog.openWarning( shell, "Warning Change Font/Color", "No FontList element !!");
					return ;
				}
				FontData fzc = ziko[0];
				faceName = fzc.getName();
				point = fzc.getHeight();
				style = fzc.getStyle();				
			}
			else
			{
				MessageDialog.openWarning( shell, "Warning Change Font/Color", "FontList NULL !!");
				return;
			}
		}
		else
			return;
		
		// Every EditPart in the selection receives the same face, height and style. Whether the
		// dialog's color is passed as background or foreground depends on supportsFontAndColor for
		// that part.
		for(Iterator itEdit = selection.iterator(); itEdit.hasNext();){
			Object w= itEdit.next();
			if(w == null || !(w instanceof EditPart))
				continue;
			
			editPart = (EditPart)w;
			
			RGB rgbForeG = null;
			RGB rgbBackgroud = null;
			
			if(supportsFontAndColor(editPart))
				rgbBackgroud = dlg.getRGB();
			else
				rgbForeG = dlg.getRGB();
			
			applyFontAndColorToPart(editPart, shell, rgbBackgroud, rgbForeG, faceName, point, style);				
		}
	}
	
	/**
	 * Returns true for the six label, wire, resource-link and association part types listed; every
	 * other part, node parts included, gives false.
	 */
	private static boolean supportsFontAndColor(EditPart editPart) {
		if(editPart instanceof ResettableLabelEditPart ||
				editPart instanceof WireLabelEditPart ||
				editPart instanceof LabelEditPart3 ||
				editPart instanceof ResourceLinkEditPart ||
				editPart instanceof WireEditPart ||
				editPart instanceof AssociationEditPart)
			return true;
		return false;
	}
	
	/**
	 * Applies the same values to each EditPart in the selection, skipping other elements without a
	 * warning.
	 */
	public static void applyFontAndColor(IStructuredSelection selection,
			Shell shell, RGB rgbBackgroud, RGB rgbForeG, String faceName, int point, int style) {
		for(Iterator itEdit = selection.iterator(); itEdit.hasNext();)
			{
				Object w= itEdit.next();
				
				if(!(w instanceof EditPart))
					continue;
				
				EditPart wc = (EditPart)w;				
				applyFontAndColorToPart(wc, shell, rgbBackgroud, rgbForeG, faceName, point, style);				
			}
	}

	/**
	 * A null faceName keeps the current font and a null color keeps that color, so callers can
	 * change any subset. A part whose model is not a GraphicalEditModel only produces a warning
	 * dialog showing the model and the part.
	 */
	public static void applyFontAndColorToPart(EditPart wc, Shell shell, RGB rgbBackgroud, RGB rgbForeG,
			String faceName, int point, int style) {

		Object em = wc.getModel();
		
		if(em instanceof GraphicalEditModel)
		{
			GraphicalEditModel gem = (GraphicalEditModel)em;
			if(faceName != null)
				gem.setTextPosition(faceName, point, style);
			
			if(rgbBackgroud != null){
				gem.setBackgroundRGB(rgbBackgroud);
			}

			if(rgbForeG != null){
				gem.setForeground(rgbForeG);
			}
			
			gem.resetSelection();
		}
		else
		{
			MessageDialog.openWarning( shell, "NOT preview EditPart component", "EditModel="+em.toString()+"\n\n"+"EditPart="+wc.toString());
		}
	}
	
	
	
	/**
	 * Each stored color that is non-null is written to the model and set as a new Color on the
	 * part's figure; a null color leaves both untouched. A model that is not graphical only yields
	 * a warning with no parent shell.
	 */
	public static void refreshFigureColors(AbstractNodeEditPart editPart) {
		Object em = editPart.getModel();
		
		if(em instanceof GraphicalEditModel)
		{
			GraphicalEditModel gem = (GraphicalEditModel)em;
			RGB foreground = gem.getForegroundRGB();
			RGB background = gem.getBackgroundRGB();
			
			if(foreground != null){
				gem.setBackgroundRGB(foreground);
				editPart.getFigure().setForegroundColor(new Color(null, foreground));
			}
			
			if(background != null){
				gem.setForeground(background);
				editPart.getFigure().setBackgroundColor(new Color(null, background));
			}
			gem.resetSelection();			
		}
		else
		{
			MessageDialog.openWarning( null, "--NOT preview EditPart component", "EditModel="+em.toString()+"\n\n"+"EditPart="+editPart.toString());
		}
	}
	
	/**
	 * Applies a color to the model of a single edit part.
	 * @param obj the edit part
	 * @param shell the shell for warnings
	 * @param newRgb the color to apply
	 * @param foreground true to change the foreground, otherwise the background
	 * @param refresh whether to refresh the part afterwards
	 */
	private static void applyColor(Object obj, Shell shell, RGB newRgb, boolean foreground, boolean refresh) {
	
		// Non-EditPart objects and parts without a graphical model only raise a warning. A null
		// color changes nothing but still allows the optional refresh.
		if(obj instanceof EditPart){			
			EditPart wc = (EditPart)obj;	
			Object em = wc.getModel();
			if(em instanceof GraphicalEditModel)
			{
				GraphicalEditModel gem = (GraphicalEditModel)em;
				if(newRgb != null){
					if(foreground)						
						gem.setBackgroundRGB(newRgb);
					else
						gem.setForeground(newRgb);
				}
				
				if(refresh)
					refreshPart(obj, shell);	
			}
			else
			{
				MessageDialog.openWarning( shell, "NOT preview EditPart component", "EditModel="+em.toString()+"\n\n"+"EditPart="+wc.toString());
			}
		}
		else
		{
			MessageDialog.openWarning( shell, "NOT preview component", "element="+obj);
		}
	}
	
	/**
	 * Prints the edit-part tree below ed to standard output, prefixing each model with one dash
	 * per level, so a node at depth 2 prints as --em= followed by its model. A non-EditPart node
	 * shows a warning instead of recursing.
	 */
	private static void printTree(Object ed, Shell shell, int depth) {
		
		StringBuffer dash = new StringBuffer("");
		for(int ic=0; ic < depth; ic++)
			dash.append("-");
		String sa = dash.toString();
		
		if(ed instanceof EditPart){			
			EditPart wc = (EditPart)ed;			
			Object em = wc.getModel();
			
			System.out.println(sa+"em="+em);
			for(Iterator lm = wc.getChildren().iterator(); lm.hasNext();){
				
				Object em1 = lm.next();
				
				printTree(em1, shell, depth+1);									
			}
		}
		else
		{
			MessageDialog.openWarning( shell, "NOT preview component", "element="+ed);
		}
	}
	
	/**
	 * recursive method
	 * @param newRgb
	 * @param gem
	 * @param foreground
	 */
	private static void applyColorRecursively(RGB newRgb, GraphicalEditModel gem, boolean foreground) {
		if(foreground)						
			gem.setBackgroundRGB(newRgb);
		else
			gem.setForeground(newRgb);
		
		// Visits children depth-first; a child that is not a GraphicalEditModel is skipped
		// together with its whole subtree.
		for(Iterator lm = gem.getChildren().iterator(); lm.hasNext();){
			Object em1 = lm.next();
			if(em1 instanceof GraphicalEditModel)
				applyColorRecursively(newRgb, (GraphicalEditModel)em1, foreground);
		}
	}

	
}
