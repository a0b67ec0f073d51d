/*
 * Collaboration diagram editor built on the UML2 domain factory registered under "uml2-1.0" and
 * "e". createToolBar builds a row of radio tool items and pairs each with a GEF tool, then hands
 * the pairs to the edit domain. Creation tools are added only when the diagram is editable.
 * restorePhantomDiagram reads a method signature from a file name, finds the matching Java method
 * through JDT with getMethod and getParameters, and asks the edit model factory for a
 * collaboration diagram file. If no existing method matches, the original file is passed along as
 * a phantom diagram.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.EditPartFactoryProvider2;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationInstanceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationMessageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class CollaborationDiagramEditor extends UMLDiagramEditor {

  public CollaborationDiagramEditor() {
    // Uses the same register keys as restorePhantomDiagram, so the editor and restored diagrams
    // share one domain factory.
    super( DomainFactoryRegister.get( "uml2-1.0", "e" )  );
  }

  @Override
  public EditPartFactory getFigureFactory() {
    // Returns a new factory instance on every call.
    return new EditPartFactoryProvider2();
  }

  @Override
  public String getTitleNature() {
    return UMLResources.getText(580);
  }

  @Override
  public ToolBar createToolBar( Composite parent ) {
    // Collects ToolItemAction pairs in toolbar order; the whole list is handed to the edit domain
    // at the end.
    Vector toolItemActions = new Vector();
    // Preferences are read once per build, so a change only affects toolbars created afterwards.
    boolean imagePart = UMLPreferences.useImage();
    boolean textPart = UMLPreferences.useText();
    boolean useFlat = UMLPreferences.useFlat();

    int style = SWT.HORIZONTAL;
    // SWT style flags are bit masks, so OR adds FLAT without dropping HORIZONTAL.
    if (useFlat)
      style = style | SWT.FLAT;

    ToolBar toolBar = new ToolBar( parent, style );
    new ToolItem( toolBar, SWT.SEPARATOR );

    // Selection tool
    ToolItem toolItem = new ToolItem( toolBar, SWT.RADIO );
    if( imagePart )
      toolItem.setImage( SystemResourcesManager.getImage( SystemResourcesManager.selectionIcon ) );
    if( textPart )
      toolItem.setText( UMLResources.getText(3) );
    toolItem.setToolTipText( UMLResources.getText(4) );
    // The tooltip and hot image are set even when images and text are turned off by preference.
    toolItem.setHotImage( SystemResourcesManager.getImage( SystemResourcesManager.selectionOnIcon ) );
    LorsatorSelectionTool selectionTool = new LorsatorSelectionTool();
    toolItemActions.add( new ToolItemAction( toolItem, selectionTool ) );

    // Zoom tool
    ToolItem zoomItem = new ToolItem( toolBar, SWT.RADIO );
    if( imagePart )
      zoomItem.setImage( SystemResourcesManager.getImage( SystemResourcesManager.zoomIcon ) );
    if( textPart )
      zoomItem.setText( UMLResources.getText(776) );
    zoomItem.setToolTipText( UMLResources.getText(777) );
    zoomItem.setHotImage( SystemResourcesManager.getImage( SystemResourcesManager.zoomOnIcon ) );
    // Unlike the selection tool, the zoom tool is given this editor.
    LorsatorZoomTool zoomTool = new LorsatorZoomTool( this );
    toolItemActions.add( new ToolItemAction( zoomItem, zoomTool ) );

    // Creation tools are only offered for editable diagrams
    if( isDiagramEditable() ) {
      new ToolItem( toolBar, SWT.SEPARATOR );

      // Instance tool
      ToolItem instanceItem = new ToolItem( toolBar, SWT.RADIO );
      if( imagePart )
        instanceItem.setImage( SystemResourcesManager.getImage( SystemResourcesManager.instanceIcon ) );
      if( textPart )
        instanceItem.setText( UMLResources.getText(584) );
      instanceItem.setToolTipText( UMLResources.getText(585) );
      instanceItem.setHotImage( SystemResourcesManager.getImage( SystemResourcesManager.instanceOnIcon ) );
      // GEF's SimpleFactory creates a new instance of the given class for each creation request,
      // so the builder class needs a public no-argument constructor.
      CreationTool instanceTool = new CreationTool( new SimpleFactory ( CollaborationInstanceEditModelBuilder.class ) );
      toolItemActions.add( new ToolItemAction( instanceItem, instanceTool ) );

      // Communications tool
      ToolItem commuItem = new ToolItem( toolBar, SWT.RADIO );
      if( imagePart )
        commuItem.setImage( SystemResourcesManager.getImage( SystemResourcesManager.communicationIcon ) );
      if( textPart )
        commuItem.setText( UMLResources.getText(586) );
      commuItem.setToolTipText( UMLResources.getText(587) );
      commuItem.setHotImage( SystemResourcesManager.getImage( SystemResourcesManager.communicationOnIcon ) );
      SimpleFactory factory2 = new SimpleFactory( CollaborationMessageEditModelBuilder.class );
      // Messages and indications connect two existing elements, so they use a connection creation
      // tool, while instances, notes, links and labels use a plain CreationTool.
      LorsatorConnectionCreationTool commuTool = new LorsatorConnectionCreationTool( factory2 );
      toolItemActions.add( new ToolItemAction( commuItem, commuTool ) );

      // Indication tool
      ToolItem indItem = new ToolItem( toolBar, SWT.RADIO );
      if( imagePart )
        indItem.setImage( SystemResourcesManager.getImage( SystemResourcesManager.indicationIcon ) );
      if( textPart )
        indItem.setText( UMLResources.getText(17) );
      indItem.setToolTipText( UMLResources.getText(18) );
      indItem.setHotImage( SystemResourcesManager.getImage( SystemResourcesManager.indicationOnIcon ) );
      SimpleFactory factory = new SimpleFactory( IndicationEditModelBuilder.class );
      LorsatorConnectionCreationTool indTool = new LorsatorConnectionCreationTool( factory );
      toolItemActions.add( new ToolItemAction( indItem, indTool ) );

      // Notepad tool
      ToolItem noteItem = new ToolItem( toolBar, SWT.RADIO );
      if( imagePart )
        noteItem.setImage( SystemResourcesManager.getImage( SystemResourcesManager.noteIcon ) );
      if( textPart )
        noteItem.setText( UMLResources.getText(19) );
      noteItem.setToolTipText( UMLResources.getText(20) );
      noteItem.setHotImage( SystemResourcesManager.getImage( SystemResourcesManager.noteOnIcon ) );
      CreationTool noteTool = new CreationTool( new SimpleFactory( NotepadEditModelBuilder.class ) );
      toolItemActions.add( new ToolItemAction( noteItem, noteTool ) );


      // Resource Link tool
      ToolItem linkItem = new ToolItem( toolBar, SWT.RADIO );
      if( imagePart )
        linkItem.setImage( SystemResourcesManager.getImage( SystemResourcesManager.linkOffIcon ) );
      if( textPart )
        linkItem.setText( UMLResources.getText(293) );
      linkItem.setToolTipText( UMLResources.getText(294) );
      linkItem.setHotImage( SystemResourcesManager.getImage( SystemResourcesManager.linkOnIcon ) );
      CreationTool linkTool = new CreationTool( new SimpleFactory( ResourceLinkEditModelBuilder.class ) );
      toolItemActions.add( new ToolItemAction( linkItem, linkTool ) );

      // DiagramLabel
      ToolItem labelItem = new ToolItem( toolBar, SWT.RADIO );
      if( imagePart )
        labelItem.setImage( SystemResourcesManager.getImage( SystemResourcesManager.labelOffIcon ) );
      if( textPart )
        labelItem.setText( UMLResources.getText(1041) );
      labelItem.setToolTipText( UMLResources.getText(1042) );
      labelItem.setHotImage( SystemResourcesManager.getImage( SystemResourcesManager.labelOnIcon ) );
      CreationTool labelTool = new CreationTool( new SimpleFactory( LabelObjectEditModelBuilder.class ) );
      toolItemActions.add( new ToolItemAction( labelItem, labelTool ) );
    }
    // The cast requires the editor's edit domain to be a ToolBarEditDomain; any other type throws
    // ClassCastException here.
    ToolBarEditDomain dom = (ToolBarEditDomain)getEditDomain();
    dom.setToolItemActions( toolItemActions );

    return toolBar;
  }

  /**
   * If the argument file corresponds to a method, this method will
   * create a new diagram which refers to this method; otherwise a
   * phantom diagram is created for the file.
   */
  @Override
  public IFile restorePhantomDiagram( IFile file ){
    // Looks up the same factory as the constructor and casts its edit model factory to the UML2
    // type so it can create collaboration diagram files.
    UML2EditModelFactory editModelFactory = (UML2EditModelFactory)DomainFactoryRegister.get( "uml2-1.0", "e" ).getEditModelFactory();

    IProject currentProject = file.getProject();

    // get the package name
    String packageName = "";
    // The parent folder is mapped to a Java element; only a package fragment adds its name plus a
    // dot, so a folder that is not a package contributes an empty prefix.
    IResource resource = (IResource) file.getParent();
    IJavaElement jElement = JavaCore.create( resource );
    if( jElement instanceof IPackageFragment )
      packageName = jElement.getElementName() + '.';

    // get the file name
    String fileName = file.getName();
    // Example: in package com.shop, "Order.total(int, String)" gives an index of 11, parameters
    // ["int","String"], prefix "Order.total", class "com.shop.Order" and method "total".
    int leftParenIdx = fileName.indexOf('(');

    // the fileName must contain '(' and ')'
    if( leftParenIdx == -1 )
      return null;

    String parPart = fileName.substring(leftParenIdx + 1, fileName.indexOf(')') );
    List parList = getParameters( parPart );
    String prefix = fileName.substring(0, leftParenIdx);

    // Separates the methodName and the className
    // a) the last part is the method's name
    int dot = prefix.lastIndexOf('.');
    // The text after the last dot before '(' is taken as the method name, and everything before it
    // is appended to the package name as the type name.
    String className = packageName + prefix.substring( 0, dot );
    String methodName = prefix.substring( dot+1 );

    // A null type, meaning no type was found, leaves method null and falls through to the phantom
    // branch.
    IType jType =  UMLModelHelper.findJavaTypeByName( currentProject, className );

    IMethod method = jType == null ? null : this.getMethod( jType, methodName, parList );
    // A resolved, existing method gets a diagram with no backing file; attributes are hidden in
    // both branches.
    if( method != null && method.exists() ) {
      CollaborationDiagramOptions options = OptionsFactoryUtil.createCollaborationDiagramOptions();
      options.setShowAttributes(false);
      return editModelFactory.createCollaborationDiagramFile( method, null, null, options );
    }

    CollaborationDiagramOptions options = OptionsFactoryUtil.createCollaborationDiagramOptions();
    options.setShowAttributes(false);
    return editModelFactory.createCollaborationDiagramFile( method, null, file, options ); // Phantom IMethod
  }

  /**
   * Returns the first method of jType whose name, parameter count and simple parameter type names
   * all equal the requested ones. Signature.toString turns a type signature such as "QString;"
   * into "String", and getSimpleName strips qualifiers, so "java.util.List" compares as "List". A
   * JavaModelException is swallowed and yields null, just as no match does.
   */
  private IMethod getMethod( IType jType, String name, List parList ) {
    try {
      int parameterCount = parList.size();
      IMethod anotherMethod = null;
      IMethod[] methods = jType.getMethods();
      for( int i = 0; i < methods.length; i++ ) {
        anotherMethod = methods[i];
        if( anotherMethod.getElementName().equals( name ) )
          if( anotherMethod.getNumberOfParameters() == parameterCount ) {
            String[] parameters = anotherMethod.getParameterTypes();
            boolean sameParameters = true;
            // The loop stops at the first mismatch because sameParameters is part of its
            // condition.
            for( int j = 0; j < parameters.length && sameParameters; j++ ) {
              String par = Signature.getSimpleName( Signature.toString( parameters[j] ) );
              // The comparison is exact and case-sensitive against the trimmed tokens from
              // getParameters.
              sameParameters =  sameParameters && parList.get(j).equals(par);
            }

            if( sameParameters )
              return anotherMethod;
          }
      }
    }
    catch( JavaModelException e ) {
    }
    return null;
  }

  /**
   * Splits on commas and trims each token, so "int, String" becomes ["int","String"]. An empty
   * string gives an empty list, which matches only zero-parameter methods. StringTokenizer skips
   * empty tokens, so "int,,String" also gives two entries.
   */
  private List getParameters( String parPart ) {
    List tokens = new ArrayList();
    StringTokenizer tokenizer = new StringTokenizer( parPart, "," );
    while( tokenizer.hasMoreTokens() )
      tokens.add( tokenizer.nextToken().trim() );
    return tokens;
  }
}
