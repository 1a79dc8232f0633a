package org.luaj.vm2.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Lua page engine: marks what the engine calls (kept from shrinking). */
@Retention(RetentionPolicy.CLASS)
public @interface CalledByLua {
}
