// Stand-in for ARouter's @Route: marks an activity with the path that ARouter.build(path) opens.
// Kept at run time (the stand-in ARouter reads it by reflection); a bare @Route has no path.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path() default "";
}
