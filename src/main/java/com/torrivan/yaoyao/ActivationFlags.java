/*
 * Holds a shared flag; the value "1" lets the launch check skip the points requirement.
 */
package com.torrivan.yaoyao;

public final class ActivationFlags {
    public static String activationFlag = "1";
}
