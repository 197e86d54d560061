/*
 * Implements the watermark component with local fields for for, styleClass and suffix. Each getter
 * returns its local field when set, and otherwise evaluates a value expression registered under
 * the same property name. saveState and restoreState carry these fields, together with the
 * inherited state, in one fixed array order.
 */
package org.richfaces.component.html;

import javax.el.ELException;
import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.context.FacesContext;

import org.richfaces.component.UIWatermark;

public class HtmlWatermark extends UIWatermark {
	public static final String COMPONENT_TYPE = "org.richfaces.Watermark";
	public static final String COMPONENT_FAMILY = "org.richfaces.Watermark";
	private String _for = null;
	private String _styleClass = null;
	private String _suffix = null;

	public HtmlWatermark() {
		// This renderer type string is the same one that WatermarkTag.getRendererType returns.
		this.setRendererType("org.richfaces.component.renderkit.html.WatermarkRenderer");
	}

	public String getFor() {
		// A local value wins over any expression. If neither is set, the result is null; for
		// example, after setFor("name") an expression bound to "for" is never consulted.
		if(this._for != null) {
			return this._for;
		} else {
			ValueExpression ve = this.getValueExpression("for");
			String value = null;
			if(ve != null) {
				try {
					value = (String)ve.getValue(this.getFacesContext().getELContext());
				} catch (ELException e) {
					// Evaluation failures are rethrown as FacesException wrapping the ELException;
					// getStyleClass and getSuffix do the same.
					throw new FacesException(e);
				}
			}

			return value;
		}
	}

	public void setFor(String _for) {
		this._for = _for;
	}

	public String getStyleClass() {
		if(this._styleClass != null) {
			return this._styleClass;
		} else {
			ValueExpression ve = this.getValueExpression("styleClass");
			String value = null;
			if(ve != null) {
				try {
					value = (String)ve.getValue(this.getFacesContext().getELContext());
				} catch (ELException e) {
					throw new FacesException(e);
				}
			}

			return value;
		}
	}

	public void setStyleClass(String _styleClass) {
		this._styleClass = _styleClass;
	}

	public String getSuffix() {
		if(this._suffix != null) {
			return this._suffix;
		} else {
			ValueExpression ve = this.getValueExpression("suffix");
			String value = null;
			if(ve != null) {
				try {
					value = (String)ve.getValue(this.getFacesContext().getELContext());
				} catch (ELException e) {
					throw new FacesException(e);
				}
			}

			return value;
		}
	}

	public void setSuffix(String _suffix) {
		this._suffix = _suffix;
	}

	public String getFamily() {
		return COMPONENT_FAMILY;
	}

	public Object saveState(FacesContext context) {
		// Slot 0 holds the superclass state and slots 1 to 3 hold the local fields. restoreState
		// reads the same indices, so the two methods must change together.
		Object[] values = new Object[4];
		values[0] = super.saveState(context);
		values[1] = this._for;
		values[2] = this._styleClass;
		values[3] = this._suffix;
		return values;
	}

	public void restoreState(FacesContext context, Object state) {
		// Expects the four-element array built by saveState, and restores the superclass part from
		// slot 0 before the fields.
		Object[] values = (Object[])state;
		super.restoreState(context, values[0]);
		this._for = (String)values[1];
		this._styleClass = (String)values[2];
		this._suffix = (String)values[3];
	}
}
