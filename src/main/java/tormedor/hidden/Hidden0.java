/*
 * Declares seven static native methods, each taking a Class and implemented outside Java. Their
 * annotations mark the frames as hidden, which keeps them out of stack traces.
 */
package tormedor.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

public class Hidden0 {

    /**
     * These methods have no Java body, so calling one before its native implementation is linked
     * throws UnsatisfiedLinkError.
     */
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_0_00(Class<?> cls);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_1_70(Class<?> cls);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_2_1040(Class<?> cls);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_3_1110(Class<?> cls);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_4_00(Class<?> cls);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_5_330(Class<?> cls);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_6_00(Class<?> cls);
}
