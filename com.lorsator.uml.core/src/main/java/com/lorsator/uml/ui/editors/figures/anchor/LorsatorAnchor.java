package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.ui.editors.editmodel.ConnectorLocator;

/**
 * Anchors.
 */
public interface LorsatorAnchor {

   /**
    * Set default connector locator.
    */
   public void setConnectorLocator (ConnectorLocator connectorLocator);

   /**
    * Get the default connector locator.
    *
    * @return  connectionLocator
    */
   public ConnectorLocator getConnectorLocator();

}
