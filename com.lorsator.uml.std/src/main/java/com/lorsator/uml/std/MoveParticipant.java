/*
 * Lets the Eclipse refactoring framework involve the UML model when Java elements are moved, by
 * handing every participant callback to one JavaElementUmlProjectCheck. The framework calls
 * initialize first and drops the participant on false. As a sharable participant, it receives
 * further moved elements through addElement before checkConditions and createChange.
 */
package com.lorsator.uml.std;

import com.lorsator.uml.support.JavaElementUmlProjectCheck;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class MoveParticipant extends org.eclipse.ltk.core.refactoring.participants.MoveParticipant implements ISharableParticipant  {

	public JavaElementUmlProjectCheck delegate = new JavaElementUmlProjectCheck();

	public String getName() {
		return "Lorsator participant";
	}

	public void addElement(Object element, RefactoringArguments arguments) {
		delegate.setElement(element);

	}

	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext ccc) throws OperationCanceledException {
		return delegate.checkConflicts(pm, ccc);
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return delegate.createChange(pm);
	}

	/**
	 * The first element goes only to canRefactor, never to setElement. Only elements passed to
	 * addElement reach setElement.
	 */
	@Override
	public boolean initialize(Object element) {
		return delegate.canRefactor(element);
	}

}
