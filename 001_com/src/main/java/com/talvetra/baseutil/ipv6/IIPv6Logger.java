/*
 * Declares one logging callback that takes a type, a tag and a message string.
 */
package com.talvetra.baseutil.ipv6;

public interface IIPv6Logger
{

    public void log(String type, String tag, String message);

}
