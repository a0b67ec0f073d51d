package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.util.message.LogManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A coordinator that applies a set of related operations.
 */
public class AtomicOperationCoordinator {

	/**
	 * Optional hook for the coordinated executation.
	 */
	public static final int
		NO_HOOK = 0,
		PREPARE_BEFORE = 1,
		PREPARE_AFTER = 2,
		APPLY_BEFORE = 3,
		APPLY_AFTER = 4,
		COMMIT_BEFORE = 5,
		COMMIT_AFTER = 6,
		ROLLBACK_BEFORE = 7,
		ROLLBACK_AFTER = 8;

	/**
	 * Static, so it is shared by every coordinator. executeWithHook only increments it and never
	 * resets it.
	 */
	private static int phase = NO_HOOK;
	
	/**
	 * Get the current phase of this coordinated execution.
	 * @return the phase.
	 */
	public static int getPhase() {
		return phase;
	}
	
	/**
	 * Set the current phase of this coordinated execution.
	 * @param phase is the current phase.
	 */
	public static void setPhase(int phase) {
		AtomicOperationCoordinator.phase = phase;
	}
	
	/**
	 * The coordinator's collection of related atomic operations.
	 */
	public Collection operations = new ArrayList();
	
	/**
	 * Add another operation under this coordinators control.
	 * @param op is a new operation.
	 */
	public void addOperation(IAtomicOperation op) {
		operations.add(op);
	}

	/**
	 * Validate, apply and commit all enabled AOPs.
	 * @see #executeWithHook(Runnable, int, IProgressMonitor)
	 */
	public boolean execute(IProgressMonitor monitor) {
		return executeWithHook(null, NO_HOOK, monitor);
	}

	/**
	 * Three passes over all enabled operations: validate every one, then redo every one, then undo
	 * (commit) every one. A JavaModelException from any pass rolls back with execute. The hook
	 * runs once per enabled operation at the chosen location.
	 */
	public boolean executeWithHook(Runnable hook, int location, IProgressMonitor monitor) {
		try {
			Iterator iterator;
			// Validate enabled AOPs
			for (iterator = operations.iterator(); iterator.hasNext();) {
				IAtomicOperation op = (IAtomicOperation) iterator.next();
				if (op.canUndo()) {
					if (hook != null && location == PREPARE_BEFORE) hook.run();
					// The phase grows by one per validated operation, not to a named constant.
					// From NO_HOOK, two validated operations leave it at 2, which equals
					// PREPARE_AFTER.
					setPhase(getPhase() + 1);
					op.validate(monitor);
					if (hook != null && location == PREPARE_AFTER) hook.run();
				}
			}
			// Apply enabled AOPs
			int ops = 0;
			for (iterator = operations.iterator(); iterator.hasNext(); ops++) {
				IAtomicOperation op = (IAtomicOperation) iterator.next();
				if (op.canUndo()) {
					if (hook != null && location == APPLY_BEFORE) hook.run();
					op.redo(monitor);
					if (hook != null && location == APPLY_AFTER) hook.run();
				}
			}
			// Commit enabled AOPs
			for (iterator = operations.iterator(); iterator.hasNext();) {
				IAtomicOperation op = (IAtomicOperation) iterator.next();
				if (op.canUndo()) {
					if (hook != null && location == COMMIT_BEFORE) hook.run();
					// For AbstractAOP subclasses undo commits the collected modifier changes.
					op.undo(monitor);
					if (hook != null && location == COMMIT_AFTER) hook.run();
				}
			}
			return true; // Now succeeded and committed any changes to JDT
		} catch (JavaModelException e) {
			// Roll back enabled AOPs
			for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
				IAtomicOperation op = (IAtomicOperation) iterator.next();
				if (op.canUndo()) {
					if (hook != null && location == ROLLBACK_BEFORE) hook.run();
					op.execute(monitor);
					if (hook != null && location == ROLLBACK_AFTER) hook.run();
				}
			}
			LogManager.error(e);
			return false;
		}
	}

	/**
	 * Remove an operation from this coordinators responsibility.
	 * @param op is an existing operation.
	 */
	public void removeOperation(IAtomicOperation op) {
		operations.remove(op);
	}

}
