/*
 * UIData component whose properties can be set directly or bound as value expressions; each getter
 * prefers the local value and otherwise evaluates the expression through getProperty. setRowIndex
 * publishes the current row's index and the componentState as request variables, which the
 * children read while the renderer steps through the rows. saveState and restoreState carry only
 * the locally set fields across requests, in a fixed slot order, while bound expressions travel in
 * the superclass state.
 */
package org.richfaces.component.html;

import java.util.Map;
import java.util.Set;

import javax.el.ELException;
import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import org.ajax4jsf.model.DataComponentState;

public class HtmlDataList extends UIData {
	public static final String COMPONENT_TYPE = "org.richfaces.DataList";
	public static final String COMPONENT_FAMILY = "org.richfaces.DataList";
	/**
	 * Null in any of these fields means "not set locally", so the getter falls back to the
	 * expression; for that reason a local null cannot override a bound value.
	 */
	private Set _ajaxKeys = null;
	private String _columnClasses = null;
	private DataComponentState _componentState = null;
	private String _footerClass = null;
	private String _headerClass = null;
	private String _rowClasses = null;
	/**
	 * setRowIndex publishes the row index under rowKeyVar, not this value.
	 */
	private Object _rowKey = null;
	private Converter _rowKeyConverter = null;
	private String _rowKeyVar = null;
	private String _stateVar = null;
	private String _type = null;

	public HtmlDataList() {
		this.setRendererType("org.richfaces.DataListRenderer");
	}

	/**
	 * A locally set value wins. Otherwise the expression of the same name is evaluated on every
	 * call, and null is returned when neither exists.
	 */
	private Object getProperty(Object local, String name) {
		if(local != null) {
			return local;
		}
		// The expression is looked up under the property's own name, so a setter call and a tag
		// binding of the same attribute compete, and the local value wins.
		ValueExpression ve = this.getValueExpression(name);
		if(ve == null) {
			return null;
		}
		try {
			// There is no caching: every getter call evaluates again, so a getter used inside a
			// loop runs the expression once per iteration, and any ELException comes back as a
			// FacesException.
			return ve.getValue(this.getFacesContext().getELContext());
		} catch (ELException e) {
			throw new FacesException(e);
		}
	}

	public Set getAjaxKeys() {
		// These casts are unchecked; an expression that yields another type fails with a
		// ClassCastException at the caller's use.
		return (Set)this.getProperty(this._ajaxKeys, "ajaxKeys");
	}

	public void setAjaxKeys(Set _ajaxKeys) {
		this._ajaxKeys = _ajaxKeys;
	}

	public String getColumnClasses() {
		return (String)this.getProperty(this._columnClasses, "columnClasses");
	}

	public void setColumnClasses(String _columnClasses) {
		this._columnClasses = _columnClasses;
	}

	public DataComponentState getComponentState() {
		return (DataComponentState)this.getProperty(this._componentState, "componentState");
	}

	public void setComponentState(DataComponentState _componentState) {
		this._componentState = _componentState;
	}

	public String getFooterClass() {
		return (String)this.getProperty(this._footerClass, "footerClass");
	}

	public void setFooterClass(String _footerClass) {
		this._footerClass = _footerClass;
	}

	public String getHeaderClass() {
		return (String)this.getProperty(this._headerClass, "headerClass");
	}

	public void setHeaderClass(String _headerClass) {
		this._headerClass = _headerClass;
	}

	public String getRowClasses() {
		return (String)this.getProperty(this._rowClasses, "rowClasses");
	}

	public void setRowClasses(String _rowClasses) {
		this._rowClasses = _rowClasses;
	}

	public Object getRowKey() {
		return this.getProperty(this._rowKey, "rowKey");
	}

	public void setRowKey(Object _rowKey) {
		this._rowKey = _rowKey;
	}

	public Converter getRowKeyConverter() {
		return (Converter)this.getProperty(this._rowKeyConverter, "rowKeyConverter");
	}

	public void setRowKeyConverter(Converter _rowKeyConverter) {
		this._rowKeyConverter = _rowKeyConverter;
	}

	public String getRowKeyVar() {
		return (String)this.getProperty(this._rowKeyVar, "rowKeyVar");
	}

	public void setRowKeyVar(String _rowKeyVar) {
		this._rowKeyVar = _rowKeyVar;
	}

	public String getStateVar() {
		return (String)this.getProperty(this._stateVar, "stateVar");
	}

	public void setStateVar(String _stateVar) {
		this._stateVar = _stateVar;
	}

	public String getType() {
		return (String)this.getProperty(this._type, "type");
	}

	public void setType(String _type) {
		this._type = _type;
	}

	public String getFamily() {
		return COMPONENT_FAMILY;
	}

	/**
	 * While a row is current, rowKeyVar names its key (the row index) and stateVar the
	 * componentState; both request variables are removed when the index goes back to -1.
	 */
	public void setRowIndex(int rowIndex) {
		// The superclass moves to the row first, so isRowAvailable and the row data already match
		// the new index when the variables are published.
		super.setRowIndex(rowIndex);
		Map<String, Object> requestMap = this.getFacesContext().getExternalContext().getRequestMap();
		String rowKeyVar = this.getRowKeyVar();
		String stateVar = this.getStateVar();
		// An index of -1 means no current row, so the variables are removed instead of being left
		// pointing at the last row.
		if(rowIndex == -1) {
			if(rowKeyVar != null) {
				requestMap.remove(rowKeyVar);
			}
			if(stateVar != null) {
				requestMap.remove(stateVar);
			}
		} else {
			if(rowKeyVar != null) {
				// The autoboxed index is published, so with first=2 the first rendered row sees 2,
				// the next 3.
				requestMap.put(rowKeyVar, rowIndex);
			}
			if(stateVar != null) {
				// getComponentState goes through getProperty, so a bound componentState is
				// evaluated again for every row.
				requestMap.put(stateVar, this.getComponentState());
			}
		}
	}

	/**
	 * Slot order must match restoreState. Only locally set fields are saved here; value
	 * expressions travel in the superclass state.
	 */
	public Object saveState(FacesContext context) {
		// Slot 0 holds the superclass state and slots 1 to 11 the local fields; adding a field
		// means growing the array and extending restoreState at the same index.
		Object[] values = new Object[12];
		values[0] = super.saveState(context);
		values[1] = this._ajaxKeys;
		values[2] = this._columnClasses;
		values[3] = this._componentState;
		values[4] = this._footerClass;
		values[5] = this._headerClass;
		values[6] = this._rowClasses;
		values[7] = this._rowKey;
		// The converter goes through saveAttachedState so that a converter with its own state
		// keeps it; restoreState must undo this with restoreAttachedState at the same slot.
		values[8] = saveAttachedState(context, this._rowKeyConverter);
		values[9] = this._rowKeyVar;
		values[10] = this._stateVar;
		values[11] = this._type;
		return values;
	}

	public void restoreState(FacesContext context, Object state) {
		// The state must be the array built by saveState, since each slot is cast by its position.
		Object[] values = (Object[])state;
		super.restoreState(context, values[0]);
		this._ajaxKeys = (Set)values[1];
		this._columnClasses = (String)values[2];
		// componentState is restored as the same object that was saved, without saveAttachedState,
		// unlike the converter.
		this._componentState = (DataComponentState)values[3];
		this._footerClass = (String)values[4];
		this._headerClass = (String)values[5];
		this._rowClasses = (String)values[6];
		this._rowKey = values[7];
		this._rowKeyConverter = (Converter)restoreAttachedState(context, values[8]);
		this._rowKeyVar = (String)values[9];
		this._stateVar = (String)values[10];
		this._type = (String)values[11];
	}
}
