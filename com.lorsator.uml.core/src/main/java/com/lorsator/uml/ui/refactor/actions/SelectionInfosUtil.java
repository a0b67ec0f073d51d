/*
 * Compares two SelectionInfos, taken before and after a rename, and rewrites the textual UML tags
 * and documentation that still carry the old names. The constructor copies names, members, units
 * and kind-specific elements into fields, so later changes to either SelectionInfos do not alter
 * the rewrite; if either argument is null the instance is marked invalid. applyRefactoring
 * rewrites tags in the after unit, then inverse-end tags in the unit that holds the opposite
 * field, then refreshes the diagram. updateModelReferences is a separate entry point for
 * edit-model documentation.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.util.jdt.EditorUtil;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class SelectionInfosUtil
{
    private SelectionInfos before,after;
    private boolean valid = true;
    private String
        beforePackageName,afterPackageName,
        beforeTypeName, afterTypeName,
        beforeDisplayName, afterDisplayName,
        beforeMemberName, afterMemberName;
    private int kind;
    private IField 
        beforeField, afterField,
        beforeFieldRef, afterFieldRef;
    private IMember beforeMember,afterMember;
    private ICompilationUnit beforeUnit, afterUnit;
    private IMethod beforeMethod, afterMethod;
    private IType beforeType, afterType;
    /**
     * Written as a regular expression for one or more spaces or tabs, so tags with any run of
     * blanks between words still match.
     */
    public static final String WHITESPACE_PATTERN = "[ \t][ \t]*";

    public SelectionInfosUtil(SelectionInfos before_, SelectionInfos after_)
    {
        before = before_;
        after = after_;
        // Without both snapshots nothing is captured, and applyRefactoring returns false.
        if(before != null && after != null)
            capture();
        else
            valid = false;
    }
    
    private void capture()
    {
        beforePackageName = before.getPackageName();
        afterPackageName = after.getPackageName();
        beforeMember = before.getMember();
        afterMember = after.getMember();
        beforeTypeName = before.getTypeName();
        afterTypeName = after.getTypeName();
        beforeDisplayName = before.getMemberDisplayName();
        afterDisplayName = after.getMemberDisplayName();
        beforeMemberName = before.getMemberName();
        afterMemberName = after.getMemberName();
        beforeUnit = before.getCompilationUnit();
        afterUnit = after.getCompilationUnit();
        
        // The kind decides which extra fields are captured. For kinds other than field,
        // beforeFieldRef stays null, so replaceInverseEnds does nothing.
        this.kind = before.getElementKind();
        if(kind == SelectionInfos.KIND_FIELD)
        {
            beforeField = before.getFieldElement();
            afterField = after.getFieldElement();
            beforeType = before.getTargetType();
            afterType = after.getTargetType();
            // getField yields the opposite field, whose unit carries the inverse tag pointing back
            // at the renamed field.
            beforeFieldRef = before.getField();
            afterFieldRef = after.getField();
        }
        else
            if(kind == SelectionInfos.KIND_METHOD)
            {
                beforeMethod = before.getMethod();
                afterMethod = after.getMethod();
            }
    }

    /**
     * Returns false without touching anything when invalid. An exception from EditorUtil
     * propagates, so a failure in the first rewrite skips the later ones and the refresh.
     */
    public boolean applyRefactoring() 
            throws Exception
    {
        if(!valid)
            return false;
        replaceAttributeReferences();
        replaceInverseEnds();
        after.refreshDiagram();
        return true;
    }
    
    /**
     * update documentation references with the new package, type and member names
     * @param before_ SelectionInfos
     * @param after_ SelectionInfos
     * @return boolean
     */
    public boolean updateModelReferences(SelectionInfos before_, SelectionInfos after_)
    {
        boolean v = true;
        MemberEditModel editModel1, editModel0;

        // Only the edit models come from the arguments. The member and every name come from the
        // captured fields.
        editModel0 = before_.getEditModel();
        editModel1 = after_.getEditModel();
        if(editModel0 != null)
        {
            IType unitType = null;
            String docu = null;
            
            // Documentation is read only for fields and methods; for a type, docu stays null and
            // nothing is written back.
            if(beforeMember instanceof IField)
                docu = editModel0.getDocumentation();
            else
                if(beforeMember instanceof IMethod)
                    docu = editModel0.getDocumentation();
                else
                    if(beforeMember instanceof IType)
                        unitType = (IType)beforeMember;
            
            if(docu != null)
            {
                // The names are matched and inserted literally.
                // Example: "p.a/Foo@bar" becomes "p.a/Foo@baz" when only the display name
                // changes.
                docu = docu.replace(beforePackageName+"/"+beforeTypeName + "@" + beforeDisplayName, afterPackageName+"/"+afterTypeName + "@" + afterDisplayName);
                // Same rewrite for the # separator form, for example "p.a/Foo#bar" to
                // "p.a/Foo#baz".
                docu = docu.replace(beforePackageName+"/"+beforeTypeName + "#" + beforeDisplayName, afterPackageName+"/"+afterTypeName + "#" + afterDisplayName);
                editModel1.setDocumentation(docu);
            }
        }
        
        return v;
    }
    
    /**
     * Renames the @uml.property tags and the property javadoc in the changed unit.
     * @return result of the last replacement
     * @throws Exception
     */
    private String replaceAttributeReferences()
            throws Exception
    {
        ICompilationUnit unit = afterUnit;
        // Example: renaming owner to holder turns @uml.property followed by any blanks and
        // name="owner" into @uml.property, two spaces, name="holder".
        EditorUtil.replace(unit,
                           "@uml.property"+WHITESPACE_PATTERN+"name="+"\""+beforeDisplayName+"\"",
                           "@uml.property "+" name="+"\""+afterDisplayName+"\"");
        // Only this second rewrite's result is returned; the first one's result is dropped.
        return EditorUtil.replace(unit,
                           "of"+WHITESPACE_PATTERN+"the"+WHITESPACE_PATTERN+"property"+WHITESPACE_PATTERN+"<tt>"+beforeDisplayName+"</tt>",
                           "of the property <tt>"+afterDisplayName+"</tt>");
    }
    
    private void replaceInverseEnds(
            )
        throws Exception
    {
        // Set only for field selections that have an opposite field, because the inverse tag lives
        // in that field's unit.
        if(beforeFieldRef != null)
        {
            ICompilationUnit refUnit = beforeFieldRef.getCompilationUnit();
            String 
                reference = beforeDisplayName+":"+beforePackageName+"."+beforeTypeName,
                replacement = afterDisplayName+":"+afterPackageName+"."+afterTypeName,
                quote1 = "\"",quote2 = "\"";
            
            // Example: owner in p.a.Foo renamed to holder gives the pattern for
            // @uml.associationEnd inverse="owner:p.a.Foo", which becomes inverse="holder:p.a.Foo".
            reference = 
                    "@uml.associationEnd"+WHITESPACE_PATTERN+"inverse=" + quote1+reference+quote2;
            replacement = 
                    "@uml.associationEnd "+" inverse=" + quote1+replacement+quote2;
            
            EditorUtil.replace(refUnit, reference, replacement);
        }
    }

    
}
