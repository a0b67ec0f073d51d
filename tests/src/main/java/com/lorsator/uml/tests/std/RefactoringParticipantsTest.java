/*
 * Builds a rename-type refactoring for each project's Customer type through the JDT refactoring
 * contribution. It then asks the LTK ParticipantManager which rename participants apply, passing
 * that project's nature ids so participants tied to a nature are filtered accordingly. Only
 * instances of RenameParticipant are kept. The UML project must yield exactly one, whose condition
 * check passes; the plain Java project must yield none.
 */
package com.lorsator.uml.tests.std;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.refactoring.IJavaRefactorings;
import org.eclipse.jdt.core.refactoring.descriptors.RenameJavaElementDescriptor;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.junit.Test;

import com.lorsator.uml.std.RenameParticipant;
import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * Renaming a type of a project with the UML nature brings in the diagram participant, which
 * passes when no read-only diagram references the type; a plain Java project does not bring it in.
 */
public class RefactoringParticipantsTest {

    @Test
    public void renameOfATypeIsCheckedAgainstTheDiagramsOfUmlProjectsOnly() throws Exception {
        IJavaProject uml = StdFixtures.umlProject("stdRename");
        IJavaProject plain = CoreFixtures.javaProject("plainRename");

        List<RefactoringParticipant> umlParticipants = renameParticipants(CoreFixtures.customer(uml));
        List<RefactoringParticipant> plainParticipants = renameParticipants(CoreFixtures.customer(plain));

        assertEquals(1, umlParticipants.size());
        // loadRenameParticipants has already initialised the participant with the type and
        // arguments, so checkConditions can run directly with a fresh context.
        assertTrue(umlParticipants.get(0).checkConditions(new NullProgressMonitor(), new CheckConditionsContext()).isOK());
        assertEquals(0, plainParticipants.size());
    }

    /**
     * Gets the descriptor from the registered contribution rather than building a processor, so
     * the processor handed to ParticipantManager is the one JDT creates. The status collects
     * problems from creating the refactoring and loading participants but is never inspected; a
     * plain list of our participants comes back, and it is empty when none apply.
     */
    private static List<RefactoringParticipant> renameParticipants(IType type) throws Exception {
        RenameJavaElementDescriptor descriptor = (RenameJavaElementDescriptor) RefactoringCore
            .getRefactoringContribution(IJavaRefactorings.RENAME_TYPE).createDescriptor();
        descriptor.setJavaElement(type);
        // Client is the new name both here and in RenameArguments, where true asks for references
        // to be updated, matching the descriptor.
        descriptor.setNewName("Client");
        descriptor.setUpdateReferences(true);
        RefactoringStatus status = new RefactoringStatus();
        ProcessorBasedRefactoring refactoring = (ProcessorBasedRefactoring) descriptor.createRefactoring(status);
        List<RefactoringParticipant> ours = new ArrayList<RefactoringParticipant>();
        for (RefactoringParticipant participant : ParticipantManager.loadRenameParticipants(status,
            refactoring.getProcessor(), type, new RenameArguments("Client", true), null,
            type.getJavaProject().getProject().getDescription().getNatureIds(), new SharableParticipants())) {
            if (participant instanceof RenameParticipant) {
                ours.add(participant);
            }
        }
        return ours;
    }
}
