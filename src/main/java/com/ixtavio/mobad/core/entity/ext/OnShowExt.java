package com.ixtavio.mobad.core.entity.ext;

/**
 * 展示事件的附加信息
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
