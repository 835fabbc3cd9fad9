/*
 * Turns a class's members into readable signature strings using Java reflection. The target class
 * comes from the constructor, either as a Class object or looked up by name. The lookup leaves the
 * target null if the class is not found. Every getter clears and refills the same results list and
 * returns that list, so a list held from one call changes on the next call. The no-argument
 * constructor leaves both fields null.
 */
package com.solsanix.news.client.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ClassReflect {

    private Class<?> targetClass;//被解析类
    /**
     * This one list is shared and returned by all three getters.
     */
    private List<String> results;//保存结果信息

    public ClassReflect(Class<?> targetClass) {
        results = new ArrayList<String>();
        this.targetClass = targetClass;
    }

    public ClassReflect(String className) {
        results = new ArrayList<String>();
        try {
            // Class.forName loads the class and runs its static initialisers.
            this.targetClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Of the getters, only getClassMethods checks for this null; it then returns an empty
            // list.
            this.targetClass = null;
            e.printStackTrace();
        }
    }

    public ClassReflect() {
    }

    public List<String> getClassFields() {
        results.clear();
        StringBuffer buffer = new StringBuffer();
        // getDeclaredFields covers all access levels but not inherited fields, so a field "private
        // int count" becomes "private int count ;".
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            Class<?> fieldType = field.getType();
            buffer.append(Modifier.toString(field.getModifiers()));
            buffer.append(" ");
            buffer.append(fieldType.getName());
            buffer.append(" ");
            buffer.append(field.getName());
            buffer.append(" ;");
            results.add(buffer.toString());
            // The buffer is cleared here so that each entry holds only one member.
            buffer.setLength(0);
        }
        return results;
    }

    public List<String> getClassMethods() {
        results.clear();
        if (targetClass != null) {
            StringBuffer buffer = new StringBuffer();
            // getMethods returns only public methods, but includes inherited ones, such as those
            // from Object.
            Method[] methods = targetClass.getMethods();
            if (methods.length > 0) {
                for (Method method : methods) {
                    Class<?> returnType = method.getReturnType();
                    Class<?>[] paraterTypes = method.getParameterTypes();
                    buffer.append(Modifier.toString(method.getModifiers()));
                    buffer.append(" ");
                    buffer.append(returnType.getName());
                    buffer.append(" ");
                    buffer.append(method.getName());
                    // The list opens with a full-width parenthesis and closes with an ASCII one.
                    // For example, "public void run(int, String) throws IOException" becomes
                    // "public void run（int, java.lang.String) throws java.io.IOException".
                    buffer.append("（");
                    for (int i = 0; i < paraterTypes.length; i++) {
                        buffer.append(paraterTypes[i].getName());
                        if (i < paraterTypes.length - 1) {
                            buffer.append(", ");
                        }
                    }
                    Class<?>[] exceptions = method.getExceptionTypes();
                    if (exceptions.length > 0) {
                        buffer.append(") throws ");
                        for (int i = 0; i < exceptions.length; i++) {
                            buffer.append(exceptions[i].getName());
                            if (i < exceptions.length - 1) {
                                buffer.append(", ");
                            }
                        }
                    } else {
                        buffer.append(")");
                    }
                    results.add(buffer.toString());
                    buffer.setLength(0);
                }
            }
        }
        return results;
    }

    public List<String> getClassSuperFields() {
        results.clear();
        StringBuffer buffer = new StringBuffer();
        // Fields declared by the direct superclass of targetClass; none when it has no superclass.
        Class<?> superClass = targetClass.getSuperclass();
        // getSuperclass is null for Object, interfaces and primitive types.
        Field[] fields = superClass == null ? new Field[0] : superClass.getDeclaredFields();
        for (Field field : fields) {
            Class<?> fieldType = field.getType();
            buffer.append(Modifier.toString(field.getModifiers()));
            buffer.append(" ");
            buffer.append(fieldType.getName());
            buffer.append(" ");
            buffer.append(field.getName());
            buffer.append(" ;");
            results.add(buffer.toString());
            buffer.setLength(0);
        }
        return results;
    }
}
