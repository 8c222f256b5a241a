/*
 * Fills null bean properties with zero-like defaults by reflection and returns the same object,
 * changed in place. fillNullFields calls each public method whose name starts with get. For every
 * null result, fillNullField calls the matching setter with a zero of the wrapper type, or with a
 * new instance of any other type.
 */
package com.dalvavio.support.utils;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class NullFieldFiller {

	private static final String[] TYPE_NAMES = { "class java.lang.Integer",
			"class java.lang.Double", "class java.lang.Float",
			"class java.lang.Long", "class java.lang.Short",
			"class java.lang.Byte", "class java.lang.Boolean",
			"class java.lang.Character", "class java.math.BigDecimal" };

	/**
	 * 将实体对象的属性中为null的值赋默认值
	 * 
	 * @param obj
	 *            实体对象
	 */
	public static Object fillNullFields(Object obj) {
		if (obj == null) {
			try {
				throw new IllegalAccessException("您要判断的对象为null！");
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		Class stuCla = (Class) obj.getClass();// 得到类对象
		Method[] methods = stuCla.getMethods();
        
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			String name = method.getName();

			if(name.startsWith("get")){
            	try {
					// getClass is public and matches the prefix but never returns null; a getter
					// that needs arguments makes invoke throw, which is printed and skipped.
					if(method.invoke(obj) == null){
						//如果为空 则设置默认值
						//简单的属性默认值处理  没有处理较复杂的数据
						fillNullField(obj, method, name, stuCla);
					}
				} catch (Exception e) {
					System.err.println(e.toString());
				}
            	
			}

		}

		return obj;
	}

	/**
	 * 填充对象的空属性为默认值
	 * 
	 * @param obj 对象
	 * @param method 该属性的Get方法
	 * @param methodName Get方法的名字
	 * @param stuCla 对象类型
	 * @throws Exception
	 */
	private static void fillNullField(Object obj, Method method,
			String methodName, Class<?> stuCla)
			throws Exception {

		Class returnType = null;
		Method filledEmptyMethod = null;
		try {
			returnType = method.getReturnType();
			// Class.toString gives "class " plus the full name, the form TYPE_NAMES holds; a
			// primitive type gives its bare name and matches none.
			String valueTypeClassName = returnType.toString();
			filledEmptyMethod = stuCla.getMethod(
					"set" + methodName.substring(3), new Class[] { returnType });

			for (int i = 0; i < TYPE_NAMES.length; i++) {
				// The index picks the zero value, e.g. a Long getter matches index 3 and its
				// setter gets 0L.
				if (TYPE_NAMES[i].equals(valueTypeClassName)) {
					switch (i) {
					case 0:
						filledEmptyMethod.invoke(obj, 0);
						return;
					case 3:
						filledEmptyMethod.invoke(obj, 0L);
						return;
					case 4:
						filledEmptyMethod.invoke(obj, (short) 0);
						return;
					case 5:
						filledEmptyMethod.invoke(obj, (byte) 0);
						return;
					case 1:
						filledEmptyMethod.invoke(obj, 0.0D);
						return;
					case 2:
						filledEmptyMethod.invoke(obj, 0.0F);
						return;
					case 6:
						filledEmptyMethod.invoke(obj, false);
						return;
					case 7:
						filledEmptyMethod.invoke(obj, ' ');
						return;
					case 8:
						filledEmptyMethod
								.invoke(obj, BigDecimal.valueOf(0.0D));
						return;
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("JudgeFieldNullUtil:", e.toString());
		}

		// Reached when no wrapper type matched: the setter gets a fresh instance from the
		// no-argument constructor, e.g. an empty String.
		filledEmptyMethod.invoke(obj, returnType.newInstance());
	}
}
