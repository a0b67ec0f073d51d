/*
 * A use case item that holds its name, extension points, pre- and postconditions, description,
 * author, version, status, priority, note, flow and trigger as setter and getter pairs. It also
 * has an enabled flag, an abstract setter and a static query.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.ArrayList;

public interface UseCaseEditModel
	extends UseCaseItemEditModel
{
	public void setAbstract(boolean isAbstract);
	public boolean isStatic();

	public void setName(String name);
	public String getName();

	/**
	 * The extension points are passed as a raw ArrayList, so the compiler checks no element type.
	 */
	public void setExtensionPoints(ArrayList extensionPoints);
	public ArrayList getExtensionPoints();

	public void setPrecondition(String precondition);
	public String getPrecondition();

	public void setPostcondition(String postcondition);
	public String getPostcondition();

	public void setDescription(String description);
	public String getDescription();

	public void setAuthor(String author);
	public String getAuthor();

	public void setVersion(String version);
	public String getVersion();

	public void setStatus2(String status);
	public String getStatus2();

	public void setPriority(String priority);
	public String getPriority();

	public void setNote3(String note);
	public String getNote3();


	public void setFlow(String flow);
	public String getFlow();

	public void setTrigger(String trigger);
	public String getTrigger();

	public void setEnabled(boolean enable);
	public boolean isEnabled();

}
