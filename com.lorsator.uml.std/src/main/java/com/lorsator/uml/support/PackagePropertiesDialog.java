/*
 * Shows and saves the properties of a UML package: a stereotype tab, plus a Javadoc tab when the
 * package fragment can be written. The Javadoc tab either edits the fragment's Javadoc directly
 * through PackageJavadocTabItem or, when that mode is switched off, uses a generic tab whose text
 * comes from the builder description. On completion, packages without the UML annotation are
 * written back through the builder's operation before the inherited completion runs.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.StereotypeConstants;
import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.jdt.javadoc.JavadocUnit;
import com.lorsator.uml.jdt.javadoc.ui.JavaDocStyledText;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ExtensionTabItemAdapter;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class PackagePropertiesDialog extends AbstractStereotypeDialog {

	private MultipleStereotypeTabItem stereotypeTab;

	/**
	 * Chooses which Javadoc tab the constructor adds; shared by all dialogs.
	 */
	private static boolean packageJavadocEnabled = true;

	public PackagePropertiesDialog(Shell parent, PackageEditModel editModel) {
		super(parent, editModel.getProject());

		modelBuilder = PointsFactory.getBuilderFactory().createPackageBuilder(editModel);

		stereotypeTab = new MultipleStereotypeTabItem(this);
		addTab(stereotypeTab);
		
		// view javadoc if neccessary
		IPackageFragment packageFragment = (IPackageFragment)editModel.getModelElement();
		// Read-only fragments get no Javadoc tab, and a null model element skips it too.
		if(packageFragment != null && !packageFragment.isReadOnly())
		{
			if(packageJavadocEnabled)
				addTab(new PackageJavadocTabItem(packageFragment));
			else
			{
				addTab(new JavadocTabItem());
				String javadoc = modelBuilder.getDescription();
				// The builder's description is filled from the fragment's Javadoc only when it is
				// empty or null, so an existing description is kept.
				if("".equals(javadoc) | null == javadoc)
				{
					JavadocUnit unit = JavaDocAccess.getJavadocUnit(packageFragment);
					if(unit != null)
					{
						String pkgComment = unit.getFormattedText(null);
						modelBuilder.setDescription(pkgComment);
					}
				}
			}
		}
	}

	@Override
	public String getDescription() {
		return UMLResources.getString(543);
	}

	@Override
	public String getWindowTitle() {
		return UMLResources.getString(892);
	}

	@Override
	public String[] getStereotypeValues() {
		return StereotypeConstants.PROFILE_STEREOTYPES;
	}

	@Override
	public int getFragmentType() {
		return 32;
	}

	@Override
	public int getDiagramType() {
		return 1;
	}

	@Override
	public String getDialogTitle() {
		return UMLResources.getString(540);
	}

	/**
	 * Packages without a "UML" annotation are written back through an atomic
	 * operation before the dialog completes.
	 */
	@Override
	public boolean completeEditing(final IProgressMonitor monitor) {
	
		boolean ret;
		
		// The represented element is cast to a UML package; the annotation check decides which
		// branch runs.
		boolean isOwnedPackageFragment = (null != ((org.eclipse.uml2.uml.Package)getEditModel().getRepresentedElement()).getEAnnotation("UML"));
		
		// Annotated packages and read-only dialogs skip the operation and only run the inherited
		// completion.
		if(isOwnedPackageFragment || isReadOnly())
		{
			ret = super.completeEditing(monitor);
		}
		else
		{
			// Order here: the operation runs with the inherited completion as its hook, then the
			// builder commits, then the inherited completion runs once more for the return value.
			AtomicOperationCoordinator aoc = new AtomicOperationCoordinator();
	
			aoc.addOperation(PointsFactory.getOperationFactory().createOperation((IUMLBuilder)modelBuilder));	
			aoc.executeWithHook(new Runnable() {
				public void run() {
					PackagePropertiesDialog.super.completeEditing(monitor);
				}
			}, 2, monitor);
			((IUMLBuilder)modelBuilder).commit();
			ret = super.completeEditing(monitor);
		}
		return ret;
	}

	@Override
	public ModelDataHolder getModelHolder() {
		// A new adapter is made on each call, wrapping the builder, edit model and properties.
		return new ModelElementAdapter(modelBuilder, getEditModel(), properties);
	}
	
	public String getHelpContextId() {
		return null;
	}
	
	/**
	 * Javadoc tab that edits the package fragment's Javadoc in place; create must run before save
	 * or getCurrentState, since the editor is made there.
	 */
	public class PackageJavadocTabItem extends ExtensionTabItemAdapter implements TrackableState {

		private IPackageFragment fragment;

		private JavaDocStyledText editor;

		private String tabId = Messages.getString(94);

		private ExtensionTabItemNotifier notifier;

		public PackageJavadocTabItem(IPackageFragment fragment) {
			super();
			this.fragment = fragment;
		}

		public String getId() {
			return tabId;
		}

		/**
		 * Builds a filled composite on a new tab item, puts the Javadoc editor for the fragment in
		 * it, and reports each edit to the notifier so the dialog can track changes.
		 */
		public TabItem create(ModelDataHolder holder, TabFolder parent, final ExtensionTabItemNotifier notifier, boolean readOnly) {

			setReadOnly(readOnly);
			this.notifier = notifier;
			Composite composite = new Composite(parent, SWT.NULL);
			GridLayout gl = new GridLayout();
			gl.marginHeight = 5;
			gl.marginWidth = 5;
			composite.setLayout(gl);

			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;

			composite.setLayoutData(data);

			TabItem item = new TabItem(parent, SWT.NULL);

			item.setText(tabId);
			item.setControl(composite);
			item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.JAVADOC_IMAGE));

			editor = new JavaDocStyledText(composite, fragment, null);

			GridData gd = new GridData(GridData.FILL_BOTH);
			editor.setLayoutData(gd);

			editor.setListener(new JavaDocStyledText.ListenerAdapter() {
				public void onChanged() {
					notifier.hasChanged(PackageJavadocTabItem.this);
				}
			});
			return item;
		}

		@Override
		public void save() {
			// Writes the text back through the editor itself, not through the dialog's builder.
			editor.saveText();
		}

		/**
		 * The tracked state is the editor text alone.
		 */
		public DataHolder getCurrentState() {
			DataHolder holder = new DataHolder();
			holder.add(editor.getText());
			return holder;
		}
	}

}
