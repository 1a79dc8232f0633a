package com.talvetra.mls.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Lua page engine: a method a script can call. */
@Retention(RetentionPolicy.CLASS)
public @interface LuaBridge {
}
