/*
 * Builds UML2 model elements for component diagrams, reusing UML2ModelFactory and overriding only
 * dependency creation so that each dependency is handled by a DependencyEditCommand built from the
 * edit model, the source string and the project.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.OptionsSource;
import com.lorsator.uml.diagram.DependencyEditCommand;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Component diagrams draw dependencies through DependencyEditCommand. Every other creation step
 * is inherited unchanged.
 */
public class UML2ModelFactoryForComponentDiagram extends UML2ModelFactory {
	public UML2ModelFactoryForComponentDiagram(IDomainFactory factory) {
		super(factory);
	}

	@Override
	public OptionsSource createDependencyDelegate(DependencyEditModel member,
			String sourceCD, IProject project) {
		// The command also receives the inherited domainFactory field, so it shares this factory's
		// domain factory.
		return new DependencyEditCommand(member, sourceCD, project,
				domainFactory);
	}

}
