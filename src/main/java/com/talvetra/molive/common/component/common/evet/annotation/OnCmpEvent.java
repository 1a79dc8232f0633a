package com.talvetra.molive.common.component.common.evet.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component method that receives the room events of its parameter's type
 * (CmpDispatcher.sendEvent); higher priorities run first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnCmpEvent {
    int priority() default 0;

    Sticky sticky() default Sticky.Normal;

    Thread thread() default Thread.Current;
}
