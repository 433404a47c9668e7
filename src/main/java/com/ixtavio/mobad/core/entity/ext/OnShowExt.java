/*
 * Holds the props string of a show event, fixed when the object is constructed.
 */
package com.ixtavio.mobad.core.entity.ext;

/**
 * Extra information of a show event.
 */
public class OnShowExt {
    private final String props;

    public OnShowExt(String props) {
        this.props = props;
    }

    public String getProps() {
        return props;
    }
}
