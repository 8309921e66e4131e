// Stand-in for the WiEngine engine class of this name: names a public method of a target as "name(type,...)" (or just
// "name" for none) with its arguments, and calls it by reflection. A timer passes its elapsed seconds as the first argument
// when the first parameter is a float; numbers are converted to the parameter types (e.g. int values for float ones).
package com.wiyun.engine.utils;

import com.wiyun.engine.BaseWYObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector extends BaseWYObject {
	private final Object target;
	private final String name;
	private final Class<?>[] types;
	private final Object[] args;
	private Method method;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.args = args;
		int i = selector.indexOf('(');
		name = (i < 0 ? selector : selector.substring(0, i)).trim();
		String inner = i < 0 ? "" : selector.substring(i + 1, selector.lastIndexOf(')')).trim();
		String[] parts = inner.isEmpty() ? new String[0] : inner.split(",");
		types = new Class<?>[parts.length];
		for (int k = 0; k < parts.length; k++)
			types[k] = type(parts[k].trim());
	}

	private static Class<?> type(String t) {
		switch (t) {
		case "int": return int.class;
		case "float": return float.class;
		case "long": return long.class;
		case "double": return double.class;
		case "boolean": return boolean.class;
		case "short": return short.class;
		case "byte": return byte.class;
		case "char": return char.class;
		case "String": return String.class;
		case "Object": return Object.class;
		default:
			try {
				return Class.forName(t);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("unknown selector parameter type " + t, e);
			}
		}
	}

	public Object getTarget() {
		return target;
	}

	public void invoke() {
		call(null);
	}

	public void invoke(float delta) {
		call(delta);
	}

	private void call(Float delta) {
		if (method == null) {
			for (Class<?> c = target.getClass(); c != null && method == null; c = c.getSuperclass())
				try {
					method = c.getDeclaredMethod(name, types);
				} catch (NoSuchMethodException ignored) {
				}
			if (method == null)
				throw new IllegalArgumentException("no method " + name + " with " + types.length + " parameters in " + target.getClass());
			method.setAccessible(true);
		}
		Object[] a = new Object[types.length];
		for (int k = 0; k < types.length; k++) {
			Object v = args != null && k < args.length ? args[k] : null;
			if (k == 0 && delta != null && types[0] == float.class)
				v = delta;
			a[k] = convert(v, types[k]);
		}
		try {
			method.invoke(target, a);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			if (c instanceof Error)
				throw (Error) c;
			throw new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object convert(Object v, Class<?> t) {
		if (!t.isPrimitive())
			return v;
		if (t == boolean.class)
			return v instanceof Boolean ? v : Boolean.FALSE;
		if (t == char.class)
			return v instanceof Character ? v : (char) 0;
		Number n = v instanceof Number ? (Number) v : 0;
		if (t == int.class) return n.intValue();
		if (t == float.class) return n.floatValue();
		if (t == long.class) return n.longValue();
		if (t == double.class) return n.doubleValue();
		if (t == short.class) return n.shortValue();
		return n.byteValue();
	}
}
