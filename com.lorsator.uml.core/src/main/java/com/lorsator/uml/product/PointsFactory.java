/*
 * Gives the rest of the plug-in one static access point to the installed edition extension: every
 * getter here reaches getEdition and forwards the call to what it returns. On first use,
 * loadExtension scans the contributions to the edition extension point and picks one by the
 * namespace of the plug-in that declares it. It then stores a proxy for that contribution in a
 * static field shared by all getters. The proxy creates the implementation class only when one of
 * its methods is first called, so a bad class name surfaces then rather than during selection. A
 * failed selection is reported in an error dialog, while a failure to create or cast the
 * implementation is thrown to the caller as an unchecked exception.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.IEclipseUMLEditionExtension;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.project.properties.ProjectDescription;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.builders.IModelBuilderFactory;
import com.lorsator.uml.util.message.DialogManager;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IAnnotationFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class PointsFactory {

	/**
	 * Declaring-plug-in namespaces that loadExtension accepts; a contribution from STD_NAMESPACE
	 * is preferred over one from FREE_NAMESPACE.
	 */
	private static final String STD_NAMESPACE = "com.lorsator.uml.std";
	private static final String FREE_NAMESPACE = "com.lorsator.uml.free";

	/**
	 * Extension point whose configuration elements are scanned; each element's class attribute
	 * names the edition implementation.
	 */
	private static final String EXTENSION_POINT_ID = "com.lorsator.uml.core.edition";

	private static final String CLASS_ATTRIBUTE = "class";

	private static final String NAME_ATTRIBUTE = "name";

	/**
	 * Edition chosen by loadExtension; it stays null until a selection succeeds.
	 */
	private static IEclipseUMLEditionExtension extension;

	/**
	 * Used to proxy the lazy loading IEclipseUMLEditionExtension
	 */
	private static class EclipseUMLEditionExtensionProxy implements IEclipseUMLEditionExtension {

		/**
		 * Kept so the implementation is instantiated on the first forwarded call rather than
		 * during loadExtension.
		 */
		private IConfigurationElement configurationElement;
		private IEclipseUMLEditionExtension delegate = null;
		/**
		 * Set before the creation attempt, so createExecutableExtension runs at most once per
		 * proxy, whether it succeeds or fails.
		 */
		private boolean resolved = false;

		public EclipseUMLEditionExtensionProxy(IConfigurationElement configurationElement) {
			this.configurationElement = configurationElement;
		}

		/**
		 * Every interface method forwards through resolveDelegate, so the first call of any of
		 * them triggers creation of the real edition object.
		 */
		public IAnnotationFactory getAnnotationFactory() {
			return resolveDelegate().getAnnotationFactory();
		}

		public IClassDiagramPoints getClassdiagramPoints() {
			return resolveDelegate().getClassdiagramPoints();
		}

		public ICollaborationDiagramPoints getCollaborationDiagramPoints() {
			return resolveDelegate().getCollaborationDiagramPoints();
		}

		public IControllerFactoryPoints getControllerFactoryPoints() {
			return resolveDelegate().getControllerFactoryPoints();
		}

		public IComponentDiagramPoints getEMFComponentDiagramPoints() {
			return resolveDelegate().getEMFComponentDiagramPoints();
		}

		public IJavaResourceChangeListener getJavaChangedListener() {
			return resolveDelegate().getJavaChangedListener();
		}

		public IJavaCodeManager getJavaCodeManager() {
			return resolveDelegate().getJavaCodeManager();
		}

		public IModelBuilderFactory getModelBuilderFactory() {
			return resolveDelegate().getModelBuilderFactory();
		}

		public ProjectDescription getProjectDescription(IProject project) {
			return resolveDelegate().getProjectDescription(project);
		}

		public ISequenceDiagramPoints getSequenceDiagramPoints() {
			return resolveDelegate().getSequenceDiagramPoints();
		}

		public IComponentDiagramPoints getUMLComponentDiagramPoints() {
			return resolveDelegate().getUMLComponentDiagramPoints();
		}

		public ICompositeStructureDiagramPoints getUMLCompositeStructureDiagramPoints() {
			return resolveDelegate().getUMLCompositeStructureDiagramPoints();
		}

		public IUMLModelServicePoints getUMLModelServicePoints() {
			return resolveDelegate().getUMLModelServicePoints();
		}

		public IUMLModelManager newUMLModelManager(IProject project) {
			return resolveDelegate().newUMLModelManager(project);
		}

		/**
		 * @return the delegate
		 */
		private final IEclipseUMLEditionExtension resolveDelegate() {
			if (resolved) {
				return delegate;
			} else {
				resolved = true;
				try {
					// Instantiates the class named in the element's class attribute through the
					// extension registry, loading it from the contributing plug-in.
					Object object = configurationElement.createExecutableExtension(CLASS_ATTRIBUTE);
					// An object that does not implement the edition interface is rejected with the
					// class name as message; this exception is not caught here and reaches the
					// caller of the forwarding method.
					if(object instanceof IEclipseUMLEditionExtension)
						delegate = (IEclipseUMLEditionExtension) object;
					else
						throw new MissingExtensionException(configurationElement.getAttribute(CLASS_ATTRIBUTE));
				} catch (CoreException exception) {
					// Creation failures are logged, then rethrown unchecked with the class
					// attribute as message.
					LogManager.error(exception);
					throw new MissingExtensionException(configurationElement
							.getAttribute(CLASS_ATTRIBUTE));
				}
				return delegate;
			}
		}

		public IUseCaseDiagramPoints getUseCaseDiagramPoints() {
			return resolveDelegate().getUseCaseDiagramPoints();
		}

		public IActivityDiagramPoints getActivityDiagramPoints() {
			return resolveDelegate().getActivityDiagramPoints();
		}

		public IObjectDiagramPoints getObjectDiagramPoints() {
			return resolveDelegate().getObjectDiagramPoints();
		}

		public IStateDiagramPoints getStateDiagramPoints() {
			return resolveDelegate().getStateDiagramPoints();
		}

		public IReverseEngine getReverseEngine() {
			return resolveDelegate().getReverseEngine();
		}

		public IComponentDiagramPoints getComponentDiagramPoints() {
			return resolveDelegate().getComponentDiagramPoints();
		}
		
	}

	/**
	 * Unchecked signal that no usable edition was found; loadExtension catches it to show a
	 * dialog, while the proxy lets it propagate.
	 */
	private static class MissingExtensionException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public MissingExtensionException() {
			super();
		}

		public MissingExtensionException(String msg) {
			super(msg);
		}

	}

	public static IAnnotationFactory getAnnotationFactory() {
		return getEdition().getAnnotationFactory();
	}

	public static IClassDiagramPoints getClassDiagramPoints() {
		return getEdition().getClassdiagramPoints();
	}

	public static IUseCaseDiagramPoints getUseCaseDiagramPoints() {
		return getEdition().getUseCaseDiagramPoints();
	}

	public static IStateDiagramPoints getStateDiagramPoints() {
		return getEdition().getStateDiagramPoints();
	}

	public static IActivityDiagramPoints getActivityDiagramPoints() {
		return getEdition().getActivityDiagramPoints();
	}

	public static IObjectDiagramPoints getObjectDiagramPoints() {
		return getEdition().getObjectDiagramPoints();
	}

	public static ICollaborationDiagramPoints getCollaborationDiagramPoints() {
		return getEdition().getCollaborationDiagramPoints();
	}

	public static IComponentDiagramPoints getComponentDiagramPoints() {
		return getEdition().getComponentDiagramPoints();
	}

	public static IControllerFactoryPoints getControllerFactoryPoints() {
		return getEdition().getControllerFactoryPoints();
	}

	public static IComponentDiagramPoints getEMFComponentDiagramPoints() {
		return getEdition().getEMFComponentDiagramPoints();
	}

	public static IJavaResourceChangeListener getJavaChangeListener() {
		return getEdition().getJavaChangedListener();
	}

	public static IJavaCodeManager getJavaCodeManager() {
		return getEdition().getJavaCodeManager();
	}

	public static IModelBuilderFactory getModelBuilderFactory() {
		return getEdition().getModelBuilderFactory();
	}

	public static ProjectDescription getProjectDescription(IProject project) {
		return getEdition().getProjectDescription(project);
	}

	public static ISequenceDiagramPoints getSequenceDiagramPoints() {
		return getEdition().getSequenceDiagramPoints();
	}

	public static IComponentDiagramPoints getUMLComponentDiagramPoints() {
		return getEdition().getUMLComponentDiagramPoints();
	}

	public static ICompositeStructureDiagramPoints getUMLCompositeStructureDiagramPoints() {
		return getEdition().getUMLCompositeStructureDiagramPoints();
	}

	public static IUMLModelServicePoints getUMLModelServicePoints() {
		return getEdition().getUMLModelServicePoints();
	}

	public static IUMLModelManager getUMLModelManager(IProject project) {
		return getEdition().newUMLModelManager(project);
	}

	/**
	 * If loading selects nothing, extension stays null and the next call scans the registry again.
	 */
	private static IEclipseUMLEditionExtension getEdition() {
		if (extension == null) {
			loadExtension();
		}
		return extension;
	}

	private static void loadExtension() {
		IConfigurationElement[] configElements = Platform.getExtensionRegistry().getExtensionPoint(
				EXTENSION_POINT_ID).getConfigurationElements();
		try {
			if (configElements.length == 0)
				throw new MissingExtensionException();
			// The first STD element wins and ends the scan; a FREE element is taken but the scan
			// goes on, so a later STD element replaces it; other namespaces are skipped. Example
			// with namespaces [free, other, std]: index 0 stores the FREE proxy, index 1 is
			// skipped, index 2 replaces it with the STD proxy and breaks.
			for (int i = 0; i < configElements.length; i++) {

				IConfigurationElement element = configElements[i];

				String namespace = element.getDeclaringExtension().getNamespace();
				if (namespace.equals(STD_NAMESPACE)) {
					extension = new EclipseUMLEditionExtensionProxy(element);
					break;
				} else if (namespace.equals(FREE_NAMESPACE)) {
					extension = new EclipseUMLEditionExtensionProxy(element);
				} else {
					// An unknown element ends the scan with an error only when it is last and
					// nothing was chosen, e.g. [other, other] fails at index 1, while [free,
					// other] keeps the FREE proxy.
					boolean last = (i == configElements.length - 1);
					if (last && extension == null)
						throw new MissingExtensionException(element.getAttribute(CLASS_ATTRIBUTE));
				}

			}
		} catch (MissingExtensionException e) {
			// The failure is shown to the user and not rethrown, so loadExtension returns
			// normally.
			DialogManager.openError(UMLPlugin.getShell(), "Eclipse UML Fatal error", "Missing or unknown EclipseUML Edition Extension");
		}
	}

	public static IReverseEngine getReverseEngine() {
		return getEdition().getReverseEngine();
	}

	/*
	 * The same getters under the second names that some callers use.
	 */

	public static IModelBuilderFactory getBuilderFactory() {
		return getModelBuilderFactory();
	}

	/**
	 * The Java code manager, which creates the operations that write a builder to the Java source.
	 */
	public static IJavaCodeManager getOperationFactory() {
		return getJavaCodeManager();
	}

	/**
	 * This getter and getAssociationPoints below return the same object as getJavaCodeManager,
	 * like getOperationFactory above.
	 */
	public static IJavaCodeManager getOperationProvider() {
		return getJavaCodeManager();
	}

	public static IJavaCodeManager getAssociationPoints() {
		return getJavaCodeManager();
	}
}
