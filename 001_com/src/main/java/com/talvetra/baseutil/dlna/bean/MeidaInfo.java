/*
 * Declares an empty class with no fields or methods.
 */
package com.talvetra.baseutil.dlna.bean;

public class MeidaInfo {

}
