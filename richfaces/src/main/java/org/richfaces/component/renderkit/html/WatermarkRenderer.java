/*
 * Renders a watermark as an inline script tied to one input. It resolves the target's client id,
 * converts the value to text, and escapes the id, text and style class before placing them inside
 * quoted JavaScript strings. In the browser, show inserts the text and adds the class, hide
 * removes both, and the shown flag makes hide undo only what show put in. Hiding on submit keeps
 * the watermark text out of the posted value, so an untouched input posts empty.
 */
package org.richfaces.component.renderkit.html;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;
import javax.faces.render.Renderer;

import org.richfaces.component.UIWatermark;

/**
 * Writes a script that shows the watermark's text, in its style class, inside the input named by
 * "for" while that input is empty and not focused, and takes the text away before the form is
 * submitted.
 */
public class WatermarkRenderer extends Renderer {
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
		UIWatermark watermark = (UIWatermark)component;
		// The target is found the way h:outputLabel finds its "for"; an id that names no
		// component is used as written.
		String id = watermark.getFor();
		UIComponent target = watermark.findComponent(id);
		if(target != null) {
			id = target.getClientId(context);
		}
		String suffix = watermark.getSuffix();
		if(suffix != null) {
			// The suffix is appended after resolution, so id "form:amount" with suffix "X" targets
			// "form:amountX".
			id += suffix;
		}
		Object value = watermark.getValue();
		Converter converter = watermark.getConverter();
		// A converter, when present, decides the text; without one the value's toString is used,
		// and a null value gives an empty watermark.
		String text = converter != null ? converter.getAsString(context, watermark, value) : value != null ? value.toString() : "";
		String styleClass = watermark.getStyleClass();
		if(styleClass == null) {
			// An empty class keeps the script valid; the trim calls in show and hide remove the
			// extra space it leaves.
			styleClass = "";
		}
		ResponseWriter writer = context.getResponseWriter();
		writer.startElement("script", watermark);
		writer.writeAttribute("type", "text/javascript", null);
		// The script runs on window load, so the input already exists when it is looked up; show
		// is called once at the end to display the text straight away when the input starts empty.
		writer.write("window.addEventListener('load', function() {\n"
			+ "var input = document.getElementById('" + escape(id) + "'), text = '" + escape(text) + "', styleClass = '" + escape(styleClass) + "', shown = false;\n"
			+ "function show() { if(!input.value && document.activeElement != input) { input.value = text; input.className = (input.className + ' ' + styleClass).trim(); shown = true; } }\n"
			+ "function hide() { if(shown) { input.value = ''; input.className = (' ' + input.className + ' ').replace(' ' + styleClass + ' ', ' ').trim(); shown = false; } }\n"
			+ "input.addEventListener('focus', hide);\n"
			+ "input.addEventListener('blur', show);\n"
			+ "input.form.addEventListener('submit', hide);\n"
			+ "show();\n"
			+ "});\n");
		writer.endElement("script");
	}

	/**
	 * Escapes text for a single or double quoted JavaScript string inside a script element.
	 */
	private static String escape(String text) {
		StringBuilder out = new StringBuilder();
		for(char c : text.toCharArray()) {
			// Backslash and both quote characters are prefixed with a backslash, so the same
			// output is valid in single- or double-quoted strings.
			if(c == '\\' || c == '\'' || c == '"') {
				out.append('\\').append(c);
			} else if(c < ' ' || c == '<' || c == '>' || c == '&') {
				out.append(String.format("\\u%04x", (int)c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
