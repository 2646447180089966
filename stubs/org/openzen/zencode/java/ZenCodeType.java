/* Stand-in for ZenCode's ZenCodeType annotations (not served here): a class's script name and its script methods. */
package org.openzen.zencode.java;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ZenCodeType {

    @Retention(RetentionPolicy.RUNTIME)
    @interface Name {

        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface Method {
    }
}
