/*
 * Declares the watermark component's contract: getter and setter pairs for the for, styleClass and
 * suffix properties, plus type and family identifiers, with storage left to subclasses.
 */
package org.richfaces.component;

import javax.faces.component.UIOutput;

public abstract class UIWatermark extends UIOutput {
	public static final String COMPONENT_TYPE = "org.richfaces.Watermark";
	public static final String COMPONENT_FAMILY = "org.richfaces.Watermark";

	public abstract String getFor();

	public abstract void setFor(String _for);

	public abstract String getStyleClass();

	public abstract void setStyleClass(String _styleClass);

	public abstract String getSuffix();

	public abstract void setSuffix(String _suffix);
}
