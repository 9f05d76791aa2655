package com.lorsator.licai.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 反射操作
 */
public class ReflectionUtils<T> {
	/**
	 * Get the field value of the given property
	 * 
	 * @param domain
	 * @param property
	 *            attribute name
	 * @return
	 * @throws Exception
	 */
	public String invokeGetterMethod(T domain, String property)
			throws Exception {
		Class<?> cla = domain.getClass();

		// Uses Log directly, so this line prints even when Logs.IS_DEBUG is false.
		Log.d("invokeGetterMethod", getMethodName(true, property));
		// getMethod finds only public methods, inherited ones included. A null getter result comes
		// back as "".
		Method method = cla.getMethod(getMethodName(true, property));
		Object object = method.invoke(domain);

		return object == null ? "" : object.toString();
	}

	/**
	 * Get the field value of the given property
	 * 
	 * @param domain
	 * @param property
	 *            attribute name
	 * @return
	 * @throws Exception
	 */
	public Object invokeGetter(T domain, String property) throws Exception {
		Class<?> cla = domain.getClass();

		Log.d("invokeGetterMethod", getMethodName(true, property));
		Method method = cla.getMethod(getMethodName(true, property));
		Object object = method.invoke(domain);

		return object == null ? "" : object;
	}

	/**
	 * Set the value of the attribute of the given property
	 * 
	 * @param domain
	 * @param property
	 * @param object
	 * @throws Exception
	 */
	public void invokeSetterMethod(T domain, String property, Object object)
			throws Exception {
		Class<?> cla = domain.getClass();
		// getDeclaredField searches only this class, so a property declared in a superclass throws
		// NoSuchFieldException. The setter must take exactly the field's type.
		Field field = cla.getDeclaredField(property);

		Class<?> parameter = field.getType();
		Method method = cla.getMethod(getMethodName(false, property), parameter);

		method.invoke(domain, object);
	}

	/**
	 * Get the method name
	 * 
	 * @param isGetter
	 *            true: "get" + attribute with first character uppercase;
	 *            false: "set" + attribute with first character uppercase
	 * @param property
	 *            attribute name
	 * @return
	 */
	String getMethodName(boolean isGetter, String property) {
		// "userName" becomes "getUserName" or "setUserName". Boolean "is" getters are never
		// matched, and an empty property throws.
		String firstElemntOfAttribute = property.substring(0, 1).toUpperCase(
				Locale.CHINA);

		String restElementOfAttrute = property.substring(1);

		return new StringBuilder().append(isGetter ? "get" : "set")
				.append(firstElemntOfAttribute).append(restElementOfAttrute)
				.toString();
	}

	/**
	 * Get the given class attribute information
	 * 
	 * @param domain
	 * @return
	 */
	public Field[] getFields(T domain) {
		Class<?> cla = domain.getClass();

		return cla.getDeclaredFields();
	}
}
