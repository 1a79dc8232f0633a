package com.talvetra.mls.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Lua page engine: a class a script can create (through its generated wrapper). */
@Retention(RetentionPolicy.CLASS)
public @interface LuaClass {
    /** Static bridges: called on the class, without an instance. */
    boolean isStatic() default false;
}
