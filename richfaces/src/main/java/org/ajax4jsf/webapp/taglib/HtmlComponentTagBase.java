/*
 * Tag handler base that copies tag attributes onto the component the tag creates. setProperties
 * handles styleClass: literal text becomes a plain attribute, while any other expression is kept
 * as a value expression for the component to evaluate later. setConverterProperty is a helper for
 * subclasses that pass in their own converter attribute. release clears the held expression after
 * the superclass releases, so a reused handler does not carry a styleClass into the next tag.
 */
package org.ajax4jsf.webapp.taglib;

import javax.el.ELException;
import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.webapp.UIComponentELTag;

/**
 * Base of the tag handlers: carries the styleClass attribute and sets converters.
 */
public abstract class HtmlComponentTagBase extends UIComponentELTag {
	private ValueExpression _styleClass;

	public void setStyleClass(ValueExpression __styleClass) {
		this._styleClass = __styleClass;
	}

	public void release() {
		super.release();
		this._styleClass = null;
	}

	/**
	 * A literal styleClass is coerced once and stored; any other expression is bound.
	 */
	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		if(this._styleClass != null) {
			if(this._styleClass.isLiteralText()) {
				try {
					// The literal is coerced to String through the application's expression
					// factory, and a failed coercion surfaces as a FacesException; for example
					// styleClass="hint" is stored as the attribute value "hint". Renderers reading
					// getAttributes().get("styleClass") see either form.
					String __styleClass = (String) this.getFacesContext().getApplication().getExpressionFactory().coerceToType(this._styleClass.getExpressionString(), String.class);
					component.getAttributes().put("styleClass", __styleClass);
				} catch (ELException e) {
					throw new FacesException(e);
				}
			} else {
				component.setValueExpression("styleClass", this._styleClass);
			}
		}
	}

	/**
	 * Nothing happens when no converter was written. Literal text names a converter id that the
	 * application creates; any other expression is bound under "converter".
	 */
	protected void setConverterProperty(UIComponent component, ValueExpression converter) {
		if(converter != null) {
			// A literal is treated as a converter id and a new converter is created from it on
			// every call; the cast assumes the component is a ValueHolder.
			if(converter.isLiteralText()) {
				((ValueHolder)component).setConverter(this.getFacesContext().getApplication().createConverter(converter.getExpressionString()));
			} else {
				// The component evaluates this bound expression whenever it needs its converter.
				component.setValueExpression("converter", converter);
			}
		}
	}
}
