/*
 * Copies watermark tag attributes onto an HtmlWatermark component. The setters hold the attribute
 * expressions, and setProperties then transfers them. Literal text is converted once and stored as
 * a local value. Any other expression is registered on the component, where the getters evaluate
 * it. release drops the held expressions.
 */
package org.richfaces.taglib;

import javax.el.ELException;
import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.component.UIComponent;

import org.ajax4jsf.webapp.taglib.HtmlComponentTagBase;
import org.richfaces.component.html.HtmlWatermark;

public class WatermarkTag extends HtmlComponentTagBase {
	private ValueExpression _converter;
	private ValueExpression _for;
	private ValueExpression _suffix;
	private ValueExpression _value;

	public void setConverter(ValueExpression __converter) {
		this._converter = __converter;
	}

	public void setFor(ValueExpression __for) {
		this._for = __for;
	}

	public void setSuffix(ValueExpression __suffix) {
		this._suffix = __suffix;
	}

	public void setValue(ValueExpression __value) {
		this._value = __value;
	}

	/**
	 * Nulls every held expression after the superclass release, so a reused tag instance starts
	 * without attributes from an earlier use.
	 */
	public void release() {
		super.release();
		this._converter = null;
		this._for = null;
		this._suffix = null;
		this._value = null;
	}

	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		// The cast assumes the component created for getComponentType is an HtmlWatermark; any
		// other type fails with ClassCastException.
		HtmlWatermark comp = (HtmlWatermark)component;
		this.setConverterProperty(comp, this._converter);
		// An absent attribute leaves the property untouched. For example, for="input1" is literal
		// and goes through setFor, while for="#{bean.id}" is registered as the "for" expression
		// that getFor evaluates later.
		if(this._for != null) {
			if(this._for.isLiteralText()) {
				try {
					String __for = (String) this.getFacesContext().getApplication().getExpressionFactory().coerceToType(this._for.getExpressionString(), String.class);
					comp.setFor(__for);
				} catch (ELException e) {
					throw new FacesException(e);
				}
			} else {
				component.setValueExpression("for", this._for);
			}
		}

		if(this._suffix != null) {
			if(this._suffix.isLiteralText()) {
				try {
					String __suffix = (String) this.getFacesContext().getApplication().getExpressionFactory().coerceToType(this._suffix.getExpressionString(), String.class);
					comp.setSuffix(__suffix);
				} catch (ELException e) {
					throw new FacesException(e);
				}
			} else {
				component.setValueExpression("suffix", this._suffix);
			}
		}

		if(this._value != null) {
			if(this._value.isLiteralText()) {
				try {
					// Unlike for and suffix, value is coerced to Object, so a literal is stored as
					// its text unchanged.
					Object __value = this.getFacesContext().getApplication().getExpressionFactory().coerceToType(this._value.getExpressionString(), Object.class);
					comp.setValue(__value);
				} catch (ELException e) {
					throw new FacesException(e);
				}
			} else {
				component.setValueExpression("value", this._value);
			}
		}

	}

	/**
	 * This string is the same as HtmlWatermark.COMPONENT_TYPE.
	 */
	public String getComponentType() {
		return "org.richfaces.Watermark";
	}

	public String getRendererType() {
		return "org.richfaces.component.renderkit.html.WatermarkRenderer";
	}
}
