/*
 * Stand-in for the CV engine SDK (com.momocv): an empty result type, no engine behind it.
 */
package com.momocv.handgesture;

public class HandGestureInfo {
}
