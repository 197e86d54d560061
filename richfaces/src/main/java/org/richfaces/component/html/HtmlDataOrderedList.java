/*
 * Ordered variant of the data list: the same properties and row handling, under its own family and
 * renderer type.
 */
package org.richfaces.component.html;

public class HtmlDataOrderedList extends HtmlDataList {
	public static final String COMPONENT_TYPE = "org.richfaces.DataOrderedList";
	public static final String COMPONENT_FAMILY = "org.richfaces.DataOrderedList";

	public HtmlDataOrderedList() {
		this.setRendererType("org.richfaces.DataOrderedListRenderer");
	}

	public String getFamily() {
		return COMPONENT_FAMILY;
	}
}
