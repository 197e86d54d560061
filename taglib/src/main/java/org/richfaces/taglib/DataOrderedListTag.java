/*
 * Carries the attributes of a JSP tag onto the ordered data list component it creates, in the same
 * way as the other list tags. The container stores each attribute through a setter, and then
 * setProperties walks the fields in a fixed order. A literal is coerced to the property's type and
 * set directly, while an expression is bound to the component under the attribute's name for later
 * evaluation. Here rowKeyVar is handled as an expression like the styling and paging attributes,
 * while stateVar and var remain plain strings. release resets the fields so the handler can be
 * reused, and getComponentType and getRendererType pick the component and renderer.
 */
package org.richfaces.taglib;

import java.util.Set;

import javax.el.ELException;
import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.convert.Converter;

import org.ajax4jsf.model.DataComponentState;
import org.ajax4jsf.webapp.taglib.HtmlComponentTagBase;
import org.richfaces.component.html.HtmlDataOrderedList;

public class DataOrderedListTag extends HtmlComponentTagBase {

    /**
     * Each field is null until its setter is called, and a null field is skipped entirely in
     * setProperties, so absent attributes never overwrite component defaults.
     */
    private ValueExpression _ajaxKeys;

    private ValueExpression _columnClasses;

    private ValueExpression _componentState;

    private ValueExpression _first;

    private ValueExpression _footerClass;

    private ValueExpression _headerClass;

    private ValueExpression _rowClasses;

    private ValueExpression _rowKey;

    private ValueExpression _rowKeyConverter;

    /**
     * Held as an expression, unlike _stateVar and _var, so setProperties can coerce a literal name
     * to String or bind a dynamic one to the component.
     */
    private ValueExpression _rowKeyVar;

    private ValueExpression _rows;

    private String _stateVar;

    private ValueExpression _type;

    private ValueExpression _value;

    private String _var;

    /**
     * Setters only store their argument; conversion and error reporting wait until setProperties
     * runs.
     */
    public void setAjaxKeys(ValueExpression __ajaxKeys) {
        _ajaxKeys = __ajaxKeys;
    }

    public void setColumnClasses(ValueExpression __columnClasses) {
        _columnClasses = __columnClasses;
    }

    public void setComponentState(ValueExpression __componentState) {
        _componentState = __componentState;
    }

    public void setFirst(ValueExpression __first) {
        _first = __first;
    }

    public void setFooterClass(ValueExpression __footerClass) {
        _footerClass = __footerClass;
    }

    public void setHeaderClass(ValueExpression __headerClass) {
        _headerClass = __headerClass;
    }

    public void setRowClasses(ValueExpression __rowClasses) {
        _rowClasses = __rowClasses;
    }

    public void setRowKey(ValueExpression __rowKey) {
        _rowKey = __rowKey;
    }

    public void setRowKeyConverter(ValueExpression __rowKeyConverter) {
        _rowKeyConverter = __rowKeyConverter;
    }

    /**
     * Takes a ValueExpression, so the page may give either a fixed name or a #{...} expression for
     * the row key variable.
     */
    public void setRowKeyVar(ValueExpression __rowKeyVar) {
        _rowKeyVar = __rowKeyVar;
    }

    public void setRows(ValueExpression __rows) {
        _rows = __rows;
    }

    public void setStateVar(String __stateVar) {
        _stateVar = __stateVar;
    }

    public void setType(ValueExpression __type) {
        _type = __type;
    }

    public void setValue(ValueExpression __value) {
        _value = __value;
    }

    public void setVar(String __var) {
        _var = __var;
    }

    /**
     * The base release runs first, then every field here is nulled so values from one tag cannot
     * carry over to the next use of this handler.
     */
    public void release() {
        super.release();
        _ajaxKeys = null;
        _columnClasses = null;
        _componentState = null;
        _first = null;
        _footerClass = null;
        _headerClass = null;
        _rowClasses = null;
        _rowKey = null;
        _rowKeyConverter = null;
        _rowKeyVar = null;
        _rows = null;
        _stateVar = null;
        _type = null;
        _value = null;
        _var = null;
    }

    /**
     * Must run after the setters have filled the fields. The cast requires an HtmlDataOrderedList;
     * a component of another class throws ClassCastException after the base attributes are set but
     * before any of these.
     */
    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        HtmlDataOrderedList comp = (HtmlDataOrderedList) component;
        if (_ajaxKeys != null) {
            // A literal is converted through the application's expression factory, the same
            // coercion rules EL uses, so the typed value is fixed once at this point.
            if (_ajaxKeys.isLiteralText()) {
                try {
                    Set
                        __ajaxKeys =
                            (Set) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _ajaxKeys.getExpressionString(), Set.class);
                    comp.setAjaxKeys(__ajaxKeys);
                } catch (ELException e) {
                    // Any coercion failure becomes a FacesException, which aborts the remaining
                    // attributes of this tag.
                    throw new FacesException(e);
                }
            } else {
                // Binding the expression rather than its current value means the component sees
                // changes in the bean on later requests.
                component.setValueExpression("ajaxKeys", _ajaxKeys);
            }
        }
        if (_columnClasses != null) {
            if (_columnClasses.isLiteralText()) {
                try {
                    String
                        __columnClasses =
                            (String) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _columnClasses.getExpressionString(), String.class);
                    comp.setColumnClasses(__columnClasses);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("columnClasses", _columnClasses);
            }
        }
        if (_componentState != null) {
            if (_componentState.isLiteralText()) {
                try {
                    DataComponentState
                        __componentState =
                            (DataComponentState) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _componentState.getExpressionString(), DataComponentState.class);
                    comp.setComponentState(__componentState);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("componentState", _componentState);
            }
        }
        if (_first != null) {
            // The literal branch uses the typed comp and the expression branch uses component, but
            // both refer to the same object.
            if (_first.isLiteralText()) {
                try {
                    Integer
                        __first =
                            (Integer) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _first.getExpressionString(), Integer.class);
                    comp.setFirst(__first);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("first", _first);
            }
        }
        if (_footerClass != null) {
            if (_footerClass.isLiteralText()) {
                try {
                    String
                        __footerClass =
                            (String) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _footerClass.getExpressionString(), String.class);
                    comp.setFooterClass(__footerClass);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("footerClass", _footerClass);
            }
        }
        if (_headerClass != null) {
            if (_headerClass.isLiteralText()) {
                try {
                    String
                        __headerClass =
                            (String) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _headerClass.getExpressionString(), String.class);
                    comp.setHeaderClass(__headerClass);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("headerClass", _headerClass);
            }
        }
        if (_rowClasses != null) {
            if (_rowClasses.isLiteralText()) {
                try {
                    String
                        __rowClasses =
                            (String) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _rowClasses.getExpressionString(), String.class);
                    comp.setRowClasses(__rowClasses);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("rowClasses", _rowClasses);
            }
        }
        if (_rowKey != null) {
            // A literal row key is coerced to Object, which keeps it as the String written in the
            // page.
            if (_rowKey.isLiteralText()) {
                try {
                    Object
                        __rowKey =
                            getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _rowKey.getExpressionString(), Object.class);
                    comp.setRowKey(__rowKey);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("rowKey", _rowKey);
            }
        }
        if (_rowKeyConverter != null) {
            // Text succeeds here only when the expression factory can coerce it to a Converter;
            // otherwise the tag fails with a FacesException.
            if (_rowKeyConverter.isLiteralText()) {
                try {
                    Converter
                        __rowKeyConverter =
                            (Converter) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _rowKeyConverter.getExpressionString(), Converter.class);
                    comp.setRowKeyConverter(__rowKeyConverter);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("rowKeyConverter", _rowKeyConverter);
            }
        }
        if (_rowKeyVar != null) {
            // rowKeyVar="idx" is literal, so it is coerced to the String "idx" and passed to
            // setRowKeyVar. A #{...} value is bound as the "rowKeyVar" expression, so the variable
            // name comes from evaluation instead.
            if (_rowKeyVar.isLiteralText()) {
                try {
                    String
                        __rowKeyVar =
                            (String) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _rowKeyVar.getExpressionString(), String.class);
                    comp.setRowKeyVar(__rowKeyVar);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("rowKeyVar", _rowKeyVar);
            }
        }
        if (_rows != null) {
            // For example, rows="10" is coerced to Integer 10 and passed to setRows, while
            // rows="#{bean.pageSize}" is bound as the "rows" expression. rows="ten" has no Integer
            // form, so the ELException surfaces as a FacesException.
            if (_rows.isLiteralText()) {
                try {
                    Integer
                        __rows =
                            (Integer) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _rows.getExpressionString(), Integer.class);
                    comp.setRows(__rows);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("rows", _rows);
            }
        }
        // stateVar has no expression handling in this tag; the name is copied to the component
        // exactly as written.
        if (_stateVar != null) {
            comp.setStateVar(_stateVar);
        }
        if (_type != null) {
            if (_type.isLiteralText()) {
                try {
                    String
                        __type =
                            (String) getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _type.getExpressionString(), String.class);
                    comp.setType(__type);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("type", _type);
            }
        }
        if (_value != null) {
            if (_value.isLiteralText()) {
                try {
                    // A literal value stays a String after coercion to Object; list data from a
                    // bean arrives through the bound "value" expression instead.
                    Object
                        __value =
                            getFacesContext().getApplication().getExpressionFactory().coerceToType(
                                _value.getExpressionString(), Object.class);
                    comp.setValue(__value);
                } catch (ELException e) {
                    throw new FacesException(e);
                }
            } else {
                component.setValueExpression("value", _value);
            }
        }
        // The var name is copied as written, with no coercion, and it is the last attribute
        // applied.
        if (_var != null) {
            comp.setVar(_var);
        }
    }

    /**
     * Names the component created for this tag; it must yield an HtmlDataOrderedList or the cast
     * in setProperties fails.
     */
    public String getComponentType() {
        return "org.richfaces.DataOrderedList";
    }

    /**
     * The renderer type given to the created component, selecting how the ordered list is drawn.
     */
    public String getRendererType() {
        return "org.richfaces.DataOrderedListRenderer";
    }

}
