/*
 * Makes the support-layer XDoclet profile usable through the external profile API, so callers in
 * this package see a LorsatorProfile while all behaviour and state stay in the wrapped object.
 * Nothing is cached here, so the order of init, setModel and addFragment matters only to the
 * delegate.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.std.external.profile.ProfileFragment;
import com.lorsator.uml.std.external.profile.ProfilePropertiesEditor;
import com.lorsator.uml.std.external.profile.analyse.ElementAnalyser;
import com.pelteno.utils.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;

/**
 * Adapter that exposes com.lorsator.uml.support.XDocletProfile as an LorsatorProfile. Every method
 * passes its arguments unchanged to the single delegate and returns its result.
 */
public class XDocletProfile implements LorsatorProfile {

	/**
	 * Each adapter instance creates its own delegate when it is constructed, and the model,
	 * project, properties and fragments live there.
	 */
	private com.lorsator.uml.support.XDocletProfile delegate = new com.lorsator.uml.support.XDocletProfile();

	public IContributionItem[] getActions(int diagramType) {
		return delegate.getActions(diagramType);
	}

	public boolean isArchitectProfile() {
		return delegate.isArchitectProfile();
	}

	public Element getElement() {
		return delegate.getElement();
	}

	public ProfileFragment[] getFragments(String stereotypeFullName, int diagramType, int elementType) {
		return delegate.getFragments(stereotypeFullName, diagramType, elementType);
	}

	public ProfileFragment[] getFragments(int diagramType, int elementType) {
		return delegate.getFragments(diagramType, elementType);
	}

	public String getId() {
		return delegate.getId();
	}

	public Image getImage() {
		return delegate.getImage();
	}

	/**
	 * The adapter keeps no copy of the model, so later calls see only what the delegate stored.
	 */
	public void setModel(Object model) {
		delegate.setModel(model);
	}

	public String getModelPath() {
		return delegate.getModelPath();
	}

	public String getName() {
		return delegate.getName();
	}

	public IContributionItem[] getNewActions(int diagramType) {
		return delegate.getNewActions(diagramType);
	}

	public Profile getProfile() {
		return delegate.getProfile();
	}

	public IProject getProject() {
		return delegate.getProject();
	}

	public ElementAnalyser getProjectAnalyser() {
		return delegate.getProjectAnalyser();
	}

	public Properties getProperties() {
		return delegate.getProperties();
	}

	public ProfilePropertiesEditor getPropertyEditor() {
		return delegate.getPropertyEditor();
	}

	public String getType() {
		return delegate.getType();
	}

	/**
	 * The fragment is handed straight over; this adapter keeps no fragment index of its own.
	 */
	public void addFragment(ProfileFragment fragment) {
		delegate.addFragment(fragment);
	}

	public boolean canBeActivated() {
		return delegate.canBeActivated();
	}

	/**
	 * getProject reads the project back from the delegate, not from a field here.
	 */
	public void init(IProject project) {
		delegate.init(project);
	}
}
