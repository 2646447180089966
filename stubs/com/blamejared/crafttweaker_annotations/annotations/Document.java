/* Stand-in for CraftTweaker's @Document (not served here): where the class's documentation page goes. */
package com.blamejared.crafttweaker_annotations.annotations;

public @interface Document {

    String value();
}
