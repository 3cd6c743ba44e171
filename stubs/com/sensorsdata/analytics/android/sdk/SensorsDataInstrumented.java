// Stand-in for the SensorsData analytics SDK: marks methods that carry tracking hooks.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface SensorsDataInstrumented {
}
