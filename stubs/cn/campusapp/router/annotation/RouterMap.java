// Stand-in for the AndRouter library (not served by any registry): marks the route URLs of an activity.
package cn.campusapp.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RouterMap {
    String[] value();
}
