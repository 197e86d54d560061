/*
 * Renders a data list as the HTML list element given to the constructor, "ul" by default and "ol"
 * for the subclass. The renderer steps through the rows itself: for each row it moves the
 * component to that index, writes one list item, and renders all children into it. At the end it
 * resets the row index, which clears the request variables the component published.
 */
package org.richfaces.component.renderkit.html;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import org.richfaces.component.html.HtmlDataList;

/**
 * Renders a data list as an HTML list: one item a row, holding the children rendered for that
 * row.
 */
public class DataListRenderer extends Renderer {
	private final String _element;

	public DataListRenderer() {
		this("ul");
	}

	protected DataListRenderer(String element) {
		this._element = element;
	}

	/**
	 * Returning true makes JSF call encodeChildren instead of rendering the children once by
	 * itself, which is what lets them be repeated per row.
	 */
	public boolean getRendersChildren() {
		return true;
	}

	/**
	 * Renders from row "first" at most "rows" rows (0 means all), stopping at the first row that
	 * is not available, with the comma-separated rowClasses applied to the rows in turn.
	 */
	public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
		HtmlDataList list = (HtmlDataList)component;
		ResponseWriter writer = context.getResponseWriter();
		writer.startElement(this._element, list);
		writer.writeAttribute("id", list.getClientId(context), "id");
		Object styleClass = list.getAttributes().get("styleClass");
		if(styleClass != null) {
			writer.writeAttribute("class", styleClass, "styleClass");
		}
		String type = list.getType();
		if(type != null) {
			writer.writeAttribute("type", type, "type");
		}
		String rowClassList = list.getRowClasses();
		// rowClasses are taken in turn by the count of rendered rows, not by row index: "odd,
		// even" over three rows gives odd, even, odd, whatever first is; trim removes the spaces
		// after the commas.
		String[] rowClasses = rowClassList != null ? rowClassList.split(",") : new String[0];
		int first = list.getFirst();
		int rows = list.getRows();
		// With rows at 0 the loop has no upper bound and ends only at the first unavailable row.
		for(int count = 0; rows == 0 || count < rows; count++) {
			list.setRowIndex(first + count);
			if(!list.isRowAvailable()) {
				break;
			}
			writer.startElement("li", list);
			if(rowClasses.length > 0) {
				writer.writeAttribute("class", rowClasses[count % rowClasses.length].trim(), "rowClasses");
			}
			for(UIComponent child : list.getChildren()) {
				child.encodeAll(context);
			}
			writer.endElement("li");
		}
		// Resetting to -1 removes the row variables from the request and leaves the component with
		// no current row.
		list.setRowIndex(-1);
		writer.endElement(this._element);
	}
}
