/*
 * Runtime-visible class marker that AutoScan looks for when it registers classes on XGEventBus.
 */
package com.syverio.client.inner.event;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义AutoRegistration注解，只能用在类上，运行时可见
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoRegistration {

        /**
         * Empty selects constructor creation; any other value names a static method whose return
         * value gets registered.
         */
        String initMethodName() default "";
}
