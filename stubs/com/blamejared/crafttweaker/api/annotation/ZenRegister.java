/* Stand-in for CraftTweaker's @ZenRegister (not served here): exposes the class to scripts. */
package com.blamejared.crafttweaker.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ZenRegister {
}
