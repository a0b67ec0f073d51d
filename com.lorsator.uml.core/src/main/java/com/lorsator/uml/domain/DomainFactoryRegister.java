/*
 * Keeps a static table that maps a tag joined directly to a diagram type onto the IDomainFactory
 * serving that pair. The static initializer registers one factory per diagram kind at class load.
 * register also stores each factory under every compatible tag it reports, so several tags resolve
 * to the same factory. get builds the same joined key; when nothing matches and an error message
 * is supplied, it shows an error dialog and logs the tag, type and message before returning null.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForActivityDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForAllModelElementsDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForClassDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForCollaborationDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForComponentDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForCompositeStructureDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForDeploymentDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForObjectDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForProfileDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForRobustnessDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForSequenceDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForStateDiagram;
import com.lorsator.uml.uml2.domain.UML2DomainFactoryForUseCaseDiagram;
import com.lorsator.uml.util.message.LogManager;

import java.util.Hashtable;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class DomainFactoryRegister {

	static public Hashtable domainRegister;

	//
	// Domain factories
	//

	static {
		// If two registrations produce the same key, Hashtable.put replaces the earlier entry, so
		// the factory registered later in this list wins.
		domainRegister = new Hashtable();
		register(new UML2DomainFactoryForProfileDiagram());
		register(new UML2DomainFactoryForClassDiagram());
		register(new UML2DomainFactoryForSequenceDiagram());
		register(new UML2DomainFactoryForUseCaseDiagram());
		register(new UML2DomainFactoryForAllModelElementsDiagram());
		register(new UML2DomainFactoryForStateDiagram());
		register(new UML2DomainFactoryForActivityDiagram());
		register(new UML2DomainFactoryForCollaborationDiagram());
		register(new UML2DomainFactoryForObjectDiagram());
		register(new UML2DomainFactoryForComponentDiagram());
		register(new UML2DomainFactoryForDeploymentDiagram());
		register(new UML2DomainFactoryForRobustnessDiagram());
		register(new UML2DomainFactoryForCompositeStructureDiagram());

	}

	static public IDomainFactory get(String tag, String diagramType, String errorMsg) {

		IDomainFactory factory = (IDomainFactory) domainRegister.get(tag + diagramType);

		// When errorMsg is null, as the two-argument get passes, a missing factory is silent and
		// the caller simply receives null.
		if (factory == null && errorMsg != null) {

			//show error
			Shell shell = UMLPlugin.getShell();
			MessageDialog.openError(shell, UMLResources.getString(421), errorMsg);

			String msg = tag + " + " + diagramType + ": " + errorMsg;
			LogManager.error(msg);
		}

		return factory;
	}

	static public IDomainFactory get(String tag, String diagramType) {
		return get(tag, diagramType, null);
	}

	//
	// Utils
	//

	static public void register(IDomainFactory factory) {

		//register factory
		domainRegister.put(factory.getTag() + factory.getDiagramType(), factory);

		//register compatible tags
		String[] tags = factory.getCompatibleTags();
		// getCompatibleTags must not return null; an empty array leaves only the main tag
		// registered.
		for (int i = 0; i < tags.length; i++) {
			domainRegister.put(tags[i] + factory.getDiagramType(), factory);
		}
	}

}
