/*
 * Collects, from one structured selection, the JDT element, UML classifiers, annotations and
 * diagram edit part that refactoring actions need, and resolves them all once, in the constructor.
 * initialize splits the selection through EditModelSelectionHelper and then branches on the
 * element. Members go through resolveMember, which fills in names, the compilation unit and the
 * declaring type, then dispatches on field, method or type. Package fragments only get a package
 * name. A selected field is also followed to its target type, property annotation and UML
 * property, and from there to the opposite property and its matching field. After construction the
 * object is read through getters, changed through a few setters, and forwards some calls to the
 * diagram edit part.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.diagram.BaseEditPart;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationAnnotation;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.Participant;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

public class SelectionInfos
{
    /**
     * Only setShell assigns this, and setShell can only run after the constructor, so the warning
     * dialog in initialize gets a null parent.
     */
    public Shell shell;
    public boolean refactorable;
    private Object context;

    /**
     * selection is the raw selection; javaSelection and editSelection are the JDT part and the
     * edit-model part that EditModelSelectionHelper splits out of it.
     */
    public IStructuredSelection selection,
                                javaSelection,
                                editSelection;

    public MemberEditModel editModel;


    /**
     * Null until resolveDeclaringType or getPathString runs with a declaring type.
     */
    public String filePath;
    
    private IJavaElement  
        javaElement;  // Element de model jdt

    
    public IType targetType;
    private IType declaringType, typeElement;
    
    
    private IPackageFragment packageFragment;
    
    
    
    /**
     * Everything is resolved eagerly, so a JavaModelException from any JDT lookup escapes the
     * constructor and no instance is created.
     */
    public SelectionInfos(IStructuredSelection selection, Object context)
        throws JavaModelException 
    {
        this.selection = selection;
        this.context = context;
        initialize(this.selection);
    }
    
    private void initialize(IStructuredSelection selection)
        throws JavaModelException 
    {
        this.selection = selection;
        this.javaSelection = EditModelSelectionHelper.getJavaSelection(selection);
        this.editSelection = EditModelSelectionHelper.getEditSelection(selection);
        // The first element of the Java selection is cast and used directly, so it must be an
        // IJavaElement.
        this.javaElement =  (IJavaElement)javaSelection.getFirstElement();
        // project has to be set before resolveMember, because every UMLModelCore and
        // JavaModelHelper lookup below takes it as an argument.
        this.project = javaElement.getJavaProject().getProject();
        
        System.out.println("--");
        // These three queries read the raw selection, not javaSelection.
        refactorable = EditModelSelectionHelper.isRefactorable(this.selection);
        editModel = EditModelSelectionHelper.getMemberEditModel(this.selection);
        this.diagramPart = EditModelSelectionHelper.getDiagramPart(this.selection);
        
        // A member is checked first. Anything that is neither a member nor a package fragment only
        // triggers the warning.
        if(javaElement instanceof IMember){
            resolveMember();
        }
        else
            if(javaElement instanceof IPackageFragment){
                elementKind = KIND_PACKAGE;
                resolvePackage();
            }
            else {
                // Returning here skips updateEditModelInfo and leaves every member, field and UML
                // value null.
                MessageDialog.openWarning(shell, "Warning", "cas objet imprevu \n _javaElement=" + javaElement);
                return;
            }
        // Runs after the resolve steps, so a value taken from the edit model overrides what the
        // JDT element gave.
        updateEditModelInfo();
    }
        
    /**
     *  update selection Model: documentation, note
     */
    private void updateEditModelInfo() 
    {
        if(editModel != null){
            // When an edit model exists, editModelPath holds its documentation, and the note
            // replaces the packageName already taken from the package fragment.
            editModelPath = editModel.getDocumentation();
            packageName = editModel.getNote();
            System.out.println("--");
        }
    }
    
    private void resolveMember() throws JavaModelException
    {     
        this.member = (IMember)javaElement;
        if (member != null)
        {
             memberName = member.getElementName();
             memberDisplayName = JavaModelHelper.getDisplayName(member);
             compilationUnit = member.getCompilationUnit();
             // getDeclaringType is null for a top-level type. umlClassifier then stays unset here
             // and is resolved later through resolveType.
             this.declaringType = member.getDeclaringType();
             if (declaringType != null)
                 this.umlClassifier = UMLModelCore.findClassifierByType(project, declaringType);
             // The package is found by walking the element's ancestors, so nested members still
             // reach their package fragment.
             packageFragment = (IPackageFragment)member.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
             resolvePackageName();
             // Runs before the kind dispatch below. For a nested type the enclosing type is
             // resolved here, and resolveType resolves it again.
             resolveDeclaringType();
        }
        
        if (member instanceof IField)
        {
            elementKind = KIND_FIELD;
            fieldElement = (IField)member;
            resolveField();
        }
        else
            if(member instanceof IMethod)
            {
                elementKind = KIND_METHOD;
                method = (IMethod)member;
                  resolveMethod();
            }
            else
                if(member instanceof IType)
                {
                    elementKind = KIND_TYPE;
                    typeElement = (IType)member;
                    resolveType();
                }
    }
    /**
     * elementKind is static, like the constants beside it, so all instances share one value: the
     * kind set by the most recent resolve, or -1 before any.
     */
    public static int
        elementKind =-1,
        KIND_PACKAGE = 0,
        KIND_TYPE = 1,
        KIND_CLASS_FILE = 2,
        KIND_METHOD = 3,
        KIND_FIELD = 4
    ;
    
    /**
     * Follows a selected field from its declared type to the UML side. The steps are: target type,
     * then target classifier and property annotation, then the UML property between the declaring
     * and target classifiers, then its opposite and the field of the same name on the target type.
     */
    private void resolveField() throws JavaModelException
    {
        if (this.fieldElement != null)
        {
            
            targetType = JavaModelHelper.getFieldType(project, 
                    declaringType, 
                    this.fieldElement);
            
            // Binary types are skipped, so a field whose type comes from a library leaves the
            // target classifier, annotations, property and opposite all null.
            if(targetType != null && !(targetType instanceof BinaryType))
            {
                targetClassifier = UMLModelCore.findClassifierByType(project, targetType);
                propertyAnnotation = UMLModelCore.getPropertyAnnotation(project, fieldElement);
                
                associationEndAnnotation = propertyAnnotation.getAssociationEndAnnotation();
                // Without an association end, inverses and associationAnnotation stay null, but
                // the UML property is still looked up.
                if(associationEndAnnotation != null)
                {
                    inverses = associationEndAnnotation.getInverses();
                    associationAnnotation = associationEndAnnotation.getAssociation();
                }
                
                // The property is found by owning classifier, target classifier and the member's
                // display name.
                property = UMLModelCore.getProperty(project, 
                    umlClassifier, targetClassifier, memberDisplayName);
                
                if(property!= null){
                    oppositeProperty = HelperFactory.property.getOpposite(property);
                }
                // oppositeProperty can only be non-null when property was found above.
                if(oppositeProperty != null)
                {
                    this.oppositeName = oppositeProperty.getName();
                    // The opposite field is looked up on the target type under the opposite
                    // property's name. Example: field owner in Foo has type Bar, and the opposite
                    // property is items, so oppositeField becomes Bar's field items.
                    this.oppositeField = JavaModelHelper.findField(this.targetType, 
                                                           this.oppositeName);
                }
            }
            
        }
    }

    /**
     * Participant entries from the association end annotation; null unless a source field with
     * such an annotation was resolved.
     */
    private List inverses;
    private void printInverses()
    {
        if(inverses != null)
        {
            Participant pa;
            for(Iterator it = inverses.iterator(); it.hasNext();)
            {
                pa = (Participant)it.next();
                if(pa != null){
                    pa.getPropertyName();
                    pa.getClassName();
                    System.out.println("");
                }
            }
        }
    }

    /**
     * This and the next three methods forward to the diagram edit part and do nothing when the
     * selection has none.
     */
    public void refreshDiagram()
    {
        if(this.diagramPart != null){
            this.diagramPart.refresh();
        }
    }
    
    public void setDiagramFocus(boolean state_){
        if(this.diagramPart != null){
            this.diagramPart.setFocus( state_);
        }
    }
    
    public void setDiagramParent(EditPart  parent){
        if(this.diagramPart != null){
            this.diagramPart.setParent(parent);
        }
    }
    
    public void resetDiagram(){
        if(this.diagramPart != null){
            this.diagramPart.reset();
        }
    }

    
    public void clearCache(){
    }

    private void resolveMethod()
    {
    }

    /**
     * A top-level type has no declaring type, so the selected type stands in as its own declaring
     * type before it is resolved.
     */
    private void resolveType()
    {  
        if (this.declaringType == null)
             this.declaringType = this.typeElement;
        resolveDeclaringType();
    }
    /**
     * Fills filePath, umlClassifier, typeName and packageFragment from declaringType; does nothing
     * while it is null.
     */
    private void resolveDeclaringType()
    {
        if (this.declaringType != null){
            // getPathString at the end of this method overwrites this absolute path with the
            // type's path string.
            filePath = this.declaringType.getPath().toFile().getAbsolutePath();
            this.umlClassifier = UMLModelCore.findClassifierByType(project, declaringType);
            typeName = declaringType.getElementName();
            
            // Exceptions from getPackageFragment or getPathString are printed and swallowed, and
            // the values already assigned above are kept.
            try
            {
                this.packageFragment = declaringType.getPackageFragment();
                getPathString();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
    
    /**
     * Recomputes filePath on every call. With no declaring type it returns whatever filePath
     * already holds, which may be null.
     */
    public String getPathString()
    {
        if(this.declaringType != null)
            filePath = this.declaringType.getPath().toString();
        return filePath;
    }

    
    
    private void resolvePackage()
    {
        // Only reached from initialize after an instanceof check, so the cast holds.
        this.packageFragment = (IPackageFragment)javaElement;
        resolvePackageName();
    }
    private void resolvePackageName(){
        if (this.packageFragment != null)
            packageName = this.packageFragment.getElementName();
    }
    public String getTypeName()
    {
        return typeName;
    }

    public BaseEditPart getDiagramPart()
    {
        return diagramPart;
    }

    public IType getDeclaringType()
    {
        return declaringType;
    }

    public void setDeclaringType(IType declaringType_)
    {
        declaringType = declaringType_;
    }

    public IPackageFragment getPackageFragment()
    {
        return packageFragment;
    }

    public void setPackageFragment(IPackageFragment frag)
    {
        packageFragment = frag;
    }

    public IType getTypeElement()
    {
        return typeElement;
    }

    public IAssociationAnnotation getAssociation()
    {
        return associationAnnotation;
    }

    public IAssociationEndAnnotation getAssociationEndAnnotation()
    {
        return associationEndAnnotation;
    }

    public List getInverses()
    {
        return inverses;
    }

    public IPropertyAnnotation getAnnotation()
    {
        return propertyAnnotation;
    }

    public Property getProperty()
    {
        return property;
    }

    public Property getOppositeProperty()
    {
        return oppositeProperty;
    }

    public String getOppositeName()
    {
        return oppositeName;
    }

    public Classifier getTargetClassifier()
    {
        return targetClassifier;
    }

    public Object getContext()
    {
        return context;
    }

    public IJavaElement getJavaElement()
    {
        return javaElement;
    }

    public Classifier getUmlClassifier()
    {
        return umlClassifier;
    }
    
    public String getEditModelPath()
    {
        return editModelPath;
    }
    
    public String getPackageName()
    {
        return packageName;
    }

    public IProject getProject()
    {
        return project;
    }

    public IStructuredSelection getSelection()
    {
        return selection;
    }
    /**
     * selected element information parts
     */
    public IMember member;
    public IAssociationAnnotation associationAnnotation;
    private IAssociationEndAnnotation associationEndAnnotation;
    private BaseEditPart diagramPart;
    public ICompilationUnit compilationUnit;
    /**
     * fieldElement is the selected field; oppositeField is the field on the other end of the
     * association, set only by resolveField.
     */
    public IField fieldElement,oppositeField;
    /**
     * umlClassifier belongs to the declaring type; targetClassifier belongs to the selected
     * field's type.
     */
    private Classifier targetClassifier,umlClassifier;
    //------------------------------- UML-------------------------------
    public IPropertyAnnotation propertyAnnotation;
    //------------------------------- EditModelSource------------------------------
    private String editModelPath,packageName,typeName;
    private IProject project;
    public String memberName,memberDisplayName,oppositeName;
    private Property property,oppositeProperty;
    public IMethod method;
    public int getElementKind()
    {
        return elementKind;
    }

    public void setMemberName(String memberName_)
    {
        memberName = memberName_;
    }

    /**
     * Also renames the resolved UML property, so the model follows the new display name at once.
     */
    public void setDisplayName(String displayName_)
    {
        this.memberDisplayName = displayName_;
        if(property != null)
            this.property.setName(memberDisplayName);
    }
    public Shell getShell()
    {
        return shell;
    }

    public void setShell(Shell shellk)
    {
        shell = shellk;
    }

    public IMember getMember()
    {
        return member;
    }

    public MemberEditModel getEditModel()
    {
        return editModel;
    }

    public IMethod getMethod()
    {
        return method;
    }

    /**
     * Returns the opposite field, not the selected one; getFieldElement returns the selected
     * field.
     */
    public IField getField()
    {
        return oppositeField;
    }

    public ICompilationUnit getCompilationUnit()
    {
        return compilationUnit;
    }

    public IAssociationAnnotation getAssociationAnnotation()
    {
        return associationAnnotation;
    }
    public IPropertyAnnotation getPropertyAnnotation()
    {
        return propertyAnnotation;
    }

    public IStructuredSelection getEditSelection()
    {
        return editSelection;
    }

    public IType getTargetType()
    {
        return targetType;
    }

    public String getMemberName()
    {
        return memberName;
    }

    public String getMemberDisplayName()
    {
        return memberDisplayName;
    }

    public IField getFieldElement()
    {
        return fieldElement;
    }

    public IStructuredSelection getJavaSelection()
    {
        return javaSelection;
    }
}
