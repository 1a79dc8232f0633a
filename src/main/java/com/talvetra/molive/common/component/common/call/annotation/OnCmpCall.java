package com.talvetra.molive.common.component.common.call.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component method that answers the calls of its parameter's type (CmpDispatcher.sendCall):
 * the first answer that is not null is the call's result.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnCmpCall {
    int priority() default 0;
}
