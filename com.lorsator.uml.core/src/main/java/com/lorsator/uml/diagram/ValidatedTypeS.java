package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * Feature-map holder exposing nodes of ValidatedTypeAB and links of ValidatedTypeAA as EMF lists.
 */
public interface ValidatedTypeS extends FeatureMapHolder
{
  EList<ValidatedTypeAB> getNodes();

  EList<ValidatedTypeAA> getLinks();
}
