/*
 * Declares a class with no fields or methods.
 */
package com.eldatro.youzicarhelper.activity;

public class ToastUtil {

}
