/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.edit.providers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptorDecorator;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * The item provider of UML elements. Children, labels, change notification and the new-child
 * descriptors are EMF edit's reflective ones ({@link ReflectiveItemProvider}); this class adds:
 * <ul>
 * <li>children: the model's own containments, without the derived unions (e.g.
 * {@code ownedElement}), which would list each child twice;</li>
 * <li>properties: one {@link UMLItemPropertyDescriptor} per feature (derived read-only references
 * and containments left out), grouped by the metaclass that declares the feature;</li>
 * <li>the properties of the stereotypes applied to an element;</li>
 * <li>an icon that is always a {@link ComposedImage} (the diagram figures take only those), made
 * from EMF edit's per-class icon of the provider's metaclass.</li>
 * </ul>
 * A provider made for one metaclass (the subclasses) shows that metaclass's icon for any object,
 * so that, for example, an instance specification can be drawn with its classifier's icon.
 */
public class ElementItemProvider extends ReflectiveItemProvider {

	/** The metaclass whose icon this provider shows, or null for the object's own metaclass. */
	protected final EClass imageEClass;

	/** The property descriptors of each metaclass, made once. */
	protected final Map<EClass, List<IItemPropertyDescriptor>> descriptorsByEClass =
		new HashMap<EClass, List<IItemPropertyDescriptor>>();

	/** A provider for any UML element. */
	public ElementItemProvider(AdapterFactory adapterFactory) {
		this(adapterFactory, null);
	}

	/** A provider showing the icon of the given metaclass. */
	protected ElementItemProvider(AdapterFactory adapterFactory, EClass imageEClass) {
		super(adapterFactory);
		this.imageEClass = imageEClass;
	}

	/** The adapter factory that property descriptors find label providers through. */
	protected AdapterFactory getRootFactory() {
		return adapterFactory instanceof ComposeableAdapterFactory
			? ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory()
			: adapterFactory;
	}

	@Override
	protected Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		List<EStructuralFeature> result = new ArrayList<EStructuralFeature>();
		for (EStructuralFeature feature : super.getChildrenFeatures(object)) {
			if (!feature.isDerived()) {
				result.add(feature);
			}
		}
		return result;
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (!(object instanceof EObject)) {
			return super.getPropertyDescriptors(object);
		}
		EClass eClass = ((EObject) object).eClass();
		List<IItemPropertyDescriptor> descriptors = descriptorsByEClass.get(eClass);
		if (descriptors == null) {
			descriptors = new ArrayList<IItemPropertyDescriptor>();
			for (EStructuralFeature feature : eClass.getEAllStructuralFeatures()) {
				if (feature instanceof EReference) {
					EReference reference = (EReference) feature;
					if (reference.isContainment() || reference.isContainer()
						|| (reference.isDerived() && !reference.isChangeable())) {
						continue;
					}
				}
				descriptors.add(createPropertyDescriptor(feature, feature.getEContainingClass().getName()));
			}
			descriptorsByEClass.put(eClass, descriptors);
		}
		// The descriptors take the object on each call: the list is shared by a metaclass's objects.
		return descriptors;
	}

	/** A descriptor of one feature, with EMF edit's reflective display name and description. */
	protected IItemPropertyDescriptor createPropertyDescriptor(EStructuralFeature feature, String category) {
		String featureText = getFeatureText(feature);
		String description = getResourceLocator().getString("_UI_Property_description", //$NON-NLS-1$
			new Object[] { featureText, feature.getEType() == null ? "" : feature.getEType().getName() }); //$NON-NLS-1$
		return new UMLItemPropertyDescriptor(getRootFactory(), getResourceLocator(), featureText,
			description, feature, feature.isChangeable(), category);
	}

	/**
	 * The properties of the stereotypes applied to the element: one per feature of each stereotype
	 * application (the {@code base_} references to the extended element left out), in the category
	 * named after the stereotype. Each reads and writes the stereotype application, whatever object
	 * it is then given.
	 */
	public List<IItemPropertyDescriptor> getStereotypeApplicationPropertyDescriptors(Object object) {
		if (!(object instanceof Element)) {
			return Collections.emptyList();
		}
		List<IItemPropertyDescriptor> result = new ArrayList<IItemPropertyDescriptor>();
		for (EObject application : ((Element) object).getStereotypeApplications()) {
			Stereotype stereotype = UMLUtil.getStereotype(application);
			String category = stereotype != null && stereotype.getQualifiedName() != null
				? stereotype.getQualifiedName() : application.eClass().getName();
			for (EStructuralFeature feature : application.eClass().getEAllStructuralFeatures()) {
				if (feature.getName().startsWith(Extension.METACLASS_ROLE_PREFIX)
					|| (feature instanceof EReference && ((EReference) feature).isContainer())) {
					continue;
				}
				result.add(new StereotypePropertyDescriptor(application,
					createPropertyDescriptor(feature, category), category + "::" + feature.getName())); //$NON-NLS-1$
			}
		}
		return result;
	}

	/** The stereotype application property of the element with the given id, or null. */
	public IItemPropertyDescriptor getStereotypeApplicationPropertyDescriptor(Object object, Object propertyID) {
		for (IItemPropertyDescriptor descriptor : getStereotypeApplicationPropertyDescriptors(object)) {
			if (descriptor.getId(object).equals(propertyID)) {
				return descriptor;
			}
		}
		return null;
	}

	@Override
	public Object getImage(Object object) {
		// The icon is EMF edit's generic item image with the metaclass name as its fragment,
		// unlike UML2 edit, whose providers each load their own image of the metaclass, such as
		// full/obj16/Class.
		EClass eClass = imageEClass != null ? imageEClass
			: object instanceof EObject ? ((EObject) object).eClass() : null;
		if (eClass == null) {
			return super.getImage(object);
		}
		// EMF edit UI draws a distinct icon for each name given after the '#' of its item image.
		Object image = URI.createURI(getResourceLocator().getImage("full/obj16/Item") + "#" + eClass.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		Object overlaid = overlayImage(object, image);
		return overlaid instanceof ComposedImage ? overlaid
			: new ComposedImage(Collections.singletonList(overlaid));
	}

	/**
	 * A property of a stereotype application shown on the element it is applied to: EMF edit's
	 * decorator, which hands each call on to the application, with an id unique among the element's
	 * properties.
	 */
	protected static class StereotypePropertyDescriptor extends ItemPropertyDescriptorDecorator
			implements org.eclipse.uml2.common.edit.provider.IItemQualifiedTextProvider {

		protected final String id;

		protected StereotypePropertyDescriptor(Object application, IItemPropertyDescriptor descriptor, String id) {
			super(application, descriptor);
			this.id = id;
		}

		@Override
		public String getId(Object thing) {
			return id;
		}

		public String getQualifiedText(Object value) {
			return ((org.eclipse.uml2.common.edit.provider.IItemQualifiedTextProvider) itemPropertyDescriptor)
				.getQualifiedText(value);
		}
	}
}
