/*
 * Label model holding a link URL, a target string and an anchor Location, with follow to act on
 * the link.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface HyperLinkEditModel
extends LabelObjectEditModel 
{
	public void follow();

	public void setUrl(String hyperLinkText);

	public String getUrl();

	public void setAnchorLocation(Location anchorLocation);

	public Location getAnchorLocation();

	public void setTarget(String target);

	public String getTarget();

}
