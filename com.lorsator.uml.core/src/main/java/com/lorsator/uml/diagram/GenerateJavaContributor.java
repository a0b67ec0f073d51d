/*
 * Adds a context-menu action to UML diagrams that writes one Java source file per selected UML
 * classifier. It also provides helpers that insert body declarations into an existing type through
 * an AST rewrite. When the action runs, the selected or child edit parts are filtered to class,
 * interface and enumeration edit models whose UML element carries a "UML" annotation, and each
 * classifier is passed to generateClass. generateClass opens a working copy holding a stub class
 * and replaces the stub with a declaration built from the classifier's visibility, abstract and
 * leaf settings. It then rewrites imports, formats the type and commits the working copy. The
 * nested ImportsManager wraps an ImportRewrite, so import changes are recorded first and applied
 * to the unit as one edit.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.jdt.dom.ASTHelper;
import com.lorsator.uml.jdt.dom.JavaMemberFinder;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jdt.internal.core.manipulation.StubUtility;
import org.eclipse.jdt.internal.corext.dom.ASTNodes;
import org.eclipse.jdt.internal.corext.util.CodeFormatterUtil;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.corext.util.Strings;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.jdt.ui.CodeStyleConfiguration;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.VisibilityKind;

public class GenerateJavaContributor extends MenuGroupContributor {

	/**
	 * Used only by insertContent to find the AST declaration node that matches a given IType.
	 */
	public JavaMemberFinder memberFinder = new JavaMemberFinder();
	
	/**
	 * Edit model classes accepted as generation targets; a model qualifies if it is an instance of
	 * any one of them.
	 */
	private static final Class[] editModelTypes = new Class[] {
		ClassEditModel.class,
		InterfaceEditModel.class,
		EnumerationEditModel.class
	};
	
	/**
	 * Supplies the selection and the root diagram part; both are read again each time the menu is
	 * built or the action runs.
	 */
	public SelectionDependentContextMenuProvider contextMenuProvider;
	
	private static final String generateJavaLabel = 
		UMLResources.getString("ClassifierEditPart.contextMenu.generate.java.label");	
	
	public GenerateJavaContributor(
			SelectionDependentContextMenuProvider contextMenuProvider) 
	{
		super(generateJavaLabel, "group-actions");
		this.contextMenuProvider = contextMenuProvider;
		// The action calls runGenerate with this contributor, so generation works on the selection
		// as it stands when the menu item is clicked.
		setAction(new Action(generateJavaLabel, 
						SystemResourcesManager.GENERATE_JAVA_IMAGE) 
		{
			public void run() {
				runGenerate(GenerateJavaContributor.this);
			}
		});
	}
	
    private void generateJavaCode()
    {
    	List classNames = new ArrayList();    	
    	// The root diagram's model delegate must be a DiagramLinkedElement or this cast throws
    	// ClassCastException; a null fragment is accepted here and generateClass turns it into the
    	// default package.
    	IPackageFragment fragment = 
    		((DiagramLinkedElement)((DiagramEditModel)contextMenuProvider.
    			getRootDiagramPart().getModel()).getDelegate()).getPackageFragment();
    	IPackageFragmentRoot packageFragmentRoot = JavaModelUtil.getPackageFragmentRoot(fragment);
    	
    	// The list receives the matching edit models themselves, not names, in selection order.
    	collectUmlClassifiers(contextMenuProvider.getSelectedOrChildren(), 
    			classNames, 
    			editModelTypes);
    	
    	for (Iterator it = classNames.iterator(); it.hasNext(); ) {
    		ClassifierEditModel model = (ClassifierEditModel)it.next();
    		Classifier classifier = (Classifier)model.getUmlElement();
    		
    		// A CoreException or InterruptedException for one classifier is printed and the loop
    		// moves on, so the remaining classifiers are still generated.
    		try {
				generateClass(packageFragmentRoot, fragment, classifier);
			} catch (CoreException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
    }
    
    /**
     * Decides whether the generate entry appears: hidden when the first selected part sits in a
     * composite structure diagram, otherwise governed by the selection contents or the kind of
     * root diagram.
     */
    @Override
    public boolean addLinkMenu(IMenuManager menu)
    {
    	// invalid group
    	if (contextMenuProvider.getSelectionCount() >= 1 &&
    		((GraphicalEditModel)(contextMenuProvider.
			getSelectedOrChildren().get(0).
			getModel())).getContainer() instanceof 
				CompositeStructureDiagramEditModel)
    	{
    		// Only the first selected part's container is checked; the other selected parts do not
    		// affect this rule.
    		return false;
    	}
    	
    	// With at least one part selected, the entry shows only if some selected part is an
    	// accepted, UML-annotated classifier; with nothing selected, it shows only on a class
    	// diagram.
    	if (contextMenuProvider.getSelectionCount() >= 1) {
    		// group menu
    		return containsUmlClassifier(contextMenuProvider.getSelectedOrChildren(), 
    									 editModelTypes);
    	} else {
    		return (contextMenuProvider.getRootDiagramPart() 
    				instanceof ClassDiagramEditPart);
    	}
    }
    
    /**
     * Returns true as soon as one edit part passes the same type and annotation test used by
     * collectUmlClassifiers; an empty list gives false. Each part's model must be a
     * GraphicalEditModel or the cast fails.
     */
    public boolean containsUmlClassifier(List<EditPart> editParts, Class[] editModels)
    {
    	boolean contains = false;
    	for (Iterator it = editParts.iterator(); it.hasNext() && !contains;) {
    		EditPart editPart = (EditPart)it.next();
    		GraphicalEditModel model = (GraphicalEditModel)editPart.getModel();
    		
    		boolean valid = false;
    		// Stops at the first accepted edit model class that matches.
    		for (int i = 0; i < editModels.length && !valid; i++) {
    			if (editModels[i].isInstance(model)) {
    				valid = true;
    			}
    		}
    		if (valid) {
    			Classifier classifier = (Classifier)((ClassifierEditModel)model).getUmlElement();
    			// Only classifiers carrying an EAnnotation with source "UML" count; other accepted
    			// classifiers are ignored.
    			if (classifier.getEAnnotation("UML") != null) {
    				contains = true;
    			}
    		}
    	}
    	return contains;
    }
    
    /**
     * Appends every qualifying edit model to the caller's list without clearing it first; repeated
     * edit parts produce repeated entries.
     */
    public void collectUmlClassifiers(List<EditPart> editParts, 
    								  List<ClassifierEditModel> names, 
    								  Class[] editModels)
    {
    	for (Iterator it = editParts.iterator(); it.hasNext();) {
    		EditPart editPart = (EditPart)it.next();
    		GraphicalEditModel model = (GraphicalEditModel)editPart.getModel();
    		
    		boolean valid = false;
    		for (int i = 0; i < editModels.length && !valid; i++) {
    			if (editModels[i].isInstance(model)) {
    				valid = true;
    			}
    		}
    		if (valid) {
    			Classifier classifier = (Classifier)((ClassifierEditModel)model).getUmlElement();
    			if (classifier.getEAnnotation("UML") != null) {
    				names.add((ClassifierEditModel)model);
    			}
    		}
    	}
    }
    
    private void generateClass(IPackageFragmentRoot packageFragmentRoot, 
    						   IPackageFragment fragment, 
    						   Classifier classifier) 
    	throws CoreException, InterruptedException 
    {
		// A null fragment means the default package, whose name is empty.
		if (fragment == null) {
			fragment = packageFragmentRoot.getPackageFragment("");   //$NON-NLS-1$
		}
		// A fragment that does not exist yet is created with force set to true before any file is
		// written into it.
		if (!fragment.exists()) {
			// create the package if it does not exist yet
			fragment = packageFragmentRoot.createPackageFragment(
				fragment.getElementName(), true, null);
		}
    	
		ICompilationUnit connectedCU = null;
		
		try {
			// Type arguments are cut from the name so the file name is plain, e.g. "Map<K,V>"
			// becomes "Map" and the file "Map.java".
			String typeName = stripTypeArguments(classifier.getName());
			
			int indent = 0;
			String lineDelim = null;
		        
			// The project's line delimiter is used for the stub, the unit content and the
			// formatter, so every generated line ends the same way.
			lineDelim = StubUtility.getLineDelimiterUsed(fragment.getJavaProject());
			
			String cuName = typeName.concat(".java");     // $NON-NLS-1$
			
			// Force is false, so an existing file with this name is not overwritten; the creation
			// fails instead and the CoreException reaches generateJavaCode.
			ICompilationUnit createdWorkingCopy = fragment.createCompilationUnit(cuName, "", false, null); //$NON-NLS-1$
			// From here on, edits go to the working copy's buffer until commit; the finally block
			// always discards it.
			createdWorkingCopy.becomeWorkingCopy(null);
			connectedCU = createdWorkingCopy;
			
			IBuffer buffer = createdWorkingCopy.getBuffer();
			
			// A throwaway "public class Name{ }" stub gives the new-file template a type to place;
			// it is replaced below.
			String typeContent = createStubSource(typeName);
			String cuContent = buildCompilationUnitSource(createdWorkingCopy, typeContent, lineDelim);
			buffer.setContents(cuContent);
			
			CompilationUnit astRoot = parseUnit(createdWorkingCopy);
			// Imports that came from the template are remembered so restoreMissingImports will not
			// remove them later.
			Set oldSpecified= collectImportStrings(astRoot);
			ImportsManager imports = new ImportsManager(astRoot);
			// import of the new type itself
			imports.addImport(JavaModelUtil.concatenateName(fragment.getElementName(), typeName));
			
			// Builds the real declaration from the classifier, replacing the stub text.
			String typeSource = buildTypeSource(createdWorkingCopy, imports, lineDelim, classifier);
			
			// If the stub text is not found verbatim, the fallback uses the parsed type's range
			// and starts at its first modifier, so any Javadoc the template put before the type is
			// kept. The stub always has a "public" modifier, so that modifier list is not empty.
			int index = cuContent.lastIndexOf(typeContent);
			if (index == -1) {
				AbstractTypeDeclaration typeNode = (AbstractTypeDeclaration) astRoot.types().get(0);
				int start = ((ASTNode) typeNode.modifiers().get(0)).getStartPosition(); // skip javadoc
				int end = typeNode.getStartPosition() + typeNode.getLength();
				buffer.replace(start, end - start, typeSource);
			} else {
				buffer.replace(index, typeContent.length(), typeSource);
			}
			
			IType createdType = createdWorkingCopy.getType(typeName);
			ICompilationUnit cu= createdType.getCompilationUnit();
			
			
			// Writes the recorded import additions into the working copy without saving.
			imports.applyImports(false, null);


			// Reconciles so the model reflects the replaced text before the unit is parsed again.
			JavaModelUtil.reconcile(cu);
			CompilationUnit createdAstRoot = parseUnit(imports.getCompilationUnit());
			// A second manager built on the fresh AST rewrites the imports once more against the
			// updated source.
			ImportsManager imports2 = new ImportsManager(createdAstRoot);
			imports2.applyImports(false, null);

			// Removes imports that now cause problems, except those the template supplied.
			restoreMissingImports(cu, oldSpecified, false);
			
			JavaModelUtil.reconcile(cu);

			// Only the type's source range is formatted, with indent 0, and leading whitespace is
			// trimmed so the new text starts exactly at the range offset.
			ISourceRange range = createdType.getSourceRange();
			IBuffer cuBuffer = cu.getBuffer();
			String originalContent = cuBuffer.getText(range.getOffset(), range.getLength());
			String formattedContent = CodeFormatterUtil.format(4, originalContent, indent, lineDelim, fragment.getJavaProject());
			formattedContent = Strings.trimLeadingTabsAndSpaces(formattedContent);
			cuBuffer.replace(range.getOffset(), range.getLength(), formattedContent);		    			

			boolean save = true;
			if (save) {		    					
				// Commits the buffer to the underlying file with force set to true.
				cu.commitWorkingCopy(true, null);
			}
		} finally {
			// The working copy is discarded whether or not generation succeeded; it stays null if
			// the file could not be created.
			if (connectedCU != null) {
				connectedCU.discardWorkingCopy();
			}
		}
	}
	
	/**
	 * Returns everything before the first '<', or the whole name when there is none; e.g.
	 * "List<T>" gives "List".
	 */
	private String stripTypeArguments(String typeName) {
		int index = typeName.indexOf('<');
		if (index == -1)
			return typeName;
		return typeName.substring(0, index);
	}
        
    /**
     * For "Foo" this returns "public class Foo{ }".
     */
    private String createStubSource(String name) {
        StringBuffer stubSource = new StringBuffer();
        stubSource.append("public class "); //$NON-NLS-1$
        stubSource.append(name);
        stubSource.append("{ }"); //$NON-NLS-1$
        return stubSource.toString();
    }

    /**
     * Uses the project's new-file template and keeps its result only if it parses with a package
     * declaration (not needed in the default package) and at least one type. Otherwise it builds
     * the text by hand: package "a.b", delimiter "\n" and type "X" give "package a.b;\n\nX".
     */
    private String buildCompilationUnitSource(ICompilationUnit cu, String typeContent, String lineDelim) throws CoreException {
		IPackageFragment pack= (IPackageFragment) cu.getParent();
		String content= CodeGeneration.getCompilationUnitContent(cu, "", "", typeContent, lineDelim);
		if (content != null) {
			ASTParser parser = ASTParser.newParser(AST.JLS3);
			parser.setProject(cu.getJavaProject());
			parser.setSource(content.toCharArray());
			CompilationUnit unit= (CompilationUnit) parser.createAST(null);
			if ((pack.isDefaultPackage() || unit.getPackage() != null)
					&& !unit.types().isEmpty()) {
				return content;
			}
		}
		StringBuffer buf= new StringBuffer();
		if (!pack.isDefaultPackage()) {
			buf.append("package ").append(pack.getElementName()).append(';'); 
		}
		buf.append(lineDelim).append(lineDelim);
		buf.append(typeContent);
		return buf.toString();
	}
    
	/**
	 * Parses without bindings and with focal position 0, so method bodies away from offset 0 may
	 * be left out; callers read only imports and type ranges from this tree.
	 */
	private CompilationUnit parseUnit(ICompilationUnit cu) {
		ASTParser parser= ASTParser.newParser(AST.JLS3);
		parser.setSource(cu);
		parser.setResolveBindings(false);
		parser.setFocalPosition(0);
		return (CompilationUnit) parser.createAST(null);
	}
	
	/**
	 * Each import is stored as its source string, so identical imports collapse into one entry.
	 */
	private Set collectImportStrings(CompilationUnit root) {
		List imports= root.imports();
		Set oldSpecified= new HashSet(imports.size());
		for (int i= 0; i < imports.size(); i++) {
			ImportDeclaration curr= (ImportDeclaration) imports.get(i);
			oldSpecified.add(ASTNodes.asString(curr));
		}
		return oldSpecified;		
	}
	
	/**
	 * Produces modifiers, keyword, name, the body from the matching code template, and a closing
	 * brace, each line ending with lineDelim. A space follows the modifiers only when flags is
	 * nonzero. A classifier that is not a Class, Interface or Enumeration gets no keyword and an
	 * empty template id.
	 */
	private String buildTypeSource(ICompilationUnit cu, ImportsManager imports, String lineDelim, Classifier classifier) throws CoreException {
		StringBuffer typeBuffer= new StringBuffer();
		
		int flags = getModifierFlags(classifier);
		typeBuffer.append(Flags.toString(flags));
		if (flags != 0) {
			typeBuffer.append(' ');
		}
		
		String modifier = "";
		String template = "";
		
		if (classifier instanceof org.eclipse.uml2.uml.Class) {
			modifier = "class ";
			template = "org.eclipse.jdt.ui.text.codetemplates.classbody";
		} else if (classifier instanceof Interface) {
			modifier = "interface ";
			template = "org.eclipse.jdt.ui.text.codetemplates.interfacebody";
		} else if (classifier instanceof Enumeration) {
			modifier = "enum ";
			template = "org.eclipse.jdt.ui.text.codetemplates.enumbody";
		}
		typeBuffer.append(modifier);
		
		typeBuffer.append(classifier.getName());
		typeBuffer.append(" {").append(lineDelim);
		
		// class, interface or enum body template
		String typeBody = CodeGeneration.getTypeBody(template, cu, classifier.getName(), lineDelim);
		// If the template yields nothing, the body is a single empty line.
		if (typeBody != null) {
			typeBuffer.append(typeBody);
		} else {
			typeBuffer.append(lineDelim);
		}
		typeBuffer.append('}').append(lineDelim);
		return typeBuffer.toString();
	}
	
	/**
	 * Adds 1, 2 or 4 for public, private or protected visibility, and nothing for any other
	 * visibility. Abstract and leaf add Flags.AccAbstract and Flags.AccFinal. Each value added is
	 * a separate single bit, so the sum equals an OR of them.
	 */
	private int getModifierFlags(Classifier classifier) {
		// visibility flags
		int flags = 0;
		if (classifier.getVisibility().getValue() == VisibilityKind.PUBLIC) {
			flags++;
		} else if (classifier.getVisibility().getValue() == VisibilityKind.PRIVATE) {
			flags += 2;
		} else if (classifier.getVisibility().getValue() == VisibilityKind.PROTECTED) {
			flags += 4;
		}
		
		if (classifier.isAbstract()) { flags += Flags.AccAbstract;  }
		if (classifier.isLeaf())     { flags += Flags.AccFinal;     }
		return flags;
	}
	
	/**
	 * Parses with bindings. It returns without change when there are no problems or no imports.
	 * Otherwise it removes each import that one of two specific problem IDs points at, unless that
	 * import was in oldSpecified, and applies the removals.
	 */
	private void restoreMissingImports(ICompilationUnit cu, Set oldSpecified, boolean doSave) throws CoreException {
		ASTParser parser= ASTParser.newParser(AST.JLS3);
		parser.setSource(cu);
		parser.setResolveBindings(true);
		CompilationUnit root= (CompilationUnit) parser.createAST(null);

		if (root.getProblems().length == 0) {
			return;
		}
		List imports= root.imports();
		if (imports.isEmpty()) {
			return;
		}
		ImportsManager im= new ImportsManager(root);
		// Exclusive end of the last import; only problems ending before it, inside the import
		// section, are considered.
		int importsEndPosition= ASTNodes.getExclusiveEnd((ASTNode) imports.get(imports.size() - 1));
		IProblem[] problems= root.getProblems();
		for (int i= 0; i < problems.length; i++) {
			IProblem curr= problems[i];
			if (curr.getSourceEnd() < importsEndPosition) {
				int id= curr.getID();
				if (id == 268435844 || id == 16777219) {
					int offset= curr.getSourceStart();
					for (int k= 0; k < imports.size(); k++) {
						ImportDeclaration decl= (ImportDeclaration) imports.get(k);
						// Finds the import whose text span contains the problem's start offset.
						if (decl.getStartPosition() <= offset && offset < decl.getStartPosition() + decl.getLength()) {
							// Imports that the template supplied stay in place even when flagged.
							if (!oldSpecified.isEmpty() && oldSpecified.contains(ASTNodes.asString(decl))) {
								break;
							}
							String name= decl.getName().getFullyQualifiedName();
							// On-demand imports get ".*" appended so the name matches how the
							// rewrite records them.
							if (decl.isOnDemand()) {
								name= name + ".*"; //$NON-NLS-1$
							}
							if (decl.isStatic()) {
								im.removeStaticImport(name);
							} else {
								im.removeImport(name);
							}
							// Each problem removes at most one import.
							break;
						}
					}
				}
			}
		}
		// Here doSave is false, so removals stay in the working copy until generateClass commits
		// it.
		im.applyImports(doSave, null);
	}
    
    /**
	 * Insert java code under the body declaration
	 * @param cu the compilation unit.
	 * @param type the type declaration.
	 * @param bodyElement the node type of the inserted placeholder.
	 */
	public void insertContent(ICompilationUnit cu, 
							  IType type,
							  int bodyElement) 
	{
		// The unit is parsed, the type's declaration node is found, and a string placeholder with
		// the text "content" and the given node type is inserted through insertBodyDeclaration.
		// The resulting edit is applied to the unit without saving.
		CompilationUnit astRoot = ASTHelper.parseCompilationUnit(cu, true);
		ASTRewrite rewrite = ASTRewrite.create(astRoot.getAST());
		String descrpition = null;
		
		// the declaration node of the given type
		ASTNode node = memberFinder.findMember(astRoot, type);
        
		if (bodyElement == ASTNode.METHOD_DECLARATION) {
			insertBodyDeclaration(rewrite, node, rewrite.createStringPlaceholder("content", bodyElement));
		} else {
			insertBodyDeclaration(rewrite, node, rewrite.createStringPlaceholder("content", bodyElement));
		}
		try {
			TextEdit edit = rewrite.rewriteAST();
			JavaModelUtil.applyEdit(cu, edit, false, null);
		} catch (CoreException e) {
			// A failure during rewrite or apply is printed and not rethrown.
			e.printStackTrace();
		}
	}
    
	/**
	 * The code string becomes a placeholder node of nodeType; the caller owns the rewrite and must
	 * call rewriteAST and apply the edit itself.
	 */
	public void insertPlaceholder(ASTRewrite rewrite, ASTNode node, String code, int nodeType) 
	{
		insertBodyDeclaration(rewrite, node, rewrite.createStringPlaceholder(code, nodeType));
	}
	
	/**
	 * Insert a body declaration into the body of a type, after the existing
	 * fields and member types (and constructors, for methods).
	 *
	 * @param bodyDeclaration The declaration to insert
	 */
	private void insertBodyDeclaration(ASTRewrite rewrite, 
										ASTNode node, 
						 				ASTNode bodyDeclaration) 
	{
		// The descriptor selects the enum-constant list for enum constants and the
		// body-declaration list otherwise.
		ChildListPropertyDescriptor descriptor = getBodyListProperty(node, bodyDeclaration.getNodeType());
		ListRewrite listRewrite = rewrite.getListRewrite(node, descriptor);
		int position = 0;
		
		List statements = null;
		if (node instanceof TypeDeclaration || node instanceof EnumDeclaration) {
			statements = ((AbstractTypeDeclaration) node).bodyDeclarations();
		}
		
		if (node instanceof EnumDeclaration && bodyDeclaration.getNodeType() == ASTNode.ENUM_CONSTANT_DECLARATION) {
			if (((EnumDeclaration) node).enumConstants().isEmpty()) {
				// An enum constant goes first in an empty constant list and after the existing
				// constants otherwise.
				listRewrite.insertFirst(bodyDeclaration, null);
			} else {
				listRewrite.insertLast(bodyDeclaration, null);
			}
			
		} 
		// Empty template nodes
		else if (statements.isEmpty() && !(bodyDeclaration instanceof MethodDeclaration)) {
			// A non-method declaration inserted into an empty body goes first. A method falls
			// through to the method branch, where the count is 0.
			listRewrite.insertFirst(bodyDeclaration, null);
		}
		// Field declarations
		else if (bodyDeclaration.getNodeType() == 59) {
			for (Iterator it = statements.iterator(); it.hasNext(); ){
				ASTNode node1 = (ASTNode)it.next();
				if(node1 instanceof FieldDeclaration) {
					position++;
				} else if(node1 instanceof TypeDeclaration){
					position++;
				}
			}
			// The position is the count of fields and member types anywhere in the body, e.g.
			// [field, method, field] gives 2, placing the new field before the second field.
			listRewrite.insertAt(bodyDeclaration, position, null);
		}
		// Method declarations
		else if (bodyDeclaration.getNodeType() == ASTNode.METHOD_DECLARATION) {
			for (Iterator it = statements.iterator(); it.hasNext(); ){
				ASTNode node1 = (ASTNode)it.next();
				if(node1 instanceof FieldDeclaration) {
					position++;
				} else if(node1 instanceof TypeDeclaration){
					position++;
				} else if (node1 instanceof MethodDeclaration &&
						((MethodDeclaration)node1).isConstructor()) {
					position++;
				}
			}
			// Constructors are also counted here, e.g. [field, constructor, method] gives 2, so
			// the new method follows the constructor and precedes the existing method.
			listRewrite.insertAt(bodyDeclaration, position, null);
		}
	}
	
	/**
	 * Returns the list property of the given node that takes children of the given node type.
	 */
	public ChildListPropertyDescriptor getBodyListProperty(ASTNode node, int type) {
		// Returns the enum-constant property when enum constants are requested on a type or enum
		// declaration, the body-declarations property for other requests on type, enum or
		// annotation type declarations, and null for any other node kind.
		switch (node.getNodeType()) {
			case ASTNode.TYPE_DECLARATION:
			case ASTNode.ENUM_DECLARATION:
				if (type == ASTNode.ENUM_CONSTANT_DECLARATION) {
					return EnumDeclaration.ENUM_CONSTANTS_PROPERTY;
				}
				return ((AbstractTypeDeclaration) node).getBodyDeclarationsProperty();
			case ASTNode.ANNOTATION_TYPE_DECLARATION:
				return ((AbstractTypeDeclaration) node).getBodyDeclarationsProperty();
			default:
				return null;
		}
	}
    
    /**
     * Static entry point called from the menu action's run method.
     */
    public static void runGenerate(GenerateJavaContributor generator) {
    	generator.generateJavaCode();
    }
    
    /**
	 * Manages the addition and removal of import declarations for a compilation unit.
	 */
	public static class ImportsManager {

		/**
		 * Holds pending import additions and removals; nothing reaches the unit until applyImports
		 * is called.
		 */
		private ImportRewrite importRewrite;

		/**
		 * Creates an import rewrite for the compilation unit, keeping its existing imports.
		 * @param root The compilation unit AST
		 */
		public ImportsManager(CompilationUnit root) {
			// Passing true keeps the unit's current imports in the rewrite as its starting state.
			importRewrite= CodeStyleConfiguration.createImportRewrite(root, true);
		}

		/**
		 * Returns the compilation unit of the import rewrite.
		 */
		public ICompilationUnit getCompilationUnit() {
			return importRewrite.getCompilationUnit();
		}

		/**
		 * Adds a new import to the rewriter's record, and returns a type
		 * reference for a fully qualified type name, using imports where
		 * possible.
		 *
		 * @param qualifiedTypeName The fully qualified name of the type to import
		 */
		public String addImport(String qualifiedTypeName) {
			return importRewrite.addImport(qualifiedTypeName);
		}

		/**
		 * Adds a new import to the rewriter's record, and returns a type
		 * reference for the given type, using imports where possible.
		 *
		 * @param binding The binding of the type to import.
		 */
		public String addBindingImport(ITypeBinding binding) {
			return importRewrite.addImport(binding);
		}

		/**
		 * Adds a new static import to the rewriter's record.
		 *
		 * @param typeName The name of the type to import.
		 * @param member The imported member.
		 * @param isField specifies if the member to import is a field (or a method)
		 * @return Returns the reference to use at the invocation site.
		 */
		public String addStaticImport(String typeName, String member, boolean isField) {
			return importRewrite.addStaticImport(typeName, member, isField);
		}

		/**
		 * Rewrites the imports and applies the resulting {@link TextEdit} to the
		 * compilation unit.
		 * @param save whether the compilation unit is saved after the edit is applied
		 * @param monitor The progress monitor to use
		 * @throws CoreException
		 */
		public void applyImports(boolean save, IProgressMonitor monitor) throws CoreException {
			// Computes a single edit from all recorded changes and applies it to the rewrite's own
			// compilation unit.
			TextEdit edit= importRewrite.rewriteImports(monitor);
			JavaModelUtil.applyEdit(importRewrite.getCompilationUnit(), edit, save, null);
		}

		/**
		 * Removes an import from the rewriter's record.
		 *
		 * @param qualifiedName The fully qualified import name to remove
		 */
		public void removeImport(String qualifiedName) {
			importRewrite.removeImport(qualifiedName);
		}

		/**
		 * Removes a static import from the rewriter's record.
		 *
		 * @param qualifiedName The fully qualified import name to remove
		 */
		public void removeStaticImport(String qualifiedName) {
			importRewrite.removeStaticImport(qualifiedName);
		}
	}    
}
