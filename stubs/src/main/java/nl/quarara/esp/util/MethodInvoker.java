// Stand-in for the maker's ESP framework: calls a bean's getter or setter by property name.
package nl.quarara.esp.util;

import java.lang.reflect.Method;

public class MethodInvoker {

	public static Object invokeGetter(Object bean, String property) throws Exception {
		String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : bean.getClass().getMethods())
			if (m.getParameterCount() == 0 && (m.getName().equals("get" + name) || m.getName().equals("is" + name)))
				return m.invoke(bean);
		throw new NoSuchMethodException(bean.getClass().getName() + ".get" + name);
	}

	public static void invokeSetter(Object bean, String property, Object value) throws Exception {
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : bean.getClass().getMethods())
			if (m.getParameterCount() == 1 && m.getName().equals(name)) {
				m.invoke(bean, value);
				return;
			}
		throw new NoSuchMethodException(bean.getClass().getName() + "." + name);
	}
}
