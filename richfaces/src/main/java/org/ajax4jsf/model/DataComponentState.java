package org.ajax4jsf.model;

/**
 * State of a data component, handed to it through its componentState property.
 */
public interface DataComponentState {
}
