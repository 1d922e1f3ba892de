package com.example.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @描述：对象属性的描述
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ java.lang.annotation.ElementType.FIELD })
public @interface FieldMeta {
	/**
	 * 属性名称描述，默认为空
	 */
	String label() default "";

	/**
	 * 请求key
	 */
	String key();
}
