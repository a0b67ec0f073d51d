/*
 * A FeatureMapHolder that also exposes its owned elements as an EList.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

public interface OwnedElementsProvider
	extends FeatureMapHolder
{

    public abstract EList<NamedRoute> getOwnedElements();
    
    

}
