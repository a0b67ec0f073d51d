/*
 * Hands out the EMF item providers that let viewers show this UML model's objects as labels, tree
 * nodes and property sheets. The create methods, overridden from UmlAdapterFactory, each return
 * one provider per model type, held in its own field and built on first call. adapt narrows
 * requests to the five viewer interfaces registered in the constructor, plus whatever the
 * superclass accepts. The factory can sit inside a ComposedAdapterFactory; getRootAdapterFactory
 * and fireNotifyChanged then pass up to that parent. dispose releases whichever providers were
 * built.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the factory that is used to provide the interfaces needed to support Viewers.
 */
public class UmlItemProviderAdapterFactory extends UmlAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {
	/**
	 * Null until setParentAdapterFactory is called; while null, this factory is its own root and
	 * notifications stop here.
	 */
	public ComposedAdapterFactory parentFactory;

	/**
	 * Collects listeners from addListener; fireNotifyChanged tells them before the parent factory.
	 */
	public IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * Consulted by isFactoryForType ahead of the superclass; filled in the constructor.
	 */
	public Collection<Object> supportedTypes = new ArrayList<Object>();

	/**
	 * Each provider field below pairs with one create method and one null check in dispose. A new
	 * model type needs all three, or its provider is never released.
	 */
	public CorrelationSetsItemProvider correlationSetsItemProvider;
	public PartnerLinkTypeItemProvider partnerLinkTypeItemProvider;
	public ArtifactItemProvider2 artifactItemProvider;
	public ExtensibleElementsItemProvider extensibleElementsItemProvider;
	public UseCaseItemProvider2 useCaseItemProvider;
	public ItemProviderAdapter2 itemProviderAdapter;
	public CaseTypeItemProvider caseTypeItemProvider;
	public TActivityItemProvider activityItemProvider;
	public DependencyItemProvider dependencyItemProvider;
	public CompensationHandlerItemProvider compensationHandlerItemProvider;
	public ConstraintLinkItemProvider constraintLinkItemProvider;
	public TPartnerItemProvider partnerItemProvider;
	public TCopyItemProvider copyItemProvider;
	public ArtifactNodeItemProvider artifactNodeItemProvider;
	public ObjectNodeItemProvider objectNodeItemProvider;
	public TSwitchItemProvider switchItemProvider;
	public TTargetItemProvider targetItemProvider;
	public TVariableItemProvider variableItemProvider;
	public TVariablesItemProvider variablesItemProvider;
	public TPartnersItemProvider partnersItemProvider;
	public TTransitionItemProvider transitionItemProvider;
	public WaitItemProvider waitItemProvider;
	public TPartnerLinksItemProvider partnerLinksItemProvider;
	public ToTypeItemProvider toTypeItemProvider;
	public MergeItemProvider mergeItemProvider;
	public ParameterItemProvider parameterItemProvider;
	public ModelItemProvider modelItemProvider;
	public AssociationItemProvider associationItemProvider;
	public AggregationItemProvider aggregationItemProvider;
	public CompositionItemProvider compositionItemProvider;
	public StateItemProvider stateItemProvider;
	public ActorItemProvider actorItemProvider;
	public CommentItemProvider commentItemProvider;
	public RegionItemProvider regionItemProvider;
	public PseudostateItemProvider pseudostateItemProvider;
	public FinalStateItemProvider finalStateItemProvider;
	public JoinItemProvider joinItemProvider;
	public ReceiveItemProvider receiveItemProvider;
	public SendItemProvider sendItemProvider;
	public PartitionItemProvider partitionItemProvider;
	public WireItemProvider wireItemProvider;
	public ContainmentGroupItemProvider containmentGroupItemProvider;
	public AggregationGroupItemProvider aggregationGroupItemProvider;
	public PseudostateGroupItemProvider pseudostateGroupItemProvider;
	public FinalStateGroupItemProvider finalStateGroupItemProvider;
	public SendGroupItemProvider sendGroupItemProvider;
	public ModelInstanceItemProvider modelInstanceItemProvider;
	public CommentLinkItemProvider commentLinkItemProvider;

	/**
	 * This constructs an instance.
	 */
	public UmlItemProviderAdapterFactory() {
		// The five interfaces a viewer may ask for; adapt(Object, Object) returns null for any
		// type outside this list unless the superclass accepts it.
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
	}

	// Each create method lazily builds the one item provider shared by all objects of its type.

	@Override
	public Adapter createCorrelationSetsAdapter() {
		// Each provider is built with this factory as its adapter factory, so it holds a reference
		// back to getRootAdapterFactory and fireNotifyChanged.
		if (correlationSetsItemProvider == null) {
			correlationSetsItemProvider = new CorrelationSetsItemProvider(this);
		}
		return correlationSetsItemProvider;
	}

	@Override
	public Adapter createPartnerLinkTypeAdapter() {
		if (partnerLinkTypeItemProvider == null) {
			partnerLinkTypeItemProvider = new PartnerLinkTypeItemProvider(this);
		}
		return partnerLinkTypeItemProvider;
	}

	/**
	 * Artifacts are served by ArtifactItemProvider2, stored in artifactItemProvider, which dispose
	 * releases.
	 */
	@Override
	public Adapter createArtifactAdapter() {
		if (artifactItemProvider == null) {
			artifactItemProvider = new ArtifactItemProvider2(this);
		}
		return artifactItemProvider;
	}

	/**
	 * ExtensibleElementsItemProvider is also the superclass of CompensationHandlerItemProvider,
	 * yet the two are separate instances in separate fields, each disposed on its own.
	 */
	@Override
	public Adapter createExtensibleElementsAdapter() {
		if (extensibleElementsItemProvider == null) {
			extensibleElementsItemProvider = new ExtensibleElementsItemProvider(this);
		}
		return extensibleElementsItemProvider;
	}

	@Override
	public Adapter createUseCaseAdapter() {
		if (useCaseItemProvider == null) {
			useCaseItemProvider = new UseCaseItemProvider2(this);
		}
		return useCaseItemProvider;
	}

	/**
	 * Generic items get ItemProviderAdapter2, held in itemProviderAdapter rather than in a field
	 * ending in ItemProvider.
	 */
	@Override
	public Adapter createItemAdapter() {
		if (itemProviderAdapter == null) {
			itemProviderAdapter = new ItemProviderAdapter2(this);
		}
		return itemProviderAdapter;
	}

	@Override
	public Adapter createCaseTypeAdapter() {
		if (caseTypeItemProvider == null) {
			caseTypeItemProvider = new CaseTypeItemProvider(this);
		}
		return caseTypeItemProvider;
	}

	/**
	 * Returns TActivityItemProvider; several types below likewise use T-prefixed provider classes
	 * while their fields drop the prefix.
	 */
	@Override
	public Adapter createActivityAdapter() {
		if (activityItemProvider == null) {
			activityItemProvider = new TActivityItemProvider(this);
		}
		return activityItemProvider;
	}

	@Override
	public Adapter createDependencyAdapter() {
		if (dependencyItemProvider == null) {
			dependencyItemProvider = new DependencyItemProvider(this);
		}
		return dependencyItemProvider;
	}

	/**
	 * This provider returns its superclass's property descriptors, a fixed type label and the
	 * TCompensationHandler image, and refreshes children on each notification before passing it to
	 * the superclass.
	 */
	@Override
	public Adapter createCompensationHandlerAdapter() {
		if (compensationHandlerItemProvider == null) {
			compensationHandlerItemProvider = new CompensationHandlerItemProvider(this);
		}
		return compensationHandlerItemProvider;
	}

	@Override
	public Adapter createConstraintLinkAdapter() {
		if (constraintLinkItemProvider == null) {
			constraintLinkItemProvider = new ConstraintLinkItemProvider(this);
		}
		return constraintLinkItemProvider;
	}

	@Override
	public Adapter createPartnerAdapter() {
		if (partnerItemProvider == null) {
			partnerItemProvider = new TPartnerItemProvider(this);
		}
		return partnerItemProvider;
	}

	@Override
	public Adapter createCopyAdapter() {
		if (copyItemProvider == null) {
			copyItemProvider = new TCopyItemProvider(this);
		}
		return copyItemProvider;
	}

	@Override
	public Adapter createArtifactNodeAdapter() {
		if (artifactNodeItemProvider == null) {
			artifactNodeItemProvider = new ArtifactNodeItemProvider(this);
		}
		return artifactNodeItemProvider;
	}

	@Override
	public Adapter createObjectNodeAdapter() {
		if (objectNodeItemProvider == null) {
			objectNodeItemProvider = new ObjectNodeItemProvider(this);
		}
		return objectNodeItemProvider;
	}

	@Override
	public Adapter createSwitchAdapter() {
		if (switchItemProvider == null) {
			switchItemProvider = new TSwitchItemProvider(this);
		}
		return switchItemProvider;
	}

	@Override
	public Adapter createTargetAdapter() {
		if (targetItemProvider == null) {
			targetItemProvider = new TTargetItemProvider(this);
		}
		return targetItemProvider;
	}

	@Override
	public Adapter createVariableAdapter() {
		if (variableItemProvider == null) {
			variableItemProvider = new TVariableItemProvider(this);
		}
		return variableItemProvider;
	}

	/**
	 * TVariablesItemProvider is distinct from TVariableItemProvider above; their fields differ
	 * only by the trailing s, so the two are easy to swap by mistake.
	 */
	@Override
	public Adapter createVariablesAdapter() {
		if (variablesItemProvider == null) {
			variablesItemProvider = new TVariablesItemProvider(this);
		}
		return variablesItemProvider;
	}

	/**
	 * Separate from the single-partner provider in partnerItemProvider; partnersItemProvider
	 * differs only by the trailing s.
	 */
	@Override
	public Adapter createPartnersAdapter() {
		if (partnersItemProvider == null) {
			partnersItemProvider = new TPartnersItemProvider(this);
		}
		return partnersItemProvider;
	}

	@Override
	public Adapter createTransitionAdapter() {
		if (transitionItemProvider == null) {
			transitionItemProvider = new TTransitionItemProvider(this);
		}
		return transitionItemProvider;
	}

	@Override
	public Adapter createWaitAdapter() {
		if (waitItemProvider == null) {
			waitItemProvider = new WaitItemProvider(this);
		}
		return waitItemProvider;
	}

	/**
	 * Not the same as partnerLinkTypeItemProvider near the top; each has its own create method and
	 * dispose check.
	 */
	@Override
	public Adapter createPartnerLinksAdapter() {
		if (partnerLinksItemProvider == null) {
			partnerLinksItemProvider = new TPartnerLinksItemProvider(this);
		}
		return partnerLinksItemProvider;
	}

	@Override
	public Adapter createToTypeAdapter() {
		if (toTypeItemProvider == null) {
			toTypeItemProvider = new ToTypeItemProvider(this);
		}
		return toTypeItemProvider;
	}

	@Override
	public Adapter createMergeAdapter() {
		if (mergeItemProvider == null) {
			mergeItemProvider = new MergeItemProvider(this);
		}
		return mergeItemProvider;
	}

	@Override
	public Adapter createParameterAdapter() {
		if (parameterItemProvider == null) {
			parameterItemProvider = new ParameterItemProvider(this);
		}
		return parameterItemProvider;
	}

	@Override
	public Adapter createModelAdapter() {
		if (modelItemProvider == null) {
			modelItemProvider = new ModelItemProvider(this);
		}
		return modelItemProvider;
	}

	@Override
	public Adapter createAssociationAdapter() {
		if (associationItemProvider == null) {
			associationItemProvider = new AssociationItemProvider(this);
		}
		return associationItemProvider;
	}

	@Override
	public Adapter createAggregationAdapter() {
		if (aggregationItemProvider == null) {
			aggregationItemProvider = new AggregationItemProvider(this);
		}
		return aggregationItemProvider;
	}

	/**
	 * Association, aggregation and composition each get a separate provider instance in its own
	 * field.
	 */
	@Override
	public Adapter createCompositionAdapter() {
		if (compositionItemProvider == null) {
			compositionItemProvider = new CompositionItemProvider(this);
		}
		return compositionItemProvider;
	}

	@Override
	public Adapter createStateAdapter() {
		if (stateItemProvider == null) {
			stateItemProvider = new StateItemProvider(this);
		}
		return stateItemProvider;
	}

	@Override
	public Adapter createActorAdapter() {
		if (actorItemProvider == null) {
			actorItemProvider = new ActorItemProvider(this);
		}
		return actorItemProvider;
	}

	@Override
	public Adapter createCommentAdapter() {
		if (commentItemProvider == null) {
			commentItemProvider = new CommentItemProvider(this);
		}
		return commentItemProvider;
	}

	@Override
	public Adapter createRegionAdapter() {
		if (regionItemProvider == null) {
			regionItemProvider = new RegionItemProvider(this);
		}
		return regionItemProvider;
	}

	@Override
	public Adapter createPseudostateAdapter() {
		if (pseudostateItemProvider == null) {
			pseudostateItemProvider = new PseudostateItemProvider(this);
		}
		return pseudostateItemProvider;
	}

	@Override
	public Adapter createFinalStateAdapter() {
		if (finalStateItemProvider == null) {
			finalStateItemProvider = new FinalStateItemProvider(this);
		}
		return finalStateItemProvider;
	}

	@Override
	public Adapter createJoinAdapter() {
		if (joinItemProvider == null) {
			joinItemProvider = new JoinItemProvider(this);
		}
		return joinItemProvider;
	}

	@Override
	public Adapter createReceiveAdapter() {
		if (receiveItemProvider == null) {
			receiveItemProvider = new ReceiveItemProvider(this);
		}
		return receiveItemProvider;
	}

	@Override
	public Adapter createSendAdapter() {
		if (sendItemProvider == null) {
			sendItemProvider = new SendItemProvider(this);
		}
		return sendItemProvider;
	}

	@Override
	public Adapter createPartitionAdapter() {
		if (partitionItemProvider == null) {
			partitionItemProvider = new PartitionItemProvider(this);
		}
		return partitionItemProvider;
	}

	@Override
	public Adapter createWireAdapter() {
		if (wireItemProvider == null) {
			wireItemProvider = new WireItemProvider(this);
		}
		return wireItemProvider;
	}

	/**
	 * The group providers from here through createSendGroupAdapter are separate instances from the
	 * single-element ones, for example sendGroupItemProvider versus sendItemProvider.
	 */
	@Override
	public Adapter createContainmentGroupAdapter() {
		if (containmentGroupItemProvider == null) {
			containmentGroupItemProvider = new ContainmentGroupItemProvider(this);
		}
		return containmentGroupItemProvider;
	}

	@Override
	public Adapter createAggregationGroupAdapter() {
		if (aggregationGroupItemProvider == null) {
			aggregationGroupItemProvider = new AggregationGroupItemProvider(this);
		}
		return aggregationGroupItemProvider;
	}

	@Override
	public Adapter createPseudostateGroupAdapter() {
		if (pseudostateGroupItemProvider == null) {
			pseudostateGroupItemProvider = new PseudostateGroupItemProvider(this);
		}
		return pseudostateGroupItemProvider;
	}

	@Override
	public Adapter createFinalStateGroupAdapter() {
		if (finalStateGroupItemProvider == null) {
			finalStateGroupItemProvider = new FinalStateGroupItemProvider(this);
		}
		return finalStateGroupItemProvider;
	}

	@Override
	public Adapter createSendGroupAdapter() {
		if (sendGroupItemProvider == null) {
			sendGroupItemProvider = new SendGroupItemProvider(this);
		}
		return sendGroupItemProvider;
	}

	@Override
	public Adapter createModelInstanceAdapter() {
		if (modelInstanceItemProvider == null) {
			modelInstanceItemProvider = new ModelInstanceItemProvider(this);
		}
		return modelInstanceItemProvider;
	}

	/**
	 * Comment links have their own provider, separate from commentItemProvider used for comments
	 * themselves.
	 */
	@Override
	public Adapter createCommentLinkAdapter() {
		if (commentLinkItemProvider == null) {
			commentLinkItemProvider = new CommentLinkItemProvider(this);
		}
		return commentLinkItemProvider;
	}

	/**
	 * This returns the root adapter factory that contains this factory.
	 */
	public ComposeableAdapterFactory getRootAdapterFactory() {
		// With this factory inside composed factory A and A inside B, the call goes to A, which
		// returns B's root; with no parent the factory returns itself.
		return parentFactory == null ? this : parentFactory.getRootAdapterFactory();
	}

	/**
	 * This sets the composed adapter factory that contains this factory.
	 */
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		// ComposedAdapterFactory calls this when the factory is added to it; setting null makes
		// this factory its own root again and stops notifications going upward.
		this.parentFactory = parentAdapterFactory;
	}

	/**
	 * This returns whether this factory is applicable for the type of the object. This implementation returns true if
	 * the object is either the type of the supported types.
	 */
	@Override
	public boolean isFactoryForType(Object type) {
		// IItemLabelProvider.class, for example, is accepted from supportedTypes without asking
		// the superclass; any other type is accepted only if the superclass accepts it.
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/**
	 * This delegates to a factory implementation to adapt the target.
	 */
	@Override
	public Adapter adapt(Notifier target, Object type) {
		// The requested type is replaced by this factory itself, so the superclass looks up or
		// creates the adapter keyed by the factory rather than by the interface asked for.
		return super.adapt(target, this);
	}

	/**
	 * This delegates to a factory implementation to adapt the target.
	 */
	@Override
	public Object adapt(Object target, Object type) {
		// For a Class type the adapter must also implement it: asking for
		// ITreeItemContentProvider.class returns the provider only if it is an instance of that
		// interface, otherwise null.
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(target, type);
			// A type that is not a Class, accepted only by the superclass, skips the instance
			// check, and the adapter is returned as is.
			if (!(type instanceof Class<?>) || (((Class<?>) type).isInstance(adapter))) {
				return adapter;
			}
		}

		// Null also covers a type this factory does not handle at all.
		return null;
	}

	/**
	 * This adds a listener.
	 */
	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	/**
	 * This removes a listener.
	 */
	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	/**
	 * This delegates to changeNotifier and to parent adapters.
	 */
	public void fireNotifyChanged(Notification notification) {
		// This factory's listeners are told first; then the notification climbs to the parent,
		// which informs its own listeners and its own parent in turn.
		changeNotifier.fireNotifyChanged(notification);

		// Without a parent, the notification stops after the local listeners.
		if (parentFactory != null) {
			parentFactory.fireNotifyChanged(notification);
		}
	}

	/**
	 * This disposes all of the item providers created by this factory.
	 */
	public void dispose() {
		// Checks all 48 provider fields and disposes only those whose create method has run. The
		// fields keep their references afterward, and changeNotifier and parentFactory are left
		// untouched.
		if (correlationSetsItemProvider != null)
			correlationSetsItemProvider.dispose();
		if (partnerLinkTypeItemProvider != null)
			partnerLinkTypeItemProvider.dispose();
		if (artifactItemProvider != null)
			artifactItemProvider.dispose();
		if (extensibleElementsItemProvider != null)
			extensibleElementsItemProvider.dispose();
		if (useCaseItemProvider != null)
			useCaseItemProvider.dispose();
		if (itemProviderAdapter != null)
			itemProviderAdapter.dispose();
		if (caseTypeItemProvider != null)
			caseTypeItemProvider.dispose();
		if (activityItemProvider != null)
			activityItemProvider.dispose();
		if (dependencyItemProvider != null)
			dependencyItemProvider.dispose();
		if (compensationHandlerItemProvider != null)
			compensationHandlerItemProvider.dispose();
		if (constraintLinkItemProvider != null)
			constraintLinkItemProvider.dispose();
		if (partnerItemProvider != null)
			partnerItemProvider.dispose();
		if (copyItemProvider != null)
			copyItemProvider.dispose();
		if (artifactNodeItemProvider != null)
			artifactNodeItemProvider.dispose();
		if (objectNodeItemProvider != null)
			objectNodeItemProvider.dispose();
		if (switchItemProvider != null)
			switchItemProvider.dispose();
		if (targetItemProvider != null)
			targetItemProvider.dispose();
		if (variableItemProvider != null)
			variableItemProvider.dispose();
		if (variablesItemProvider != null)
			variablesItemProvider.dispose();
		if (partnersItemProvider != null)
			partnersItemProvider.dispose();
		if (transitionItemProvider != null)
			transitionItemProvider.dispose();
		if (waitItemProvider != null)
			waitItemProvider.dispose();
		if (partnerLinksItemProvider != null)
			partnerLinksItemProvider.dispose();
		if (toTypeItemProvider != null)
			toTypeItemProvider.dispose();
		if (mergeItemProvider != null)
			mergeItemProvider.dispose();
		if (parameterItemProvider != null)
			parameterItemProvider.dispose();
		if (modelItemProvider != null)
			modelItemProvider.dispose();
		if (associationItemProvider != null)
			associationItemProvider.dispose();
		if (aggregationItemProvider != null)
			aggregationItemProvider.dispose();
		if (compositionItemProvider != null)
			compositionItemProvider.dispose();
		if (stateItemProvider != null)
			stateItemProvider.dispose();
		if (actorItemProvider != null)
			actorItemProvider.dispose();
		if (commentItemProvider != null)
			commentItemProvider.dispose();
		if (regionItemProvider != null)
			regionItemProvider.dispose();
		if (pseudostateItemProvider != null)
			pseudostateItemProvider.dispose();
		if (finalStateItemProvider != null)
			finalStateItemProvider.dispose();
		if (joinItemProvider != null)
			joinItemProvider.dispose();
		if (receiveItemProvider != null)
			receiveItemProvider.dispose();
		if (sendItemProvider != null)
			sendItemProvider.dispose();
		if (partitionItemProvider != null)
			partitionItemProvider.dispose();
		if (wireItemProvider != null)
			wireItemProvider.dispose();
		if (containmentGroupItemProvider != null)
			containmentGroupItemProvider.dispose();
		if (aggregationGroupItemProvider != null)
			aggregationGroupItemProvider.dispose();
		if (pseudostateGroupItemProvider != null)
			pseudostateGroupItemProvider.dispose();
		if (finalStateGroupItemProvider != null)
			finalStateGroupItemProvider.dispose();
		if (sendGroupItemProvider != null)
			sendGroupItemProvider.dispose();
		if (modelInstanceItemProvider != null)
			modelInstanceItemProvider.dispose();
		if (commentLinkItemProvider != null)
			commentLinkItemProvider.dispose();
	}

}
