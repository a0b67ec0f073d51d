/*
 * Loads and hands out the UML plugin's shared UI resources: icon descriptors, cached SWT images
 * and overlay images, shared colors, fonts and cursors, plus a few host and workspace lookups.
 * Class initialization runs in textual order. The static block first fixes two base URLs. Then
 * most of a long run of public constants turn a folder and file name into an ImageDescriptor
 * through createIconDescriptor and getIconUrl, a few load from the JDT UI bundle or reuse JDT's
 * own descriptors, and the last group only aliases earlier constants. At run time getImage and
 * getOverlayImage turn descriptors into Images kept in two static maps until disposeImages frees
 * them. The image, font and cursor registries are created lazily on the default display by their
 * getters, and colors come from the editors plugin's shared table via the display thread.
 */
package com.lorsator.uml.resources;

import com.lorsator.uml.UMLPlugin;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.utils.InetAddressInfo;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.JavaElementImageDescriptor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.editors.text.EditorsPlugin;

/**
 * Manages shared system resources: icons, images, colors, fonts and cursors.
 */
public class SystemResourcesManager {

	private static final String JDT_PACKAGE_PREFIX = "com.uml.jdt.";
	/**
	 * Derived from the prefix when the class initializes, so the two cannot drift apart; for
	 * "com.uml.jdt." the length is 12.
	 */
	private static final int JDT_PACKAGE_PREFIX_LENGTH = JDT_PACKAGE_PREFIX.length();

	
	/**
	 * Base URL that getIconUrl resolves each relative icon path against, set once by the static
	 * block. When it is null, getIconUrl throws MalformedURLException and every constant built
	 * through createIconDescriptor falls back to the missing-image descriptor.
	 */
	private static URL installUrl = null;
	/**
	 * Base URL inside the JDT UI bundle for the same icons path; only createPluginIconDescriptor
	 * resolves against it. OSGi's Bundle.getEntry returns null when the bundle has no such entry,
	 * and the plugin icons then become missing-image descriptors.
	 */
	private static URL bundleEntryUrl = null;

	/**
	 * Created by getImageRegistry on first use and then kept; getRegisteredImage reads from it.
	 */
	private static ImageRegistry imageRegistry =  null;
	/**
	 * Created by getFontRegistry on first use; getFont, getFontByName and disposeImages all go
	 * through that getter, so none of them sees a null registry.
	 */
	private static FontRegistry fontRegistry = null;
	/**
	 * Created by getCursorRegistry on first use; getCursor both looks cursors up in it and stores
	 * new ones there.
	 */
	private static CursorRegistry cursorRegistry =  null;

  /**
   * Folder names below the icons root. createIconDescriptor joins one of them and a file name with
   * a slash, so dirObj16 with class.gif becomes the relative path obj16/class.gif.
   */
  private static final String dirObj16 = "obj16";
  private static final String dirOvr16 = "ovr16";
  private static final String dirWizban = "wizban";
  /**
   * The clcl16, dlcl16, etool16 and ctool16 names match the folders applyActionIcons builds by
   * putting c, d or e in front of lcl16 or tool16; it builds those strings itself rather than
   * reading these constants.
   */
  private static final String dirClcl16 = "clcl16";
  private static final String dirDlcl16 = "dlcl16";
  private static final String dirEtool16 = "etool16";
  private static final String dirCtool16 = "ctool16";
  private static final String dirCview16 = "cview16";
  /**
   * Many of the menu images below resolve in this folder, e.g. ucd/welcome.gif.
   */
  private static final String dirUcd = "ucd";
  private static final String dirStereotype = "stereotype";
  /**
   * Constant expressions built from dirStereotype, so the compiler folds them to stereotype/Meta
   * and so on; they hold their values before any static code runs, which the icon constants rely
   * on.
   */
  private static final String dirStereotypeMeta = dirStereotype + "/Meta";
  private static final String dirStereotypeAndroMDA = dirStereotype + "/AndroMDA";
  private static final String dirStereotypeJpa = dirStereotype + "/JPA";
  private static final String dirStereotypeNode = dirStereotype + "/Node";

  /**
   * Nested folder obj16/emf; the creation icons that follow resolve there.
   */
  private static final String dirObj16Emf = dirObj16 + "/emf";
  private static final String dirUmlElements = "UMLElements";
  private static final String dirObj16Profile = dirObj16 + "/profile";

  static {
    // Static initializers run in textual order, so this block runs before the icon constants below
    // and must stay above them: placed later, installUrl would still be null when
    // createIconDescriptor runs and every such constant would become the missing-image descriptor.
    String iconsPath = "/icons/full/";
    // Base for createIconDescriptor and getIconUrl, taken from this plugin for the relative icons
    // folder.
    installUrl = UMLPlugin.getInstallEntryURL(iconsPath);
    // The same relative folder looked up in the JDT UI bundle, used only by
    // createPluginIconDescriptor.
    bundleEntryUrl = JavaPlugin.getDefault().getBundle().getEntry(iconsPath);    
		// The registries start empty; each getter creates its registry on first use, bound to the
		// default display.
		imageRegistry =  null;
		fontRegistry = null;
		cursorRegistry =  null;  
  }  
	/* -----------------------------------------------
	 * Icons
	 * ----------------------------------------------- */

	/*
	 * obj16
	 */

  public static final ImageDescriptor emfEClassIcon = createIconDescriptor(dirObj16Emf, "CreateEPackage_eClassifiers_EClass.gif");

  /**
   * Each _on file sits beside its plain counterpart in the same folder; this one resolves to
   * obj16/emf/CreateEPackage_eClassifiers_EClass_on.gif under installUrl.
   */
  public static final ImageDescriptor emfEClassOnIcon = createIconDescriptor(dirObj16Emf, "CreateEPackage_eClassifiers_EClass_on.gif");

  public static final ImageDescriptor emfEPackageIcon = createIconDescriptor(dirObj16Emf, "CreateEPackage_eSubpackages_EPackage.gif");

  public static final ImageDescriptor emfEPackageOnIcon = createIconDescriptor(dirObj16Emf, "CreateEPackage_eSubpackages_EPackage_on.gif");

  public static final ImageDescriptor emfEEnumIcon = createIconDescriptor(dirObj16Emf, "CreateEPackage_eClassifiers_EEnum.gif");

  public static final ImageDescriptor emfEEnumOnIcon = createIconDescriptor(dirObj16Emf, "CreateEPackage_eClassifiers_EEnum_on.gif");

  public static final ImageDescriptor emfEDataTypeIcon = createIconDescriptor(dirObj16Emf, "CreateEPackage_eClassifiers_EDataType.gif");

  public static final ImageDescriptor emfEDataTypeOnIcon = createIconDescriptor(dirObj16Emf, "CreateEPackage_eClassifiers_EDataType_on.gif");

  /**
   * Building a URL does not touch the file, so a wrong file name here or in any
   * createIconDescriptor call only shows when the image is loaded.
   */
  public static final ImageDescriptor emfEAttributeIcon = createIconDescriptor(dirObj16Emf, "CreateEClass_eAttribute_EAttribute.gif");

  public static final ImageDescriptor emfEAttributeOnIcon = createIconDescriptor(dirObj16Emf, "CreateEClass_eAttribute_EAttribute_on.gif");

  public static final ImageDescriptor emfEOperationIcon = createIconDescriptor(dirObj16Emf, "CreateEClass_eOperations_EOperation.gif");

  public static final ImageDescriptor emfEOperationOnIcon = createIconDescriptor(dirObj16Emf, "CreateEClass_eOperations_EOperation_on.gif");

	/*
	 * wizban
	 */

	public static final ImageDescriptor bmpBeanWizardImage = createIconDescriptor(dirWizban, "BMPBeanWizard.gif");

	/**
	 * Wizard banners resolve in wizban, e.g. wizban/20_cmpbean_wiz.gif.
	 */
	public static final ImageDescriptor cmpBeanWizardImage = createIconDescriptor(dirWizban, "20_cmpbean_wiz.gif");

	public static final ImageDescriptor messageBeanWizardImage = createIconDescriptor(dirWizban, "message_bean_wiz.gif");

	public static final ImageDescriptor sessionBeanWizardImage = createIconDescriptor(dirWizban, "sessionBean_wiz.gif");

	public static final ImageDescriptor classDiagramWizardImage = createIconDescriptor(dirWizban, "class_diagram_wiz.gif");

	public static final ImageDescriptor sequenceDiagramWizardImage = createIconDescriptor(dirWizban, "sequence_diagram_wiz.gif");

	public static final ImageDescriptor usecaseDiagramWizardImage = createIconDescriptor(dirWizban, "usecase_diagram_wiz.gif");

	public static final ImageDescriptor allElementsDiagramWizardImage = createIconDescriptor(dirWizban, "allmodelelements_diagram_wiz.gif");

	public static final ImageDescriptor robustnessDiagramWizardImage = createIconDescriptor(dirWizban, "robustness_diagram_wiz.gif");

	public static final ImageDescriptor collaborationDiagramWizardImage = createIconDescriptor(dirWizban, "collaboration_diagram_wiz.gif");

	public static final ImageDescriptor objectDiagramWizardImage = createIconDescriptor(dirWizban, "object_diagram_wiz.gif");

	public static final ImageDescriptor statechartDiagramWizardImage = createIconDescriptor(dirWizban, "statechart_diagram_wiz.gif");

	public static final ImageDescriptor activityDiagramWizardImage = createIconDescriptor(dirWizban, "activity_diagram_wiz.gif");

	public static final ImageDescriptor componentDiagramWizardImage = createIconDescriptor(dirWizban, "component_diagram_wiz.gif");

	public static final ImageDescriptor deploymentDiagramWizardImage = createIconDescriptor(dirWizban, "deployment_diagram_wiz.gif");

	/**
	 * Although under the wizban heading, this and the diagram icons after it resolve in obj16,
	 * e.g. obj16/activityDiagram_on.gif.
	 */
	public static final ImageDescriptor activityDiagramOnIcon = createIconDescriptor(dirObj16, "activityDiagram_on.gif");

	public static final ImageDescriptor classDiagramOnIcon = createIconDescriptor(dirObj16, "classDiagram_on.gif");

	public static final ImageDescriptor collaborationDiagramOnIcon = createIconDescriptor(dirObj16, "collaborationDiagram_on.gif");

	public static final ImageDescriptor componentDiagramOnIcon = createIconDescriptor(dirObj16, "componentDiagram_on.gif");

	public static final ImageDescriptor deploymentDiagramOnIcon = createIconDescriptor(dirObj16, "deploymentDiagram_on.gif");

	public static final ImageDescriptor objectDiagramOnIcon = createIconDescriptor(dirObj16, "objectDiagram_on.gif");

	public static final ImageDescriptor sequenceDiagramOnIcon = createIconDescriptor(dirObj16, "sequenceDiagram_on.gif");

	public static final ImageDescriptor statechartDiagramOnIcon = createIconDescriptor(dirObj16, "statechartDiagram_on.gif");

	public static final ImageDescriptor usecaseDiagramOnIcon = createIconDescriptor(dirObj16, "usecaseDiagram_on.gif");

	/**
	 * No _on variant is loaded for this diagram; its banner is allElementsDiagramWizardImage.
	 */
	public static final ImageDescriptor allElementsDiagramIcon = createIconDescriptor(dirObj16, "allmodelelements_diagram.gif");

	public static final ImageDescriptor robustnessDiagramOnIcon = createIconDescriptor(dirObj16, "robustnessDiagram_on.gif");

	public static final ImageDescriptor profileDiagramOnIcon = createIconDescriptor(dirObj16, "profileDiagram_on.gif");

	public static final ImageDescriptor compositeStructureDiagramOnIcon = createIconDescriptor(dirObj16, "compositeStructureDiagram_on.gif");

	/**
	 * Plain counterpart of profileDiagramOnIcon, in the same obj16 folder.
	 */
	public static final ImageDescriptor profileDiagramIcon = createIconDescriptor(dirObj16, "profileDiagram.gif");

	/**
	 * CLASS_DIAGRAM_ICON below is this same object.
	 */
	public static final ImageDescriptor classDiagramIcon = createIconDescriptor(dirObj16, "classDiagram.gif");

	/**
	 * Loads the same file as classDiagramOnIcon through a separate descriptor. getImage keys its
	 * cache by the descriptor's toString, so whether the two share one cached Image depends on
	 * that string, not on object identity.
	 */
	public static final ImageDescriptor classDiagramSelectedIcon = createIconDescriptor(dirObj16, "classDiagram_on.gif");

	public static final ImageDescriptor classIcon = createIconDescriptor(dirObj16, "class.gif");

	public static final ImageDescriptor classOnIcon = createIconDescriptor(dirObj16, "class_on.gif");

	public static final ImageDescriptor interfaceIcon = createIconDescriptor(dirObj16, "interface.gif");

	public static final ImageDescriptor interfaceOnIcon = createIconDescriptor(dirObj16, "interface_on.gif");

	/**
	 * PACKAGE below is this same object.
	 */
	public static final ImageDescriptor packageIcon = createIconDescriptor(dirObj16, "package.gif");

	public static final ImageDescriptor packageOnIcon = createIconDescriptor(dirObj16, "package_on.gif");

	/**
	 * GENERALIZATION_ICON below is this object, while GENERALIZATION_IMAGE uses
	 * obj16/UML_Generalization.gif instead.
	 */
	public static final ImageDescriptor inheritanceIcon = createIconDescriptor(dirObj16, "inheritance.gif");

	public static final ImageDescriptor inheritanceOnIcon = createIconDescriptor(dirObj16, "inheritance_on.gif");

	public static final ImageDescriptor aggregationIcon = createIconDescriptor(dirObj16, "aggregation.gif");

	public static final ImageDescriptor aggregationOnIcon = createIconDescriptor(dirObj16, "aggregation_on.gif");

	public static final ImageDescriptor compositionIcon = createIconDescriptor(dirObj16, "composition.gif");

	public static final ImageDescriptor compositionOnIcon = createIconDescriptor(dirObj16, "composition_on.gif");

	public static final ImageDescriptor oneToManyIcon = createIconDescriptor(dirObj16, "one_to_many.gif");

	public static final ImageDescriptor oneToOneIcon = createIconDescriptor(dirObj16, "one_to_one.gif");

	/**
	 * DEPENDENCY_ICON aliases this first load of obj16/dependency.gif; three more descriptors on
	 * the same file follow under Alt names.
	 */
	public static final ImageDescriptor dependencyIcon = createIconDescriptor(dirObj16, "dependency.gif");

	public static final ImageDescriptor dependencyOnIcon = createIconDescriptor(dirObj16, "dependency_on.gif");

	public static final ImageDescriptor assocStereoIcon = createIconDescriptor(dirObj16, "assoc_stereo.gif");

	public static final ImageDescriptor indicationIcon = createIconDescriptor(dirObj16, "indication.gif");

	public static final ImageDescriptor indicationOnIcon = createIconDescriptor(dirObj16, "indication_on.gif");

	/**
	 * ASSOCIATION_ICON aliases this; ASSOCIATION_IMAGE uses UMLElements/Association.gif instead.
	 */
	public static final ImageDescriptor associationIcon = createIconDescriptor(dirObj16, "association.gif");

	public static final ImageDescriptor associationOnIcon = createIconDescriptor(dirObj16, "association_on.gif");

	/**
	 * NOTEPAD_ICON below is this same object.
	 */
	public static final ImageDescriptor noteIcon = createIconDescriptor(dirObj16, "note.gif");

	public static final ImageDescriptor noteOnIcon = createIconDescriptor(dirObj16, "note_on.gif");

	public static final ImageDescriptor interfaceProviderIcon = createIconDescriptor(dirObj16, "interface_provider.gif");

	public static final ImageDescriptor interfaceProviderOnIcon = createIconDescriptor(dirObj16, "interface_provider_on.gif");

	public static final ImageDescriptor requiredInterfaceIcon = createIconDescriptor(dirObj16, "required_interface.gif");

	public static final ImageDescriptor requiredInterfaceOnIcon = createIconDescriptor(dirObj16, "required_interface_on.gif");

	public static final ImageDescriptor interfaceConnectionIcon = createIconDescriptor(dirObj16, "interface_connection.gif");

	public static final ImageDescriptor interfaceConnectionOnIcon = createIconDescriptor(dirObj16, "interface_connection_on.gif");

	public static final ImageDescriptor minSizeIcon = createIconDescriptor(dirObj16, "min_size.gif");

	public static final ImageDescriptor maxSizeIcon = createIconDescriptor(dirObj16, "max_size.gif");

	public static final ImageDescriptor routerIcon = createIconDescriptor(dirObj16, "router.gif");

	/**
	 * ZOOM_ICON below is this same object.
	 */
	public static final ImageDescriptor zoomIcon = createIconDescriptor(dirObj16, "zoom.gif");

	public static final ImageDescriptor zoomOnIcon = createIconDescriptor(dirObj16, "zoom_on.gif");

	public static final ImageDescriptor zoomPlusIcon = createIconDescriptor(dirObj16, "zoomplus.gif");

	public static final ImageDescriptor zoomPlusOnIcon = createIconDescriptor(dirObj16, "zoomplus_on.gif");

	public static final ImageDescriptor zoomMinusIcon = createIconDescriptor(dirObj16, "zoomminus.gif");

	public static final ImageDescriptor zoomMinusOnIcon = createIconDescriptor(dirObj16, "zoomminus_on.gif");

	/**
	 * Source image for the zoom cursor built in getCursor; it is read there as ImageData, not
	 * turned into an Image, so it never enters imageCache.
	 */
	public static final ImageDescriptor cursorZoomIcon = createIconDescriptor(dirObj16, "cursor_zoom.gif");

	/**
	 * Mask paired with cursorZoomIcon in getCursor; SWT's Cursor constructor rejects a mask whose
	 * size differs from the source image.
	 */
	public static final ImageDescriptor cursorZoomMaskIcon = createIconDescriptor(dirObj16, "cursor_zoom_mask.gif");

	/**
	 * SELECT_ICON below is this object, and SELECT_HOT_ICON is selectionOnIcon.
	 */
	public static final ImageDescriptor selectionIcon = createIconDescriptor(dirObj16, "selection.gif");

	/**
	 * Loads obj16/interaction.gif; interactionIcon further down loads a different file,
	 * UMLElements/Interaction.gif.
	 */
	public static final ImageDescriptor interactionObj16Icon = createIconDescriptor(dirObj16, "interaction.gif");

	public static final ImageDescriptor selectionOnIcon = createIconDescriptor(dirObj16, "selection_on.gif");

	public static final ImageDescriptor backupIcon = createIconDescriptor(dirObj16, "backup.gif");

	public static final ImageDescriptor port100Icon = createIconDescriptor(dirObj16, "port100.gif");

	public static final ImageDescriptor linkGlobeIcon = createIconDescriptor(dirObj16, "Link_Globe.gif");

	/*
	 * UMLElements
	 */
	public static final ImageDescriptor umlClassIcon = createIconDescriptor(dirUmlElements, "Class.gif");

	/**
	 * UML element icons resolve in UMLElements, e.g. UMLElements/Enumeration.gif; several of these
	 * files are loaded a second time further down under Alt names.
	 */
	public static final ImageDescriptor umlEnumerationIcon = createIconDescriptor(dirUmlElements, "Enumeration.gif");

	public static final ImageDescriptor umlPackageIcon = createIconDescriptor(dirUmlElements, "Package.gif");

	public static final ImageDescriptor umlInterfaceIcon = createIconDescriptor(dirUmlElements, "Interface.gif");

	public static final ImageDescriptor umlPropertyIcon = createIconDescriptor(dirUmlElements, "Property.gif");

	public static final ImageDescriptor umlOperationIcon = createIconDescriptor(dirUmlElements, "Operation.gif");

	public static final ImageDescriptor umlCollaborationIcon = createIconDescriptor(dirUmlElements, "Collaboration.gif");

	/**
	 * First of three descriptors on UMLElements/DataType.gif; DATA_TYPE, DATA_TYPE_IMAGE and
	 * dataTypeIcon alias this one.
	 */
	public static final ImageDescriptor umlDataTypeIcon = createIconDescriptor(dirUmlElements, "DataType.gif");

	public static final ImageDescriptor umlArtifactIcon = createIconDescriptor(dirUmlElements, "Artifact.gif");

	public static final ImageDescriptor umlSignalIcon = createIconDescriptor(dirUmlElements, "Signal.gif");

	public static final ImageDescriptor umlConstructorIcon = createIconDescriptor(dirUmlElements, "Constructor.gif");

	/**
	 * ACTOR_IMAGE aliases this, while ACTOR_ICON uses obj16/actor.gif.
	 */
	public static final ImageDescriptor umlActorIcon = createIconDescriptor(dirUmlElements, "Actor.gif");

	public static final ImageDescriptor umlDeploymentSpecificationIcon = createIconDescriptor(dirUmlElements, "DeploymentSpecification.gif");

	/**
	 * Each event icon from here on is reached again through a short alias such as
	 * anyReceiveEventIcon; those aliases are the same objects, not new loads.
	 */
	public static final ImageDescriptor umlAnyReceiveEventIcon = createIconDescriptor(dirUmlElements, "AnyReceiveEvent.gif");

	public static final ImageDescriptor umlCallEventIcon = createIconDescriptor(dirUmlElements, "CallEvent.gif");

	public static final ImageDescriptor umlChangeEventIcon = createIconDescriptor(dirUmlElements, "ChangeEvent.gif");

	public static final ImageDescriptor umlCreationEventIcon = createIconDescriptor(dirUmlElements, "CreationEvent.gif");

	public static final ImageDescriptor umlExecutionEventIcon = createIconDescriptor(dirUmlElements, "ExecutionEvent.gif");

	public static final ImageDescriptor umlReceiveOperationEventIcon = createIconDescriptor(dirUmlElements, "ReceiveOperationEvent.gif");

	public static final ImageDescriptor umlReceiveSignalEventIcon = createIconDescriptor(dirUmlElements, "ReceiveSignalEvent.gif");

	public static final ImageDescriptor umlSendOperationEventIcon = createIconDescriptor(dirUmlElements, "SendOperationEvent.gif");

	public static final ImageDescriptor umlSendSignalEventIcon = createIconDescriptor(dirUmlElements, "SendSignalEvent.gif");

	public static final ImageDescriptor umlSignalEventIcon = createIconDescriptor(dirUmlElements, "SignalEvent.gif");

	public static final ImageDescriptor umlTimeEventIcon = createIconDescriptor(dirUmlElements, "TimeEvent.gif");

	public static final ImageDescriptor umlDestructionEventIcon = createIconDescriptor(dirUmlElements, "DestructionEvent.gif");

	public static final ImageDescriptor umlDeviceIcon = createIconDescriptor(dirUmlElements, "Device.gif");

	public static final ImageDescriptor umlExecutionEnvironmentIcon = createIconDescriptor(dirUmlElements, "ExecutionEnvironment.gif");

	public static final ImageDescriptor umlPrimitiveTypeIcon = createIconDescriptor(dirUmlElements, "PrimitiveType.gif");

	public static final ImageDescriptor umlComponentIcon = createIconDescriptor(dirUmlElements, "Component.gif");

	/**
	 * NODE_IMAGE aliases this UMLElements/Node.gif load, unlike NODE and NODE_ICON, which hold
	 * obj16/node.gif.
	 */
	public static final ImageDescriptor umlNodeIcon = createIconDescriptor(dirUmlElements, "Node.gif");

	public static final ImageDescriptor umlUseCaseIcon = createIconDescriptor(dirUmlElements, "UseCase.gif");

	public static final ImageDescriptor umlStateMachineIcon = createIconDescriptor(dirUmlElements, "StateMachine.gif");

	public static final ImageDescriptor umlStereotypedClassIcon = createIconDescriptor(dirUmlElements, "StereotypedClass.gif");

	public static final ImageDescriptor umlStereotypedNodeIcon = createIconDescriptor(dirUmlElements, "StereotypedNode.gif");

	public static final ImageDescriptor umlStereotypedComponentIcon = createIconDescriptor(dirUmlElements, "StereotypedComponent.gif");

	public static final ImageDescriptor umlStereotypedArtifactIcon = createIconDescriptor(dirUmlElements, "StereotypedArtifact.gif");

	/**
	 * subsystemIcon aliases this, while SUBSYSTEM and SUBSYSTEM_ICON use obj16/system.gif instead.
	 */
	public static final ImageDescriptor umlSubsystemIcon = createIconDescriptor(dirUmlElements, "Subsystem.gif");

	/**
	 * Second descriptor on UMLElements/DataType.gif; DATATYPE_ICON aliases this one.
	 */
	public static final ImageDescriptor umlDataTypeAltIcon = createIconDescriptor(dirUmlElements, "DataType.gif");

	public static final ImageDescriptor umlInstanceSpecificationIcon = createIconDescriptor(dirUmlElements, "InstanceSpecification.gif");

	
	/**
	 * These obj16 icons follow the UMLElements group although no heading marks the switch back.
	 */
	public static final ImageDescriptor backupOnIcon = createIconDescriptor(dirObj16, "backup_on.gif");

	public static final ImageDescriptor restoreIcon = createIconDescriptor(dirObj16, "restore.gif");

	public static final ImageDescriptor linkOnIcon = createIconDescriptor(dirObj16, "link_on.gif");

	public static final ImageDescriptor linkOffIcon = createIconDescriptor(dirObj16, "link_off.gif");

	public static final ImageDescriptor labelOnIcon = createIconDescriptor(dirObj16, "label_on.gif");

	public static final ImageDescriptor labelOffIcon = createIconDescriptor(dirObj16, "label_off.gif");

	public static final ImageDescriptor restoreOnIcon = createIconDescriptor(dirObj16, "restore_on.gif");

	/**
	 * Welcome images resolve in ucd: ucd/welcome.gif here and ucd/welcome_ja.gif next.
	 */
	public static final ImageDescriptor welcomeIcon = createIconDescriptor(dirUcd, "welcome.gif");

	public static final ImageDescriptor welcomeJaIcon = createIconDescriptor(dirUcd, "welcome_ja.gif");

	/**
	 * The four files methpub_obj.gif, methpro_obj.gif, methpri_obj.gif and methdef_obj.gif follow;
	 * METHOD_PUBLIC through METHOD_DEFAULT alias them in the same order.
	 */
	public static final ImageDescriptor methodPublicIcon = createIconDescriptor(dirObj16, "methpub_obj.gif");

	public static final ImageDescriptor methodProtectedIcon = createIconDescriptor(dirObj16, "methpro_obj.gif");

	public static final ImageDescriptor methodPrivateIcon = createIconDescriptor(dirObj16, "methpri_obj.gif");

	public static final ImageDescriptor methodDefaultIcon = createIconDescriptor(dirObj16, "methdef_obj.gif");

	/**
	 * These load the meth_Ass_*_obj.gif files; the ACCESSOR_METHOD_* constants below alias them in
	 * the same order.
	 */
	public static final ImageDescriptor methodAssPublicIcon = createIconDescriptor(dirObj16, "meth_Ass_pub_obj.gif");

	public static final ImageDescriptor methodAssProtectedIcon = createIconDescriptor(dirObj16, "meth_Ass_pro_obj.gif");

	public static final ImageDescriptor methodAssPrivateIcon = createIconDescriptor(dirObj16, "meth_Ass_pri_obj.gif");

	public static final ImageDescriptor methodAssDefaultIcon = createIconDescriptor(dirObj16, "meth_Ass_def_obj.gif");

	/**
	 * ECLIPSE_PACKAGE_FIGURE aliases this.
	 */
	public static final ImageDescriptor packageObjIcon = createIconDescriptor(dirObj16, "package_obj.gif");

	/**
	 * ECLIPSE_OBJECT_FIGURE aliases this obj16/class_obj.gif load.
	 */
	public static final ImageDescriptor classObjIcon = createIconDescriptor(dirObj16, "class_obj.gif");

	public static final ImageDescriptor plusIcon = createIconDescriptor(dirObj16, "plus.gif");

	/**
	 * The file on disk is named moins.gif, so searching for the constant's name will not find the
	 * image.
	 */
	public static final ImageDescriptor minusIcon = createIconDescriptor(dirObj16, "moins.gif");

	/**
	 * Loads class_protected_obj.gif here, then class_private_obj.gif and class_default_obj.gif,
	 * all from obj16.
	 */
	public static final ImageDescriptor classProtectedIcon = createIconDescriptor(dirObj16, "class_protected_obj.gif");

	public static final ImageDescriptor classPrivateIcon = createIconDescriptor(dirObj16, "class_private_obj.gif");

	public static final ImageDescriptor classDefaultIcon = createIconDescriptor(dirObj16, "class_default_obj.gif");

	/**
	 * INNER_CLASS_PUBLIC through INNER_CLASS_DEFAULT below alias these four, in the same order.
	 */
	public static final ImageDescriptor innerClassPublicIcon = createIconDescriptor(dirObj16, "innerclass_public_obj.gif");

	public static final ImageDescriptor innerClassProtectedIcon = createIconDescriptor(dirObj16, "innerclass_protected_obj.gif");

	public static final ImageDescriptor innerClassPrivateIcon = createIconDescriptor(dirObj16, "innerclass_private_obj.gif");

	public static final ImageDescriptor innerClassDefaultIcon = createIconDescriptor(dirObj16, "innerclass_default_obj.gif");

	/**
	 * INNER_INTERFACE_PUBLIC through INNER_INTERFACE_DEFAULT below alias these four.
	 */
	public static final ImageDescriptor innerInterfacePublicIcon = createIconDescriptor(dirObj16, "innerinterface_public_obj.gif");

	public static final ImageDescriptor innerInterfaceProtectedIcon = createIconDescriptor(dirObj16, "innerinterface_protected_obj.gif");

	public static final ImageDescriptor innerInterfacePrivateIcon = createIconDescriptor(dirObj16, "innerinterface_private_obj.gif");

	public static final ImageDescriptor innerInterfaceDefaultIcon = createIconDescriptor(dirObj16, "innerinterface_default_obj.gif");

	/**
	 * INTERFACE_PUBLIC through INTERFACE_DEFAULT alias these four; INTERFACE_IMAGE instead uses
	 * UMLElements/Interface.gif.
	 */
	public static final ImageDescriptor interfacePublicIcon = createIconDescriptor(dirObj16, "interface_public_obj.gif");

	public static final ImageDescriptor interfaceProtectedIcon = createIconDescriptor(dirObj16, "interface_protected_obj.gif");

	public static final ImageDescriptor interfacePrivateIcon = createIconDescriptor(dirObj16, "interface_private_obj.gif");

	public static final ImageDescriptor interfaceDefaultIcon = createIconDescriptor(dirObj16, "interface_default_obj.gif");

	/**
	 * FIELD_PUBLIC through FIELD_DEFAULT alias these four.
	 */
	public static final ImageDescriptor fieldPublicIcon = createIconDescriptor(dirObj16, "field_public_obj.gif");

	public static final ImageDescriptor fieldProtectedIcon = createIconDescriptor(dirObj16, "field_protected_obj.gif");

	public static final ImageDescriptor fieldPrivateIcon = createIconDescriptor(dirObj16, "field_private_obj.gif");

	public static final ImageDescriptor fieldDefaultIcon = createIconDescriptor(dirObj16, "field_default_obj.gif");

	/**
	 * ASSOCIATION_FIELD_PUBLIC through ASSOCIATION_FIELD_DEFAULT alias the four
	 * field_Ass_*_obj.gif loads.
	 */
	public static final ImageDescriptor fieldAssPublicIcon = createIconDescriptor(dirObj16, "field_Ass_public_obj.gif");

	public static final ImageDescriptor fieldAssProtectedIcon = createIconDescriptor(dirObj16, "field_Ass_protected_obj.gif");

	public static final ImageDescriptor fieldAssPrivateIcon = createIconDescriptor(dirObj16, "field_Ass_private_obj.gif");

	public static final ImageDescriptor fieldAssDefaultIcon = createIconDescriptor(dirObj16, "field_Ass_default_obj.gif");

	/**
	 * PROPERTY_PUBLIC through PROPERTY_DEFAULT alias these four.
	 */
	public static final ImageDescriptor propertyPublicIcon = createIconDescriptor(dirObj16, "property_public.gif");

	public static final ImageDescriptor propertyProtectedIcon = createIconDescriptor(dirObj16, "property_protected.gif");

	public static final ImageDescriptor propertyPrivateIcon = createIconDescriptor(dirObj16, "property_private.gif");

	public static final ImageDescriptor propertyDefaultIcon = createIconDescriptor(dirObj16, "property_default.gif");

	/**
	 * Loads the same property_public.gif as propertyPublicIcon but through a new descriptor; the
	 * ASSOCIATION_PROPERTY_* aliases use these Alt loads, so both alias groups show the same
	 * pictures through different objects.
	 */
	public static final ImageDescriptor propertyPublicAltIcon = createIconDescriptor(dirObj16, "property_public.gif");

	public static final ImageDescriptor propertyProtectedAltIcon = createIconDescriptor(dirObj16, "property_protected.gif");

	public static final ImageDescriptor propertyPrivateAltIcon = createIconDescriptor(dirObj16, "property_private.gif");

	public static final ImageDescriptor propertyDefaultAltIcon = createIconDescriptor(dirObj16, "property_default.gif");

	/**
	 * Resolves in UMLElements although obj16 icons surround it.
	 */
	public static final ImageDescriptor interactionIcon = createIconDescriptor(dirUmlElements, "Interaction.gif");

	public static final ImageDescriptor jcuObjIcon = createIconDescriptor(dirObj16, "jcu_obj.gif");

	/*
	 * etool16
	 */
	public static final ImageDescriptor newEnumToolImage = createPluginIconDescriptor(dirEtool16, "newenum_wiz.gif");

	/**
	 * Taken from JDT UI's own image table rather than loaded here, so the picture is whatever JDT
	 * UI defines for it.
	 */
	public static final ImageDescriptor newClassToolImage = JavaPluginImages.DESC_TOOL_NEWCLASS;

	public static final ImageDescriptor newInterfaceToolImage = JavaPluginImages.DESC_TOOL_NEWINTERFACE;

	public static final ImageDescriptor newPackageToolImage = JavaPluginImages.DESC_TOOL_NEWPACKAGE;

	/**
	 * The very same JDT object as newPackageToolImage, not a second load.
	 */
	public static final ImageDescriptor newPackageToolImageAlt = JavaPluginImages.DESC_TOOL_NEWPACKAGE;

	/*
	 * wizban
	 */

	public static final ImageDescriptor newInterfaceWizardImage = createIconDescriptor(dirWizban, "newint_wiz.gif");

	public static final ImageDescriptor newPackageWizardImage = createIconDescriptor(dirWizban, "newpack_wiz.gif");

	/**
	 * The E-prefixed wizard banners that follow each resolve in wizban, e.g.
	 * wizban/newEPack_wiz.gif.
	 */
	public static final ImageDescriptor newEPackageWizardImage = createIconDescriptor(dirWizban, "newEPack_wiz.gif");

	public static final ImageDescriptor newEClassWizardImage = createIconDescriptor(dirWizban, "newEClass_wiz.gif");

	public static final ImageDescriptor newEEnumWizardImage = createIconDescriptor(dirWizban, "newEEnum_wiz.gif");

	public static final ImageDescriptor newEDataTypeWizardImage = createIconDescriptor(dirWizban, "newEDataType_wiz.gif");

	public static final ImageDescriptor dependencyPropertyWizardImage = createIconDescriptor(dirWizban, "dependency_property_wiz.gif");

	public static final ImageDescriptor generalizationPropertyWizardImage = createIconDescriptor(dirWizban, "generalization_property_wiz.gif");

	public static final ImageDescriptor associationPropertyWizardImage = createIconDescriptor(dirWizban, "association_property_wiz.gif");

	/**
	 * Resolves in wizban although its name does not say so: wizban/pack_property.gif.
	 */
	public static final ImageDescriptor packPropertyIcon = createIconDescriptor(dirWizban, "pack_property.gif");

	/*
	 * profile
	 */
	public static final ImageDescriptor profileStereotypeIcon = createIconDescriptor(dirObj16Profile, "stereotype.gif");

	/**
	 * Profile icons resolve in obj16/profile; obj16/profile/class.gif is a different file from the
	 * obj16/class.gif behind classIcon.
	 */
	public static final ImageDescriptor profileClassIcon = createIconDescriptor(dirObj16Profile, "class.gif");

	public static final ImageDescriptor profileExtensionIcon = createIconDescriptor(dirObj16Profile, "extension.gif");

	public static final ImageDescriptor profileElementIcon = createIconDescriptor(dirObj16Profile, "element.gif");

	public static final ImageDescriptor profileEnumerationIcon = createIconDescriptor(dirObj16Profile, "enumeration.gif");

	public static final ImageDescriptor profileEnumerationLiteralIcon = createIconDescriptor(dirObj16Profile, "enumeration_literal.gif");

	/**
	 * The Copy constants are the same objects as the originals above, not second loads;
	 * ENUMERATION and ENUMERATION_LITERAL reach the originals through them, so they hold the same
	 * objects as the aliases that point at the originals directly.
	 */
	public static final ImageDescriptor profileEnumerationLiteralCopyIcon = profileEnumerationLiteralIcon;

	public static final ImageDescriptor profileEnumerationCopyIcon = profileEnumerationIcon;

	public static final ImageDescriptor profileStereotypeCopyIcon = profileStereotypeIcon;

	public static final ImageDescriptor profileClassCopyIcon = profileClassIcon;

	public static final ImageDescriptor profileExtensionCopyIcon = profileExtensionIcon;

	public static final ImageDescriptor profileElementCopyIcon = profileElementIcon;

	/*
	 * UMLElements
	 */
	public static final ImageDescriptor umlClassAltIcon = createIconDescriptor(dirUmlElements, "Class.gif");

	/**
	 * Second descriptor on UMLElements/Package.gif; UML_PACKAGE aliases the first, umlPackageIcon.
	 */
	public static final ImageDescriptor umlPackageAltIcon = createIconDescriptor(dirUmlElements, "Package.gif");

	/**
	 * ENUMERATION_IMAGE aliases this second load; UML_ENUMERATION aliases the first.
	 */
	public static final ImageDescriptor umlEnumerationAltIcon = createIconDescriptor(dirUmlElements, "Enumeration.gif");

	/**
	 * ASSOCIATION_IMAGE aliases this.
	 */
	public static final ImageDescriptor umlAssociationIcon = createIconDescriptor(dirUmlElements, "Association.gif");

	/**
	 * Third descriptor on UMLElements/DataType.gif; DATATYPE_IMAGE aliases this one, so
	 * DATATYPE_IMAGE and DATA_TYPE_IMAGE are different objects for the same file.
	 */
	public static final ImageDescriptor umlDataTypeAlt2Icon = createIconDescriptor(dirUmlElements, "DataType.gif");

	/**
	 * COLLABORATION_IMAGE aliases this second load of UMLElements/Collaboration.gif.
	 */
	public static final ImageDescriptor umlCollaborationAltIcon = createIconDescriptor(dirUmlElements, "Collaboration.gif");

	public static final ImageDescriptor umlOperationAltIcon = createIconDescriptor(dirUmlElements, "Operation.gif");

	/**
	 * UML_ACCESSOR_OPERATION aliases this Operation_Ass.gif load.
	 */
	public static final ImageDescriptor umlOperationAssIcon = createIconDescriptor(dirUmlElements, "Operation_Ass.gif");

	public static final ImageDescriptor umlPropertyAltIcon = createIconDescriptor(dirUmlElements, "Property.gif");

	/**
	 * UML_ASSOCIATION_ATTRIBUTE aliases this.
	 */
	public static final ImageDescriptor umlPropertyAssIcon = createIconDescriptor(dirUmlElements, "Property_Ass.gif");

	public static final ImageDescriptor umlStateIcon = createIconDescriptor(dirUmlElements, "State.gif");

	public static final ImageDescriptor umlInterfaceAltIcon = createIconDescriptor(dirUmlElements, "Interface.gif");

	public static final ImageDescriptor umlShowMultiplicityIcon = createIconDescriptor(dirUmlElements, "ShowMultiplicity.gif");

	public static final ImageDescriptor umlHideMultiplicityIcon = createIconDescriptor(dirUmlElements, "hide_multiplicity.gif");

	/*
	 * obj16
	 */

	public static final ImageDescriptor actorIcon = createIconDescriptor(dirObj16, "actor.gif");

	/**
	 * Actor and use case icons, each with an _on file, resolve in obj16; ACTOR_ICON aliases
	 * actorIcon, and USECASE_ICON and USE_CASE alias usecaseIcon.
	 */
	public static final ImageDescriptor actorOnIcon = createIconDescriptor(dirObj16, "actor_on.gif");

	public static final ImageDescriptor usecaseIcon = createIconDescriptor(dirObj16, "usecase.gif");

	public static final ImageDescriptor usecaseOnIcon = createIconDescriptor(dirObj16, "usecase_on.gif");

	/**
	 * COLLABORATION aliases this obj16/collaboration.gif load, which differs from the files behind
	 * COLLABORATION_ICON and COLLABORATION_IMAGE.
	 */
	public static final ImageDescriptor collaborationIcon = createIconDescriptor(dirObj16, "collaboration.gif");

	public static final ImageDescriptor collaborationOnIcon = createIconDescriptor(dirObj16, "collaboration_on.gif");

	/**
	 * SUBSYSTEM aliases this first load of obj16/system.gif; two more loads of the same file
	 * follow as systemAltIcon and systemAlt2Icon.
	 */
	public static final ImageDescriptor systemIcon = createIconDescriptor(dirObj16, "system.gif");

	public static final ImageDescriptor systemOnIcon = createIconDescriptor(dirObj16, "system_on.gif");

	/**
	 * Second descriptor on obj16/inheritance.gif, separate from inheritanceIcon.
	 */
	public static final ImageDescriptor inheritanceAltIcon = createIconDescriptor(dirObj16, "inheritance.gif");

	public static final ImageDescriptor inheritanceAltOnIcon = createIconDescriptor(dirObj16, "inheritance_on.gif");

	public static final ImageDescriptor dependencyAltIcon = createIconDescriptor(dirObj16, "dependency.gif");

	public static final ImageDescriptor dependencyAltOnIcon = createIconDescriptor(dirObj16, "dependency_on.gif");

	/**
	 * Third descriptor on obj16/dependency.gif; dependencyAlt3Icon further down is a fourth.
	 */
	public static final ImageDescriptor dependencyAlt2Icon = createIconDescriptor(dirObj16, "dependency.gif");

	public static final ImageDescriptor dependencyAlt2OnIcon = createIconDescriptor(dirObj16, "dependency_on.gif");

	public static final ImageDescriptor communicationIcon = createIconDescriptor(dirObj16, "communication.gif");

	public static final ImageDescriptor communicationOnIcon = createIconDescriptor(dirObj16, "communication_on.gif");

	/**
	 * Entity, boundary and control each come as plain and _on loads here, with _off files further
	 * down.
	 */
	public static final ImageDescriptor entityIcon = createIconDescriptor(dirObj16, "entity.gif");

	public static final ImageDescriptor entityOnIcon = createIconDescriptor(dirObj16, "entity_on.gif");

	public static final ImageDescriptor boundaryIcon = createIconDescriptor(dirObj16, "boundary.gif");

	public static final ImageDescriptor boundaryOnIcon = createIconDescriptor(dirObj16, "boundary_on.gif");

	/**
	 * controllerIcon aliases this obj16/control.gif load, unlike USECASE_CONTROLLER_IMAGE, which
	 * uses stereotype/Meta/control.gif.
	 */
	public static final ImageDescriptor controlIcon = createIconDescriptor(dirObj16, "control.gif");

	public static final ImageDescriptor controlOnIcon = createIconDescriptor(dirObj16, "control_on.gif");

	/**
	 * START_ICON aliases this.
	 */
	public static final ImageDescriptor initialStateIcon = createIconDescriptor(dirObj16, "initialState.gif");

	public static final ImageDescriptor initialStateOnIcon = createIconDescriptor(dirObj16, "initialState_on.gif");

	/**
	 * END_ICON aliases this.
	 */
	public static final ImageDescriptor finalStateIcon = createIconDescriptor(dirObj16, "finalState.gif");

	public static final ImageDescriptor finalStateOnIcon = createIconDescriptor(dirObj16, "finalState_on.gif");

	public static final ImageDescriptor stateIcon = createIconDescriptor(dirObj16, "state.gif");

	public static final ImageDescriptor stateOnIcon = createIconDescriptor(dirObj16, "state_on.gif");

	/**
	 * HISTORY_ICON aliases this.
	 */
	public static final ImageDescriptor historyIcon = createIconDescriptor(dirObj16, "history.gif");

	public static final ImageDescriptor historyOnIcon = createIconDescriptor(dirObj16, "history_on.gif");

	public static final ImageDescriptor joinIcon = createIconDescriptor(dirObj16, "join.gif");

	/**
	 * Second descriptor on obj16/join.gif; JOIN_ICON aliases the first.
	 */
	public static final ImageDescriptor joinAltIcon = createIconDescriptor(dirObj16, "join.gif");

	/**
	 * ACCEPT_EVENT_ICON aliases this; the file is accep_event.gif.
	 */
	public static final ImageDescriptor acceptEventIcon = createIconDescriptor(dirObj16, "accep_event.gif");

	/**
	 * TRANSITION_ICON aliases this.
	 */
	public static final ImageDescriptor transitionIcon = createIconDescriptor(dirObj16, "transition.gif");

	public static final ImageDescriptor transitionOnIcon = createIconDescriptor(dirObj16, "transition_on.gif");

	public static final ImageDescriptor activityIcon = createIconDescriptor(dirObj16, "activity.gif");

	public static final ImageDescriptor activityOnIcon = createIconDescriptor(dirObj16, "activity_on.gif");

	/**
	 * DECISION_ICON aliases this, not newDecisionIcon further down.
	 */
	public static final ImageDescriptor decisionIcon = createIconDescriptor(dirObj16, "decision.gif");

	public static final ImageDescriptor decisionOnIcon = createIconDescriptor(dirObj16, "decision_on.gif");

	public static final ImageDescriptor instanceIcon = createIconDescriptor(dirObj16, "instance.gif");

	public static final ImageDescriptor instanceOnIcon = createIconDescriptor(dirObj16, "instance_on.gif");

	/**
	 * OBJECT_FLOW_ICON aliases this.
	 */
	public static final ImageDescriptor objectFlowIcon = createIconDescriptor(dirObj16, "object_flow.gif");

	public static final ImageDescriptor objectFlowOnIcon = createIconDescriptor(dirObj16, "object_flow_on.gif");

	/**
	 * SIGNAL_IN_ICON aliases this, and SIGNAL_OUT_ICON aliases signalSendingIcon.
	 */
	public static final ImageDescriptor signalReceiptIcon = createIconDescriptor(dirObj16, "signal_receipt.gif");

	public static final ImageDescriptor signalReceiptOnIcon = createIconDescriptor(dirObj16, "signal_receipt_on.gif");

	public static final ImageDescriptor signalSendingIcon = createIconDescriptor(dirObj16, "signal_sending.gif");

	public static final ImageDescriptor signalSendingOnIcon = createIconDescriptor(dirObj16, "signal_sending_on.gif");

	/**
	 * SUBSYSTEM_ICON aliases this second load of obj16/system.gif.
	 */
	public static final ImageDescriptor systemAltIcon = createIconDescriptor(dirObj16, "system.gif");

	public static final ImageDescriptor systemAltOnIcon = createIconDescriptor(dirObj16, "system_on.gif");

	/**
	 * COMPONENT aliases this, COMPONENT_ICON aliases componentAltIcon, a later load of the same
	 * obj16/component.gif, and COMPONENT_IMAGE uses UMLElements/Component.gif.
	 */
	public static final ImageDescriptor componentIcon = createIconDescriptor(dirObj16, "component.gif");

	public static final ImageDescriptor componentOnIcon = createIconDescriptor(dirObj16, "component_on.gif");

	public static final ImageDescriptor componentInterfaceIcon = createIconDescriptor(dirObj16, "component_interface.gif");

	public static final ImageDescriptor componentInterfaceOnIcon = createIconDescriptor(dirObj16, "component_interface_on.gif");

	public static final ImageDescriptor systemAlt2Icon = createIconDescriptor(dirObj16, "system.gif");

	public static final ImageDescriptor systemAlt2OnIcon = createIconDescriptor(dirObj16, "system_on.gif");

	public static final ImageDescriptor inheritanceAlt2Icon = createIconDescriptor(dirObj16, "inheritance.gif");

	public static final ImageDescriptor inheritanceAlt2OnIcon = createIconDescriptor(dirObj16, "inheritance_on.gif");

	/**
	 * GENERALIZATION_IMAGE aliases this; it lives in obj16, not in UMLElements.
	 */
	public static final ImageDescriptor umlGeneralizationIcon = createIconDescriptor(dirObj16, "UML_Generalization.gif");

	public static final ImageDescriptor componentImplementationIcon = createIconDescriptor(dirObj16, "component_implementation.gif");

	public static final ImageDescriptor componentImplementationOnIcon = createIconDescriptor(dirObj16, "component_implementation_on.gif");

	public static final ImageDescriptor implementationOnIcon = createIconDescriptor(dirObj16, "implementation_on.gif");

	public static final ImageDescriptor implementationIcon = createIconDescriptor(dirObj16, "implementation.gif");

	public static final ImageDescriptor elementImportOnIcon = createIconDescriptor(dirObj16, "element_importOn.gif");

	public static final ImageDescriptor elementImportIcon = createIconDescriptor(dirObj16, "element_import.gif");

	public static final ImageDescriptor packageImportIcon = createIconDescriptor(dirObj16, "package_import.gif");

	public static final ImageDescriptor dependencyAlt3Icon = createIconDescriptor(dirObj16, "dependency.gif");

	public static final ImageDescriptor dependencyAlt3OnIcon = createIconDescriptor(dirObj16, "dependency_on.gif");

	/**
	 * Unlike the constants around it this field is not final, so code may reassign it. NODE and
	 * NODE_ICON copied its value once during class initialization and keep the original descriptor
	 * after any reassignment.
	 */
	public static ImageDescriptor nodeIcon = createIconDescriptor(dirObj16, "node.gif");

	/**
	 * Also not final; a reassignment takes effect only for code that reads this field itself.
	 */
	public static ImageDescriptor nodeOnIcon = createIconDescriptor(dirObj16, "node_on.gif");

	/**
	 * Not final either; a second load of obj16/aggregation.gif, separate from aggregationIcon.
	 */
	public static ImageDescriptor aggregationAltIcon = createIconDescriptor(dirObj16, "aggregation.gif");

	public static ImageDescriptor aggregationAltOnIcon = createIconDescriptor(dirObj16, "aggregation_on.gif");

	/**
	 * Not final; loads obj16/extension.gif, a different file from obj16/profile/extension.gif
	 * behind profileExtensionIcon.
	 */
	public static ImageDescriptor extensionIcon = createIconDescriptor(dirObj16, "extension.gif");

	public static ImageDescriptor extensionOnIcon = createIconDescriptor(dirObj16, "extension_on.gif");

	public static final ImageDescriptor newPrimitiveTypeIcon = createIconDescriptor(dirObj16, "newprimitivetype.gif");

	public static final ImageDescriptor newPrimitiveTypeAltIcon = createIconDescriptor(dirObj16, "newPrimitivetype.gif");

	/**
	 * JAVADOC_IMAGE aliases this.
	 */
	public static final ImageDescriptor javadocIcon = createIconDescriptor(dirObj16, "javadoc.gif");

	/**
	 * NO_TAGGED_VALUE and NO_TAGGED_VALUE_ICON both alias this one object.
	 */
	public static final ImageDescriptor notaggedValueIcon = createIconDescriptor(dirObj16, "NotaggedValue.gif");

	public static final ImageDescriptor codeIcon = createIconDescriptor(dirObj16, "code.gif");

	public static final ImageDescriptor moveUpIcon = createIconDescriptor(dirObj16, "moveUp.gif");

	public static final ImageDescriptor moveDownIcon = createIconDescriptor(dirObj16, "moveDown.gif");

	/*
	 * stereotype
	 */
	public static final ImageDescriptor jpaDetailsIcon = createIconDescriptor(dirStereotypeJpa, "jpa_details.gif");

	/**
	 * JPA stereotype icons resolve in stereotype/JPA, e.g. stereotype/JPA/jpa.gif.
	 */
	public static final ImageDescriptor jpaIcon = createIconDescriptor(dirStereotypeJpa, "jpa.gif");

	/**
	 * stereotype/JPA/entity.gif is a different file from obj16/entity.gif and
	 * stereotype/Meta/entity.gif, because the folder is part of the resolved path.
	 */
	public static final ImageDescriptor jpaEntityIcon = createIconDescriptor(dirStereotypeJpa, "entity.gif");

	public static final ImageDescriptor jpaMappedSuperclassIcon = createIconDescriptor(dirStereotypeJpa, "mapped_superclass.gif");

	/**
	 * EMBEDDABLE_IMAGE aliases this, and MAPPED_SUPERCLASS_IMAGE aliases jpaMappedSuperclassIcon.
	 */
	public static final ImageDescriptor jpaEmbeddableIcon = createIconDescriptor(dirStereotypeJpa, "embeddable.gif");

	public static final ImageDescriptor jpaOneToOneIcon = createIconDescriptor(dirStereotypeJpa, "one_to_one.gif");

	public static final ImageDescriptor jpaOneToManyIcon = createIconDescriptor(dirStereotypeJpa, "one_to_many.gif");

	public static final ImageDescriptor jpaManyToOneIcon = createIconDescriptor(dirStereotypeJpa, "many_to_one.gif");

	public static final ImageDescriptor jpaManyToManyIcon = createIconDescriptor(dirStereotypeJpa, "many_to_many.gif");

	public static final ImageDescriptor newEjbIcon = createIconDescriptor(dirStereotypeAndroMDA, "new_ejb.gif");

	public static final ImageDescriptor sessionBeanIcon = createIconDescriptor(dirStereotypeAndroMDA, "session_bean.gif");

	public static final ImageDescriptor statefulIcon = createIconDescriptor(dirStereotypeAndroMDA, "statefull.gif");

	public static final ImageDescriptor statelessIcon = createIconDescriptor(dirStereotypeAndroMDA, "stateless.gif");

	public static final ImageDescriptor messageBeanIcon = createIconDescriptor(dirStereotypeAndroMDA, "message_bean.gif");

	/**
	 * AUTO_ACKNOWLEDGE_ICON aliases this, and DUPS_OK_ACKNOWLEDGE_ICON aliases mdbPucksIcon.
	 */
	public static final ImageDescriptor mdbDefaultIcon = createIconDescriptor(dirStereotypeAndroMDA, "mdb-default.gif");

	public static final ImageDescriptor mdbPucksIcon = createIconDescriptor(dirStereotypeAndroMDA, "mdb-pucks.gif");

	/**
	 * QUEUE_ICON aliases this, and TOPIC_ICON aliases mdbTopicIcon.
	 */
	public static final ImageDescriptor mdbQueueIcon = createIconDescriptor(dirStereotypeAndroMDA, "mdb_queue.gif");

	public static final ImageDescriptor mdbTopicIcon = createIconDescriptor(dirStereotypeAndroMDA, "mdb_topic.gif");

	/**
	 * DURABLE_ICON and NON_DURABLE_ICON alias this and mdbNonDurableIcon.
	 */
	public static final ImageDescriptor mdbDurableIcon = createIconDescriptor(dirStereotypeAndroMDA, "mdb_durable.gif");

	public static final ImageDescriptor mdbNonDurableIcon = createIconDescriptor(dirStereotypeAndroMDA, "mdb_non_durable.gif");

	/**
	 * MDB_DESTINATION and MDB_DESTINATION_ICON are both this one object; the pool-size and
	 * selector icons below get the same pair of aliases.
	 */
	public static final ImageDescriptor destinationIcon = createIconDescriptor(dirStereotypeAndroMDA, "destination2.gif");

	public static final ImageDescriptor mdbMaxIcon = createIconDescriptor(dirStereotypeAndroMDA, "mdb_max.gif");

	public static final ImageDescriptor mdbMinIcon = createIconDescriptor(dirStereotypeAndroMDA, "mdb_min.gif");

	public static final ImageDescriptor selectorIcon = createIconDescriptor(dirStereotypeAndroMDA, "selector2.gif");

	/**
	 * TABLE_DISPLAYNAME_ICON, TABLE_MAXLISTSIZE_ICON and TABLE_PAGESIZE_ICON alias this and the
	 * next two.
	 */
	public static final ImageDescriptor tableDisplayNameIcon = createIconDescriptor(dirStereotypeAndroMDA, "table_display_name.gif");

	public static final ImageDescriptor tableMaxListSizeIcon = createIconDescriptor(dirStereotypeAndroMDA, "table_max_listsize.gif");

	public static final ImageDescriptor tableMaxPageSizeIcon = createIconDescriptor(dirStereotypeAndroMDA, "table_max_page_size.gif");

	/**
	 * dummyloadSizeIcon and DUMMYLOAD_SIZE_ICON both alias this.
	 */
	public static final ImageDescriptor dummyLoadSizeIcon = createIconDescriptor(dirStereotypeAndroMDA, "dummy_load_size.gif");

	/**
	 * noSyntheticCreateMethodIcon aliases this.
	 */
	public static final ImageDescriptor noSyntheticIcon = createIconDescriptor(dirStereotypeAndroMDA, "noSynthetic.gif");

	public static final ImageDescriptor schemaIcon = createIconDescriptor(dirStereotypeAndroMDA, "schema.gif");

	public static final ImageDescriptor jndiIcon = createIconDescriptor(dirStereotypeAndroMDA, "jndi.gif");

	public static final ImageDescriptor resIcon = createIconDescriptor(dirStereotypeAndroMDA, "res.gif");

	public static final ImageDescriptor ejbStandardIcon = createIconDescriptor(dirStereotypeAndroMDA, "ejb_standard.gif");

	public static final ImageDescriptor ejbAndroIcon = createIconDescriptor(dirStereotypeAndroMDA, "ejb_andro.gif");

	public static final ImageDescriptor entityBeanIcon = createIconDescriptor(dirStereotypeAndroMDA, "entity_bean.gif");

	/**
	 * Loads stereotype/Meta/entity.gif; metaEntityAltIcon later loads the same file again, and
	 * ENTITY_CACHE_ICON aliases that later one.
	 */
	public static final ImageDescriptor metaEntityIcon = createIconDescriptor(dirStereotypeMeta, "entity.gif");

	public static final ImageDescriptor cmpEntityIcon = createIconDescriptor(dirStereotypeAndroMDA, "CMP_entity.gif");

	public static final ImageDescriptor inheritanceBeanIcon = createIconDescriptor(dirStereotypeAndroMDA, "inheritance_bean.gif");

	public static final ImageDescriptor referenceBeanIcon = createIconDescriptor(dirStereotypeAndroMDA, "reference_bean.gif");

	public static final ImageDescriptor rdbBeanIcon = createIconDescriptor(dirStereotypeAndroMDA, "RDB_bean.gif");

	public static final ImageDescriptor cmpRelationShipIcon = createIconDescriptor(dirStereotypeAndroMDA, "CMP_relationShip.gif");

	public static final ImageDescriptor hibernateNewIcon = createIconDescriptor(dirStereotypeAndroMDA, "hibernate_new.gif");

	public static final ImageDescriptor hibernateIcon = createIconDescriptor(dirStereotypeAndroMDA, "hibernate.gif");

	public static final ImageDescriptor springIcon = createIconDescriptor(dirStereotypeAndroMDA, "spring.gif");

	public static final ImageDescriptor mandatoryIcon = createIconDescriptor(dirStereotypeAndroMDA, "mandatory.gif");

	public static final ImageDescriptor nestedIcon = createIconDescriptor(dirStereotypeAndroMDA, "nested.gif");

	public static final ImageDescriptor notSupportedIcon = createIconDescriptor(dirStereotypeAndroMDA, "notsupported.gif");

	public static final ImageDescriptor neverIcon = createIconDescriptor(dirStereotypeAndroMDA, "never.gif");

	public static final ImageDescriptor requiredIcon = createIconDescriptor(dirStereotypeAndroMDA, "required.gif");

	public static final ImageDescriptor requiredNewIcon = createIconDescriptor(dirStereotypeAndroMDA, "required_new.gif");

	public static final ImageDescriptor supportsIcon = createIconDescriptor(dirStereotypeAndroMDA, "supports.gif");

	public static final ImageDescriptor remoteNoneIcon = createIconDescriptor(dirStereotypeAndroMDA, "remote_none.gif");

	public static final ImageDescriptor rmiIcon = createIconDescriptor(dirStereotypeAndroMDA, "rmi.gif");

	public static final ImageDescriptor httpIcon = createIconDescriptor(dirStereotypeAndroMDA, "http.gif");

	public static final ImageDescriptor burlapIcon = createIconDescriptor(dirStereotypeAndroMDA, "burlap.gif");

	public static final ImageDescriptor hessianIcon = createIconDescriptor(dirStereotypeAndroMDA, "hessian.gif");

	public static final ImageDescriptor interceptorsIcon = createIconDescriptor(dirStereotypeAndroMDA, "interceptors.gif");

	public static final ImageDescriptor remotePortIcon = createIconDescriptor(dirStereotypeAndroMDA, "remote_port.gif");

	public static final ImageDescriptor webServicesIcon = createIconDescriptor(dirStereotypeAndroMDA, "web_services.gif");

	public static final ImageDescriptor ejbIcon = createIconDescriptor(dirStereotypeAndroMDA, "ejb.gif");

	public static final ImageDescriptor rcpNewIcon = createIconDescriptor(dirStereotypeAndroMDA, "RCP_NEW.gif");

	public static final ImageDescriptor xmlFileIcon = createIconDescriptor(dirStereotypeAndroMDA, "xml_file.gif");

	public static final ImageDescriptor excelIcon = createIconDescriptor(dirStereotypeAndroMDA, "excel.gif");

	public static final ImageDescriptor pdfIcon = createIconDescriptor(dirStereotypeAndroMDA, "pdf.gif");

	public static final ImageDescriptor volatileIcon = createIconDescriptor(dirStereotypeAndroMDA, "volatile_co.gif");

	public static final ImageDescriptor presentationIcon = createIconDescriptor(dirStereotypeAndroMDA, "presentation.gif");

	public static final ImageDescriptor sessionIcon = createIconDescriptor(dirStereotypeAndroMDA, "session.gif");

	/*
	 * ucd
	 */
	public static final ImageDescriptor productLogo16Icon = createIconDescriptor(dirUcd, "lorsator16.gif");

	/**
	 * largeLogoIcon aliases this; two other aliases point at productLogo16Icon above.
	 */
	public static final ImageDescriptor productLogo32Icon = createIconDescriptor(dirUcd, "lorsator32.gif");

	public static final ImageDescriptor foregroundColorIcon = createIconDescriptor(dirUcd, "foreground_color.gif");

	public static final ImageDescriptor backgroundColorIcon = createIconDescriptor(dirUcd, "background_color.gif");

	public static final ImageDescriptor backgroundUnappliableIcon = createIconDescriptor(dirUcd, "background_unappliable.gif");

	public static final ImageDescriptor foregroundUnappliableIcon = createIconDescriptor(dirUcd, "foreground_unappliable.gif");

	/**
	 * The only key getCursor builds a cursor for by itself; any other key returns a cursor only if
	 * something already registered one under it.
	 */
	public static final String CURSOR_ZOOM_KEY = "cursor.zoom";

	/**
	 * JAVA_ATTRIBUTE_IMAGE and attributIcon alias this ucd/attribut.gif load.
	 */
	public static final ImageDescriptor attributeIcon = createIconDescriptor(dirUcd, "attribut.gif");

	/**
	 * JAVA_METHOD_IMAGE aliases this.
	 */
	public static final ImageDescriptor methodIcon = createIconDescriptor(dirUcd, "method.gif");

	public static final ImageDescriptor constructorIcon = createIconDescriptor(dirUcd, "constructor.gif");

	/**
	 * Loaded twice: innerClassAltIcon further down is a second descriptor on ucd/inner_class.gif.
	 */
	public static final ImageDescriptor innerClassIcon = createIconDescriptor(dirUcd, "inner_class.gif");

	public static final ImageDescriptor innerInterfaceIcon = createIconDescriptor(dirUcd, "inner_interface.gif");

	/**
	 * Second load of the file behind newEnumToolImage, also resolved against bundleEntryUrl rather
	 * than installUrl.
	 */
	public static final ImageDescriptor newEnumToolImageAlt = createPluginIconDescriptor(dirEtool16, "newenum_wiz.gif");

	public static final ImageDescriptor exitPointIcon = createIconDescriptor(dirObj16, "exit_point.gif");

	public static final ImageDescriptor exitPointOnIcon = createIconDescriptor(dirObj16, "exit_point_on.gif");

	public static final ImageDescriptor entryPointOnIcon = createIconDescriptor(dirObj16, "entry_point_on.gif");

	public static final ImageDescriptor entryPointIcon = createIconDescriptor(dirObj16, "entry_point.gif");

	public static final ImageDescriptor terminateIcon = createIconDescriptor(dirObj16, "terminate.gif");

	public static final ImageDescriptor terminateOnIcon = createIconDescriptor(dirObj16, "terminate_on.gif");

	public static final ImageDescriptor choicePointOnIcon = createIconDescriptor(dirObj16, "choice_point_on.gif");

	public static final ImageDescriptor choicePointIcon = createIconDescriptor(dirObj16, "choice_point.gif");

	/**
	 * FORK_ICON aliases newForkIcon; new_join.gif here is a different file from the join.gif
	 * behind JOIN_ICON.
	 */
	public static final ImageDescriptor newJoinIcon = createIconDescriptor(dirObj16, "new_join.gif");

	public static final ImageDescriptor newForkIcon = createIconDescriptor(dirObj16, "new_fork.gif");

	public static final ImageDescriptor actionIcon = createIconDescriptor(dirObj16, "action.gif");

	/**
	 * MERGE_ICON aliases this.
	 */
	public static final ImageDescriptor mergeIcon = createIconDescriptor(dirObj16, "merge.gif");

	public static final ImageDescriptor newDecisionIcon = createIconDescriptor(dirObj16, "new_decision.gif");

	public static final ImageDescriptor metaSignalSendingIcon = createIconDescriptor(dirStereotypeMeta, "signal_sending.gif");

	/**
	 * Meta stereotype icons resolve in stereotype/Meta, e.g. stereotype/Meta/new_pack.gif.
	 */
	public static final ImageDescriptor metaNewPackageIcon = createIconDescriptor(dirStereotypeMeta, "new_pack.gif");

	/**
	 * metaNewActorAltIcon loads this same file again, and metaNewActor2Icon aliases that second
	 * load.
	 */
	public static final ImageDescriptor metaNewActorIcon = createIconDescriptor(dirStereotypeMeta, "new_actor.gif");

	public static final ImageDescriptor metaNewUseCaseIcon = createIconDescriptor(dirStereotypeMeta, "new_usecase.gif");

	public static final ImageDescriptor metaInheritanceOnIcon = createIconDescriptor(dirStereotypeMeta, "inheritance_on.gif");

	/**
	 * tableIcon and TABLE_ICON both alias this.
	 */
	public static final ImageDescriptor metaTableIcon = createIconDescriptor(dirStereotypeMeta, "Table.gif");

	public static final ImageDescriptor metaTasksIcon = createIconDescriptor(dirStereotypeMeta, "tasks_tsk.gif");

	public static final ImageDescriptor metaDatesIcon = createIconDescriptor(dirStereotypeMeta, "dates.gif");

	public static final ImageDescriptor metaTaskBlockIcon = createIconDescriptor(dirStereotypeMeta, "task_block.gif");

	public static final ImageDescriptor metaComponentStereotypeIcon = createIconDescriptor(dirStereotypeMeta, "component_stereo.gif");

	public static final ImageDescriptor maximizeMenuIcon = createIconDescriptor(dirUcd, "maximize_icon_menu.gif");

	public static final ImageDescriptor minimizeMenuIcon = createIconDescriptor(dirUcd, "minimize_icon_menu.gif");

	public static final ImageDescriptor synchronizeModelMenuIcon = createIconDescriptor(dirUcd, "sychronize_model_menu.gif");

	public static final ImageDescriptor propertyMenuIcon = createIconDescriptor(dirUcd, "property_menu.gif");

	public static final ImageDescriptor hidePopupMenuIcon = createIconDescriptor(dirUcd, "hide_popup_menu.gif");

	/**
	 * One of the few PNG files; the extension is part of the path, so changing the file format
	 * means changing this name too.
	 */
	public static final ImageDescriptor repairDiagramIcon = createIconDescriptor(dirUcd, "repairDiagram.png");

	public static final ImageDescriptor preferencesMenuIcon = createIconDescriptor(dirUcd, "preferences_menu.gif");

	public static final ImageDescriptor zoomOffIcon = createIconDescriptor(dirUcd, "zoom_off.gif");

	public static final ImageDescriptor viewSelectorMenuIcon = createIconDescriptor(dirUcd, "view_selector_menu.gif");

	public static final ImageDescriptor samePageMenuIcon = createIconDescriptor(dirUcd, "same_page_menu.gif");

	public static final ImageDescriptor literalMenuIcon = createIconDescriptor(dirUcd, "literal_menu.gif");

	public static final ImageDescriptor switchEnumMenuIcon = createIconDescriptor(dirUcd, "switch_enum_menu.gif");

	/**
	 * packViewMenuIcon aliases this.
	 */
	public static final ImageDescriptor packageViewMenuIcon = createIconDescriptor(dirUcd, "pack_view_menu.gif");

	public static final ImageDescriptor reorganizeMenuIcon = createIconDescriptor(dirUcd, "reorginize_menu.gif");

	public static final ImageDescriptor openDiagramOnIcon = createIconDescriptor(dirUcd, "opendiagram_on.gif");

	/**
	 * STATE_DIAGRAM_ICON aliases this.
	 */
	public static final ImageDescriptor openStateDiagramIcon = createIconDescriptor(dirUcd, "openstat_diagram.gif");

	/**
	 * MATCH_HEIGHT_ICON, MATCH_SIZE_ICON and MATCH_WIDTH_ICON alias this and the next two, in that
	 * order.
	 */
	public static final ImageDescriptor heightFormatMenuIcon = createIconDescriptor(dirUcd, "height_format_menu.gif");

	public static final ImageDescriptor bothFormatMenuIcon = createIconDescriptor(dirUcd, "both_format_menu.gif");

	public static final ImageDescriptor widthFormatMenuIcon = createIconDescriptor(dirUcd, "width_format_menu.gif");

	public static final ImageDescriptor fontColorIcon = createIconDescriptor(dirUcd, "font_color.gif");

	/**
	 * Second descriptor on ucd/property_menu.gif; PROPERTY_MENU_ICON aliases the first and
	 * propertyMenu2Icon this one.
	 */
	public static final ImageDescriptor propertyMenuAltIcon = createIconDescriptor(dirUcd, "property_menu.gif");

	public static final ImageDescriptor note1Icon = createIconDescriptor(dirObj16, "note1.gif");

	/**
	 * AUTO_SIZE_ICON aliases this.
	 */
	public static final ImageDescriptor autoSizeMenuIcon = createIconDescriptor(dirUcd, "auto_size_menu.gif");

	/**
	 * SHOW_NAMES_ICON, SHOW_OPERATIONS_ICON, SHOW_ATTRIBUTES_ICON and SHOW_ALL_ICON alias these
	 * four, in that order.
	 */
	public static final ImageDescriptor showNameMenuIcon = createIconDescriptor(dirUcd, "showNameMenu.gif");

	public static final ImageDescriptor showMethodMenuIcon = createIconDescriptor(dirUcd, "showMethodMenu.gif");

	public static final ImageDescriptor showAttributeMenuIcon = createIconDescriptor(dirUcd, "showAttributMenu.gif");

	public static final ImageDescriptor showAllMenuIcon = createIconDescriptor(dirUcd, "showAllMenu.gif");

	public static final ImageDescriptor identifierAttributeIcon = createIconDescriptor(dirStereotypeAndroMDA, "identifier_attribute.gif");

	public static final ImageDescriptor processIcon = createIconDescriptor(dirStereotypeAndroMDA, "process.gif");

	/**
	 * FALSE_ICON and FALSE_IMAGE are both this object; TRUE_ICON and TRUE_IMAGE likewise share
	 * trueIcon.
	 */
	public static final ImageDescriptor falseIcon = createIconDescriptor(dirStereotypeAndroMDA, "false.gif");

	public static final ImageDescriptor trueIcon = createIconDescriptor(dirStereotypeAndroMDA, "true.gif");

	public static final ImageDescriptor nativeIcon = createIconDescriptor(dirStereotypeAndroMDA, "native_co.gif");

	/**
	 * LAYOUT_ICON aliases this hierarchical layout icon; circularLayoutIcon has no alias.
	 */
	public static final ImageDescriptor hierarchicalLayoutIcon = createIconDescriptor(dirUcd, "hierarchical_layout.gif");

	public static final ImageDescriptor circularLayoutIcon = createIconDescriptor(dirUcd, "circular_layout.gif");

	public static final ImageDescriptor componentAltIcon = createIconDescriptor(dirObj16, "component.gif");

	public static final ImageDescriptor innerClassAltIcon = createIconDescriptor(dirUcd, "inner_class.gif");

	/**
	 * WEB_DOC_ICON aliases this.
	 */
	public static final ImageDescriptor metaDocIcon = createIconDescriptor(dirStereotypeMeta, "doc.gif");

	public static final ImageDescriptor innerInterfaceAltIcon = createIconDescriptor(dirUcd, "inner_interface.gif");

	/**
	 * CONSTRAINT_ICON and COMMENT_ICON alias this and the next.
	 */
	public static final ImageDescriptor constraintMenuIcon = createIconDescriptor(dirObj16, "contrainteMenu.gif");

	public static final ImageDescriptor commentMenuIcon = createIconDescriptor(dirObj16, "commentMenu.gif");

	public static final ImageDescriptor entityOffIcon = createIconDescriptor(dirObj16, "entity_off.gif");

	public static final ImageDescriptor boundaryOffIcon = createIconDescriptor(dirObj16, "boundary_off.gif");

	/**
	 * noteIcon16 aliases this obj16/note_16_16.gif load, a different file from the note.gif behind
	 * noteIcon.
	 */
	public static final ImageDescriptor note16Icon = createIconDescriptor(dirObj16, "note_16_16.gif");

	/**
	 * The extension is written in upper case, GIF, and is kept that way in the URL;
	 * eclipseClassIcon and ECLIPSE_CLASS_FIGURE alias this.
	 */
	public static final ImageDescriptor classObj1Icon = createIconDescriptor(dirObj16, "class_obj1.GIF");

	public static final ImageDescriptor interfaceObj1Icon = createIconDescriptor(dirObj16, "interface_obj1.gif");

	/**
	 * eclipseEnumerationIcon aliases this.
	 */
	public static final ImageDescriptor enumerationObj1Icon = createIconDescriptor(dirObj16, "enumeration_obj1.gif");

	public static final ImageDescriptor controlOffIcon = createIconDescriptor(dirObj16, "control_off.gif");

	public static final ImageDescriptor noteHideIcon = createIconDescriptor(dirObj16, "note_hide.gif");

	public static final ImageDescriptor frameIcon = createIconDescriptor(dirObj16, "frame.gif");

	public static final ImageDescriptor frameRefIcon = createIconDescriptor(dirObj16, "frame_ref.gif");

	public static final ImageDescriptor frameOffIcon = createIconDescriptor(dirObj16, "frame_off.gif");

	public static final ImageDescriptor frameRefOffIcon = createIconDescriptor(dirObj16, "frame_ref_off.gif");

	public static final ImageDescriptor realizationIcon = createIconDescriptor(dirObj16, "realization.gif");

	public static final ImageDescriptor umlRealizationIcon = createIconDescriptor(dirObj16, "UML_realization.gif");

	public static final ImageDescriptor interfaceRealizationIcon = createIconDescriptor(dirObj16, "InterfaceRealization.gif");

	public static final ImageDescriptor realizationOffIcon = createIconDescriptor(dirObj16, "realization_off.gif");

	public static final ImageDescriptor dependency1OnIcon = createIconDescriptor(dirObj16, "dependency1_on.gif");

	public static final ImageDescriptor methodStereotypeIcon = createIconDescriptor(dirObj16, "meth_stereo.gif");

	public static final ImageDescriptor attributeStereotypeIcon = createIconDescriptor(dirObj16, "attribut_stereo.gif");

	public static final ImageDescriptor classStereotypeIcon = createIconDescriptor(dirObj16, "class_stereo.gif");

	public static final ImageDescriptor dependencyOffIcon = createIconDescriptor(dirObj16, "dependency_off.gif");

	public static final ImageDescriptor classAssocIcon = createIconDescriptor(dirObj16, "class_assoc.gif");

	/**
	 * UML_ASSOCIATION_CLASS aliases this class_association.gif load, not classAssocIcon.
	 */
	public static final ImageDescriptor classAssociationIcon = createIconDescriptor(dirObj16, "class_association.gif");

	/**
	 * dependencStereotypIcon, ABSTRACTION_ICON and ABSTRACTION_IMAGE are all this one object.
	 */
	public static final ImageDescriptor dependencyStereotypeIcon = createIconDescriptor(dirObj16, "dependenc_stereotyp.gif");

	public static final ImageDescriptor realizationMenuIcon = createIconDescriptor(dirObj16, "realization_menu.gif");

	public static final ImageDescriptor shortStereotypeIcon = createIconDescriptor(dirObj16, "short_stereotype.gif");

	public static final ImageDescriptor taggedMethodIcon = createIconDescriptor(dirObj16, "tagged_method.gif");

	public static final ImageDescriptor taggedAttributeIcon = createIconDescriptor(dirObj16, "tagged_attribut.gif");

	public static final ImageDescriptor stereotypeIcon = createIconDescriptor(dirObj16, "Stereotype.gif");

	public static final ImageDescriptor taggedValueIcon = createIconDescriptor(dirObj16, "taggedValue.gif");

	/**
	 * metaIconesImage aliases this PNG.
	 */
	public static final ImageDescriptor metaIconsIcon = createIconDescriptor(dirStereotypeMeta, "icones.png");

	public static final ImageDescriptor taggedClassIcon = createIconDescriptor(dirObj16, "tagged_class.gif");

	public static final ImageDescriptor taggedDependencyIcon = createIconDescriptor(dirObj16, "tagged_dependency.gif");

	public static final ImageDescriptor taggedAssociationIcon = createIconDescriptor(dirObj16, "tagged_association.gif");

	/**
	 * Resolves in the stereotype folder itself, not in one of its subfolders;
	 * enumerationStereoIcon aliases it.
	 */
	public static final ImageDescriptor enumerationStereotypeIcon = createIconDescriptor(dirStereotype, "enumeration_stereo.gif");

	public static final ImageDescriptor xmiFileIcon = createIconDescriptor(dirStereotype, "xmi_file.gif");

	/**
	 * WEB_SERVICE_ICON aliases this.
	 */
	public static final ImageDescriptor webServiceIcon = createIconDescriptor(dirStereotype, "webservice.gif");

	/**
	 * ARTIFACT_ICON aliases this Meta load, while ARTIFACT_IMAGE uses UMLElements/Artifact.gif.
	 */
	public static final ImageDescriptor metaArtifactIcon = createIconDescriptor(dirStereotypeMeta, "artifact.gif");

	public static final ImageDescriptor metaNewActorAltIcon = createIconDescriptor(dirStereotypeMeta, "new_actor.gif");

	public static final ImageDescriptor metaNewNodeIcon = createIconDescriptor(dirStereotypeMeta, "new_node.gif");

	public static final ImageDescriptor metaSubsystemIcon = createIconDescriptor(dirStereotypeMeta, "subsystem.gif");

	public static final ImageDescriptor metaComponentIcon = createIconDescriptor(dirStereotypeMeta, "component.gif");

	/**
	 * Second descriptor on stereotype/Meta/entity.gif; ENTITY_CACHE_ICON aliases this one.
	 */
	public static final ImageDescriptor metaEntityAltIcon = createIconDescriptor(dirStereotypeMeta, "entity.gif");

	public static final ImageDescriptor metaBoundaryIcon = createIconDescriptor(dirStereotypeMeta, "boundary.gif");

	/**
	 * USECASE_CONTROLLER_IMAGE aliases this.
	 */
	public static final ImageDescriptor metaControlIcon = createIconDescriptor(dirStereotypeMeta, "control.gif");

	public static final ImageDescriptor metaControlActorIcon = createIconDescriptor(dirStereotypeMeta, "control_actor.gif");

	public static final ImageDescriptor metaBoundaryActorIcon = createIconDescriptor(dirStereotypeMeta, "boundary_actor.gif");

	public static final ImageDescriptor metaTimesIcon = createIconDescriptor(dirStereotypeMeta, "times.gif");

	public static final ImageDescriptor ejbNewIcon = createIconDescriptor(dirStereotypeAndroMDA, "ejb_new.gif");

	public static final ImageDescriptor wServiceIcon = createIconDescriptor(dirStereotypeAndroMDA, "WService.gif");

	public static final ImageDescriptor xmlIcon = createIconDescriptor(dirStereotypeAndroMDA, "XML.gif");

	public static final ImageDescriptor localIcon = createIconDescriptor(dirStereotypeAndroMDA, "local.gif");

	public static final ImageDescriptor remoteIcon = createIconDescriptor(dirStereotypeAndroMDA, "remote.gif");

	public static final ImageDescriptor typeIcon = createIconDescriptor(dirStereotypeAndroMDA, "type.gif");

	public static final ImageDescriptor jsfIcon = createIconDescriptor(dirStereotypeAndroMDA, "jsf.gif");

	public static final ImageDescriptor strutsIcon = createIconDescriptor(dirStereotypeAndroMDA, "struts.gif");

	/**
	 * HIDE_NON_ASSOCIATIONS_ICON, HIDE_NON_DEPENDENCIES_ICON and HIDE_NON_GENERALIZATIONS_ICON
	 * alias this and the next two.
	 */
	public static final ImageDescriptor hideAssociationIcon = createIconDescriptor(dirUcd, "hide_association.gif");

	public static final ImageDescriptor hideDependencyIcon = createIconDescriptor(dirUcd, "hide_dependency.gif");

	public static final ImageDescriptor hideInheritanceIcon = createIconDescriptor(dirUcd, "hide_inheritance.gif");

	public static final ImageDescriptor dependencyManhattanIcon = createIconDescriptor(dirUcd, "dependency_manhattan.gif");

	public static final ImageDescriptor inheritanceManhattanIcon = createIconDescriptor(dirUcd, "inheritance_manhattan.gif");

	public static final ImageDescriptor inheritanceNormalIcon = createIconDescriptor(dirUcd, "inheritance_normal.gif");

	public static final ImageDescriptor associationManhattanIcon = createIconDescriptor(dirUcd, "association_manhatan.gif");

	public static final ImageDescriptor umlFormatIcon = createIconDescriptor(dirUcd, "uml_format.gif");

	public static final ImageDescriptor noFormatIcon = createIconDescriptor(dirUcd, "no_format.gif");

	public static final ImageDescriptor javaFormatIcon = createIconDescriptor(dirUcd, "java_format.gif");

	public static final ImageDescriptor byCodeIcon = createIconDescriptor(dirUcd, "By_code.gif");

	public static final ImageDescriptor byNameIcon = createIconDescriptor(dirUcd, "By_name.gif");

	public static final ImageDescriptor byVisibilityIcon = createIconDescriptor(dirUcd, "By_visibility.gif");

	public static final ImageDescriptor uml16Icon = createIconDescriptor(dirUcd, "uml16.gif");

	/**
	 * Loaded twice: eclipse16AltIcon further down is a second descriptor on ucd/eclipse16.png.
	 */
	public static final ImageDescriptor eclipse16Icon = createIconDescriptor(dirUcd, "eclipse16.png");

	public static final ImageDescriptor thickLinkIcon = createIconDescriptor(dirUcd, "thick_link.gif");

	public static final ImageDescriptor thinLinkIcon = createIconDescriptor(dirUcd, "thin_link.gif");

	public static final ImageDescriptor mediumLinkIcon = createIconDescriptor(dirUcd, "medium_link.gif");

	/**
	 * SELECT_SHAPES_ICON, SELECT_ALL_ICON and SELECT_CONNECTORS_ICON alias the three select icons.
	 */
	public static final ImageDescriptor selectShapesIcon = createIconDescriptor(dirUcd, "select_shapes.gif");

	public static final ImageDescriptor selectAllIcon = createIconDescriptor(dirUcd, "select_all.gif");

	public static final ImageDescriptor eclipse16AltIcon = createIconDescriptor(dirUcd, "eclipse16.png");

	public static final ImageDescriptor selectConnectorIcon = createIconDescriptor(dirUcd, "select_connector.gif");

	public static final ImageDescriptor metaDatabaseIcon = createIconDescriptor(dirStereotypeMeta, "Database.gif");

	/**
	 * COLLABORATION_ICON aliases this Meta menu icon.
	 */
	public static final ImageDescriptor metaCollaborationMenuIcon = createIconDescriptor(dirStereotypeMeta, "collaboration_menu.gif");

	public static final ImageDescriptor metaPackageUseCaseIcon = createIconDescriptor(dirStereotypeMeta, "pack_usecase.gif");

	public static final ImageDescriptor metaClassUseCaseIcon = createIconDescriptor(dirStereotypeMeta, "class_usecase.gif");

	public static final ImageDescriptor metaPartyMenuIcon = createIconDescriptor(dirStereotypeMeta, "party_menu.gif");

	public static final ImageDescriptor metaPlaceMenuIcon = createIconDescriptor(dirStereotypeMeta, "Place_menu.gif");

	public static final ImageDescriptor metaThingMenuIcon = createIconDescriptor(dirStereotypeMeta, "thing_menu.gif");

	public static final ImageDescriptor umlOpaqueBehaviorIcon = createIconDescriptor(dirUmlElements, "OpaqueBehavior.gif");

	public static final ImageDescriptor messageReturnIcon = createIconDescriptor(dirObj16, "message_return.gif");

	public static final ImageDescriptor messageReturnOnIcon = createIconDescriptor(dirObj16, "message_return_on.gif");

	/*
	 * stereotype/Node
	 */
	public static final ImageDescriptor nodeCloudIcon = createIconDescriptor(dirStereotypeNode, "cloud.png");

	/**
	 * Node pictures are PNG files in stereotype/Node; each gets several aliases below, e.g.
	 * nodeCloudIcon is also cloudImage, CLOUD_IMAGE and NODE_CLOUD_IMAGE, all one object.
	 */
	public static final ImageDescriptor nodeCommunicationLinkIcon = createIconDescriptor(dirStereotypeNode, "comunication_link.png");

	public static final ImageDescriptor nodeDesktopIcon = createIconDescriptor(dirStereotypeNode, "desktop_node.png");

	public static final ImageDescriptor nodeEthernetIcon = createIconDescriptor(dirStereotypeNode, "ethernet.png");

	public static final ImageDescriptor nodeFaxIcon = createIconDescriptor(dirStereotypeNode, "fax.png");

	public static final ImageDescriptor nodeFddiIcon = createIconDescriptor(dirStereotypeNode, "fddi.png");

	public static final ImageDescriptor nodeHubIcon = createIconDescriptor(dirStereotypeNode, "hub.png");

	public static final ImageDescriptor nodeLaptopIcon = createIconDescriptor(dirStereotypeNode, "laptop.png");

	public static final ImageDescriptor nodeMainframeIcon = createIconDescriptor(dirStereotypeNode, "mainframe.png");

	public static final ImageDescriptor nodeModemIcon = createIconDescriptor(dirStereotypeNode, "modem.png");

	public static final ImageDescriptor nodePlotterIcon = createIconDescriptor(dirStereotypeNode, "plotter.png");

	public static final ImageDescriptor nodePrinterIcon = createIconDescriptor(dirStereotypeNode, "printer.png");

	public static final ImageDescriptor nodeRadioTowerIcon = createIconDescriptor(dirStereotypeNode, "radio_tower.png");

	public static final ImageDescriptor nodeRouterIcon = createIconDescriptor(dirStereotypeNode, "router.png");

	public static final ImageDescriptor nodeSatelliteIcon = createIconDescriptor(dirStereotypeNode, "satellite.png");

	public static final ImageDescriptor nodeSatelliteDishIcon = createIconDescriptor(dirStereotypeNode, "satellite_dish.png");

	public static final ImageDescriptor nodeScannerIcon = createIconDescriptor(dirStereotypeNode, "scanner.png");

	public static final ImageDescriptor nodeTowerIcon = createIconDescriptor(dirStereotypeNode, "tower.png");

	/*
	 * Icons that no constant above holds yet
	 */

	public static final ImageDescriptor maxRowsIcon = createIconDescriptor(dirStereotypeAndroMDA, "max_rows.gif");

	public static final ImageDescriptor hideExtendsIcon = createIconDescriptor(dirUcd, "hide_extends.gif");

	public static final ImageDescriptor hideIncludesIcon = createIconDescriptor(dirUcd, "hide_includes.gif");

	/**
	 * Loads obj16/central_buffer.gif by the same createIconDescriptor path as the lower-case
	 * constants; only the naming style differs.
	 */
	public static final ImageDescriptor CENTRAL_BUFFER_ICON = createIconDescriptor(dirObj16, "central_buffer.gif");

	/**
	 * obj16/collaborationDiagram.gif, the plain counterpart of collaborationDiagramOnIcon.
	 */
	public static final ImageDescriptor COLLABORATION_DIAGRAM_ICON = createIconDescriptor(dirObj16, "collaborationDiagram.gif");

	public static final ImageDescriptor EXPLORER_ICON = createIconDescriptor(dirUcd, "explorer.gif");

	public static final ImageDescriptor FLOW_FINAL_ICON = createIconDescriptor(dirObj16, "flow_final.gif");

	public static final ImageDescriptor GENERATE_JAVA_IMAGE = createIconDescriptor(dirUcd, "generate_java.gif");

	public static final ImageDescriptor OPEN_DIAGRAM_ICON = createIconDescriptor(dirUcd, "opendiagram.gif");

	public static final ImageDescriptor PARTITION_ICON = createIconDescriptor(dirObj16, "partition.gif");

	public static final ImageDescriptor RESOURCE_LINK_ICON = createIconDescriptor(dirObj16, "resource_link.gif");

	/**
	 * Plain counterpart of sequenceDiagramOnIcon.
	 */
	public static final ImageDescriptor SEQUENCE_DIAGRAM_ICON = createIconDescriptor(dirObj16, "sequenceDiagram.gif");

	public static final ImageDescriptor SHOW_IN_MODEL_IMAGE = createIconDescriptor(dirUcd, "show_in_model.gif");

	public static final ImageDescriptor STRUCTURED_ACTIVITY_ICON = createIconDescriptor(dirObj16, "structured_activity.gif");

	/*
	 * The names the callers use for the icons above. Each is the very same descriptor as the
	 * constant it names.
	 */

	public static final ImageDescriptor dependencStereotypIcon = dependencyStereotypeIcon;
	/**
	 * Aliases the second load of stereotype/Meta/new_actor.gif, metaNewActorAltIcon, not
	 * metaNewActorIcon; the two are separate descriptors for one file.
	 */
	public static final ImageDescriptor metaNewActor2Icon = metaNewActorAltIcon;
	public static final ImageDescriptor nativeCoIcon = nativeIcon;
	public static final ImageDescriptor lorsator16Icon = productLogo16Icon;
	public static final ImageDescriptor smallLogoIcon = productLogo16Icon;
	public static final ImageDescriptor largeLogoIcon = productLogo32Icon;
	public static final ImageDescriptor enumerationStereoIcon = enumerationStereotypeIcon;
	public static final ImageDescriptor packViewMenuIcon = packageViewMenuIcon;
	/**
	 * Points at UMLElements/Subsystem.gif, whereas SUBSYSTEM and SUBSYSTEM_ICON further down point
	 * at obj16/system.gif.
	 */
	public static final ImageDescriptor subsystemIcon = umlSubsystemIcon;
	public static final ImageDescriptor noteIcon16 = note16Icon;
	public static final ImageDescriptor metaComponentStereoIcon = metaComponentStereotypeIcon;
	public static final ImageDescriptor anyReceiveEventIcon = umlAnyReceiveEventIcon;
	public static final ImageDescriptor callEventIcon = umlCallEventIcon;
	public static final ImageDescriptor changeEventIcon = umlChangeEventIcon;
	public static final ImageDescriptor creationEventIcon = umlCreationEventIcon;
	public static final ImageDescriptor executionEventIcon = umlExecutionEventIcon;
	public static final ImageDescriptor receiveOperationEventIcon = umlReceiveOperationEventIcon;
	public static final ImageDescriptor receiveSignalEventIcon = umlReceiveSignalEventIcon;
	public static final ImageDescriptor sendOperationEventIcon = umlSendOperationEventIcon;
	public static final ImageDescriptor sendSignalEventIcon = umlSendSignalEventIcon;
	public static final ImageDescriptor signalEventIcon = umlSignalEventIcon;
	public static final ImageDescriptor timeEventIcon = umlTimeEventIcon;
	public static final ImageDescriptor destructionEventIcon = umlDestructionEventIcon;
	public static final ImageDescriptor dataTypeIcon = umlDataTypeIcon;
	public static final ImageDescriptor deploymentSpecificationIcon = umlDeploymentSpecificationIcon;
	/**
	 * The lower-case node image names that follow alias the stereotype/Node PNG loads one to one.
	 */
	public static final ImageDescriptor cloudImage = nodeCloudIcon;
	public static final ImageDescriptor comunicationLinkImage = nodeCommunicationLinkIcon;
	public static final ImageDescriptor desktopNodeImage = nodeDesktopIcon;
	public static final ImageDescriptor ethernetImage = nodeEthernetIcon;
	public static final ImageDescriptor faxImage = nodeFaxIcon;
	public static final ImageDescriptor fddiImage = nodeFddiIcon;
	public static final ImageDescriptor hubImage = nodeHubIcon;
	public static final ImageDescriptor laptopImage = nodeLaptopIcon;
	public static final ImageDescriptor mainframeImage = nodeMainframeIcon;
	public static final ImageDescriptor modemImage = nodeModemIcon;
	public static final ImageDescriptor plotterImage = nodePlotterIcon;
	public static final ImageDescriptor printerImage = nodePrinterIcon;
	public static final ImageDescriptor radioTowerImage = nodeRadioTowerIcon;
	public static final ImageDescriptor routerImage = nodeRouterIcon;
	public static final ImageDescriptor satelliteDishImage = nodeSatelliteDishIcon;
	public static final ImageDescriptor satelliteImage = nodeSatelliteIcon;
	public static final ImageDescriptor scannerImage = nodeScannerIcon;
	public static final ImageDescriptor towerImage = nodeTowerIcon;
	/**
	 * obj16/control.gif; compare USECASE_CONTROLLER_IMAGE.
	 */
	public static final ImageDescriptor controllerIcon = controlIcon;
	public static final ImageDescriptor attributIcon = attributeIcon;
	public static final ImageDescriptor attributStereoIcon = attributeStereotypeIcon;
	public static final ImageDescriptor methStereoIcon = methodStereotypeIcon;
	public static final ImageDescriptor classStereoIcon = classStereotypeIcon;
	public static final ImageDescriptor taggedAttributIcon = taggedAttributeIcon;
	public static final ImageDescriptor dummyloadSizeIcon = dummyLoadSizeIcon;
	public static final ImageDescriptor noSyntheticCreateMethodIcon = noSyntheticIcon;
	public static final ImageDescriptor tableIcon = metaTableIcon;
	public static final ImageDescriptor metaClassUsecaseIcon = metaClassUseCaseIcon;
	public static final ImageDescriptor metaPackUsecaseIcon = metaPackageUseCaseIcon;
	public static final ImageDescriptor metaNewUsecaseIcon = metaNewUseCaseIcon;
	public static final ImageDescriptor metaIconesImage = metaIconsIcon;
	public static final ImageDescriptor propertyMenu2Icon = propertyMenuAltIcon;
	public static final ImageDescriptor repairDiagramImage = repairDiagramIcon;
	public static final ImageDescriptor showAttributMenuIcon = showAttributeMenuIcon;
	public static final ImageDescriptor eclipseClassIcon = classObj1Icon;
	public static final ImageDescriptor eclipseEnumerationIcon = enumerationObj1Icon;
	/**
	 * ABSTRACTION_ICON and ABSTRACTION_IMAGE are one object, the dependency stereotype icon.
	 */
	public static final ImageDescriptor ABSTRACTION_ICON = dependencyStereotypeIcon;
	public static final ImageDescriptor ABSTRACTION_IMAGE = dependencyStereotypeIcon;
	public static final ImageDescriptor ACCEPT_EVENT_ICON = acceptEventIcon;
	public static final ImageDescriptor ACCESSOR_METHOD_PUBLIC = methodAssPublicIcon;
	public static final ImageDescriptor ACCESSOR_METHOD_PROTECTED = methodAssProtectedIcon;
	public static final ImageDescriptor ACCESSOR_METHOD_PRIVATE = methodAssPrivateIcon;
	public static final ImageDescriptor ACCESSOR_METHOD_DEFAULT = methodAssDefaultIcon;
	public static final ImageDescriptor ACTIVITY_ICON = activityIcon;
	/**
	 * The _ICON and _IMAGE pairs can point at different files: ACTOR_ICON is obj16/actor.gif,
	 * ACTOR_IMAGE is UMLElements/Actor.gif.
	 */
	public static final ImageDescriptor ACTOR_ICON = actorIcon;
	public static final ImageDescriptor ACTOR_IMAGE = umlActorIcon;
	/**
	 * ARTIFACT_ICON is stereotype/Meta/artifact.gif, ARTIFACT_IMAGE is UMLElements/Artifact.gif.
	 */
	public static final ImageDescriptor ARTIFACT_ICON = metaArtifactIcon;
	public static final ImageDescriptor ARTIFACT_IMAGE = umlArtifactIcon;
	public static final ImageDescriptor ASSOCIATION_FIELD_PUBLIC = fieldAssPublicIcon;
	public static final ImageDescriptor ASSOCIATION_FIELD_PROTECTED = fieldAssProtectedIcon;
	public static final ImageDescriptor ASSOCIATION_FIELD_PRIVATE = fieldAssPrivateIcon;
	public static final ImageDescriptor ASSOCIATION_FIELD_DEFAULT = fieldAssDefaultIcon;
	public static final ImageDescriptor ASSOCIATION_ICON = associationIcon;
	public static final ImageDescriptor ASSOCIATION_IMAGE = umlAssociationIcon;
	/**
	 * These four use the Alt property loads, so they show the same files as PROPERTY_PUBLIC
	 * through PROPERTY_DEFAULT but are different objects.
	 */
	public static final ImageDescriptor ASSOCIATION_PROPERTY_PUBLIC = propertyPublicAltIcon;
	public static final ImageDescriptor ASSOCIATION_PROPERTY_PROTECTED = propertyProtectedAltIcon;
	public static final ImageDescriptor ASSOCIATION_PROPERTY_PRIVATE = propertyPrivateAltIcon;
	public static final ImageDescriptor ASSOCIATION_PROPERTY_DEFAULT = propertyDefaultAltIcon;
	public static final ImageDescriptor AUTO_ACKNOWLEDGE_ICON = mdbDefaultIcon;
	public static final ImageDescriptor AUTO_SIZE_ICON = autoSizeMenuIcon;
	public static final ImageDescriptor CLASS_DIAGRAM_ICON = classDiagramIcon;
	public static final ImageDescriptor CLASS_IMAGE = umlClassAltIcon;
	public static final ImageDescriptor CLOUD_IMAGE = nodeCloudIcon;
	/**
	 * Three collaboration names, three files: COLLABORATION is obj16/collaboration.gif,
	 * COLLABORATION_ICON is stereotype/Meta/collaboration_menu.gif, COLLABORATION_IMAGE is
	 * UMLElements/Collaboration.gif.
	 */
	public static final ImageDescriptor COLLABORATION = collaborationIcon;
	public static final ImageDescriptor COLLABORATION_ICON = metaCollaborationMenuIcon;
	public static final ImageDescriptor COLLABORATION_IMAGE = umlCollaborationAltIcon;
	public static final ImageDescriptor COMMENT_ICON = commentMenuIcon;
	public static final ImageDescriptor COMMUNICATION_LINK_IMAGE = nodeCommunicationLinkIcon;
	public static final ImageDescriptor COMPONENT = componentIcon;
	public static final ImageDescriptor COMPONENT_ICON = componentAltIcon;
	public static final ImageDescriptor COMPONENT_IMAGE = umlComponentIcon;
	public static final ImageDescriptor CONSTRAINT_ICON = constraintMenuIcon;
	/**
	 * DATATYPE_ICON, DATATYPE_IMAGE and DATA_TYPE point at three different descriptors for the
	 * same UMLElements/DataType.gif; DATA_TYPE and DATA_TYPE_IMAGE share the first.
	 */
	public static final ImageDescriptor DATATYPE_ICON = umlDataTypeAltIcon;
	public static final ImageDescriptor DATATYPE_IMAGE = umlDataTypeAlt2Icon;
	public static final ImageDescriptor DATA_TYPE = umlDataTypeIcon;
	public static final ImageDescriptor DATA_TYPE_IMAGE = umlDataTypeIcon;
	public static final ImageDescriptor DECISION_ICON = decisionIcon;
	public static final ImageDescriptor DEPENDENCY_ICON = dependencyIcon;
	public static final ImageDescriptor DEPLOYMENT_SPECIFICATION_IMAGE = umlDeploymentSpecificationIcon;
	public static final ImageDescriptor DESKTOP_IMAGE = nodeDesktopIcon;
	public static final ImageDescriptor DEVICE_IMAGE = umlDeviceIcon;
	public static final ImageDescriptor DUMMYLOAD_SIZE_ICON = dummyLoadSizeIcon;
	public static final ImageDescriptor DUPS_OK_ACKNOWLEDGE_ICON = mdbPucksIcon;
	public static final ImageDescriptor DURABLE_ICON = mdbDurableIcon;
	public static final ImageDescriptor ECLIPSE_CLASS_FIGURE = classObj1Icon;
	public static final ImageDescriptor ECLIPSE_OBJECT_FIGURE = classObjIcon;
	public static final ImageDescriptor ECLIPSE_PACKAGE_FIGURE = packageObjIcon;
	public static final ImageDescriptor EMBEDDABLE_IMAGE = jpaEmbeddableIcon;
	public static final ImageDescriptor END_ICON = finalStateIcon;
	public static final ImageDescriptor ENTITY_CACHE_ICON = metaEntityAltIcon;
	/**
	 * Same object as profileEnumerationIcon, reached through its Copy alias.
	 */
	public static final ImageDescriptor ENUMERATION = profileEnumerationCopyIcon;
	public static final ImageDescriptor ENUMERATION_IMAGE = umlEnumerationAltIcon;
	public static final ImageDescriptor ENUMERATION_LITERAL = profileEnumerationLiteralCopyIcon;
	public static final ImageDescriptor ETHERNET_IMAGE = nodeEthernetIcon;
	public static final ImageDescriptor EXECUTION_ENVIRONMENT_IMAGE = umlExecutionEnvironmentIcon;
	public static final ImageDescriptor FALSE_ICON = falseIcon;
	public static final ImageDescriptor FALSE_IMAGE = falseIcon;
	public static final ImageDescriptor FAX_IMAGE = nodeFaxIcon;
	public static final ImageDescriptor FDDI_IMAGE = nodeFddiIcon;
	public static final ImageDescriptor FIELD_PUBLIC = fieldPublicIcon;
	public static final ImageDescriptor FIELD_PROTECTED = fieldProtectedIcon;
	public static final ImageDescriptor FIELD_PRIVATE = fieldPrivateIcon;
	public static final ImageDescriptor FIELD_DEFAULT = fieldDefaultIcon;
	public static final ImageDescriptor FONT_COLOR_ICON = fontColorIcon;
	public static final ImageDescriptor FORK_ICON = newForkIcon;
	/**
	 * GENERALIZATION_ICON is obj16/inheritance.gif; GENERALIZATION_IMAGE is
	 * obj16/UML_Generalization.gif.
	 */
	public static final ImageDescriptor GENERALIZATION_ICON = inheritanceIcon;
	public static final ImageDescriptor GENERALIZATION_IMAGE = umlGeneralizationIcon;
	public static final ImageDescriptor HIDE_NON_ASSOCIATIONS_ICON = hideAssociationIcon;
	public static final ImageDescriptor HIDE_NON_DEPENDENCIES_ICON = hideDependencyIcon;
	public static final ImageDescriptor HIDE_NON_GENERALIZATIONS_ICON = hideInheritanceIcon;
	public static final ImageDescriptor HISTORY_ICON = historyIcon;
	public static final ImageDescriptor HUB_IMAGE = nodeHubIcon;
	public static final ImageDescriptor INDICATION_ICON = indicationIcon;
	public static final ImageDescriptor INNER_CLASS_PUBLIC = innerClassPublicIcon;
	public static final ImageDescriptor INNER_CLASS_PROTECTED = innerClassProtectedIcon;
	public static final ImageDescriptor INNER_CLASS_PRIVATE = innerClassPrivateIcon;
	public static final ImageDescriptor INNER_CLASS_DEFAULT = innerClassDefaultIcon;
	public static final ImageDescriptor INNER_INTERFACE_PUBLIC = innerInterfacePublicIcon;
	public static final ImageDescriptor INNER_INTERFACE_PROTECTED = innerInterfaceProtectedIcon;
	public static final ImageDescriptor INNER_INTERFACE_PRIVATE = innerInterfacePrivateIcon;
	public static final ImageDescriptor INNER_INTERFACE_DEFAULT = innerInterfaceDefaultIcon;
	public static final ImageDescriptor INTERFACE_PUBLIC = interfacePublicIcon;
	public static final ImageDescriptor INTERFACE_PROTECTED = interfaceProtectedIcon;
	public static final ImageDescriptor INTERFACE_PRIVATE = interfacePrivateIcon;
	public static final ImageDescriptor INTERFACE_DEFAULT = interfaceDefaultIcon;
	public static final ImageDescriptor INTERFACE_IMAGE = umlInterfaceAltIcon;
	public static final ImageDescriptor JAVADOC_IMAGE = javadocIcon;
	public static final ImageDescriptor JAVA_ATTRIBUTE_IMAGE = attributeIcon;
	public static final ImageDescriptor JAVA_METHOD_IMAGE = methodIcon;
	public static final ImageDescriptor JNDI_NAME_ICON = jndiIcon;
	public static final ImageDescriptor JOIN_ICON = joinIcon;
	public static final ImageDescriptor LABEL_ICON = labelOnIcon;
	public static final ImageDescriptor LAPTOP_IMAGE = nodeLaptopIcon;
	public static final ImageDescriptor LAYOUT_ICON = hierarchicalLayoutIcon;
	public static final ImageDescriptor LORSATOR_CLASS_FIGURE = classIcon;
	public static final ImageDescriptor LORSATOR_ENUMERATION = profileEnumerationIcon;
	public static final ImageDescriptor LORSATOR_ENUMERATION_LITERAL = profileEnumerationLiteralIcon;
	public static final ImageDescriptor LORSATOR_OBJECT_FIGURE = instanceIcon;
	public static final ImageDescriptor LORSATOR_PACKAGE_FIGURE = packageIcon;
	public static final ImageDescriptor MAINFRAME_IMAGE = nodeMainframeIcon;
	public static final ImageDescriptor MAPPED_SUPERCLASS_IMAGE = jpaMappedSuperclassIcon;
	public static final ImageDescriptor MATCH_HEIGHT_ICON = heightFormatMenuIcon;
	public static final ImageDescriptor MATCH_SIZE_ICON = bothFormatMenuIcon;
	public static final ImageDescriptor MATCH_WIDTH_ICON = widthFormatMenuIcon;
	public static final ImageDescriptor MDB_DESTINATION = destinationIcon;
	public static final ImageDescriptor MDB_DESTINATION_ICON = destinationIcon;
	public static final ImageDescriptor MDB_POOL_SIZE_MAX = mdbMaxIcon;
	public static final ImageDescriptor MDB_POOL_SIZE_MAX_ICON = mdbMaxIcon;
	public static final ImageDescriptor MDB_POOL_SIZE_MIN = mdbMinIcon;
	public static final ImageDescriptor MDB_POOL_SIZE_MIN_ICON = mdbMinIcon;
	public static final ImageDescriptor MDB_SELECTOR = selectorIcon;
	public static final ImageDescriptor MDB_SELECTOR_ICON = selectorIcon;
	public static final ImageDescriptor MERGE_ICON = mergeIcon;
	public static final ImageDescriptor METHOD_PUBLIC = methodPublicIcon;
	public static final ImageDescriptor METHOD_PROTECTED = methodProtectedIcon;
	public static final ImageDescriptor METHOD_PRIVATE = methodPrivateIcon;
	public static final ImageDescriptor METHOD_DEFAULT = methodDefaultIcon;
	public static final ImageDescriptor MODEM_IMAGE = nodeModemIcon;
	/**
	 * Copies nodeIcon's value when the class initializes; because nodeIcon is not final, a later
	 * reassignment of it does not change NODE or NODE_ICON.
	 */
	public static final ImageDescriptor NODE = nodeIcon;
	public static final ImageDescriptor NODE_CLOUD_IMAGE = nodeCloudIcon;
	public static final ImageDescriptor NODE_COMMUNICATION_LINK_IMAGE = nodeCommunicationLinkIcon;
	public static final ImageDescriptor NODE_DESKTOP_IMAGE = nodeDesktopIcon;
	public static final ImageDescriptor NODE_ETHERNET_IMAGE = nodeEthernetIcon;
	public static final ImageDescriptor NODE_FAX_IMAGE = nodeFaxIcon;
	public static final ImageDescriptor NODE_FDDI_IMAGE = nodeFddiIcon;
	public static final ImageDescriptor NODE_HUB_IMAGE = nodeHubIcon;
	public static final ImageDescriptor NODE_ICON = nodeIcon;
	/**
	 * UMLElements/Node.gif, unlike NODE_ICON and NODE, which hold obj16/node.gif.
	 */
	public static final ImageDescriptor NODE_IMAGE = umlNodeIcon;
	public static final ImageDescriptor NODE_LAPTOP_IMAGE = nodeLaptopIcon;
	public static final ImageDescriptor NODE_MAINFRAME_IMAGE = nodeMainframeIcon;
	public static final ImageDescriptor NODE_MODEM_IMAGE = nodeModemIcon;
	public static final ImageDescriptor NODE_PLOTTER_IMAGE = nodePlotterIcon;
	public static final ImageDescriptor NODE_PRINTER_IMAGE = nodePrinterIcon;
	public static final ImageDescriptor NODE_RADIO_TOWER_IMAGE = nodeRadioTowerIcon;
	public static final ImageDescriptor NODE_ROUTER_IMAGE = nodeRouterIcon;
	public static final ImageDescriptor NODE_SATELLITE_DISH_IMAGE = nodeSatelliteDishIcon;
	public static final ImageDescriptor NODE_SATELLITE_IMAGE = nodeSatelliteIcon;
	public static final ImageDescriptor NODE_SCANNER_IMAGE = nodeScannerIcon;
	public static final ImageDescriptor NODE_TOWER_IMAGE = nodeTowerIcon;
	public static final ImageDescriptor NON_DURABLE_ICON = mdbNonDurableIcon;
	public static final ImageDescriptor NOTEPAD_ICON = noteIcon;
	public static final ImageDescriptor NO_TAGGED_VALUE = notaggedValueIcon;
	public static final ImageDescriptor NO_TAGGED_VALUE_ICON = notaggedValueIcon;
	public static final ImageDescriptor OBJECT_FLOW_ICON = objectFlowIcon;
	public static final ImageDescriptor PACKAGE = packageIcon;
	public static final ImageDescriptor PLOTTER_IMAGE = nodePlotterIcon;
	public static final ImageDescriptor PRIMITIVE_TYPE_IMAGE = umlPrimitiveTypeIcon;
	public static final ImageDescriptor PRINTER_IMAGE = nodePrinterIcon;
	public static final ImageDescriptor PROPERTY_PUBLIC = propertyPublicIcon;
	public static final ImageDescriptor PROPERTY_PROTECTED = propertyProtectedIcon;
	public static final ImageDescriptor PROPERTY_PRIVATE = propertyPrivateIcon;
	public static final ImageDescriptor PROPERTY_DEFAULT = propertyDefaultIcon;
	public static final ImageDescriptor PROPERTY_MENU_ICON = propertyMenuIcon;
	public static final ImageDescriptor QUEUE_ICON = mdbQueueIcon;
	public static final ImageDescriptor RADIO_TOWER_IMAGE = nodeRadioTowerIcon;
	public static final ImageDescriptor RES_AUTH_ICON = resIcon;
	public static final ImageDescriptor ROUTER_IMAGE = nodeRouterIcon;
	public static final ImageDescriptor SATELLITE_DISH_IMAGE = nodeSatelliteDishIcon;
	public static final ImageDescriptor SATELLITE_IMAGE = nodeSatelliteIcon;
	public static final ImageDescriptor SCANNER_IMAGE = nodeScannerIcon;
	public static final ImageDescriptor SCHEMA_ICON = schemaIcon;
	public static final ImageDescriptor SELECT_ALL_ICON = selectAllIcon;
	public static final ImageDescriptor SELECT_CONNECTORS_ICON = selectConnectorIcon;
	/**
	 * SELECT_HOT_ICON is the _on selection icon, SELECT_ICON the plain one.
	 */
	public static final ImageDescriptor SELECT_HOT_ICON = selectionOnIcon;
	public static final ImageDescriptor SELECT_ICON = selectionIcon;
	public static final ImageDescriptor SELECT_SHAPES_ICON = selectShapesIcon;
	public static final ImageDescriptor SERVICE_TYPE_ICON = sessionBeanIcon;
	public static final ImageDescriptor SHOW_ALL_ICON = showAllMenuIcon;
	public static final ImageDescriptor SHOW_ATTRIBUTES_ICON = showAttributeMenuIcon;
	public static final ImageDescriptor SHOW_LITERALS_ICON = literalMenuIcon;
	public static final ImageDescriptor SHOW_NAMES_ICON = showNameMenuIcon;
	public static final ImageDescriptor SHOW_OPERATIONS_ICON = showMethodMenuIcon;
	public static final ImageDescriptor SIGNAL_ICON = umlSignalIcon;
	public static final ImageDescriptor SIGNAL_IMAGE = umlSignalIcon;
	public static final ImageDescriptor SIGNAL_IN_ICON = signalReceiptIcon;
	public static final ImageDescriptor SIGNAL_OUT_ICON = signalSendingIcon;
	public static final ImageDescriptor START_ICON = initialStateIcon;
	public static final ImageDescriptor STATE_DIAGRAM_ICON = openStateDiagramIcon;
	public static final ImageDescriptor STATE_MACHINE_IMAGE = umlStateMachineIcon;
	public static final ImageDescriptor STEREOTYPED_ARTIFACT_IMAGE = umlStereotypedArtifactIcon;
	public static final ImageDescriptor STEREOTYPED_CLASS_IMAGE = umlStereotypedClassIcon;
	public static final ImageDescriptor STEREOTYPED_COMPONENT_IMAGE = umlStereotypedComponentIcon;
	public static final ImageDescriptor STEREOTYPED_NODE_IMAGE = umlStereotypedNodeIcon;
	/**
	 * SUBSYSTEM and SUBSYSTEM_ICON are two different descriptors for obj16/system.gif.
	 */
	public static final ImageDescriptor SUBSYSTEM = systemIcon;
	public static final ImageDescriptor SUBSYSTEM_ICON = systemAltIcon;
	public static final ImageDescriptor TABLE_DISPLAYNAME_ICON = tableDisplayNameIcon;
	public static final ImageDescriptor TABLE_ICON = metaTableIcon;
	public static final ImageDescriptor TABLE_MAXLISTSIZE_ICON = tableMaxListSizeIcon;
	public static final ImageDescriptor TABLE_PAGESIZE_ICON = tableMaxPageSizeIcon;
	public static final ImageDescriptor TOPIC_ICON = mdbTopicIcon;
	public static final ImageDescriptor TOWER_IMAGE = nodeTowerIcon;
	public static final ImageDescriptor TRANSITION_ICON = transitionIcon;
	public static final ImageDescriptor TRUE_ICON = trueIcon;
	public static final ImageDescriptor TRUE_IMAGE = trueIcon;
	public static final ImageDescriptor UML_ACCESSOR_OPERATION = umlOperationAssIcon;
	public static final ImageDescriptor UML_ASSOCIATION_ATTRIBUTE = umlPropertyAssIcon;
	/**
	 * Points at classAssociationIcon, not classAssocIcon; the two load different files.
	 */
	public static final ImageDescriptor UML_ASSOCIATION_CLASS = classAssociationIcon;
	public static final ImageDescriptor UML_ATTRIBUTE = umlPropertyIcon;
	public static final ImageDescriptor UML_ATTRIBUTE_IMAGE = umlPropertyAltIcon;
	public static final ImageDescriptor UML_CLASS = umlClassIcon;
	public static final ImageDescriptor UML_ENUMERATION = umlEnumerationIcon;
	public static final ImageDescriptor UML_INTERFACE = umlInterfaceIcon;
	public static final ImageDescriptor UML_METHOD_IMAGE = umlOperationAltIcon;
	public static final ImageDescriptor UML_OPERATION = umlOperationIcon;
	public static final ImageDescriptor UML_PACKAGE = umlPackageIcon;
	/**
	 * stereotype/Meta/control.gif, not the obj16/control.gif behind controllerIcon.
	 */
	public static final ImageDescriptor USECASE_CONTROLLER_IMAGE = metaControlIcon;
	public static final ImageDescriptor USECASE_ICON = usecaseIcon;
	/**
	 * USE_CASE and USECASE_ICON are one object; USE_CASE_IMAGE uses UMLElements/UseCase.gif.
	 */
	public static final ImageDescriptor USE_CASE = usecaseIcon;
	public static final ImageDescriptor USE_CASE_IMAGE = umlUseCaseIcon;
	public static final ImageDescriptor VIEW_SELECTOR_ICON = viewSelectorMenuIcon;
	public static final ImageDescriptor WEB_DOC_ICON = metaDocIcon;
	public static final ImageDescriptor WEB_SERVICE_ICON = webServiceIcon;
	public static final ImageDescriptor ZOOM_ICON = zoomIcon;

	/** Label provider used to obtain images for workspace resources */
	private static ILabelProvider decoratingLabelProvider = WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();

	/** Cache of images keyed by image descriptor */
	private static HashMap imageCache = new HashMap();

	/** Cache of overlay images keyed by descriptor hash code and adornments */
	private static HashMap scaledImageCache = new HashMap();

    /**
     * Returns the appropriate cursor.  If necessary the cursor is created, put into the registry and then returned;  
     * otherwise just the cursor is returned from the registry.
     * 
     * @param key The key
     * @return The cursor
     */
  public static Cursor getCursor(String key) {
      // First check the registry to see if the cursor currently exists.
      Cursor cursor = getCursorRegistry().getCursor(key);
      
      // if the cursor does not exist, check the key and istantiate and register the appropriate cursor.
      if ((cursor == null) && key.equals(CURSOR_ZOOM_KEY)) {
          // A cursor is built only when this platform check passes; otherwise cursor stays null,
          // nothing is registered, and the next call with the same key repeats the check.
          if (PlatformResource.isSupportedPlatform()) {
            ImageDescriptor zoomImageDesc = cursorZoomIcon;
            ImageDescriptor zoomMaskImageDesc = cursorZoomMaskIcon;
            // getImageData decodes the file on each call, so this decoding happens every time a
            // call reaches this branch.
            ImageData zoomImage = zoomImageDesc.getImageData();
            ImageData zoomMaskImage = zoomMaskImageDesc.getImageData();

            // create the zoom cursor using the two imagedata, with its hotspot at the top left corner,
            // before registering the cursor with the the Cursor Registry.
            cursor = new Cursor(null,zoomImage,zoomMaskImage,0,0);
            // Registering under the key lets the lookup at the top of the method return this
            // cursor on later calls instead of building a new one from the image data.
            getCursorRegistry().putCursor(key,cursor);     
          }
      }
      // Null for a key that is neither registered nor CURSOR_ZOOM_KEY, and for the zoom key when
      // the platform check fails, so callers must check before setting it on a control.
      return cursor;
  }
  
  public static CursorRegistry getCursorRegistry( ) {
      // Created on the first call, on the display that Display.getDefault returns, then reused;
      // getCursor reaches the registry only through here.
      if( cursorRegistry == null ) {
        cursorRegistry = new CursorRegistry( Display.getDefault() );
      }
      return cursorRegistry;
  }

  /**
   * Gets a shared color with the given RGB value from the Color Manager.
   * 
   * @param rgb the given RGB value
   * @return the shared color
   */
  public static Color sharedColor(final RGB rgb) {
	  // The Color is shared through the editors plugin, so every caller asking for the same RGB
	  // gets the same object. Disposing it would affect every other user of that color. The
	  // editors plugin keeps its colors per display of the calling thread, so a lookup from another
	  // thread (a background job's) runs on the display thread; called there, it runs at once.
	  final Color[] color = new Color[1];
	  // syncExec blocks the calling thread until the runnable has run on the display's thread. The
	  // one-element array is how the anonymous Runnable hands its result back, since it can only
	  // capture final locals.
	  Display.getDefault().syncExec(new Runnable() {
		  public void run() {
			  color[0] = EditorsPlugin.getDefault().getSharedTextColors().getColor(rgb);
		  }
	  });
	  // syncExec has returned, so the runnable has already stored its result in the array.
	  return color[0];
  }
  
  /**
   * Gets the color corresponding to the supplied red, green and blue values
   * 
   * @param red Red value of the color
   * @param green Green value of the color
   * @param blue Blue value of the color
   * @return Color
   */
  public static Color colorFromRgb(int red, int green, int blue) {
    // Builds the RGB and goes through sharedColor, so colorFromRgb(255, 0, 0) and sharedColor(new
    // RGB(255, 0, 0)) give the same shared Color; a component outside 0 to 255, e.g. 256, makes
    // the RGB constructor throw before any lookup.
    return sharedColor(new RGB(red, green, blue));
  }
  
  /**
   * Gets an image from the image cache, creating and caching it if needed.
   * 
   * @param imageDescriptor 
   * @return Image
   */
  public static Image getImage(ImageDescriptor imageDescriptor) {
	  // Stays null when the lookup throws, which is what a null descriptor causes; the catch then
	  // returns it, so a null descriptor gives a null image instead of an exception.
	  Image image = null;
    
	  try {
		  // Keyed by the descriptor's toString, not by the descriptor object; two descriptors
		  // share one cached Image only when those strings are equal.
		  image = (Image)imageCache.get(imageDescriptor.toString());
	  } catch (Exception ex) { return image;}

	  if(image == null) {
		  // A miss creates the Image once; JFace's createImage() returns its default missing image
		  // when the data cannot be loaded, and that image is then cached under the key like any
		  // other.
		  image = imageDescriptor.createImage();
		  // From here the cache owns the Image until disposeImages frees it; a caller that
		  // disposed it would leave a disposed Image here for every later caller.
		  imageCache.put(imageDescriptor.toString(), image);
	  }

	  return image;
  }
  
  /**
   * Gets an overlay image associated with the supplied image descriptor and adornments
   * 
   * @param imageDescriptor The image descriptor
   * @param adornments Flags for controlling how the overlay image is generated.
   * @see JavaElementImageDescriptor
   * @return Image the overlay image
   */
  public static Image getOverlayImage(ImageDescriptor imageDescriptor,int adornments) {
      // check cache for existing image
      Image image = (Image)scaledImageCache.get("" + imageDescriptor.hashCode() + adornments);
      
      // The lookup above keys by the descriptor's hash code followed by the flags as decimal text,
      // e.g. hash 4711 with flags 8 gives "47118". A null descriptor throws at that hashCode call,
      // since nothing here catches it.
      if (image == null) {
        // build the overlay image containing the adornments.
        Rectangle bounds = getImage(imageDescriptor).getBounds();
        // The base Image comes from getImage only for its size, so the overlay is drawn at the
        // base image's width and height; as a side effect the base also lands in imageCache.
        JavaElementImageDescriptor desc = 
          new JavaElementImageDescriptor( imageDescriptor, adornments, new Point(bounds.width, bounds.height));
        // A new Image is created on each miss and stored under the same key text below, so later
        // calls with the same descriptor and flags reuse it until disposeImages frees it.
        image = desc.createImage();
        
        // place the image in the cache.
        scaledImageCache.put("" + imageDescriptor.hashCode() + adornments,image);
      }    
      return image;
  }
  
  /**
   * Return the host name of local host
   */
public static String getLocalHostName() {
    InetAddress localhost = null;
    
    try {
      // getLocalHost resolves this machine's address, and getHostName may then do a reverse
      // lookup, so the call can block on name resolution.
      localhost = InetAddress.getLocalHost();
      return localhost.getHostName();
    } catch (UnknownHostException e) {
      e.printStackTrace();
      // On failure the stack trace goes to standard error and the literal name localhost is
      // returned, so callers never get null from this method.
      return "localhost";
    }
}

  /**
   * Sets three images on the action from three sibling folders named by a one-letter prefix on the
   * given suffix: d for the disabled image, c for the hover image and e for the normal one. The
   * disabled and hover images are set only when their URL builds; the normal image is always set,
   * falling back to the missing-image descriptor through createIconDescriptor.
   */
  private static void applyActionIcons(IAction action, String folder, String name) {
    // Apply disabled image
    try {
      // Building the URL does no file access, so a file missing from dlcl16 or dtool16 still gets
      // a descriptor and only shows up as a broken image when drawn.
      ImageDescriptor descriptor = ImageDescriptor.createFromURL(getIconUrl("d" + folder, name));
      if (descriptor != null) {
        action.setDisabledImageDescriptor(descriptor);
      }
    } catch(MalformedURLException e) { 
    }

    // Apply hover image
    try {
      // Same pattern for the hover image; a failed URL is silently skipped, leaving whatever hover
      // image the action already had.
      ImageDescriptor descriptor = ImageDescriptor.createFromURL(getIconUrl("c" + folder, name));
      if (descriptor != null) {
        action.setHoverImageDescriptor(descriptor);
      }
    } catch(MalformedURLException e) {
    }

    // Apply image
    action.setImageDescriptor(createIconDescriptor("e" + folder, name));
  }
  
  /**
   * Uses the lcl16 folders: setActionIcons(action, "save.gif") sets dlcl16/save.gif as disabled,
   * clcl16/save.gif as hover and elcl16/save.gif as the normal image.
   */
  public static void setActionIcons(IAction action, String name) {
    applyActionIcons(action, "lcl16", name);
  }

  /**
   * Same as setActionIcons but with the tool16 folders, giving dtool16, ctool16 and etool16; the
   * last two match dirCtool16 and dirEtool16.
   */
  public static void setToolActionIcons(IAction action, String name) {
    applyActionIcons(action, "tool16", name);
  }
  
  /** 
   * Gets an array of all the valid network addresses on this host
   * @return array of Network Interface Info objects
   */
  public static InetAddressInfo[] getNetworkAddresses() {
    // Collected in a list first because the number of addresses is not known until both
    // enumerations have been walked.
    ArrayList addressList = new ArrayList();
    InetAddressInfo[] netInterfaces;
    
    try {
      // Every address of every interface the JVM reports is added, with no filtering, so loopback
      // and link-local addresses appear too; the order follows the two enumerations.
      for (Enumeration interfaceEnum = NetworkInterface.getNetworkInterfaces(); interfaceEnum.hasMoreElements(); ) {
        NetworkInterface nif = (NetworkInterface)interfaceEnum.nextElement();

        for (Enumeration addressEnum = nif.getInetAddresses(); addressEnum.hasMoreElements(); ) {
          InetAddress address = (InetAddress)addressEnum.nextElement();
          // getHostName may do a reverse lookup for each address, so the call can take a while on
          // a host with many addresses or slow name service.
          addressList.add(new InetAddressInfo(address.getHostAddress(), address.getHostName()));
        }
      }
    } catch (SocketException e) {
      // A SocketException ends the scan early; the addresses collected before it are still
      // returned.
      e.printStackTrace();
    }

    // The array is sized from the list, so a host with no addresses gives a zero-length array,
    // never null.
    netInterfaces = new InetAddressInfo[addressList.size()];
    addressList.toArray(netInterfaces);
    return netInterfaces;
  }
 
  /**
   * Gets the image associated with file resource path
   * 
   * @param filename Name of the file whose image we want
   * @return Image the image
   */
  public static Image getWorkspaceImage(String filename) {
    // The name is a path under the workspace root, e.g. "proj/src/Model.java"; findMember returns
    // null when nothing exists there, and getResourceImage turns that into a null result.
    IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(filename);
    return getResourceImage(resource);
  }
  
  
  /**
   * Gets the image associated with the supplied resource
   * 
   * @param resource The resource whose image we want
   * @return Image the image
   */
  public static Image getResourceImage(IResource resource) {
	  // Images come from the decorating workbench label provider held in a static field, so they
	  // may carry decorator overlays; they are not put into imageCache, so disposeImages does not
	  // touch them.
	  if(resource != null) {
		  return decoratingLabelProvider.getImage(resource); 	  	
	  } else {
		  // A null resource, such as an unknown workspace path from getWorkspaceImage, gives a
		  // null image.
		  return null;
	  }
  }

  /**
   * Gets the image descriptor the editor registry associates with the given file name
   * 
   * @param id The file name
   * @return ImageDescriptor the image descriptor
   */
  public static ImageDescriptor getEditorImageDescriptor(String id) {
    // Looks the file name up in the workbench editor registry, e.g. "Model.java";
    // PlatformUI.getWorkbench throws IllegalStateException when no workbench is running.
    return PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(id);
  }
  
	/** 
	 * Converts URL string to image descriptor
	 * @param urlspec - URL string specification
	 * @return ImageDescriptor or Missing Image Descriptor
	 */
	public static ImageDescriptor createImageDescriptorFromUrl(String urlspec) {
		try {
			// new URL needs a known protocol: "file:/x.gif" parses, while "icons/x.gif" throws and
			// yields the missing-image descriptor. A well-formed URL to a file that does not exist
			// still gives a URL descriptor.
			URL url = new URL(urlspec);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
  
	/** 
	 * Disposes of the cached images and the registered fonts
	 */
  public static void disposeImages() {
	  Iterator it;

	  // Dispose of cached images
	  it = imageCache.values().iterator();
	  // Frees every Image getImage created, then every overlay from getOverlayImage. Neither map
	  // is cleared, so a lookup after this returns the same, now disposed, image objects.
	  while (it.hasNext()) {
		  ((Image) it.next()).dispose();
	  }
	  
	  it = scaledImageCache.values().iterator();
	  while (it.hasNext()) {
		  ((Image) it.next()).dispose();
	  }
	    
	  // getFontRegistry creates a registry if none exists yet, so this call never sees null even
	  // when no font was ever requested.
	  getFontRegistry().dispose();
  }

  /**
   * Turns a failed URL build into the missing-image descriptor instead of throwing; the icon
   * constants depend on this, since a checked exception cannot escape a static field initializer.
   */
  private static ImageDescriptor createIconDescriptor(String subDir, String name) {
    try {
      return ImageDescriptor.createFromURL(getIconUrl(subDir, name));
    } catch (MalformedURLException e) { 
      // Reached when installUrl is null or the joined path does not form a URL; the constant then
      // shows the default missing image.
      return ImageDescriptor.getMissingImageDescriptor();
    }
  }

  /** Get the image descriptor located in the Java plugin's icon directory
   * @param subDir Icon subdirectory
   * @param name Name of image
   * @return Image descriptor
   */
  private static ImageDescriptor createPluginIconDescriptor(String subDir, String name) {
    try {
      // Joins folder and name like getIconUrl, but resolves against bundleEntryUrl. If that base
      // is null, new URL gets no context and a spec with no protocol, throws
      // MalformedURLException, and the missing-image descriptor comes back.
      StringBuffer sb = new StringBuffer(subDir);
      sb.append('/');
      sb.append(name);
      return ImageDescriptor.createFromURL(new URL(bundleEntryUrl, sb.toString()));
    } catch (MalformedURLException e) { 
      return ImageDescriptor.getMissingImageDescriptor();
    }
  }

  /**
   * Joins subDir and name with a slash and resolves the result against installUrl by the usual
   * relative-URL rules: with a base ending in /icons/full/, ("obj16", "class.gif") gives
   * .../icons/full/obj16/class.gif, while a base without the trailing slash would lose its last
   * segment.
   */
  public static URL getIconUrl(String subDir, String name) throws MalformedURLException {
    // A null base is reported as MalformedURLException, so callers handle it on the same path as a
    // malformed URL.
    if (installUrl == null) {
      throw new MalformedURLException();
    }
    StringBuffer sb = new StringBuffer(subDir);
    sb.append('/');
    sb.append(name);
    return new URL(installUrl, sb.toString());
  }

  public static URL getIconUrlOrNull(String subDir, String name) {
    try {
      return getIconUrl(subDir, name);
    } catch (MalformedURLException e) {
      // Logs through LogManager and returns null instead of throwing, so each caller must check
      // the result.
      LogManager.error(e);
      return null;
    }
  }
  
// Start of caching section

  /** Registry for managing images */
  public static ImageRegistry getImageRegistry() {
		// Created lazily on the default display; an ImageRegistry built for a display disposes its
		// images when that display is disposed.
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry(Display.getDefault());
		}
		return imageRegistry;
  }
  
  /** Registry for managing fonts */
	public static FontRegistry getFontRegistry() {
		// FontRegistry and CursorRegistry resolve to classes in this package, since JFace's
		// registries of those names are not imported; like the others it is created lazily on the
		// default display.
		if (fontRegistry == null) {
			fontRegistry = new FontRegistry(Display.getDefault());
		}
		return fontRegistry;
	}
	
  /**
   * Gets the font associated with the font info object. 
   * The font is registered if it isn't already.
   * 
   * @param info The font info
   * @return Font
   */
	public static Font getFont(FontInfo info) {
		// Delegates to the shared registry created by getFontRegistry; disposeImages disposes that
		// same registry.
		return getFontRegistry().getFont(info);
	}
  
  /**
   * Gets the font associated with the name, size, and style 
   * The font is registered if it isn't already
   * 
   * @param name The name of the font
   * @param height The size of the font
   * @param style The style pattern (bit mask) of the font
   * @return Font The font
   */
  public static Font getFontByName(String name, int height, int style) {
	 // The style is a bit mask, so flags are combined with bitwise or, e.g. SWT.BOLD | SWT.ITALIC;
	 // name, height and style go to the registry unchanged.
	 return getFontRegistry().getFont(name, height, style);
  }
  
  /**
   * Gets an image from the image registry.
   * 
   * @param id id used to retrieve the image
   * @return Image
   */
  public static Image getRegisteredImage(String id) {
	  // ImageRegistry.get returns null for an id that was never put in; no method in this class
	  // adds images to the registry, so this returns null unless code elsewhere has registered the
	  // id through getImageRegistry.
	  return getImageRegistry().get(id);
  }


// End of Caching

  /**
   * Gets the logged in user's default user name
   * @return username
   */
  public static String getUserName() {
    // Reads the JVM's user.name system property, i.e. the operating-system account the JVM runs
    // as, not any Eclipse preference; a security manager that forbids reading it makes getProperty
    // throw SecurityException.
    return System.getProperty("user.name");
  }

}
