package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.board.GuideEntry;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.lorsator.uml.ui.editors.editmodel.board.BoardPackage
 * @generated
 */
public class BoardAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * The cached model package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static BoardPackage boardPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BoardAdapterFactory()
	{
		if (boardPackage == null)
		{
			boardPackage = BoardPackage.INSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation
	 * returns <code>true</code> if the object is either the model's package or is an
	 * instance object of the model. <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object)
	{
		if (object == boardPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return ((EObject)object).eClass().getEPackage() == boardPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BoardObjectVisitor adapterSwitch = new BoardObjectVisitor()
	{
		@Override
		public Object visitBoard(Board object)
		{
			return createBoardAdapter();
		}

		@Override
		public Object visitRuler(Ruler object)
		{
			return createRulerAdapter();
		}

		@Override
		public Object visitGuideEntry(GuideEntry object)
		{
			return createGuideEntryAdapter();
		}

		@Override
		public Object visitGuide(Guide object)
		{
			return createGuideAdapter();
		}

		@Override
		public Object visitActiveObject(ActiveObject object)
		{
			return createActiveObjectAdapter();
		}

		@Override
		public Object visitDefault(EObject object)
		{
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter)adapterSwitch.dispatch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.board.Board <em>Board</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.board.Board
	 * @generated
	 */
	public Adapter createBoardAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.board.Ruler <em>Ruler</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.board.Ruler
	 * @generated
	 */
	public Adapter createRulerAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.board.GuideEntry <em>Guide Entry</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.board.GuideEntry
	 * @generated
	 */
	public Adapter createGuideEntryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.board.Guide <em>Guide</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.board.Guide
	 * @generated
	 */
	public Adapter createGuideAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.ActiveObject <em>Active Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.ActiveObject
	 * @generated
	 */
	public Adapter createActiveObjectAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

} //BoardAdapterFactory
