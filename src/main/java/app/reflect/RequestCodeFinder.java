/*
 * Uses reflection to find a method declared on a class that carries a given annotation whose
 * requestCode equals a given int. findAnnotatedMethod filters by annotation presence and hands the
 * comparison to matchesRequestCode, which recognizes only OnActivityResult and OnContextResult.
 */
package app.reflect;

import app.annotation.OnActivityResult;
import app.annotation.OnContextResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class RequestCodeFinder {

    public static <A extends Annotation> Method findAnnotatedMethod(
            Class source, Class<A> annotationClass, int requestCode) {
        // Inherited methods are not searched, and the array order is unspecified, so when two
        // methods match, either may be returned.
        Method[] methods = source.getDeclaredMethods();
        for (Method method : methods) {
            if (!method.isAnnotationPresent(annotationClass)) {
                continue;
            }
            if (matchesRequestCode(method, annotationClass, requestCode)) {
                return method;
            }
        }
        return null;
    }

    public static boolean matchesRequestCode(
            Method method, Class annotationClass, int requestCode) {
        if (annotationClass.equals(OnActivityResult.class)) {
            OnActivityResult onActivityResult = method.getAnnotation(OnActivityResult.class);
            return requestCode == onActivityResult.requestCode();
        } else if (annotationClass.equals(OnContextResult.class)) {
            OnContextResult onContextResult = method.getAnnotation(OnContextResult.class);
            return requestCode == onContextResult.requestCode();
        }
        return false;
    }

}
