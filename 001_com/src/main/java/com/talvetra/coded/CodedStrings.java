/*
 * Turns a byte array into a String by passing it through Coded.doCommand with a fixed command
 * value, returning the literal "error" when that call yields null.
 */
package com.talvetra.coded;

import com.talvetra.hdata.android.Coded;

public class CodedStrings {
public static String decodeToString(byte[] data) {
byte[] bytes = Coded.doCommand(data, 0x69);
if (bytes == null){
   return "error";
}
// Uses the platform default charset.
return new String(bytes);
}
}
