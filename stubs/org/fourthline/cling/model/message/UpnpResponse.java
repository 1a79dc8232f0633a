/*
 * Stand-in for Cling (the UPnP stack that no registry serves here): only the members this program
 * calls, under Cling's own names; devices come from the LAN renderer stand-in (stubs/lan).
 */
package org.fourthline.cling.model.message;

/** What a failed action answers; the program reads only the message handed beside it. */
public class UpnpResponse {
}
