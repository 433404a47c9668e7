/*
 * Pairs TemplateCallback with an abstract Stub that adds no members, so Stub subclasses must
 * implement every TemplateCallback method.
 */
package com.ixtavio.mobad.core.callback;

/**
 * The TemplateCallback that a template view hands to the ads service.
 */
public interface ITemplateCallback extends TemplateCallback {

    abstract class Stub implements ITemplateCallback {
    }
}
