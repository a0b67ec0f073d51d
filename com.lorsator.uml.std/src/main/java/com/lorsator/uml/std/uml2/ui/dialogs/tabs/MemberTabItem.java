package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.corext.refactoring.StubTypeContext;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.CompletionContextRequestor;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.ControlContentAssistHelper;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.JavaTypeCompletionProcessor;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Base for tabs that create or edit a member of a Java type. It offers Java type completion
 * resolved inside that type's compilation unit.
 */
public abstract class MemberTabItem extends MultipleStereotypeTabItem {


    /**
	 * parent class in which the method/attribute will be added
	 */
	private IType parentClass;
    /**
     * class stub resolution context
     */
    private StubTypeContext fClassStubTypeContext;
    /**
     * to indicate whether that dialog is used for creating a new org.eclipse.uml2.Operation/org.eclipse.uml2.Property
     * or editing an existing org.eclipse.uml2.Property
     */
    private boolean isForCreation;

    public MemberTabItem(DialogBase container) {
        super(container);
    }

    public MemberTabItem(DialogBase container, SchemaEditModel editModel, EClass eClassType, IType parentClass, String tabItemLabel, boolean isForCreation) {
        super(container, editModel, eClassType, tabItemLabel);
        this.parentClass = parentClass;
        this.isForCreation = isForCreation;
    }

    public void setForCreation(boolean forCreation) {
        this.isForCreation = forCreation;
    }

    public boolean isForCreation() {
        return isForCreation;
    }

    public IJavaProject getJavaProject() {
		// Requires a parent class, set through the constructor or setParentClass.
		return parentClass.getJavaProject();
	}

    public void setParentClass(IType clazz) {
		this.parentClass = clazz;
	}
    public IType getParentClass() {
		return parentClass;
	}
    /**
     * Installs Java type completion (this). Only Java types may be entered into the text field.
     */
    public void installClassAssist(Combo text) {
        JavaTypeCompletionProcessor completionProcessor = new JavaTypeCompletionProcessor(false, false);
        completionProcessor.setCompletionContextRequestor(new CompletionContextRequestor() {
            public StubTypeContext getStubTypeContext() {
               return getSuperClassStubTypeContext();
            }
        });
        ControlContentAssistHelper.createComboContentAssistant(text, completionProcessor);
    }
    
    /**
     * Installs Java type completion (this). Only Java types may be entered into the text field.
     */
    public void installClassAssist(Text text) {
        JavaTypeCompletionProcessor completionProcessor = new JavaTypeCompletionProcessor(false, false);
        completionProcessor.setCompletionContextRequestor(new CompletionContextRequestor() {
            public StubTypeContext getStubTypeContext() {
                return getSuperClassStubTypeContext();
            }
        });
        ControlContentAssistHelper.createTextContentAssistant(text, completionProcessor);
    }
    /**
     * @return context for super class title edit field
     */
    private StubTypeContext getSuperClassStubTypeContext() {
        // The context is built once and cached. Without a parent class, an empty context is
        // returned uncached, so a parent set later still takes effect.
        if (fClassStubTypeContext == null) {
        	if(this.parentClass == null) {
        		return new StubTypeContext(null, null, null);
        	}
            // Completions are computed as if typed inside a class body placed in the parent's
            // compilation unit.
            fClassStubTypeContext= new StubTypeContext(parentClass.getCompilationUnit(), "class $$__$$ {", "  }"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return fClassStubTypeContext;
    }
    
	@Override
	public DataHolder getCurrentState() {
		DataHolder dh = new DataHolder();
		// A fresh Object is added on every call and equals no other object.
		dh.add(new Object());
		return dh;
	}
}
