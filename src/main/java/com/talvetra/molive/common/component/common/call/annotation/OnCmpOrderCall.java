package com.talvetra.molive.common.component.common.call.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component method asked in priority order (highest first) for the calls of its
 * parameter's type (CmpDispatcher.sendOrderCall); the first answer that is neither null nor false
 * ends the round.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnCmpOrderCall {
    int priority() default 0;
}
