/*
 * Only the element name differs; all row handling is inherited.
 */
package org.richfaces.component.renderkit.html;

/**
 * Renders an ordered data list as an HTML ol element, otherwise as DataListRenderer does.
 */
public class DataOrderedListRenderer extends DataListRenderer {
	public DataOrderedListRenderer() {
		super("ol");
	}
}
