/*
 * Commons-lang toString style that prints short class names instead of fully qualified ones.
 */
package com.welvevia.util;

import org.apache.commons.lang.builder.StandardToStringStyle;

public class StringBuilder extends StandardToStringStyle{
    public StringBuilder() {
        super();
        setUseShortClassName(true);
    }
}
